/*
 * Builds a list dialog on top of BaseDialogFragment and hands the list work to a ListHelper
 * presenter, with this fragment as both item binder and callback. The adapter is made lazily by
 * createAdapter, as a single-layout adapter or as a multi-type one from getItemSpans.
 * onViewCreated binds the presenter to binding, sets up the list with the refresh and load-more
 * switches, and attaches an optional header and a state view. It then calls onLoad unless
 * shouldLoadOnStart returns false.
 */
package com.ralvotro.arch.ui.base

import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.ralvotro.arch.R
import com.ralvotro.arch.adapter.BaseListAdapter
import com.ralvotro.arch.adapter.ViewTypeProvider
import com.ralvotro.arch.adapter.ItemBinder

abstract class BaseDialogListFragment<V : ViewDataBinding, I : ViewDataBinding, M> :
    BaseDialogFragment<V>(),
    ItemBinder<I, M>, ListHelper.ListHelperCallback<M> {
    private val listAdapter by lazy { createAdapter() }
    /**
     * Created on first use, which needs an attached context; in this class onViewCreated is the
     * first caller.
     */
    val presenter by lazy { ListHelper<I, M>(context!!, this) }
    private val viewMap by lazy {
        presenter.stateView?.styleMap ?: mutableMapOf()
    }

    @LayoutRes
    open fun getHeaderLayoutId(): Int {
        return 0
    }

    /**
     * 决定item大小
     * key=>viewType
     * value=>占用列数
     */
    open fun getItemSpans(): Map<Int, Int> = mapOf()

    open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.run {
            bindViews(binding)
            setupList(
                adapter = getAdapter(),
                layoutManager = createLayoutManager(),
                refreshEnable = isRefreshEnabled(),
                loadMoreEnable = isLoadMoreEnabled()
            )
            getAdapter().setBindListener(this@BaseDialogListFragment)
            setHeader(binding.root.findViewById(R.id.ctl), getHeaderLayoutId())
            if (headBinding == null) {
                // Without a header binding, the AppBarLayout (R.id.abl) is removed from the
                // CoordinatorLayout (R.id.cl) so no empty header area remains.
                val cl by lazy { binding.root.findViewById<CoordinatorLayout>(R.id.cl) }
                val abl by lazy { binding.root.findViewById<AppBarLayout>(R.id.abl) }
                cl?.removeViewInLayout(abl)
            }
            //异常覆盖顺序:代码自定义->自定义xml
            initStateView(binding)
            // Styles from params are added after initStateView, so styles set in code are applied
            // over those from the XML.
            presenter.stateView?.addStyles(this@BaseDialogListFragment.params?.styleMap)
        }
        if (shouldLoadOnStart()) {
            onLoad()
        }

    }

    @LayoutRes
    open fun getItemLayoutId(): Int = 0

    /**
     * 自动设置itemView层级
     * 如果要自定义层级,子类需要重写此方法,
     * 否则必须重写getItemLayoutId()方法
     */
    open fun getDefaultViewType(position: Int): Int {
        return -1
    }

    /**
     * 创建adapter
     */
    open fun createAdapter(): BaseListAdapter<I, M> {
        // Example: no spans and a getItemLayoutId of 0 throws; spans of mapOf(1 to 2) build a
        // multi-type adapter whose view type is resolved per position below.
        return if (getItemSpans().isEmpty()) {
            if (getItemLayoutId() > 0) {
                BaseListAdapter<I, M>(getItemLayoutId())
            } else {
                throw ExceptionInInitializerError("必须重写两个方法之一")
            }
        } else {
            object : BaseListAdapter<I, M>(getItemSpans()) {
                override fun getItemViewType(position: Int): Int {
                    // Items implementing BoViewType pick their own view type. Others fall back to
                    // getDefaultViewType, whose default is -1.
                    return if (items[position] is ViewTypeProvider) {
                        val item = items[position] as ViewTypeProvider
                        (item.getViewType(position))
                    } else {
                        getDefaultViewType(position)
                    }
                }
            }
        }
    }

    /**
     * 是否开启下拉刷新
     */
    protected open fun isRefreshEnabled(): Boolean {
        return true
    }

    /**
     * 是否开启上拉加载更多
     */
    protected open fun isLoadMoreEnabled(): Boolean {
        return true
    }

    /**
     * 生命周期初始化完毕时是否请求数据
     */
    protected open fun shouldLoadOnStart(): Boolean {
        return true
    }

    /**
     * onViewCreated passes this result to both setupList and setBindListener, so an override must
     * return the same instance on every call.
     */
    open fun getAdapter(): BaseListAdapter<I, M> {
        return listAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
