package com.calsatra.ui.base.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.calsatra.R
import com.calsatra.ui.base.list.adapter.RecyclerViewAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * The pull-to-refresh list of the legacy list screens (ListActivity and its adapters): the rows
 * live in [dataList], the adapter's items. While there is nothing to show, the adapter shows one
 * placeholder row holding the current state's layout: loading, empty, failed or no network.
 */
class PlaceholderView<M> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val smartRefreshLayout: SmartRefreshLayout
    val recyclerView: RecyclerView
    val dataList = ArrayList<M>()

    /** The placeholder row: the adapter's empty view, holding the current state's layout. */
    private val stateContainer = FrameLayout(context)

    var noneLayoutId = R.layout.placeholder_state_loading
    var emptyLayoutId = R.layout.placeholder_state_empty
    var failLayoutId = R.layout.placeholder_state_fail
    var noNetLayoutId = R.layout.placeholder_state_no_net

    private var emptyText: String? = null
    private var emptyIcon = 0
    private var emptyButtonText: String? = null
    private var emptyButtonListener: View.OnClickListener? = null
    private var emptyButtonShown = false
    private var loadingBackground = 0

    var phAdapter: RecyclerViewAdapter<M>? = null
        private set

    var adapter: RecyclerViewAdapter<M>?
        get() = phAdapter
        set(value) {
            phAdapter = value
            value?.setItems(dataList)
            value?.setParent(stateContainer)
            recyclerView.adapter = value
            showState(noneLayoutId)
        }

    var mLayoutManager: RecyclerView.LayoutManager
        get() = recyclerView.layoutManager!!
        set(value) {
            recyclerView.layoutManager = value
        }

    init {
        val shell = LayoutInflater.from(context).inflate(R.layout.placeholder_shell, this, true)
        smartRefreshLayout = shell.findViewById(R.id.smart_refresh_layout)
        recyclerView = shell.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

    fun setOnRefreshListener(listener: OnRefreshListener) {
        smartRefreshLayout.setOnRefreshListener(listener)
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        smartRefreshLayout.setOnLoadMoreListener(listener)
    }

    /** The empty state's text and icon, and optionally a button under them. */
    fun setEmpty(text: String, iconRes: Int = 0, buttonText: String? = null,
                 buttonListener: View.OnClickListener? = null, showButton: Boolean = false) {
        emptyText = text
        emptyIcon = iconRes
        emptyButtonText = buttonText
        emptyButtonListener = buttonListener
        emptyButtonShown = showButton
    }

    /** The loading state's background colour. */
    fun setLoad(colorRes: Int) {
        loadingBackground = colorRes
    }

    /** false: the last page is loaded, so pulling up loads nothing more. */
    fun setHasMore(hasMore: Boolean) {
        smartRefreshLayout.setNoMoreData(!hasMore)
    }

    /**
     * Adds a loaded page (a refresh replaces the rows) and ends the pull. [noMoreData] marks the
     * last page; [showFooter] enables pulling up for more. A refresh that brought no list shows
     * the failure (or no-network) state, an empty list the empty state.
     */
    fun loadDataFinish(refresh: Boolean, data: List<M>?, noMoreData: Boolean, showFooter: Boolean = false) {
        if (refresh) dataList.clear()
        if (data != null) dataList.addAll(data)
        reset()
        smartRefreshLayout.setEnableLoadMore(showFooter)
        smartRefreshLayout.setNoMoreData(noMoreData)
        when {
            dataList.isNotEmpty() -> phAdapter?.setLoadingState(0)
            data == null && refresh -> showState(if (NetworkUtils.isConnected()) failLayoutId else noNetLayoutId)
            else -> showState(emptyLayoutId)
        }
        phAdapter?.notifyDataSetChanged()
    }

    /** Ends a running refresh or load-more. */
    fun reset() {
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    private fun showState(layoutId: Int) {
        stateContainer.removeAllViews()
        val view = LayoutInflater.from(context).inflate(layoutId, stateContainer, false)
        if (layoutId == emptyLayoutId) {
            emptyText?.let { view.findViewById<TextView>(R.id.state_text)?.text = it }
            if (emptyIcon != 0) view.findViewById<ImageView>(R.id.state_icon)?.setImageResource(emptyIcon)
            view.findViewById<TextView>(R.id.state_button)?.apply {
                visibility = if (emptyButtonShown) View.VISIBLE else View.GONE
                emptyButtonText?.let { text = it }
                setOnClickListener(emptyButtonListener)
            }
        }
        if (layoutId == noneLayoutId && loadingBackground != 0) {
            view.setBackgroundColor(ContextCompat.getColor(context, loadingBackground))
        }
        stateContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        phAdapter?.setLoadingState(1)
    }
}
