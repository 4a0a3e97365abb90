/*
 * Serves as the base fragment for a tab page that shows a paged list. A ListHelper is built lazily
 * with the hosting activity and this fragment as its loading callback, and it drives the refresh
 * layout and the RecyclerView found by id rv. Subclasses must assign refreshLayout before
 * onViewCreated runs, then pass loaded pages through loadFinish and view states through
 * setLoadState.
 */
package com.calsatra.ui.basenew

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.calsatra.R
import com.calsatra.di.vm.BaseViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ralvotro.arch.adapter.BaseListAdapter
import com.ralvotro.arch.ui.base.ListHelper
import com.ralvotro.arch.ui.views.ViewState

/**
 * The fragment is passed to its own ListHelper as the loading callback.
 */
abstract class TabSubBaseFragment<V : ViewDataBinding,VM : BaseViewModel,I : ViewDataBinding,M>:OwohFragment<V,VM>(),ListHelper.ListHelperCallback<M> {

    val recyclerView: RecyclerView by lazy {
        binding.root.findViewById<RecyclerView>(R.id.rv)
    }


    var refreshLayout:SmartRefreshLayout?=null

    var adapter: BaseListAdapter<I,M>?=null
    /**
     * This is first read in onViewCreated, so owohActivity must be available by then.
     */
    private val viewModelLazy : Lazy<ListHelper<I,M>> = lazy {
        ListHelper(owohActivity,this)
    }

    val presenter : ListHelper<I,M> by viewModelLazy

    open fun loadFinish(loadList: List<M>?, isRefresh:Boolean = false) {
        // A null list stays null; otherwise the helper receives a mutable copy, so it never
        // changes the caller's list.
        presenter.loadData(loadList?.toMutableList(), isRefresh)
    }
    open fun resetList(){
        presenter.finishLoad()
    }


    override fun onLoad(isRefresh: Boolean, page: Int) {
        if(!userVisibleHint){

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.setRefreshViews(refreshLayout!!,recyclerView)
        presenter.initStateView(binding)
        presenter.stateView?.addStyles(params?.styleMap)
    }

    fun setLoadState(loadState: ViewState){
        presenter.stateView?.setState(loadState)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
