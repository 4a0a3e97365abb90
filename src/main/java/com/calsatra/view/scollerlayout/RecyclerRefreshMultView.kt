/*
 * Wraps a RecyclerView in a SmartRefreshLayout for multi-type items and can replace the rows with
 * a loading, empty, error or network-error view. Layout ids come from XML attributes during init.
 * setAdapter then builds the adapter, header, footer and mask views; it must run before any load
 * or mask change, because both use rrAdapter. A pull or load-more goes through loadData, which
 * asks loadListener for rows from offset 0 or from the current row count. setMaskState saves the
 * rows in cachedData while a mask is up and hands them back when the state returns to NONE.
 */
package com.calsatra.view.scollerlayout

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import android.util.AttributeSet
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calsatra.R
import com.calsatra.databinding.RecyclerRefreshBinding
import com.calsatra.view.scollerlayout.LoadState.EMPTY
import com.calsatra.view.scollerlayout.LoadState.ERROR
import com.calsatra.view.scollerlayout.LoadState.LOADING
import com.calsatra.view.scollerlayout.LoadState.NET_ERROR
import com.calsatra.view.scollerlayout.LoadState.NONE
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * Recycler Refresh View
 * 含头部尾部加载布局,刷新控件封装,Adapter封装
 */
class RecyclerRefreshMultView<M : MultiItemEntity> @JvmOverloads constructor(context: Context,
                                                                             private val attrs: AttributeSet? = null,
                                                                             defStyleAttr: Int = 0) : SmartRefreshLayout(context, attrs, defStyleAttr), OnLoadMoreListener, OnRefreshListener {


    /**
     * A layout id of 0 means the layout is not configured: setAdapter and initBindings only
     * inflate ids above 0.
     */
    private var headerLayoutId: Int = 0
    private var footerLayoutId: Int = 0
    private var emptyLayoutId: Int = 0
    private var errorLayoutId: Int = 0
    private var netErrorLayoutId: Int = 0
    private var loadingLayoutId: Int = 0
    /**
     * Used only with a GridLayoutManager, where it is subtracted from the screen width to size the
     * mask view.
     */
    private var gridSpacing: Float = 0.toFloat()
    /**
     * True until the first loadData call, which is then treated as a refresh even if it came from
     * load-more.
     */
    private var firstLoad: Boolean = false
    private var refreshAction: Boolean = false
    /**
     * Lets onRefresh and onLoadMore ignore a call that overlaps a load that is still being
     * started.
     */
    private var loading: Boolean = false
    private var lastLoadTime: Long = 0
    lateinit var rrAdapter: MultipleItemQuickAdapter
    val rrBinding: RecyclerRefreshBinding
    /**
     * NONE means the list rows are showing; any other value means a mask view stands in for the
     * rows.
     */
    var shownState: LoadState = NONE
    /**
     * Rows saved while a mask is up; they go back to the adapter when the state returns to NONE.
     */
    private val cachedData: ArrayList<M>
    var loadListener: LoadListener<M>? = null
    /**
     * Read only once, when the adapter is built, so it must be set before setAdapter.
     */
    var addItemTypeListener: ItemTypeListener? = null
    //当前状态下的maskview
    var headerBinding: ViewDataBinding? = null
    var footerBinding: ViewDataBinding? = null
    var loadingBinding: ViewDataBinding? = null
    var emptyBinding: ViewDataBinding? = null
    var errorBinding: ViewDataBinding? = null
    var netErrorBinding: ViewDataBinding? = null

    init {
        rrBinding = DataBindingUtil.inflate<RecyclerRefreshBinding>(LayoutInflater.from(context), R.layout.view_recycler_refresh, this, true)
        loadingLayoutId = R.layout.view_loading
        cachedData = ArrayList()
        refreshAction = true
        firstLoad = true
        // Layer type 1 is View.LAYER_TYPE_SOFTWARE, so this layout is drawn in software.
        setLayerType(1, null)
        initAttrs()
    }

    private fun initAttrs() {
        setOnRefreshListener(this)
        setOnLoadMoreListener(this)
        // Without XML attributes, only the default loading layout is used.
        attrs ?: return
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.RecyclerRefreshMultView)
        // The literal case numbers follow the attribute order in
        // R.styleable.RecyclerRefreshMultView; reordering the attributes there changes which field
        // each value sets.
        for (i in 0..typeArray.indexCount - 1) {
            val index = typeArray.getIndex(i)
            when (index) {
                0 -> {
                    emptyLayoutId = typeArray.getResourceId(index, emptyLayoutId)
                }
                1 -> {
                    errorLayoutId = typeArray.getResourceId(index, errorLayoutId)
                }
                2 -> {
                    footerLayoutId = typeArray.getResourceId(index, footerLayoutId)
                }
                3 -> {
                    headerLayoutId = typeArray.getResourceId(index, headerLayoutId)
                }
                4 -> {
                    loadingLayoutId = typeArray.getResourceId(index, loadingLayoutId)
                }
                5 -> {
                    netErrorLayoutId = typeArray.getResourceId(index, netErrorLayoutId)
                }
                6 -> {
                    gridSpacing = typeArray.getDimension(index, gridSpacing)
                }
            }
        }
        typeArray.recycle()
    }

    fun setAdapter() {
        rrAdapter = MultipleItemQuickAdapter(cachedData)
        // Keeps the header and footer visible next to whichever mask sits in the empty view slot.
        rrAdapter.setHeaderAndEmpty(true)
        if (headerLayoutId > 0) {
            headerBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), headerLayoutId, null, false)
            rrAdapter.addHeaderView(headerBinding?.root)
        }

        if (footerLayoutId > 0) {
            footerBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), footerLayoutId, null, false)
            rrAdapter.addFooterView(footerBinding?.root)
        }
        initBindings()
        rrAdapter.openLoadAnimation()
        val recyclerView = rrBinding.rv
        recyclerView.adapter = rrAdapter
    }


    /**
     * Loading and empty layouts both go into the adapter's single empty view slot. When both ids
     * are set, the empty layout is set second, so it is the one in place at start. Error and
     * network-error views are only inflated here; setMaskState puts them into the slot.
     */
    private fun initBindings() {
        //loading默认显示
        if (loadingLayoutId > 0) {
            loadingBinding = DataBindingUtil.bind<ViewDataBinding>(LayoutInflater.from(context).inflate(loadingLayoutId, null, false))
            rrAdapter.setEmptyView(loadingBinding?.root)
        }
        if (emptyLayoutId > 0) {
            emptyBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), emptyLayoutId, null, false)
            rrAdapter.setEmptyView(emptyBinding?.root)
        }
        if (errorLayoutId > 0) {
            errorBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), errorLayoutId, null, false)
        }
        if (netErrorLayoutId > 0) {
            netErrorBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), netErrorLayoutId, null, false)
        }
    }

    /**
     * Repeating the current state does nothing, so rows are never cached twice.
     */
    fun setMaskState(maskState: LoadState) {
        if (shownState === maskState) {
            return
        }
        // Only a move away from NONE saves rows. For example, NONE→LOADING caches the list,
        // LOADING→EMPTY keeps that cache, and EMPTY→NONE puts those rows back.
        val rowsShown = shownState === NONE
        shownState = maskState
        var params: RecyclerView.LayoutParams? = null
        val recyclerView = rrBinding.rv
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // Example: a 1080 px wide screen with 24 px gridSpacing gives a mask 1056 px wide and
            // full height. Other layout managers leave params null and keep the view's own
            // parameters.
            params = RecyclerView.LayoutParams(ScreenUtils.getScreenWidth() - gridSpacing.toInt(), RecyclerView.LayoutParams.MATCH_PARENT)
        } else if (layoutManager is StaggeredGridLayoutManager) {
            //瀑布流沿用默认布局参数
        } else if (layoutManager is LinearLayoutManager) {
            //线性布局沿用默认布局参数
        }
        when(maskState){
            NONE ->{
                // A copy is handed over because cachedData is cleared on the next line; passing
                // the list itself would leave the adapter empty.
                rrAdapter.setNewData(ArrayList(cachedData))
                cachedData.clear()
            }
            LOADING,
            EMPTY,
            ERROR,
            NET_ERROR ->{
                when (maskState) {
                    // If the matching binding was never inflated, the slot keeps its previous
                    // view, but the rows below are still cleared.
                    LOADING -> if (loadingBinding?.root != null) {
                        if (params != null) {
                            rrAdapter.emptyView.layoutParams = params
                        }
                        rrAdapter.setEmptyView(loadingBinding?.root)
                    }
                    EMPTY -> if (emptyBinding?.root != null) {
                        if (params != null) {
                            rrAdapter.emptyView.layoutParams = params
                        }
                        rrAdapter.setEmptyView(emptyBinding?.root)
                    }
                    ERROR -> if (errorBinding?.root != null) {
                        if (params != null) {
                            rrAdapter.emptyView.layoutParams = params
                        }
                        rrAdapter.setEmptyView(errorBinding?.root)
                    }

                    NET_ERROR -> if (netErrorBinding?.root != null) {
                        if (params != null) {
                            rrAdapter.emptyView.layoutParams = params
                        }
                        rrAdapter.setEmptyView(netErrorBinding?.root)
                    }
                    else -> {
                    }
                }
                //显示遮罩时暂存当前数据并清空列表
                // Only when no mask was up: a mask that follows another keeps the saved rows.
                if (rowsShown) {
                    cachedData.clear()
                    cachedData.addAll(rrAdapter.data)
                }
                // Emptying the data makes the adapter show the view in its empty view slot.
                rrAdapter.setNewData(null)
            }
            else -> {
            }
        }
    }

    fun setRefresh(refresh: Boolean) {
        refreshAction = refresh
    }

    /**
     * Ignored while a load is starting or the loading mask is up. Resetting the no-more-data flag
     * lets load-more work again after a fresh first page.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (!loading && shownState !== LOADING) {
            loading = true
            refreshAction = true
            setNoMoreData(false)
            loadData()
        }
    }

    /**
     * Marks the request as an append; loadData turns it back into a refresh on the very first
     * load.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (!loading && shownState !== LOADING) {
            loading = true
            refreshAction = false
            loadData()
        }
    }

    /**
     * A refresh shows the loading mask and asks for offset 0; otherwise the offset is the row
     * count, so 20 rows shown calls onLoad(20). This class never sets NONE itself, so the caller
     * must move the state off LOADING, with setMaskState(NONE), EMPTY or an error state. Until
     * then, onRefresh and onLoadMore stay blocked.
     */
    private fun loadData() {
        lastLoadTime = System.currentTimeMillis()
        if (firstLoad) {
            firstLoad = false
            refreshAction = true
        }
        if (refreshAction) {
            setMaskState(LOADING)
            loadListener?.onLoad(0)
        } else {
            loadListener?.onLoad(rrAdapter.data.size)
        }
        // The page has the request; cleared so the next pull or load-more is heard. The layout
        // itself asks for no other load while this one's spinner is up.
        loading = false
    }

    /**
     * Item types are registered once in init: each pair from addItemTypeListener is passed to
     * addItemType. Types the listener adds later are not seen by this adapter.
     */
    inner class MultipleItemQuickAdapter(data: List<M>)
        : BaseMultiItemQuickAdapter<M, BaseViewHolder>(data) {
        init {
            addItemTypeListener?.getItemTypes()?.forEach { (key, value) ->
                addItemType(key, value)
            }
        }

        /**
         * Sets the item on binding variable id 3, then passes the binding, the item, its layout
         * position and its view type to loadListener.onBindItem for any further binding. This only
         * happens when DataBindingUtil returns a binding for the item view.
         */
        override fun convert(viewHolder: BaseViewHolder, m: M) {
            var bind: ViewDataBinding? = DataBindingUtil.bind(viewHolder.itemView)
            bind?.setVariable(3, m)
            if (DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView) != null) {
                loadListener?.onBindItem(DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)!!,
                        m, viewHolder.layoutPosition, viewHolder.itemViewType)
            }
        }
    }
}
