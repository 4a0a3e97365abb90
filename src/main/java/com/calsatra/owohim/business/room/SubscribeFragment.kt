/*
 * Shows a paged list of PostData items fetched through SubscribeVM.loadSubscriptions, and opens
 * the article page when a row is tapped. onViewCreated sets the empty-state mask and the click
 * listener, then loads the first page. onLoad asks the view model for more, passing the number of
 * items already shown and the page tag. Results and toast or loading states come back through
 * stateLiveData in observeViewModel, which keeps the first tag received and hands each list to
 * setData.
 */
package com.calsatra.owohim.business.room

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.databinding.ItemSubscribeBinding
import com.calsatra.databinding.OwohListFragmentBinding
import com.calsatra.di.vm.SubscribeVM
import com.calsatra.model.PostData
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohListFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.post.article.PostArticleFragment
import com.calsatra.util.DateUtils
import com.calsatra.util.extension.setSafeOnClickListener
import com.ralvotro.arch.adapter.ItemClickListener
import com.ralvotro.arch.ui.views.MaskStyle
import com.ralvotro.arch.ui.views.ViewState

class SubscribeFragment : OwohListFragment<PostData, OwohListFragmentBinding, SubscribeVM, ItemSubscribeBinding>(),
    ItemClickListener<PostData> {
    /**
     * Opens PostArticleFragment for the tapped post, passing only its id.
     */
    override fun onItemClick(v: View, item: PostData, position: Int) {
        PageRouter.startFragment(
            PostArticleFragment::class.java,
            OwohDto(id = item.id)
        )
    }

    override fun observeViewModel(vm: SubscribeVM) {
        super.observeViewModel(vm)
        // Null emissions are ignored; DismissToastState shows the loading indicator and
        // IdleToastState hides it.
        vm.stateLiveData.observe(this, Observer<ToastState> {
            it ?: return@Observer
            when (it) {
                is ErrorToastState -> {
                    ToastUtils.showShort(it.resId)
                }
                is FailToastState -> {
                    ToastUtils.showShort(it.resId)
                }
                is SuccessToastState -> {
                    ToastUtils.showShort(it.resId)
                }
                is DismissToastState -> {
                    hostActivity.showLoading()
                }
                is IdleToastState -> {
                    hostActivity.hideLoading()
                }
                is AnyListResult<*> -> {
                    when (it.apiTag) {
                        "getArticles" -> {
                            // pageTag is taken only from the first response after a reset; later
                            // pages reuse it until onLoad clears it on a first-page load.
                            if (pageTag.isEmpty()) {
                                pageTag = it.str1
                            }
                            @Suppress("UNCHECKED_CAST")
                            val list = it.resultList as List<PostData>
                            // An empty page sets the EMPTY mask but is still passed on to setData.
                            if (list.isEmpty()) {
                                setState(ViewState.EMPTY)
                            }
                            setData(list)
                        }
                    }
                }
                is AnyErrorResult -> {
                    // Any API error is passed on as a null list.
                    setData(null)
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_subscribe
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stateMap[ViewState.EMPTY] = MaskStyle(iconRes = R.mipmap.load_empty, tvText = getString(R.string.empty1))
        adapter.setClickListener(this)
        // Starts the first page load as soon as the view exists; onLoad derives the offset from
        // the adapter size rather than from skip.
        onLoad(true, 0)
    }

    override fun onBind(binding: ItemSubscribeBinding, item: PostData, position: Int) {
        binding.post = item
        binding.lastMsgTime.text = DateUtils.formatChatTime(item.createdDate)

        // Clicks go through the adapter's click listener, which is set to this fragment in
        // onViewCreated.
        binding.root.setSafeOnClickListener(item) {
            adapter.getClickListener()?.onItemClick(it, item, position)
        }
    }

    override fun onLoad(firstPage: Boolean, skip: Int) {
        // A first-page load empties the adapter and clears pageTag, so the offset below becomes 0
        // and the next response sets a fresh tag.
        if (firstPage) {
            adapter.items.clear()
            adapter.notifyDataSetChanged()
            pageTag = ""
        }
        // The offset is the count of items already shown; for example, after 20 items the next
        // request starts at 20.
        viewModel.loadSubscriptions(adapter.items.size, pageTag)
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_subscribe
    }

    override fun isRefreshEnabled(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
