/*
 * Base screen for searchable lists: the adapter's header row holds a search box, and each edit
 * schedules a search one second after the last keystroke, while subclasses supply the search
 * itself, the item layout and item binding. headerBinding is captured the first time the header
 * binds and is then the only route for reading the query and updating the delete button and result
 * views. onLoadData and the debounced runnable both call search() when there is query text and
 * showPlaceholder otherwise. Pending handler callbacks are cleared in onDestroy so no delayed
 * search runs afterwards.
 */
package com.calsatra.owohim.business.search

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.calsatra.R
import com.calsatra.databinding.ListFragmentDefaultBinding
import com.calsatra.di.vm.SearchIMVM
import com.calsatra.owohim.business.base.list.ListActivity
import com.calsatra.owohim.business.base.list.PlaceholderView
import com.calsatra.owohim.business.base.list.adapter.HeadVh
import com.calsatra.owohim.business.base.list.adapter.RecyclerViewAdapter
import com.calsatra.owohim.business.base.list.adapter.Vh
import com.ralvotro.arch.adapter.ItemClickListener
import com.ralvotro.arch.binding.view.setSafeOnClickListener

abstract class SearchListActivity<T : Any> : ListActivity<ListFragmentDefaultBinding, SearchIMVM, T>(), ItemClickListener<T> {

    /**
     * Stays null until the header first binds, so every access to it is null-safe.
     */
    protected var headerBinding: ViewDataBinding? = null

    lateinit var adapter: RecyclerViewAdapter<T>

    protected fun getSearchText(): String {
        // Yields "" when the header has not bound yet or has no edit field.
        return headerBinding?.root?.findViewById<EditText>(R.id.edit)?.text?.toString()?: ""
    }

    /**
     * Holds at most one pending search, replaced on every edit.
     */
    private var searchRunnable: Runnable? = null

    /**
     * The no-argument constructor binds to the looper of the thread that creates the activity, so
     * delayed searches run there.
     */
    private val handler = Handler()

    override fun onDestroy() {
        // A null token removes every queued callback and message, including a pending search.
        handler.removeCallbacksAndMessages(null)
        searchRunnable = null
        super.onDestroy()
    }

    override fun onLoadData(loadMore: Boolean, page: Int) {
        // The elvis applies before the comparison: query "ab" gives 2 > 0 and searches, while an
        // unbound header gives 0 and shows the placeholder.
        if (headerBinding?.root?.findViewById<EditText>(R.id.edit)?.text?.length ?: 0 > 0) {
            search()
        } else {
            showPlaceholder(loadMore)
        }
    }

    override fun createAdapter(): RecyclerViewAdapter<T> {
        // The empty state is set up before the adapter exists, so it is ready for the first load.
        showEmptyView(placeholderView)
        showPlaceholder(true)
        adapter = object : RecyclerViewAdapter<T>(this@SearchListActivity, getItemLayoutId()) {
            override fun getHeaderLayoutId(): Int {
                return getSearchLayoutId()
            }

            override fun onBindHeader(vh: HeadVh<T>) {
                super.onBindHeader(vh)
                val binding = vh.binding

                // The header can bind again when reused, so the setup below runs once and never
                // adds duplicate listeners.
                if (headerBinding != null) {
                    return
                }
                headerBinding = binding

                val edit = binding.root.findViewById<EditText>(R.id.edit)
                edit.isFocusable = true
                edit.isFocusableInTouchMode = true
                edit.requestFocus()
                // Asks the input method to show the keyboard for the focused box.
                val imm = edit.context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm!!.showSoftInput(edit, 0)

                // Clearing the text also fires onTextChanged, which schedules the empty-query path
                // to showPlaceholder(true).
                binding.root.findViewById<View>(R.id.del).setSafeOnClickListener {
                    binding.root.findViewById<EditText>(R.id.edit).setText("")
                    binding.root.findViewById<View>(R.id.del).isSelected = false
                    binding.root.findViewById<View>(R.id.result).visibility = View.GONE
                }

                binding.root.findViewById<EditText>(R.id.edit).addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        binding.root.findViewById<View>(R.id.del).isSelected =
                                binding.root.findViewById<EditText>(R.id.edit).text.isNotEmpty()
                        // Debounce: drop the pending search and run a new one a second after the last edit
                        if (searchRunnable != null) {
                            handler.removeCallbacks(searchRunnable)
                            searchRunnable = null
                        }
                        // The runnable tests s, the text as it was at this edit.
                        searchRunnable = object : Runnable {
                            override fun run() {
                                if (s.isNullOrEmpty()) {
                                    showPlaceholder(true)
                                } else {
                                    search()
                                }
                            }
                        }
                        // Typing "a" then "b" 300 ms later cancels the first runnable, so one
                        // search runs 1000 ms after "b".
                        handler.postDelayed(searchRunnable, 1000)
                    }
                })
            }

            override fun bindContent(vh: Vh<T>, item: T, position: Int) {
                super.bindContent(vh, item, position)
                bindItem(vh, item, position)
            }
        }
        // Item clicks reach this activity through ItemClickListener.
        adapter.setItemClickListener(this)
        return adapter
    }

    protected abstract fun search()

    protected abstract fun getItemLayoutId(): Int

    protected abstract fun bindItem(vh: Vh<T>, item: T, position: Int)

    protected open fun showPlaceholder(show: Boolean) {
        // The base version ignores show and only resets pageIndex to 1, so the next load starts
        // from the first page.
        placeholderView.pageIndex = 1
    }

    protected open fun showEmptyView(placeholderView: PlaceholderView<T>?) {
        placeholderView?.setEmpty(getString(R.string.empty_search), R.mipmap.search_empty)
    }

    protected open fun showResultCount(count: Int, total: Int) {
        // Shows the result row and count, and marks the delete button selected as when text is
        // present.
        headerBinding?.root?.findViewById<View>(R.id.result)?.visibility = View.VISIBLE
        headerBinding?.root?.findViewById<View>(R.id.num)?.visibility = View.VISIBLE
        headerBinding?.root?.findViewById<TextView>(R.id.num)?.text =
                getString(R.string.records, count)
        headerBinding?.root?.findViewById<View>(R.id.del)?.isSelected = true
    }

    protected open fun hideResult() {
        headerBinding?.root?.findViewById<View>(R.id.result)?.visibility = View.GONE
    }

    /**
     * An override must still contain the edit, del, result and num ids looked up above.
     */
    protected open fun getSearchLayoutId() = R.layout.view_search
}
