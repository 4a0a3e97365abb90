/*
 * Shows hashtag search results from the search view model as a list without load-more. setKeyword
 * starts a new hashtag search at page 0 whenever the keyword changes. observeViewModel passes the
 * hashtag list of each combined search result to setData; other states show toasts or toggle the
 * host activity's loading indicator. onBind fills each row with the icon, the name with event and
 * joined labels, and the member count, and sends taps to the topic details page.
 */
package com.calsatra.ui.search.innerfmt

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.calsatra.R
import com.calsatra.model.HashTag
import com.calsatra.databinding.ItemPublishSearchHashtagBinding
import com.calsatra.databinding.OwohListFragmentBinding
import com.calsatra.di.vm.SearchVM
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohListFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.topic.details.TopicDetailsTabFragment
import com.calsatra.view.RoundBgSpan
import com.ralvotro.arch.binding.view.setSafeOnClickListener

class SearchHashTagFragment : OwohListFragment<HashTag, OwohListFragmentBinding, SearchVM, ItemPublishSearchHashtagBinding>() {


    /**
     * Holds the last keyword set. onLoad reuses it for non-initial loads, and setKeyword compares
     * against it to skip repeated searches.
     */
    private var keyword = ""
    /**
     * A label buffer shared by all rows. Each labelled branch in onBind clears it before adding,
     * so labels from a previously bound row never carry over.
     */
    private val tagLabels = mutableListOf<RoundBgSpan>()
    override fun getItemLayoutId() = R.layout.item_publish_search_hashtag

    override fun observeViewModel(vm: SearchVM) {
        vm.stateLiveData.observe(this, Observer { state ->
            when (state) {
                is ErrorToastState -> ToastUtils.showShort(state.resId)
                is FailToastState -> ToastUtils.showShort(state.resId)
                is SuccessToastState -> ToastUtils.showShort(state.resId)
                is DismissToastState -> hostActivity.showLoading()
                is IdleToastState -> hostActivity.hideLoading()
                is SearchVM.SearchAllResult -> setData(state.resp.hashtag)
            }
        })
    }



    override fun onBind(b: ItemPublishSearchHashtagBinding, m: HashTag, i: Int) {


        //设置Icon
      Glide.with(hostActivity).load(m.coverImage).into(b.ivIcon!!)


        //设置标签
        if (m.event == true && m.join == true) {
            // With both flags true the row gets two labels, event first and then joined, drawn as
            // rounded backgrounds next to the name. Every labelled branch needs a non-null hashtag
            // because of the !!.
            tagLabels.clear()
            tagLabels.add(RoundBgSpan(hostActivity as Context, R.color.color_62C4FF, getString(R.string.event), R.color.white))
            tagLabels.add(RoundBgSpan(hostActivity as Context, R.color.owoh_background_color, getString(R.string.joined), R.color.login_text))
            b.tagName.setBgText(m.hashtag!!, tagLabels)
        } else if (m.event == true) {
            tagLabels.clear()
            tagLabels.add(RoundBgSpan(hostActivity as Context, R.color.color_62C4FF, getString(R.string.event), R.color.white))
            b.tagName.setBgText(m.hashtag!!, tagLabels)
        } else if (m.join == true) {
            tagLabels.clear()
            tagLabels.add(RoundBgSpan(hostActivity as Context, R.color.owoh_background_color, getString(R.string.joined), R.color.login_text))
            b.tagName.setBgText(m.hashtag!!, tagLabels)
        } else {
            b.tagName.text = m.hashtag
        }


        // The count is followed directly by the localized member word, with no separator added
        // here.
        b.joinCount.text = m.memberCount.toString() + hostActivity.getString(R.string.owoh_group_mumber)

        b.root.setSafeOnClickListener {
            PageRouter.startFragment(TopicDetailsTabFragment::class.java,
                OwohDto(id = m.id,
                    pageFrom = "GROUP",
                    hashTag = m.hashtag))
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        barView.visibility = View.GONE
        with(ImmersionBar.with(this)) {
            statusBarDarkFont(true, 1.0f)
            init()
        }
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }


    override fun onLoad(isInitLoading: Boolean, loadIndex: Int) {
        // The initial load sends nothing; the first request comes from setKeyword. Later loads
        // repeat the stored keyword with the given page index.
        if (!isInitLoading) {
            viewModel.search("hashtag", keyword, loadIndex)
        }
    }



    fun setKeyword(keyword: String) {
        if (keyword != this.keyword) {
            // Old rows are cleared before the request so they don't stay visible under a new
            // keyword. The keyword is stored after the comparison, so a second call with the same
            // text sends nothing.
            adapter.items.clear()
            viewModel.search("hashtag", keyword, 0)
        }
        this.keyword = keyword
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
