/*
 * Drives a paged RecyclerView inside a SmartRefreshLayout. Views are attached with setRefreshViews
 * or bindViews, and setupList then installs the adapter and turns on pull-to-refresh and
 * load-more. A gesture sets the loading flag and asks the callback for data, with offset 0 for a
 * refresh or the current item count for a load-more. The caller answers with loadData on success
 * or finishLoad on failure; both clear the flag and stop the indicator. loadData replaces the
 * items after a refresh, appends them after a load-more, and then sets the optional
 * StateViewSwitcher to empty or content.
 */
package com.ralvotro.arch.ui.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ralvotro.arch.R
import com.ralvotro.arch.adapter.BaseListAdapter
import com.ralvotro.arch.databinding.BaseSmartRefLayoutBinding
import com.ralvotro.arch.ui.views.BaseCoordinatorLayout
import com.ralvotro.arch.ui.views.ViewState

/**
 * Description: 列表实现类
 */
class ListHelper<I : ViewDataBinding, M> constructor(
    private val context: Context,
    private val loadListener: ListHelperCallback<M>?
) :
    OnRefreshListener,
    OnLoadMoreListener {
    /**
     * The cast runs once, on first use, and the result is cached. setupList must therefore have
     * set the adapter before anything reads items.
     */
    private val adapterLazy = lazy {
        recyclerView.adapter as BaseListAdapter<I, M>
    }
    private val adapter: BaseListAdapter<I, M> by adapterLazy
    var headBinding: ViewDataBinding? = null
        private set
    var stateView: StateViewSwitcher? = null
        private set

    /**
     * True from onRefresh or onLoadMore until loadData or finishLoad, so overlapping requests are
     * ignored.
     */
    private var loading = false
    //刷新和加载支持

    private var refreshing = true
    /**
     * Checked in onRefresh and onLoadMore alongside the loading flag.
     */
    private var loadMoreEnabled = true
    private var refreshEnabled = true
    //viewBinding

    private var smartRefreshLayout = SmartRefreshLayout(context)
    /**
     * Detached default instances, used until setRefreshViews or bindViews replaces them.
     */
    private var recyclerView = RecyclerView(context)
    fun setRefreshViews(smartRef: SmartRefreshLayout, recyclerView: RecyclerView) {
        smartRefreshLayout = smartRef
        this.recyclerView = recyclerView
        // Turning off the item animator and fixing the size avoids change animations and relayouts
        // when notifyDataSetChanged or diff updates arrive.
        this.recyclerView.itemAnimator = null
        this.recyclerView.setHasFixedSize(true)
        this.recyclerView.setItemViewCacheSize(20)
        this.recyclerView.isDrawingCacheEnabled = true
    }

    //使用默认recyclerView和smartRef的时候调用
    fun bindViews(binding: ViewDataBinding) {
        // Lookup order is a bcl container first, then a BaseSmartRefLayoutBinding, then the plain
        // recyclerView and smartRef ids on the root.
        if (binding.root.findViewById<View?>(R.id.bcl) != null) {
            val bcl = binding.root.findViewById<BaseCoordinatorLayout<*, *>>(R.id.bcl)
            smartRefreshLayout = bcl.smartRefreshLayout
            recyclerView = bcl.recyclerView
        } else if (binding is BaseSmartRefLayoutBinding) {
            recyclerView = binding.recyclerView
            smartRefreshLayout = binding.smartRef
        } else {
            recyclerView = binding.root.findViewById(R.id.recyclerView)
            smartRefreshLayout = binding.root.findViewById(R.id.smartRef)
        }
        recyclerView.itemAnimator = null
        recyclerView.setHasFixedSize(true)
        recyclerView.setItemViewCacheSize(20)
        recyclerView.isDrawingCacheEnabled = true
    }

    //初始化列表
    fun setupList(
        adapter: BaseListAdapter<I, M>,
        layoutManager: RecyclerView.LayoutManager,
        refreshEnable: Boolean,
        loadMoreEnable: Boolean
    ) {
        smartRefreshLayout.setEnableLoadMore(loadMoreEnable)
        smartRefreshLayout.setEnableRefresh(refreshEnable)
        // Listeners are attached only for the features that are enabled.
        if (loadMoreEnable) smartRefreshLayout.setOnLoadMoreListener(this)
        if (refreshEnable) smartRefreshLayout.setOnRefreshListener(this)
        with(recyclerView) {
            setAdapter(adapter)
            setLayoutManager(layoutManager)
        }
    }

    fun setHeader(group: ViewGroup?, layoutId: Int) {
        if (group != null && group.childCount > 0) {
            // An existing first child is reused through its binding. Only an empty or null group
            // with a positive layoutId inflates a new header; otherwise headBinding keeps its
            // earlier value.
            headBinding = DataBindingUtil.findBinding(group.getChildAt(0))
        } else if (layoutId > 0) {
            headBinding = DataBindingUtil.inflate<ViewDataBinding?>(
                LayoutInflater.from(context),
                layoutId,
                group,
                true
            )
        }
        headBinding?.root?.id = R.id.head
    }

    /**
     * 刷新数据
     */

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A pull while a request is still in flight is dropped.
        if (!loading && refreshEnabled) {
            loading = true
            refreshing = true
            notifyLoad(true)
        }
    }

    /**
     *加载下一页
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (!loading && loadMoreEnabled) {
            loading = true
            refreshing = false
            notifyLoad(false)
        }
    }

    protected fun notifyLoad(refresh: Boolean) {
        // For example, with 30 items held, a load-more calls onLoad(false, 30), while a refresh
        // calls onLoad(true, 0).
        loadListener?.onLoad(refresh, if (refresh) 0 else adapter.items.size)
    }


    //停止刷新或者加载更多
    fun loadData(entities: MutableList<out M>? = null, cover: Boolean = false) {
        // refreshing is left as onRefresh or onLoadMore set it; only finishLoad resets it to true.
        loading = false
        stopRefreshing()
        //差量更新列表
        if (diffCalculator != null) {
            // In diff mode a null or empty result leaves the items untouched, even after a
            // refresh.
            if (!entities.isNullOrEmpty()) {
                // For example, after a load-more with 20 items held and 10 new ones, toList holds
                // 30 and the diff runs from 20 to 30. With cover set, the new list replaces the
                // old one even on load-more.
                val toList =
                    if (refreshing || cover) entities else adapter.items.toMutableList() + entities
                val diffResult = diffCalculator?.calculateDiff(adapter.items, toList)
                // The items are swapped before dispatch, so the adapter already holds the new list
                // when update callbacks reach it.
                adapter.items.clear()
                adapter.items.addAll(toList)
                diffResult?.dispatchUpdatesTo(adapter)
            }
        } else {
            // Without a calculator a refresh clears the list, and every path ends in a full
            // notifyDataSetChanged.
            if (refreshing) clearData()
            appendData(entities)
        }
        if (adapter.items.isEmpty()) stateView?.setState(ViewState.EMPTY) else stateView?.setState(
            ViewState.DEFAULT
        )
    }

    //只关闭刷新和加载
    fun finishLoad() {
        loading = false
        stopRefreshing()
        // The error state appears only when a refresh failed with nothing shown; a failed
        // load-more keeps the current items.
        if (refreshing && adapter.items.isEmpty()) stateView?.setState(ViewState.ERROR)
        refreshing = true
    }

    private fun stopRefreshing() {
        // Only the indicator that is currently running is finished.
        if (smartRefreshLayout.state == RefreshState.Refreshing) smartRefreshLayout.finishRefresh()
        if (smartRefreshLayout.state == RefreshState.Loading) smartRefreshLayout.finishLoadMore()
    }

    fun initStateView(dataBinding: ViewDataBinding) {
        stateView = StateViewSwitcher(dataBinding)
    }

    //添加数据
    fun appendData(entities: MutableList<out M>?) {
        val itemCount = adapter.items.size
        // Null leaves the list unchanged, but an empty list still triggers a full refresh of the
        // adapter.
        if (entities == null) return
        adapter.items.addAll(entities)
        adapter.notifyDataSetChanged()
    }

    //清除数据
    fun clearData() {
        adapter.items.clear()
        adapter.notifyDataSetChanged()
    }

    interface ListHelperCallback<in M> {
        /**
         * offset is the number of items already held, or 0 on a refresh.
         */
        fun onLoad(refresh: Boolean = true, offset: Int = 0)
    }

    /**
     * When non-null, loadData takes the DiffUtil path instead of clear-and-append.
     */
    private var diffCalculator: DiffCalculator<M>? = null


    interface DiffCalculator<M> {
        fun calculateDiff(oldList: List<M>, newList: List<M>): DiffUtil.DiffResult
    }
}
