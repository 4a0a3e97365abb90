/*
 * A generic RecyclerView adapter that lays out a list of items between an optional header view and
 * an optional footer view. It can also replace the whole list with a single empty or loading
 * placeholder. Header and footer layouts are inflated and measured once in the init block, which
 * also fixes hasHeader and hasFooter for the adapter's lifetime. getItemCount and getItemViewType
 * share the same position arithmetic: item positions shift by one when a header exists, and the
 * list is capped at maxItemCount. createItemHolder and bindViewHolder then dispatch on the
 * reserved view types, and only item rows are inflated through data binding.
 */
package com.calsatra.ui.base.list.adapter

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsatra.ui.base.list.OnItemClickListener
import com.calsatra.ui.base.list.OnItemLongClickListener

/**
 * Adapter with optional header, footer and loading-state views
 */
open class RecyclerViewAdapter<T>(private val context: Context,
                                  bt: Int = 0, ht: Int = 0, ft: Int = 0) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Reserved view types for the placeholder, header and footer rows; any getItemType override
	 * must return values different from these.
	 */
	companion object {
		const val T_EMPTY_VIEW = 99999
		const val T_HEADER_VIEW = 4444
		const val T_FOOTER_VIEW = 55555
	}

	/**
	 * Any value above zero puts the adapter in placeholder mode, where the items are ignored.
	 */
	private var loadingState = 0

	private var parent: ViewGroup? = null

	/**
	 * setItems only stores the reference and does not notify the RecyclerView, so callers must
	 * trigger a notify after replacing it.
	 */
	private var items: List<T>? = null

	private var onItemClickListener: OnItemClickListener<T>? = null

	private var onItemLongClickListener: OnItemLongClickListener<T>? = null

	/**
	 * Upper bound on how many items are shown; longer lists are cut off at the end.
	 */
	private var maxItemCount = 9999999

	private var defaultLayoutId = 0

	private var headerLayoutId: Int = 0

	private var footerLayoutId: Int = 0

	private var hasHeader = false
	private var headerView: View? = null
	private var headerHeight: Int = 0

	private var hasFooter = false
	private var footerView: View? = null
	private var footerHeight: Int = 0

	fun getContext(): Context {
		return context
	}

	fun setParent(parent: ViewGroup?) {
		this.parent = parent
	}

	fun getParent() = parent

	fun setItems(items: List<T>?) {
		this.items = items
	}

	fun getItems(): List<T>? {
		return items
	}

	fun setMaxItemCount(maxItemCount: Int) {
		this.maxItemCount = maxItemCount
	}

	fun getHeaderHeight(): Int {
		return headerHeight
	}

	fun getFooterHeight(): Int {
		return footerHeight
	}

	fun setOnItemClickListener(onItemClickListener: OnItemClickListener<T>?) {
		this.onItemClickListener = onItemClickListener
	}

	/**
	 * Triggers a full rebind because switching between placeholder and list modes changes the row
	 * count and row types at once.
	 */
	fun setLoadingState(loadingState: Int) {
		this.loadingState = loadingState
		notifyDataSetChanged()
	}

	/**
	 * Converts an adapter position to an index in items by skipping the header row; items must be
	 * non-null or the !! throws.
	 */
	fun getItem(position: Int): T {
		if (hasHeader) {
			return items!![position - 1]
		} else {
			return items!![position]
		}
	}


	/**
	 * Example with a header, a footer and 5 items capped at 3: position 0 is the header, 1–3 are
	 * items and 4 is the footer. In placeholder mode the same adapter gives 0 header, 1 empty, 2
	 * footer.
	 */
	final override fun getItemViewType(position: Int): Int {
		if (loadingState > 0) {
			return when {
				hasHeader && hasFooter -> when (position) {
					0 -> T_HEADER_VIEW
					1 -> T_EMPTY_VIEW
					else -> T_FOOTER_VIEW
				}
				hasHeader || hasFooter -> when {
					hasHeader && position == 0 -> T_HEADER_VIEW
					// With only a footer, position 0 is the placeholder and 1 the footer; with
					// only a header, 0 is the header and 1 the placeholder.
					hasFooter && position == 1 -> T_FOOTER_VIEW
					else -> T_EMPTY_VIEW
				}
				else -> T_EMPTY_VIEW
			}
		}
		return when {
			hasHeader && hasFooter -> when {
				position == 0 -> T_HEADER_VIEW
				// The footer sits right after the last visible item, so its position is the capped
				// item count plus one for the header.
				items != null && position == Math.min(items!!.size, maxItemCount) + 1 -> T_FOOTER_VIEW
				else -> getItemType(position - 1)
			}
			hasHeader || hasFooter -> when {
				hasHeader && position == 0 -> T_HEADER_VIEW
				hasFooter && items != null && position == Math.min(items!!.size, maxItemCount) -> T_FOOTER_VIEW
				else -> getItemType(position)
			}
			else -> getItemType(position)
		}
	}

	/**
	 * Must agree with getItemViewType: one row each for header and footer, plus either one
	 * placeholder or the capped item count. A null list gives 0 even when a header or footer
	 * exists.
	 */
	final override fun getItemCount(): Int {
		if (loadingState > 0) {
			return when {
				hasHeader && hasFooter -> 3
				hasHeader || hasFooter -> 2
				else -> 1
			}
		}
		return if (items != null) {
			when {
				hasHeader && hasFooter -> Math.min(items!!.size, maxItemCount) + 2
				hasHeader || hasFooter -> Math.min(items!!.size, maxItemCount) + 1
				else -> Math.min(items!!.size, maxItemCount)
			}
		} else {
			0
		}
	}

	/**
	 * Single item type used for every row unless a subclass overrides it to support several item
	 * layouts.
	 */
	open fun getItemType(position: Int): Int {
		return 666666
	}

	fun createItemHolder(parent: ViewGroup, viewType: Int): ViewHolder<T> {
		return when (viewType) {
			T_HEADER_VIEW -> HeaderViewHolder<T>(headerView)
			T_FOOTER_VIEW -> FooterViewHolder<T>(footerView)
			// The placeholder wraps the view set through setParent, not the parent passed in by
			// RecyclerView.
			T_EMPTY_VIEW -> EmptyViewHolder<T>(this.parent)
			else -> createBindingViewHolder(parent, viewType)
		}
	}

	/**
	 * Create RecyclerView.ViewHolder
	 *
	 * @param viewType viewType is return from [.getItemViewType]
	 * @return created ViewHolder
	 */
	open fun createBindingViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<T> {
		// The layout is inflated against parent for its layout params but not attached, since
		// RecyclerView attaches item views itself.
		val binding = DataBindingUtil.inflate<ViewDataBinding>(
				LayoutInflater.from(context), getDefaultLayoutId(viewType), parent, false
		)
		return BindingViewHolder(binding)
	}

	open fun bindViewHolder(holder: ViewHolder<T>, position: Int) {
		when (holder) {
			is EmptyViewHolder<T> -> bindEmpty(holder)
			is HeaderViewHolder<T> -> bindHeader(holder)
			is FooterViewHolder<T> -> bindFooter(holder)
			is BindingViewHolder<T> -> {
				val t = getItem(position)
				// The item layout receives the item as its "data" variable.
				holder.binding.setVariable(com.calsatra.BR.data, t)
				// bindItem receives the index into items rather than the adapter position, and the
				// holder is given the header offset of 1.
				var i = position
				if (hasHeader) {
					i = position - 1
					holder.setOffset(1)
				}
				bindItem(holder, getItem(position), i)
			}
		}
	}

	protected open fun bindItem(vh: ViewHolder<T>, t: T, position: Int) {
		if (vh is BindingViewHolder<T>) {
			// Listeners are reassigned on every bind, and the view's click handlers are only
			// installed when the matching listener is set.
			vh.setOnItemClickListener(onItemClickListener)
			vh.setOnItemLongClickListener(onItemLongClickListener)
			if (onItemClickListener != null) vh.itemView.setOnClickListener(vh)
			if (onItemLongClickListener != null) vh.itemView.setOnLongClickListener(vh)
			vh.bind(t, position)
		}
	}

	protected open fun bindHeader(vh: HeaderViewHolder<T>) {
		vh.bind()
	}

	protected open fun bindFooter(vh: FooterViewHolder<T>) {
		vh.bind()
	}

	protected open fun bindEmpty(vh: EmptyViewHolder<T>) {
		vh.bind()
	}

	@LayoutRes
	protected open fun getDefaultLayoutId(viewType: Int): Int {
		return defaultLayoutId
	}

	/**
	 * Get Id of layout of headerView. Can override if need it;
	 *
	 * @return the layoutId
	 */
	@LayoutRes
	protected open fun getHeaderLayoutId() = headerLayoutId

	/**
	 * Get Id of layout of footerView. Can override if need it;
	 *
	 * @return the layoutId
	 */
	@LayoutRes
	protected open fun getFooterLayoutId() = footerLayoutId

	constructor(context: Context) : this(context, 0, 0, 0) {}

	constructor(context: Context, i: Int) : this(context, i, 0, 0) {}

	/**
	 * Runs after the property initializers above, so getHeaderLayoutId and getFooterLayoutId
	 * return zero here unless a subclass overrides them.
	 */
	init {
		defaultLayoutId = bt
		// 支持从构造函数注入ht, 或者在子类的重载函数 getHeaderLayoutId() 中设置
		headerLayoutId = if (ht > 0) ht else getHeaderLayoutId()
		footerLayoutId = if (ft > 0) ft else getFooterLayoutId()
		if (headerLayoutId > 0) {
			hasHeader = true
			headerView = View.inflate(context, headerLayoutId, null)
			headerView?.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			// measure(0, 0) is an UNSPECIFIED spec in both directions, so the recorded height is
			// the view's natural height, taken before the view is laid out in the list.
			headerView?.measure(0, 0)
			headerHeight = headerView!!.measuredHeight
		}
		if (footerLayoutId > 0) {
			hasFooter = true
			footerView = View.inflate(context, footerLayoutId, null)
			footerView?.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			footerView?.measure(0, 0)
			footerHeight = footerView!!.measuredHeight
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return createItemHolder(parent, viewType)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// Relies on every holder from createItemHolder being a ViewHolder<T>; this cast is
		// unchecked.
		bindViewHolder(holder as ViewHolder<T>, position)
	}

}
