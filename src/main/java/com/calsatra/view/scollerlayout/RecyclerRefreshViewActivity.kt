/*
 * An abstract activity that wires the layout's recyclerRefreshView to itself as the LoadListener.
 * In onCreate it sets the layout manager and optional decoration from overridable factories, then
 * starts the first refresh. Subclasses answer each onLoad through loadFinish or loadDataFailed.
 */
package com.calsatra.view.scollerlayout

import androidx.lifecycle.ViewModel
import androidx.databinding.ViewDataBinding
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calsatra.R
import com.calsatra.ui.base.BaseActivity

/**
 *@description:下拉刷新控件的Activity
 */
abstract class RecyclerRefreshViewActivity<VM: ViewModel,M> :BaseActivity<ViewDataBinding,VM>(),LoadListener<M> {

    /**
     * Looked up lazily, so it is first touched in onCreate after super.onCreate.
     */
    val recyclerRefreshView:RecyclerRefreshView<M> by lazy{ binding.root.findViewById<RecyclerRefreshView<M>>(R.id.recyclerRefreshView)}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        recyclerRefreshView.loadListener=this
        recyclerRefreshView.rrBinding.rv.layoutManager=createLayoutManager()
        // createItemDecoration is called twice, so an override that builds a new object each time
        // adds the second instance.
        if(createItemDecoration()!=null){
            recyclerRefreshView.rrBinding.rv.addItemDecoration(createItemDecoration()!!)
        }
        // The first load always counts as a refresh: the loading mask shows and onLoad(0) is
        // called.
        recyclerRefreshView.refreshData()
    }

    open fun createItemDecoration():RecyclerView.ItemDecoration?=null

    open fun createLayoutManager():RecyclerView.LayoutManager{
        return LinearLayoutManager(this)
    }
    /**
     * 功  能：加载数据完毕
     * 参  数：加载数据
     * 参  数：总数据
     */
    protected fun loadFinish(list: List<M>? = null, total: Int = 99999) {
        // An ArrayList is passed through as is; any other List type is copied into one.
        recyclerRefreshView.loadData((list as? ArrayList<M>) ?: list?.let { ArrayList(it) }, total)
    }

    /**
     * 功  能：加载数据失败
     * 参  数：失败原因
     */
    protected fun loadDataFailed(message: String? = null) {
        recyclerRefreshView.onLoadFailed(message)
    }

    override fun onBindItem(itemBinding: ViewDataBinding, item: M, variableId: Int, position: Int) {

    }

    override fun getBindingVariable(): Int {
        return 6
    }


}
