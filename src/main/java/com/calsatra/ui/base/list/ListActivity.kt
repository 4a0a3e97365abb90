/*
 * Drives a paged list screen: onCreate finds the placeholder view in the bound layout, applies any
 * custom state layouts, gives it the adapter and requests the first page. Refresh and load-more
 * gestures from the placeholder call fetchPage, which resets page on refresh and delegates to the
 * subclass's loadPage. The subclass reports results through setData, loadData or loadDataFinish,
 * which clear the loading flag that blocks overlapping requests.
 */
package com.calsatra.ui.base.list

import androidx.databinding.ViewDataBinding
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.calsatra.R
import com.calsatra.ui.base.BaseActivity
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.ui.base.list.adapter.RecyclerViewAdapter
import com.calsatra.view.BarView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

abstract class ListActivity<T : ViewDataBinding, V : BaseViewModel, M> : BaseActivity<T, V>(), OnLoadMoreListener, OnRefreshListener {

    /**
     * Set by onRefresh and onLoadMore, and cleared only by loadDataFinish or resetLoading, so a
     * loadPage that never reports back leaves later gestures ignored.
     */
    private var loading = false

    private var noneLayoutId: Int
    private var emptyLayoutId: Int
    private var failLayoutId: Int
    private var noNetLayoutId: Int

    lateinit var placeholderView: PlaceholderView<M>

    protected var page: Int

    var barView: BarView? = null
        private set

    private var pageSize = 10

    /**
     * Read in onCreate, so it must be usable before super.onCreate returns.
     */
    abstract val adapter: RecyclerViewAdapter<M>

    init {
        page = 0
        noneLayoutId = 0
        emptyLayoutId = 0
        failLayoutId = 0
        noNetLayoutId = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.list_fragment_default
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // barView stays null when the layout has no bar_view.
        if (binding.root.findViewById<View>(R.id.bar_view) != null) {
            barView = binding.root.findViewById<View>(R.id.bar_view) as BarView
        }
        placeholderView = binding.root.findViewById<View>(R.id.placeholder_view) as PlaceholderView<M>
        bindRefreshListener()
        bindLoadMoreListener()
        // A value of 0 keeps the placeholder's own default layout, and only positive ids replace
        // it.
        if (noneLayoutId > 0) {
            placeholderView.noneLayoutId = noneLayoutId
        }
        if (emptyLayoutId > 0) {
            placeholderView.emptyLayoutId = emptyLayoutId
        }
        if (failLayoutId > 0) {
            placeholderView.failLayoutId = failLayoutId
        }
        if (noNetLayoutId > 0) {
            placeholderView.noNetLayoutId = noNetLayoutId
        }
        placeholderView.adapter = adapter
        // This first load does not set loading, so a gesture arriving before the result is not
        // blocked.
        fetchPage(true, 0)
    }

    protected fun setData(list: List<M>?) {
        loadData(true, list)
    }

    protected fun loadData(refresh: Boolean, list: List<M>?) {
        // The third argument is true when the list is null or shorter than pageSize, for example 7
        // items gives true and 10 gives false.
        loadDataFinish(refresh, list, list == null || list.size < pageSize, true)
    }

    protected fun loadDataFinish(refresh: Boolean, data: List<M>?,
                                 hasMore: Boolean, showFooter: Boolean = false) {
        loading = false
        // Null data always passes true as the third argument, whatever was given.
        if (data == null) {
            placeholderView.loadDataFinish(refresh, data, true, showFooter)
        } else {
            placeholderView.loadDataFinish(refresh, data, hasMore, showFooter)
        }
    }

    fun getDataList(): List<M> {
        return placeholderView.dataList
    }

    protected fun resetLoading() {
        loading = false
        placeholderView.reset()
    }

    /**
     * page is reset here but never advanced, so loadPage must track it.
     */
    protected fun fetchPage(refresh: Boolean, suggestCount: Int) {
        if (refresh) {
            page = 0
        }
        loadPage(refresh, suggestCount)
    }

    protected abstract fun loadPage(refresh: Boolean, suggestCount: Int)

    protected fun notifyAdapter() {
        placeholderView.phAdapter?.notifyDataSetChanged()
    }

    protected val recyclerView: RecyclerView
        get() = placeholderView.recyclerView

    fun bindRefreshListener() {
        placeholderView.setOnRefreshListener(this)
    }

    fun bindLoadMoreListener() {
        placeholderView.setOnLoadMoreListener(this)
    }

    // Restarts paging from the first page
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (!loading) {
            loading = true
            // The current item count is passed as the suggested count.
            fetchPage(true, placeholderView.dataList.size)
        }
    }

    // Continues paging after the items already loaded
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (!loading) {
            loading = true
            fetchPage(false, placeholderView.dataList.size)
        }
    }
}
