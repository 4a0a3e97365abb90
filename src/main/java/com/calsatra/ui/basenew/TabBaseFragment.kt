package com.calsatra.ui.basenew

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import com.calsatra.R
import com.calsatra.di.vm.BaseViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.a.j
import com.scwang.smartrefresh.layout.c.b
import com.scwang.smartrefresh.layout.c.d

abstract class TabBaseFragment<V : ViewDataBinding, VM : BaseViewModel> : OwohFragment<V, VM>(),
    b, d {

    /**
     * Order must match the ViewPager pages, since currentItem indexes this list. An index out of
     * range throws.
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

        // Both casts pick the listener overload for each of the two refresh callbacks.
        refreshLayout.a(this as d)
        refreshLayout.a(this as b)
    }

    open fun onTabCreated() {

    }

    open fun onTabsLoaded() {

    }

    // Forwards to the tab that is currently shown
    override fun a(refreshLayout: j) {
        // Only the visible tab's presenter handles the refresh. onTabsLoaded follows it on this
        // path, but not in b().
        tabFragments.get(viewPager.currentItem).presenter.a(refreshLayout)
        onTabsLoaded()
    }

    override fun b(refreshLayout: j) {
        tabFragments.get(viewPager.currentItem).presenter.b(refreshLayout)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
