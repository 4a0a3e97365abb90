/*
 * Builds a RecyclerView list screen on top of ListHelper. The subclass picks a layout type and
 * either an item layout or a map of view types, and onViewCreated wires them together. The helper
 * binds the views, sets up refresh and load-more, an optional header and a state view, and holds
 * the loaded data. The adapter is created lazily and calls back into this fragment to bind items.
 * Data arrives through setData and failures through loadFail, and a first load runs automatically
 * unless isAutoLoad returns false.
 */
package com.ralvotro.arch.ui.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.ralvotro.arch.R
import com.ralvotro.arch.adapter.BaseListAdapter
import com.ralvotro.arch.adapter.ViewTypeProvider
import com.ralvotro.arch.adapter.ItemBinder
import com.ralvotro.arch.ui.base.ListHelper.ListHelperCallback
import com.ralvotro.arch.ui.views.MaskStyle
import com.ralvotro.arch.ui.views.ViewState

abstract class BaseListFragment<V : ViewDataBinding, I : ViewDataBinding, M> : BaseFragment<V>(), ItemBinder<I, M>, ListHelperCallback<M> {
    override fun getLayoutId(): Int {
        return if (layoutType == LayoutType.Coordinator) R.layout.base_coor_layout else R.layout.base_smart_ref_layout
    }

    open val viewTypes: Map<Int, Int>
        get() = emptyMap()
    /**
     * Built on first access and needs the host activity at that point, since getBaseActivity()!!
     * throws if it is null.
     */
    val helper: ListHelper<I, M> by lazy { ListHelper<I, M>(getBaseActivity()!!, this) }
    open val adapter: BaseListAdapter<I, M> by lazy { createAdapter() }
    /**
     * Each read creates a new manager; onViewCreated reads it once.
     */
    open val layoutManager: RecyclerView.LayoutManager
        get() = LinearLayoutManager(getBaseActivity())
    /**
     * Shares the state view's style map when one exists, otherwise falls back to a fresh empty
     * LinkedHashMap.
     */
    val stateMap: MutableMap<ViewState, MaskStyle> by lazy {
        helper.stateView?.styleMap ?: LinkedHashMap()
    }

    open val layoutType: LayoutType
        get() = LayoutType.Coordinator

    //是否是自动加载

    protected open fun isAutoLoad(): Boolean = true


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        helper.bindViews(binding)
        helper.setupList(adapter, layoutManager, isRefreshEnabled(), isLoadMoreEnabled())
        // Routes item binding to this fragment, which implements ItemBinder.
        adapter.setBindListener(this)

        if (layoutType == LayoutType.Coordinator) {
            val ctl = binding.root.findViewById<View>(R.id.ctl) as ViewGroup?
            helper.setHeader(ctl, getHeaderLayoutId())
            // Without a header binding, the app bar is taken out of the coordinator layout so no
            // empty header is left above the list.
            if (helper.headBinding == null) {
                val cl by lazy { binding.root.findViewById<View>(R.id.cl) as CoordinatorLayout? }
                val abl by lazy { binding.root.findViewById<View>(R.id.abl) as AppBarLayout? }
                cl?.removeViewInLayout(abl)
            }
        }
        helper.initStateView(binding)
        helper.stateView?.apply {
            val h = params
            addStyles(h?.styleMap)
        }

        // onLoad, from the helper callback, starts the first load; a subclass that returns false
        // from isAutoLoad must start loading itself.
        if (isAutoLoad()) {
            onLoad()
        }
    }

    fun setState(state: ViewState) {
        helper.stateView?.apply { setState(state) }
    }

    open fun createAdapter(): BaseListAdapter<I, M> {
        // Example: with viewTypes empty and getItemLayoutId returning 0, the else branch throws,
        // so a subclass must override one of the two.
        return when {
            viewTypes.isNotEmpty() -> {
                object : BaseListAdapter<I, M>(viewTypes) {
                    override fun getItemViewType(position: Int): Int {
                        // Items implementing ViewTypeProvider choose their own type; the rest fall
                        // back to getViewTypeForPosition, which returns -1 unless overridden.
                        return when (items[position]) {
                            is ViewTypeProvider -> {
                                val item = items[position] as ViewTypeProvider
                                item.getViewType(position)
                            }
                            else -> getViewTypeForPosition(position)
                        }
                    }

                }
            }
            getItemLayoutId() > 0 -> BaseListAdapter(getItemLayoutId())
            else -> throw ExceptionInInitializerError("必须重写两个方法之一")
        }
    }

    open fun getViewTypeForPosition(position: Int) = -1

    open fun getHeaderLayoutId(): Int = 0

    open fun getItemLayoutId(): Int = 0


    fun refresh() {
        helper.clearData()
    }

    protected fun setData(data: List<M>?) {
        helper.apply {
            loadData(data?.toMutableList())
        }
    }

    protected fun loadFail(state: ViewState? = null) {
        helper.apply {
            finishLoad()
            // The error state is shown only when the list is empty, so a failed later page leaves
            // the loaded items visible.
            if (state != null && adapter.items.isEmpty()) stateView?.setState(state)
        }
    }


    open fun <H : ViewDataBinding> getListBinding(): H? {
        return when {
            // Returns the header binding with an unchecked cast to H; the result is null only when
            // there is neither a header layout id nor a header binding.
            getHeaderLayoutId() != 0 || helper.headBinding != null -> {
                helper.headBinding as H
            }
            else -> null
        }
    }

    protected open fun isRefreshEnabled(): Boolean = true

    protected open fun isLoadMoreEnabled(): Boolean = true
    private var viewCache: HashMap<*, *>? = null

    /**
     * Empties the view cache when the view goes away; onDestroyView calls this after the
     * superclass has run.
     */
    override fun clearCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clearCache()
    }


}
