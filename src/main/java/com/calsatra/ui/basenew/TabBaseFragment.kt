/*
 * Base fragment for a ViewPager of tabs that share one SmartRefreshLayout. Once the view exists it
 * registers itself as the refresh and load-more listener, and it forwards both gestures to the
 * presenter of the tab at the pager's current index.
 */
package com.calsatra.ui.basenew

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import com.calsatra.R
import com.calsatra.di.vm.BaseViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

abstract class TabBaseFragment<V : ViewDataBinding, VM : BaseViewModel> : OwohFragment<V, VM>(),
    OnLoadMoreListener, OnRefreshListener {

    /**
     * Entry i must be the fragment shown on pager page i, since currentItem is used directly as
     * the index. A shorter list makes get throw IndexOutOfBoundsException, for example currentItem
     * 2 with two entries.
     */
    open val tabFragments: MutableList<TabSubBaseFragment<*, *, *, *>> =
        mutableListOf()

    val viewPager: ViewPager by lazy {
        binding.root.findViewById<ViewPager>(R.id.viewPager)
    }

    val refreshLayout: SmartRefreshLayout by lazy {
        binding.root.findViewById<SmartRefreshLayout>(R.id.smartRef)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadMoreListener(this)
    }

    open fun onTabCreated() {

    }

    open fun onTabsLoaded() {

    }

    // Forwards to the tab that is currently shown
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Only the visible tab's presenter handles the refresh. onTabsLoaded follows it on this
        // path, but not in onLoadMore.
        tabFragments.get(viewPager.currentItem).presenter.onRefresh(refreshLayout)
        onTabsLoaded()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        tabFragments.get(viewPager.currentItem).presenter.onLoadMore(refreshLayout)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
