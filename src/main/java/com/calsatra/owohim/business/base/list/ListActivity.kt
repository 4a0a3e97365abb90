/*
 * Base screen for a paged list. onCreate sets up the status bar, finds the bar and placeholder
 * views, registers itself for refresh and load-more, installs the adapter from createAdapter, and
 * requests the first page. Subclasses fetch data in onLoadData. They report back through a
 * showData overload or finishLoading, and each of these clears isLoading.
 */
package com.calsatra.owohim.business.base.list

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.calsatra.R
import com.calsatra.di.vm.BaseViewModel
import com.calsatra.owohim.business.base.BaseActivity
import com.calsatra.owohim.business.base.list.adapter.RecyclerViewAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ralvotro.arch.ui.views.BarView

abstract class ListActivity<T : ViewDataBinding, V : BaseViewModel, M : Any> : BaseActivity<T, V>(), OnLoadMoreListener, OnRefreshListener {

    /**
     * Set by onRefresh and onLoadMore, and cleared by showData or finishLoading. While it is true,
     * further pull gestures are ignored, so a missing callback blocks all later pulls.
     */
    private var isLoading = false

    private var noneLayoutId = 0

    private var emptyLayoutId = 0

    private var failLayoutId = 0

    private var noNetLayoutId = 0

    lateinit var placeholderView: PlaceholderView<M>

    var barView: BarView? = null
        private set

    protected var pageTitle: String = ""

    /**
     * Only reset to 0 here on refresh. Nothing in this class advances it.
     */
    protected var pageIndex = 0

    /**
     * Used by the two-argument showData: a page of 7 items is below 10, so it is treated as the
     * last page.
     */
    private var pageSize = 10

    protected abstract fun onLoadData(refresh: Boolean, rowCount: Int)

    abstract fun createAdapter(): RecyclerViewAdapter<M>

    open fun shouldFitSystemWindows(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.fitsSystemWindows(this.shouldFitSystemWindows())
        immersionBar.init()
        // The bar view is optional, so barView stays null in layouts without it.
        if (binding.root.findViewById<View>(R.id.bar_view) != null) {
            barView = binding.root.findViewById(R.id.bar_view)
        }

        // The layout must contain placeholder_view; the lateinit property cannot hold a missing
        // view.
        placeholderView = binding.root.findViewById(R.id.placeholder_view)

        bindRefreshListener()
        bindLoadMoreListener()

        if (this.noneLayoutId > 0) {
            placeholderView.noneLayoutId = this.noneLayoutId
        }

        if (this.emptyLayoutId > 0) {
            placeholderView.emptyLayoutId = emptyLayoutId
        }

        if (this.failLayoutId > 0) {
            placeholderView.failLayoutId = failLayoutId
        }
        if (this.noNetLayoutId > 0) {
            placeholderView.noNetLayoutId = this.noNetLayoutId
        }

        placeholderView.adapter = createAdapter()
        // The first load is a refresh with rowCount 0. It does not set isLoading, so a pull during
        // it can start another load.
        this.loadData(true, 0)
    }

    protected fun showData(list: List<M>?) {
        showData(true, list)
    }

    protected fun showData(
        isRefresh: Boolean,
        list: List<M>?
    ) {
        // A missing or short page means there is nothing more to load
        showData(isRefresh, list, list == null || list.size < pageSize, true)
    }

    protected fun showData(
        isRefresh: Boolean,
        list: List<M>?,
        isNoMoreData: Boolean,
        isLoadMoreEnabled: Boolean
    ) {
        isLoading = false

        // A null list is always shown with no-more-data set to true, whatever isNoMoreData says.
        if (list == null) {
            placeholderView.showData(
                isRefresh,
                list,
                true,
                isLoadMoreEnabled
            )
        } else {
            placeholderView.showData(
                isRefresh,
                list,
                isNoMoreData,
                isLoadMoreEnabled
            )
        }
    }

    fun getDataList() = placeholderView.dataList

    protected fun finishLoading() {
        isLoading = false
        placeholderView.finishLoading()
    }

    protected fun loadData(
        isRefresh: Boolean,
        rowCount: Int
    ) {
        // Refresh restarts paging before the subclass loads, so onLoadData sees pageIndex 0.
        if (isRefresh) pageIndex = 0
        onLoadData(isRefresh, rowCount)
    }

    protected fun refreshAdapter() {
        if (placeholderView.phAdapter != null) {
            placeholderView.phAdapter!!.notifyDataSetChanged()
        }
    }

    protected val recyclerView
        get() = placeholderView.recyclerView

    fun bindRefreshListener() {
        placeholderView.onRefreshListener = this
    }

    fun bindLoadMoreListener() {
        placeholderView.onLoadMoreListener = this
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (!isLoading) {
            isLoading = true
            // rowCount is the number of items still displayed, for example 20 after two full
            // pages, even though this is a refresh.
            loadData(true, placeholderView.dataList.size)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (!isLoading) {
            isLoading = true
            loadData(false, placeholderView.dataList.size)
        }
    }

    /**
     * This default layout supplies the placeholder view; an overriding layout must also contain
     * placeholder_view.
     */
    override fun getLayoutId(): Int {
        return R.layout.list_fragment_default
    }
}
