/*
 * Turns a SmartRefreshLayout into a paged list: a RecyclerView from RecyclerRefreshBinding holds a
 * BaseQuickAdapter, and pull-to-refresh, load-more and refreshData all go through requestLoad.
 * requestLoad asks loadListener for rows at an offset, and the caller answers with loadData or
 * onLoadFailed. loadData holds back results that arrive within one second, then onDataLoaded
 * replaces or appends rows, ends the refresh or load-more and clears loadInProgress. showState
 * makes the adapter's empty view one of the loading, empty, error or network-error layouts,
 * keeping the rows in cachedData while a mask is up and putting them back on NONE.
 */
package com.calsatra.view.scollerlayout

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import android.util.AttributeSet
import android.view.LayoutInflater

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsatra.R
import com.calsatra.databinding.RecyclerRefreshBinding
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 *@description:刷新控件
 */
class RecyclerRefreshView<M> @JvmOverloads constructor(
    context: Context,
    private val attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SmartRefreshLayout(context, attributes, defStyleAttr), OnRefreshListener,
    OnLoadMoreListener {

    //适配器
    lateinit var rrAdapter: QuickAdapter

    //数据回调接口
    var loadListener: LoadListener<M>? = null

    //列表item布局
    @LayoutRes
    private var emptyHeaderLayoutId: Int = 0

    //头Layout
    @LayoutRes
    private var headerLayoutId: Int = 0

    //脚Layout
    @LayoutRes
    private var footerLayoutId: Int = 0

    //加载loadingId
    @LayoutRes
    private var loadingLayoutId: Int = 0

    //空布局
    @LayoutRes
    private var emptyLayoutId: Int = 0

    //错误
    @LayoutRes
    private var errorLayoutId: Int = 0

    //网络错误
    @LayoutRes
    private var netErrorLayoutId: Int = 0

    //headerBinding
    var headerBinding: ViewDataBinding? = null

    //footerBinding
    var footerBinding: ViewDataBinding? = null

    //loadingBinding
    var loadingBinding: ViewDataBinding? = null

    //emptyBinding
    var emptyBinding: ViewDataBinding? = null

    //errorBinding
    var errorBinding: ViewDataBinding? = null

    //netErrorBinding
    var netErrorBinding: ViewDataBinding? = null

    //根布局binding
    val rrBinding: RecyclerRefreshBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_recycler_refresh, this, true)

    /**
     * This runs before the attribute-reading init block below, so view_loading is the default, and
     * an ITEM_LOADING_VIEW attribute overrides it because getResourceId falls back to the current
     * value.
     */
    init {
        loadingLayoutId = R.layout.view_loading
    }

    //临时状态
    var shownState: LoadState = LoadState.NONE

    //切换状态时暂存的列表数据
    private var cachedData: ArrayList<M> = ArrayList()

    //数据加载是否进行中
    private var loadInProgress: Boolean = false

    /**
     * 是否为刷新
     */
    var refresh: Boolean = true
    //是否第一次开启
    private var firstLoad: Boolean = true
    //加载开始时间
    private var  lastLoadStartTime:Long=0
    //加载结束时间
    private var  lastLoadEndTime:Long=0
    //间隙
    private var gridSpacing: Float = 0f

    //初始化控件
    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // The inflated view_refresh goes in at index 0, ahead of the content that the rrBinding
        // initializer has already attached. Property initializers and init blocks run in
        // declaration order.
        addView(LayoutInflater.from(context).inflate(R.layout.view_refresh, null, true), 0)
        initAttributes()

    }

    //初始化属性
    private fun initAttributes() {
        // A view built without XML attributes gets no adapter, bindings or refresh listeners,
        // because all of that set-up comes after this return.
        if (attributes == null) return
        var typedArray = context.obtainStyledAttributes(attributes, R.styleable.RecyclerRefreshView)
        val count = typedArray.indexCount
        // Only attributes present in the XML are visited, through getIndex. Layout ids that are
        // absent keep 0, which every later "> 0" check treats as unset.
        for (i in 0 until count) {
            val index = typedArray.getIndex(i)
            when (index) {
                R.styleable.RecyclerRefreshView_ITEM_TYPE_EMPTY_CODE -> emptyLayoutId =
                    typedArray.getResourceId(index, emptyLayoutId)
                // The ITEM_EMPTY_VIEW attribute fills errorLayoutId, the view shown for ERROR,
                // while the EMPTY view comes from ITEM_TYPE_EMPTY_CODE above.
                R.styleable.RecyclerRefreshView_ITEM_EMPTY_VIEW -> errorLayoutId =
                    typedArray.getResourceId(index, errorLayoutId)
                R.styleable.RecyclerRefreshView_ITEM_FOOTER_LAYOUT -> footerLayoutId =
                    typedArray.getResourceId(index, footerLayoutId)
                R.styleable.RecyclerRefreshView_ITEM_HEADER_LAYOUT -> headerLayoutId =
                    typedArray.getResourceId(index, headerLayoutId)
                R.styleable.RecyclerRefreshView_ITEM_TYPE_EMPTY_HEADER_CODE -> emptyHeaderLayoutId =
                    typedArray.getResourceId(index, emptyHeaderLayoutId)
                R.styleable.RecyclerRefreshView_ITEM_LOADING_VIEW -> loadingLayoutId =
                    typedArray.getResourceId(index, loadingLayoutId)
                R.styleable.RecyclerRefreshView_ITEM_LOADING_ERROR -> netErrorLayoutId =
                    typedArray.getResourceId(index, netErrorLayoutId)
                // getDimension returns pixels. showState subtracts this from the screen width to
                // size masks under a GridLayoutManager.
                R.styleable.RecyclerRefreshView_ITEM_GRID_SPACE_SIZE -> gridSpacing =
                    typedArray.getDimension(index, gridSpacing)
            }
        }
        typedArray.recycle()
        // rrAdapter is created only here, using the ITEM_TYPE_EMPTY_HEADER_CODE layout for rows.
        // Each later use of rrAdapter, here and in the rest of the class, needs that attribute to
        // have been set.
        if (emptyHeaderLayoutId > 0) {
            rrAdapter = QuickAdapter()
            // Keeps the header visible while the adapter shows its empty view, so loading and
            // error masks appear under the header.
            rrAdapter.setHeaderAndEmpty(true)
        }
        if (headerLayoutId > 0) {
            headerBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context), headerLayoutId, null, false)
            rrAdapter.addHeaderView(headerBinding?.root)
        }
        if (footerLayoutId > 0) {
            footerBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context), footerLayoutId, null, false)
            rrAdapter.addFooterView(footerBinding?.root)
        }

        // Runs after the adapter exists and has its header and footer, because it installs the
        // adapter's first empty view.
        initBindings()
        rrBinding.rv.adapter = rrAdapter
        setOnRefreshListener(this)
        setOnLoadMoreListener(this)
        // Dragging is limited to the header's height, and releasing past half of it starts a
        // refresh.
        setHeaderMaxDragRate(1f)
        setHeaderTriggerRate(0.5f)
    }


    //初始化binding
    private fun initBindings() {
        // The loading layout is the first empty view, so the list shows it before any data has
        // arrived.
        if (loadingLayoutId > 0) {
            loadingBinding =
                DataBindingUtil.bind(LayoutInflater.from(context).inflate(loadingLayoutId, null, false))
            rrAdapter.setEmptyView(loadingBinding?.root)
        }
        if (emptyLayoutId > 0) {
            // When an empty layout is also set, it replaces the loading view as the initial empty
            // view, because it is installed second.
            setEmptyView(emptyLayoutId)
            rrAdapter.setEmptyView(emptyBinding?.root)
        }
        // The error and network-error views are only inflated here. showState attaches them when
        // their state is requested.
        if (errorLayoutId > 0) {
            errorBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context), errorLayoutId, null, false)
        }
        if (netErrorLayoutId > 0) {
            netErrorBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context), netErrorLayoutId, null, false)
        }
    }

    //显示状态
    fun showState(maskState: LoadState) {
        // Asking again for the state already shown does nothing, so the rows stashed for an
        // earlier mask are not overwritten.
        if (shownState == maskState) {
            return
        }
        // This is read before shownState changes and tells whether real rows are on screen now.
        val rowsShown = shownState == LoadState.NONE
        shownState = maskState
        var layoutParams: RecyclerView.LayoutParams? = null
        val layoutManager = rrBinding.rv.layoutManager
        when {
            // Under a grid, the mask is screen width minus gridSpacing and fills the height. For
            // example, a 1080 px screen with 24 px spacing gives 1056. Other managers leave
            // layoutParams null.
            layoutManager is GridLayoutManager -> layoutParams =
                RecyclerView.LayoutParams(ScreenUtils.getScreenWidth() - gridSpacing.toInt(), RecyclerView.LayoutParams.MATCH_PARENT)
            layoutManager is StaggeredGridLayoutManager -> {
            }
            layoutManager is LinearLayoutManager -> {
            }
        }

        when (maskState) {
            LoadState.LOADING, LoadState.EMPTY, LoadState.ERROR, LoadState.NET_ERROR -> {
                when (maskState) {
                    LoadState.LOADING -> {
                        // Each mask is installed only if its binding exists. Without one, the
                        // previous empty view stays, but the rows are still cleared below.
                        loadingBinding?.run {
                            if (layoutParams != null) {
                                rrAdapter.emptyView.layoutParams = layoutParams
                            }
                            rrAdapter.setEmptyView(root)
                        }
                    }
                    LoadState.EMPTY -> {
                        emptyBinding?.run {
                            if (layoutParams != null) {
                                rrAdapter.emptyView.layoutParams = layoutParams
                            }
                            rrAdapter.setEmptyView(root)
                        }
                    }
                    LoadState.ERROR -> {
                        errorBinding?.run {
                            if (layoutParams != null) {
                                rrAdapter.emptyView.layoutParams = layoutParams
                            }
                            rrAdapter.setEmptyView(root)
                        }
                    }
                    LoadState.NET_ERROR -> {
                        netErrorBinding?.run {
                            if (layoutParams != null) {
                                rrAdapter.emptyView.layoutParams = layoutParams
                            }
                            rrAdapter.setEmptyView(root)
                        }
                    }
                    else -> {}
                }
                // Rows are stashed so that NONE can restore them, only when no mask was up: a mask
                // that follows another keeps the saved rows. Clearing the data is what lets the mask
                // show as the empty view.
                if (rowsShown) {
                    cachedData.clear()
                    cachedData.addAll(rrAdapter.data)
                }
                rrAdapter.setNewData(null)
            }
            LoadState.NONE -> {
                // The adapter gets a copy, so clearing cachedData on the next line does not empty
                // the list the adapter now holds.
                rrAdapter.setNewData(ArrayList(cachedData))
                cachedData.clear()
            }
        }
    }


    //开始刷新数据
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pulls and load-more are ignored while a load runs or the loading mask is up. refreshData
        // checks only loadInProgress.
        if (!loadInProgress && shownState != LoadState.LOADING) {
            loadInProgress = true
            refresh = true
            // Resets the no-more-data flag that an earlier finishLoadMoreWithNoMoreData set, so
            // paging works again after a refresh.
            setNoMoreData(false)
            requestLoad()
        }
    }

    //开始加载数据
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (!loadInProgress && shownState != LoadState.LOADING) {
            loadInProgress = true
            refresh = false
            requestLoad()
        }
    }

    //刷新数据
    fun refreshData() {
        if (!loadInProgress) {
            loadInProgress = true
            refresh = true
            setNoMoreData(false)
            requestLoad()
        }
    }

    //调用加载数据请求方法
    private fun requestLoad() {
        lastLoadStartTime=System.currentTimeMillis()
        // The very first request is always a refresh, even if a load-more gesture started it.
        if (firstLoad) {
            firstLoad = false
            refresh = true
        }
        if (refresh) {
            // A refresh puts up the loading mask, which stashes any visible rows, and asks for
            // offset 0. Load-more passes the row count, so 20 loaded rows gives onLoad(20).
            showState(LoadState.LOADING)
            loadListener?.onLoad(0)
        } else {
            loadListener?.onLoad(rrAdapter.data.size)
        }
    }

    //加载数据完毕
    fun loadData(list:ArrayList<M>?, total: Int) {
        lastLoadEndTime=System.currentTimeMillis()
        //加载过快时延迟1秒再回调结果
        if (lastLoadEndTime - lastLoadStartTime< 1000){
            Observable.timer(1,TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                Consumer<Long>{
                override fun accept(t: Long) {
                    onDataLoaded(list,total)
                }
            })
        }else{
            onDataLoaded(list,total)
        }
    }

    private fun onDataLoaded(list:ArrayList<M>?,total: Int){
        // On refresh, a non-empty list replaces the rows. With total 50, a list of 50 rows ends
        // paging, while 20 rows leaves load-more on.
        if (refresh) {
            if (list?.size ?: 0 > 0) {
                rrAdapter.setNewData(list)
                if (list?.size ?: 0 > 0) {
                    if (rrAdapter.data.size >= total) {
                        finishLoadMoreWithNoMoreData()
                    }
                } else {
                    finishLoadMoreWithNoMoreData()
                }
            }
            // The refresh header closes after a 100 ms delay, whether or not rows arrived.
            finishRefresh(100)
        } else {
            // On load-more, the page is appended. With 40 rows now and total 50, load-more stays
            // on. At 50 or more, or with an empty or null page, paging ends.
            if (list != null) {
                rrAdapter.addData(list)
            }
            if (list?.size ?: 0 > 0) {
                if (rrAdapter.data.size < total) {
                    finishLoadMore(100)
                } else {
                    finishLoadMoreWithNoMoreData()
                }
            } else {
                finishLoadMoreWithNoMoreData()
            }
        }
        // shownState is set directly instead of through showState, so the rows stashed when the
        // loading mask went up are not restored over the new rows. If the adapter is still empty,
        // EMPTY is shown, and because the state now counts as NONE, the empty row list is what
        // gets stashed.
        shownState = LoadState.NONE
        if (rrAdapter.data.size == 0) {
            showState(LoadState.EMPTY)
        }
        loadInProgress = false
    }

    /**
     * 回调加载失败
     */
    fun onLoadFailed(message: String?) {
        // A failed refresh shows ERROR when the network reports connected and available, and
        // NET_ERROR otherwise. Because LOADING was already up, the rows stashed at the start stay
        // in cachedData. A failed load-more only shows a toast and leaves the rows as they are.
        if (refresh) {
            finishRefresh()
            if (NetworkUtils.isConnected() && NetworkUtils.isAvailable()) {
                showState(LoadState.ERROR)
            } else {
                showState(LoadState.NET_ERROR)
            }
        } else {
            ToastUtils.showLong(message)
            finishLoadMore()
        }
        loadInProgress = false
    }

    /**
     * 功  能：设置空布局
     * 参  数：emptyLayoutId：空布局id
     */
    fun setEmptyView(@LayoutRes emptyLayoutId: Int = 0) {
        // Ids of 0 or less are ignored. The new binding is not attached to the adapter here, and
        // showState(EMPTY) installs it the next time that state is entered.
        if (emptyLayoutId > 0) {
            this.emptyLayoutId = emptyLayoutId
            emptyBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context), this.emptyLayoutId, null, false)
        }
    }

    //适配器
    inner class QuickAdapter : BaseQuickAdapter<M, BaseViewHolder>(emptyHeaderLayoutId) {
        /**
         * Each row view is bound with DataBindingUtil, and the item is set as binding variable 3.
         * The loadListener then gets the binding, layoutPosition and itemViewType for extra
         * set-up. A row view without a binding skips both steps.
         */
        override fun convert(viewHolder: BaseViewHolder, item: M) {
            var binder = DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
            binder?.let{
                binder.setVariable(3,item)
            }

            if (DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView) != null && loadListener != null) {
                loadListener!!.onBindItem(DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)!!, item, viewHolder.layoutPosition, viewHolder.itemViewType)
            }
        }
    }
}
