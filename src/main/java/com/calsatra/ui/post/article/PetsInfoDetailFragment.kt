/*
 * Lists the articles of one subject as a paged list built on OwohListFragment, taking the subject
 * id from the fragment arguments under "id". onLoad asks PostVM for a page with the offset, that
 * id and the current pageTag. The answer comes back through stateLiveData as ArticlesState and is
 * fed to setData, and the toast and loading states from the same stream are shown through the host
 * activity. Each row shows the article text, like and read counts and a thumbnail, and tapping a
 * row opens PostArticleFragment for a result.
 */
package com.calsatra.ui.post.article

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.databinding.ItemPetsInfoDetailBinding
import com.calsatra.di.vm.PostVM
import com.calsatra.model.ArticleData
import com.calsatra.owohim.event.MomentModel
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohListFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.util.ImageBindingAdapters
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import com.ralvotro.arch.databinding.BaseSmartRefLayoutBinding
import org.greenrobot.eventbus.Subscribe

class PetsInfoDetailFragment :
    OwohListFragment<ArticleData, BaseSmartRefLayoutBinding, PostVM, ItemPetsInfoDetailBinding>() {

    /**
     * Read lazily on first use, after the arguments have been set by the creating pager.
     */
    private val postId: String? by lazy { arguments?.getString("id") }

    override fun onViewModelReady(vm: PostVM) {
        vm.stateLiveData.observe(this, Observer {
            // DismissToastState shows the loading indicator and IdleToastState hides it, both on
            // the host activity rather than in this fragment.
            when (it) {
                is ErrorToastState -> ToastUtils.showShort(it.resId)
                is FailToastState -> ToastUtils.showShort(it.resId)
                is SuccessToastState -> ToastUtils.showShort(it.resId)
                is DismissToastState -> hostActivity.showLoading()
                is IdleToastState -> hostActivity.hideLoading()
                is PostVM.ArticlesState -> {
                    // pageTag is taken once per refresh from the first response's lastPostTime,
                    // then sent unchanged with every later page. A missing value leaves it "", so
                    // the next response sets it.
                    if (pageTag.isEmpty()) {
                        pageTag = (it.articlesResponse?.lastPostTime ?: "")
                    }
                    // A null response or a null article list is passed on to setData as null.
                    setData(it.articlesResponse?.articles)
                }
            }
        })
    }

    override fun onBind(b: ItemPetsInfoDetailBinding, m: ArticleData, position: Int) {
        b.tvTitle.text = m.content
        b.tvLikeNum.text = m.like.toString()
        b.tvReadNum.text = m.readCount.toString()
        // Only the thumbnail URL is used; an article without an image passes null to the loader.
        ImageBindingAdapters.loadWhatSticker(b.picImage, m.image?.thumbnailUrl, null)
        b.root.setSafeOnClickListener {
            // Opens the article screen with request code 99, passing the tapped article's id in
            // the OwohDto.
            PageRouter.launchFragmentForResult(
                hostActivity as Activity,
                PostArticleFragment::class.java,
                OwohDto(id = m.id), 99
            )
        }
    }

    override fun onLoad(refresh: Boolean, offset: Int) {
        // A refresh clears pageTag so that the response to this request supplies a fresh one.
        if (refresh) pageTag = ""
        // The offset comes from the list base class; a missing subject id is sent as "".
        viewModel.getArticlePosts(offset, postId ?: "", pageTag)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the base list layout's barView on this screen.
        barView.visibility = View.GONE
    }

    override fun isEventBusEnabled() = true

    override fun getItemLayoutId() = R.layout.item_pets_info_detail


    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe
    fun onEvent(e: MomentModel) {

    }


}
