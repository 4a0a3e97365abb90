/*
 * Extends the list adapter so that each content row is a container layout whose content slot holds
 * a subclass-supplied view and whose menu slot holds a below view, with a SlidingButtonView under
 * the sliding_menu id. A touch listener on the RecyclerView closes open menus when a different row
 * is touched, finding the open row by scanning attached children. Subclasses supply
 * getContentLayoutId and reach the inner bindings through the protected getters. The
 * SlidingListener callbacks are empty here for subclasses to override.
 */
package com.calsatra.owohim.business.base.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.calsatra.R
import com.calsatra.databinding.SlidingMenuContainerItemBinding
import com.calsatra.view.SlidingButtonView

abstract class SlidingRecyclerViewAdapter<T:Any>
(
    context: Context,
    private val recyclerView:RecyclerView,
    headerLayoutId:Int = 0,
    belowViewLayoutId:Int? = null
) : RecyclerViewAdapter<T>(context = context,headerLayoutId = headerLayoutId),SlidingButtonView.SlidingListener {

    protected val belowViewLayoutId = belowViewLayoutId?:R.layout.view_item_below_view
    private val slidingMenuId = R.id.sliding_menu

    private val itemTouchListener = object :RecyclerView.OnItemTouchListener{
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            rv.findChildViewUnder(e.x, e.y)?.let {
                // Both positions drop one for a header row; touching layout row 4 while row 2 is
                // open compares 3 with 1 and closes the menus, and with nothing open openPosition
                // is -2.
                val position = rv.getChildLayoutPosition(it) - 1
                val openPosition = findOpenPosition() - 1
                // a touch on any row other than the open one closes the menus
                if (openPosition >= 0 && position != openPosition) {
                    closeAllMenus()
                    // Returning true intercepts the gesture so the touched row does not react, and
                    // the rest of the gesture goes to the empty onTouchEvent.
                    return true
                }
            }
            return false
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

        }

    }

    /**
     * Looks only at attached child views and returns the layout position of the first one whose
     * menu reports open, or -1 when none does.
     */
    private fun findOpenPosition():Int{
        val lm = recyclerView.layoutManager!!
        val count = lm.childCount
        for (i in 0 until count){
            val v = lm.getChildAt(i)
            v?.let {
                val menu = v.findViewById<SlidingButtonView>(slidingMenuId)
                menu?.let{
                    if (menu.open)
                    return recyclerView.getChildLayoutPosition(v)
                }
            }

        }
        return -1
    }

    init {
        // Runs after the base adapter's init, so the header is already inflated when the listener
        // is registered.
        attachTouchListener()
    }

    fun attachTouchListener(){
        // Removing first keeps the listener from being registered twice when this is called again.
        recyclerView.removeOnItemTouchListener(itemTouchListener)
        recyclerView.addOnItemTouchListener(itemTouchListener)
    }

    override fun onScrolling(position: Int) {
    }

    override fun onOpened(position: Int) {
    }

    override fun onClosed(position: Int) {
    }

    override fun createContentViewHolder(parent: ViewGroup, viewType: Int): ContentVh<T> {
        // getLayoutId returns the container layout for every viewType, so each content row starts
        // from the same outer view.
        val itemView = View.inflate(context,getLayoutId(viewType),null)
        return SlidingViewHolder(itemView,parent)
    }

    inner class SlidingViewHolder(itemView: View,parent: ViewGroup):ContentVh<T>(itemView){
        /**
         * Inflated against parent only for layout params, not attached; the init block below
         * places them into the container slots.
         */
        val contentBinding = DataBindingUtil.bind<ViewDataBinding>(LayoutInflater.from(context).inflate(getContentLayoutId(),parent,false))
        val belowBinding = DataBindingUtil.bind<ViewDataBinding>(LayoutInflater.from(context).inflate(belowViewLayoutId,parent,false))

        private val parentBinding:ViewDataBinding? = DataBindingUtil.bind(itemView)

        init {
            parentBinding?.let{
                // Rows that are not this container binding keep their layout unchanged.
                if (it is SlidingMenuContainerItemBinding){
                    it.content.addView(this.contentBinding!!.root)
                    it.menu.addView(this.belowBinding!!.root)
                    // Gives the content slot the full screen width, whatever the menu's width.
                    it.content.layoutParams.width = ScreenUtils.getScreenWidth()
                }
            }


        }

        fun getParentBinding(): SlidingMenuContainerItemBinding? {
            return parentBinding as? SlidingMenuContainerItemBinding
        }

    }

    /**
     * The holder must be a SlidingViewHolder; a header, footer or placeholder holder makes these
     * casts throw ClassCastException.
     */
    protected fun getParentBinding(vh:Vh<T>): SlidingMenuContainerItemBinding? {
        return (vh as SlidingViewHolder).getParentBinding()
    }

    protected fun getContentBinding(vh:Vh<T>): ViewDataBinding? {
        return (vh as SlidingViewHolder).contentBinding
    }

    protected fun getBelowBinding(vh:Vh<T>): ViewDataBinding? {
        return (vh as SlidingViewHolder).belowBinding
    }

    fun closeMenu() = closeAllMenus()

    /**
     * Calls closeIfOpen on each attached row's menu; rows that are not attached are left
     * untouched.
     */
    fun closeAllMenus(){
        val lm = recyclerView.layoutManager!!
        val count = lm.childCount
        for (i in 0 until count){
            val v = lm.getChildAt(i)
            v?.let {
                val menu = v.findViewById<SlidingButtonView>(slidingMenuId)
                menu?.closeIfOpen()
            }
        }
    }

    /**
     * Layout placed in each row's content slot.
     */
    protected abstract fun getContentLayoutId():Int

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.sliding_menu_container_item
    }
}
