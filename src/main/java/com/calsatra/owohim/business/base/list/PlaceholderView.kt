package com.calsatra.owohim.business.base.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.calsatra.R
import com.calsatra.owohim.business.base.list.adapter.RecyclerViewAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * A pull-to-refresh list that shows one of its state layouts (none, empty, fail, no network) in
 * place of the rows while there is nothing to show. The rows live in [dataList], which is also the
 * adapter's item list.
 */
class PlaceholderView<M : Any> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        const val STATE_CONTENT = 0
        const val STATE_EMPTY = 1
        const val STATE_FAIL = 2
        const val STATE_NO_NET = 3
        const val STATE_NONE = 4
    }

    val smartRefreshLayout: SmartRefreshLayout
    val recyclerView: RecyclerView
    val dataList = ArrayList<M>()

    /** The placeholder row of the adapter; the current state's view is swapped into it. */
    private val stateContainer: ViewGroup

    var noneLayoutId = R.layout.placeholder_state_loading
        set(value) { field = value; stateViews.remove(STATE_NONE) }
    var emptyLayoutId = R.layout.placeholder_state_empty
        set(value) { field = value; stateViews.remove(STATE_EMPTY) }
    var failLayoutId = R.layout.placeholder_state_fail
        set(value) { field = value; stateViews.remove(STATE_FAIL) }
    var noNetLayoutId = R.layout.placeholder_state_no_net
        set(value) { field = value; stateViews.remove(STATE_NO_NET) }

    private val stateViews = HashMap<Int, View>()
    private val stateTexts = HashMap<Int, Triple<String, Int, Int>>()
    var state = STATE_NONE
        private set

    /** Page the next load asks for; a refresh starts again at the index set here. */
    var pageIndex = 1

    var phAdapter: RecyclerViewAdapter<M>? = null
        private set

    var adapter: RecyclerViewAdapter<M>?
        get() = phAdapter
        set(value) {
            phAdapter = value
            value?.items = dataList
            value?.container = stateContainer
            recyclerView.adapter = value
            showState(state)
        }

    var mLayoutManager: RecyclerView.LayoutManager
        get() = recyclerView.layoutManager!!
        set(value) { recyclerView.layoutManager = value }

    var onRefreshListener: OnRefreshListener? = null
        set(value) { field = value; smartRefreshLayout.setOnRefreshListener(value) }

    var onLoadMoreListener: OnLoadMoreListener? = null
        set(value) { field = value; smartRefreshLayout.setOnLoadMoreListener(value) }

    init {
        val inflater = LayoutInflater.from(context)
        val shell = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.placeholder_shell, this, true)
        smartRefreshLayout = shell.root.findViewById(R.id.smart_refresh_layout)
        recyclerView = shell.root.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        stateContainer = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.placeholder_state_container, recyclerView, false).root as ViewGroup
    }

    @JvmName("recyclerViewOf") fun getRecyclerView() = recyclerView

    fun setEmpty(text: String, iconRes: Int = 0, textColor: Int = 0) = setStateText(STATE_EMPTY, text, iconRes, textColor)

    fun setFail(text: String, iconRes: Int = 0, textColor: Int = 0) = setStateText(STATE_FAIL, text, iconRes, textColor)

    fun setNoNet(text: String, iconRes: Int = 0, textColor: Int = 0) = setStateText(STATE_NO_NET, text, iconRes, textColor)

    private fun setStateText(state: Int, text: String, iconRes: Int, textColor: Int) {
        stateTexts[state] = Triple(text, iconRes, textColor)
        stateViews[state]?.let { applyStateText(state, it) }
    }

    private fun applyStateText(state: Int, view: View) {
        val (text, iconRes, textColor) = stateTexts[state] ?: return
        view.findViewById<TextView>(R.id.state_text)?.let {
            it.text = text
            if (textColor != 0) it.setTextColor(ContextCompat.getColor(context, textColor))
        }
        if (iconRes != 0) view.findViewById<ImageView>(R.id.state_icon)?.setImageResource(iconRes)
    }

    private fun stateView(state: Int): View = stateViews.getOrPut(state) {
        val layoutId = when (state) {
            STATE_EMPTY -> emptyLayoutId
            STATE_FAIL -> failLayoutId
            STATE_NO_NET -> noNetLayoutId
            else -> noneLayoutId
        }
        LayoutInflater.from(context).inflate(layoutId, stateContainer, false).also { applyStateText(state, it) }
    }

    /** Shows the rows (STATE_CONTENT) or the given state's layout in their place. */
    fun showState(state: Int) {
        this.state = state
        stateContainer.removeAllViews()
        if (state != STATE_CONTENT) stateContainer.addView(stateView(state))
        phAdapter?.setLayoutMode(if (state == STATE_CONTENT) 0 else 1)
    }

    /**
     * Adds a loaded page: a refresh replaces the rows. A refresh that brought no list shows the
     * failure (or no-network) state, an empty result the empty state.
     */
    fun showData(isRefresh: Boolean, list: List<M>?, isNoMoreData: Boolean, isLoadMoreEnabled: Boolean) {
        if (isRefresh) dataList.clear()
        if (list != null) {
            dataList.addAll(list)
            pageIndex++
        }
        finishLoading()
        smartRefreshLayout.setEnableLoadMore(isLoadMoreEnabled)
        smartRefreshLayout.setNoMoreData(isNoMoreData)
        when {
            dataList.isNotEmpty() -> showState(STATE_CONTENT)
            list == null && isRefresh -> showState(if (NetworkUtils.isConnected()) STATE_FAIL else STATE_NO_NET)
            else -> showState(STATE_EMPTY)
        }
        phAdapter?.notifyDataSetChanged()
    }

    fun finishLoading() {
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    fun setLoadMoreEnabled(enabled: Boolean) {
        smartRefreshLayout.setEnableLoadMore(enabled)
    }

    /** false: the last page is loaded, so pulling up loads nothing more. */
    fun setHasMore(hasMore: Boolean) {
        smartRefreshLayout.setNoMoreData(!hasMore)
    }

    /** false: shows the empty state in place of the rows. */
    fun setHasData(hasData: Boolean) {
        showState(if (hasData) STATE_CONTENT else STATE_EMPTY)
    }
}
