package com.calsatra.owohim.business.base.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ralvotro.arch.adapter.ItemClickListener
import com.ralvotro.arch.adapter.ItemLongClickListener

/**
 * Wraps the items in an optional header and footer; a positive layoutMode replaces the items with
 * one placeholder row.
 */
open class RecyclerViewAdapter<T:Any>
(
    val context: Context,
    private val layoutId: Int = 0,
    headerLayoutId: Int = 0,
    footerLayoutId: Int = 0
):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /** Id for footer item view type. */
        const val ITEM_VIEW_TYPE_FOOTER = 55555
        /** Id for header item view type. */
        const val ITEM_VIEW_TYPE_HEADER = 4444
        /**
         * These ids must not collide with any type returned by getDefaultViewType.
         */
        const val ITEM_VIEW_TYPE_VIRTUAL = 99999
        const val ITEM_VIEW_TYPE_DEFAULT = 666666
    }


    var container: ViewGroup? = null
    private var layoutMode = 0
    var items:MutableList<T>? = null
    private var clickListener:ItemClickListener<T>? = null
    private var longClickListener:ItemLongClickListener<T>? = null
    /**
     * Caps the shown content rows; items beyond the cap stay in the list but are never shown.
     */
    private var maxItems = 9999999
    @JvmField protected var headerLayoutId = 0
    private var footerLayoutId = 0
    private var hasHeader = false
    private var headerView:View? = null
    var headerHeight = 0
        private set
    private var hasFooter = false
    private var footerView:View? = null
    var footerHeight = 0
        private set

    constructor(context: Context) : this(context, 0, 0, 0)

    constructor(context: Context, layoutId: Int) : this(context, layoutId, 0, 0)

    init {
        // A positive constructor id wins, otherwise the getter is asked; overrides run from init
        // before subclass properties are set.
        this.headerLayoutId = if (headerLayoutId > 0) headerLayoutId else getHeaderLayoutId()
        this.footerLayoutId = if (footerLayoutId > 0) footerLayoutId else getFooterLayoutId()

        this.headerLayoutId.let {
            if (it > 0){
                hasHeader = true
                // Inflated once and shared, so only one header row can be shown at a time.
                val hView = View.inflate(context,it,null)
                hView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // measure(0, 0) is UNSPECIFIED in both directions, so headerHeight is the layout's
                // natural height, not fitted to the list width.
                hView.measure(0, 0)
                headerView = hView
                headerHeight = hView.measuredHeight
            }
        }

        this.footerLayoutId.let {
            if (it > 0){
                hasFooter = true
                val fView = View.inflate(context,it,null)
                fView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                fView.measure(0, 0)
                footerView = fView
                footerHeight = fView.measuredHeight
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from createVh, which only returns Vh subclasses, so the cast holds.
        bindViewHolder(holder as Vh<T>,position)
    }

    fun setMaxItems(max:Int){
        this.maxItems = max
    }

    fun setItemClickListener(listener:ItemClickListener<T>?){
        this.clickListener = listener
    }

    fun setItemLongClickListener(listener:ItemLongClickListener<T>?){
        this.longClickListener = listener
    }

    /**
     * Row count and view types both depend on the mode, so every row is rebound.
     */
    fun setLayoutMode(mode:Int){
        layoutMode = mode
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createVh(group,viewType)
    }

    fun getItem(position: Int): T {
        // Takes an adapter position; with a header, adapter position 1 is items[0]. Throws if
        // items is null or the index is out of range.
        return if (hasHeader) items!![position - 1] else items!![position]
    }


    /**
     * Get layout resources id of content item view.
     * @param viewType view type
     * @return layout resources of item
     */
    protected open fun getLayoutId(viewType: Int): Int {
        return layoutId
    }

    /**
     * Get layout resources id of header item view.
     * @return layout resources of header
     */
    protected open fun getHeaderLayoutId(): Int {
        return headerLayoutId
    }

    /**
     * Get layout resources id of footer item view.
     * @return layout resources of footer
     */
    protected open fun getFooterLayoutId(): Int {
        return footerLayoutId
    }

    /**
     * Returns the viewType of the content item specified by position.
     * @param position position to query
     * @return content item view type of the item at position
     */
    open fun getDefaultViewType(position: Int): Int {
        return ITEM_VIEW_TYPE_DEFAULT
    }

    /**
     * Bind view of placeholder. This function can be implemented to change placeholder view state.
     * @param holder placeholder view holder
     */
    protected open fun onBindPlaceholder(holder: PlaceholderVh<T>) {
        holder.bindPlaceholder()
    }

    /**
     * Bind view of header. This function can be implemented to change header view state.
     * @param holder header view holder
     */
    protected open fun onBindHeader(holder: HeadVh<T>) {
        holder.bindHeader()
    }

    /**
     * Bind view of footer. This function can be implemented to change footer view state.
     * @param holder footer view holder
     */
    protected open fun onBindFooter(holder: FootVh<T>) {
        holder.bindFooter()
    }

    final override fun getItemViewType(position: Int): Int {
        // Placeholder mode rows are header, placeholder, footer, in that order, each present only
        // if enabled.
        if (layoutMode > 0){
            return if (hasHeader && hasFooter) {
                when (position) {
                    0 -> {
                        ITEM_VIEW_TYPE_HEADER
                    }
                    1 -> {
                        ITEM_VIEW_TYPE_VIRTUAL
                    }
                    else -> {
                        ITEM_VIEW_TYPE_FOOTER
                    }
                }
            } else if (!hasHeader && !hasFooter) {
                ITEM_VIEW_TYPE_VIRTUAL
            } else if (hasHeader && position == 0) {
                ITEM_VIEW_TYPE_HEADER
            } else if (hasFooter && position == 1) {
                ITEM_VIEW_TYPE_FOOTER
            } else {
                ITEM_VIEW_TYPE_VIRTUAL
            }
        } else {
            // The footer index comes from the shown item count, plus one when there is a header.
            return if (hasHeader && hasFooter) {
                when {
                    position == 0 -> {
                        ITEM_VIEW_TYPE_HEADER
                    }
                    position == items?.let { minOf(it.size, maxItems) + 1 } -> {
                        ITEM_VIEW_TYPE_FOOTER
                    }
                    else -> {
                        // Content types get the item index, with the header row removed.
                        getDefaultViewType(position - 1)
                    }
                }
            } else if (!hasFooter && !hasHeader) {
                getDefaultViewType(position)
            } else if (hasHeader && position == 0) {
                ITEM_VIEW_TYPE_HEADER
            } else if (hasFooter && position == items?.let { minOf(it.size, maxItems) }) {
                ITEM_VIEW_TYPE_FOOTER
            } else {
                getDefaultViewType(position)
            }
        }


    }

    final override fun getItemCount(): Int {
        if (layoutMode > 0){
            return if (hasHeader && hasFooter) {
                3
            } else if (!hasHeader && !hasFooter) {
                1
            } else
                2
        } else {
            // A null list gives zero rows, even with a header or footer.
            items?.let {
                return if (hasHeader && hasFooter) {
                    // For example 5 items with maxItems 3 and both header and footer: 3 + 2 = 5
                    // rows.
                    minOf(it.size,maxItems) + 2
                } else if (!hasFooter && !hasHeader) {
                    minOf(it.size,maxItems)
                } else {
                    minOf(it.size,maxItems) + 1
                }
            }
            return 0
        }
    }

    /**
     * Called when ViewHolder is created.
     * @param viewType view type of ViewHolder to create
     * @return ViewHolder instance
     */
    fun createVh(parent:ViewGroup,viewType: Int): Vh<T> {
        return when (viewType) {
            ITEM_VIEW_TYPE_HEADER -> {
                // The header and footer views are set in init together with the flags that produce
                // these types, so they are non-null here.
                HeadVh(headerView!!)
            }
            ITEM_VIEW_TYPE_FOOTER -> {
                FootVh(footerView!!)
            }
            ITEM_VIEW_TYPE_VIRTUAL -> {
                // container must be set before placeholder mode is switched on; that same view
                // backs the placeholder row.
                PlaceholderVh(container!!)
            }
            else -> {
                createContentViewHolder(parent, viewType)
            }
        }
    }

    /**
     * Called when content item ViewHolder is created.
     * @param viewType view type of ViewHolder to create
     * @return content item ViewHolder instance
     */
    open fun createContentViewHolder(parent:ViewGroup,viewType: Int): ContentVh<T> {
        // The parent supplies layout params only; RecyclerView attaches the view itself.
        val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(viewType), parent, false)
        return ContentVh(binding)
    }

    /**
     * Bind data to ViewHolder.
     * @param holder holder to bind data
     * @param position position of the ViewHolder to update
     */
    @Suppress("UNCHECKED_CAST")
    open fun bindViewHolder(holder: Vh<T>, position: Int) {
        when (holder) {
            is PlaceholderVh -> {
                onBindPlaceholder(holder as PlaceholderVh<T>)
            }
            is HeadVh -> {
                onBindHeader(holder as HeadVh<T>)
            }
            is FootVh -> {
                onBindFooter(holder as FootVh<T>)
            }
            is ContentVh -> {
                var relativePosition = position

                val item = getItem(position)
                // 2 is the generated data binding variable id the item is bound to
                holder.binding.setVariable(2, item)
                if (hasHeader) {
                    relativePosition = position - 1
                    // The offset lets getRelativePosition leave out the header row in long-click
                    // callbacks.
                    holder.setOffset(1)
                }
                bindContent(holder, getItem(position), relativePosition)
            }
        }
    }

    /**
     * Bind content item data to ViewHolder. [bindViewHolder] will call this function.
     * @param holder holder to bind data
     * @param item data item
     * @param position position of item
     */
    protected open fun bindContent(holder: Vh<T>, item: T, position: Int) {
        if (holder is ContentVh) {
            holder.clickListener = clickListener
            holder.longClickListener = longClickListener

            // A listener is set on the view only when one exists; the holder forwards the view
            // event to the item listener.
            clickListener?.let {
                holder.itemView.setOnClickListener(holder)
            }
            longClickListener?.let{
                holder.itemView.setOnLongClickListener(holder)
            }
            holder.bindItem(item,position)
        }
    }
}
