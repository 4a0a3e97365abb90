/*
 * Runs a two-page search screen: typing in the title field schedules a search one second after the
 * last edit, and the view model's state stream brings the results back into the page fragment for
 * that result type. onCreate wires the pager, text watcher and indicator, then sends a first
 * search with an empty keyword. search() turns the visible page into a request type and passes it
 * to SearchVM. bindViewModel sends each SearchResult to fragment 0 or 1 and updates the header
 * label and count. resultTotal stays -1 until the first result arrives, and until then changing
 * page sends no request.
 */
package com.calsatra.ui.search

import androidx.lifecycle.Observer
import android.content.Context
import android.os.Bundle
import android.os.Handler
import androidx.viewpager.widget.ViewPager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App2
import com.calsatra.R
import com.calsatra.databinding.ActivitySearchBinding
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.base.BaseActivity
import com.calsatra.ui.community.base.view.indicator.IndicatorBinder
import com.calsatra.ui.search.adapter.SearchPagerAdapter
import com.calsatra.util.StatsManager as AnalyticsUtil
import com.calsatra.util.common.ResUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchActivity : BaseActivity<ActivitySearchBinding, SearchVM>() {
    override fun getVariableId(): Int {
        return 6
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun createViewModel(): Lazy<SearchVM> = viewModel()

    /**
     * The debounced search waiting on handler, or null; each text change replaces it, so only the
     * search for the last edit runs.
     */
    private var pendingSearch: Runnable? = null
    /**
     * The trimmed query that search() sends; it changes only when a debounced runnable fires, so
     * it can trail the field by up to one second.
     */
    private var keyword: String = ""
    private val handler = Handler()

    override fun onDestroy() {
        // Removes every queued callback, so a debounced search still waiting cannot run once the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
    /**
     * The total from the last SearchResult; -1 means nothing has arrived yet, and onPageSelected
     * then sends no request.
     */
    private var resultTotal: Int = -1
    /**
     * The type of the last result shown (2 users, 0 hashtags); an empty-keyword result uses it to
     * choose its header label.
     */
    private var searchType = 2
    lateinit var searchAdapter: SearchPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.title.searchEt.isFocusable = true
        binding.title.searchEt.isFocusableInTouchMode = true
        binding.title.searchEt.requestFocus()

        // Opens the keyboard on the field that was just focused, so the user can type right away.
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager!!.showSoftInput(binding.title.searchEt, 0)

        searchAdapter = SearchPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = searchAdapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // After the first result, switching page always sends a fresh page-0 search; search()
            // reads the request type from currentItem.
            override fun onPageSelected(page: Int) {
                if (resultTotal != -1) {
                    when (page) {
                        0 -> {
                            search(true, 0)
                        }
                        else -> {
                            search(true, 0)
                        }
                    }
                }
            }

        })
        binding.title.back.setOnClickListener {
            finish()
        }

        binding.title.searchEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // debounce: only search one second after typing stops
                pendingSearch?.let {
                    handler.removeCallbacks(it)
                    pendingSearch = null
                }
                pendingSearch = Runnable {
                    // The text is read when the delay ends, not when the edit happened.
                    keyword = editable.toString().trim()
                    search(true, 0)
                }

                // For example, typing "ca" and then "cat" within one second cancels the first
                // runnable, so only one search, for "cat", runs 1000 ms after the last keystroke.
                handler.postDelayed(pendingSearch, 1000L)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        val indicatorBinder = IndicatorBinder(App2.getContext(), binding.ind)
        indicatorBinder.bind(binding.viewPager)
        // The first load uses the empty keyword, so its result takes the suggestion-label branch
        // in bindViewModel and the count is hidden.
        search(true, 0)
    }

    override fun bindViewModel(vm: SearchVM) {
        // Null states are ignored; each other state shows a toast, calls a dialog or context
        // method, or updates a page fragment.
        vm.states.observe(this, Observer {
            if (it != null) {
                when (it) {
                    is ErrorState -> {
                        ToastUtils.showShort(it.message)
                    }
                    is ErrorState2 -> {
                        ToastUtils.showShort(it.message)
                    }
                    is MessageState -> {
                        ToastUtils.showShort(it.message)
                    }
                    is LoadingState2 -> {
                        resetAppContext()
                    }
                    is LoadingState -> {
                        dismissDialog()
                    }
                    is SearchVM.SearchResult -> {
                        val fragments = searchAdapter.fragments
                        // Results go to the page of their type (users page 0, hashtags page 1),
                        // and every adapter fragment must be a SearchResultFragment.
                        val f = fragments[if (it.type == 2) 0 else 1] as SearchResultFragment
                        f.showResult(0, it.resp, it.isRefresh, 0, keyword)
                        // From here on resultTotal is no longer -1, so page changes start sending
                        // searches.
                        resultTotal = it.resp.total
                        searchType = it.type

                        // An empty keyword means a default list rather than a query: the label
                        // follows the type and the count is hidden; otherwise the result label and
                        // the formatted total are shown.
                        if (it.keyword.isEmpty()) {
                            if (searchType == 2)
                                binding.relativeResult.text = getString(R.string.maybe_interest)
                            else
                                binding.relativeResult.text = getString(R.string.hot_topic)
                            binding.allSumCount.visibility = View.GONE
                        } else {
                            binding.relativeResult.text = getString(R.string.owoh_search_result)
                            binding.allSumCount.visibility = View.VISIBLE
                            binding.allSumCount.text = ResUtils.format(R.string.total2, this@SearchActivity, it.resp.total)
                        }
                    }
                    is SearchVM.SearchFailResult -> {
                        val fragments = searchAdapter.fragments
                        // A failure carries no type, so the empty payload goes to the fragment on
                        // the visible page as a refresh.
                        val f = fragments[binding.viewPager.currentItem] as SearchResultFragment
                        f.showResult(0, "", true, 0)
                    }
                }
            }
        })
    }

    /**
     * isRefresh and page pass to vm.search unchanged; every call in this class uses refresh true
     * and page 0.
     */
    fun search(isRefresh: Boolean, page: Int) {
        // page 0 searches users (type 2), page 1 searches hashtags (type 0)
        when (binding.viewPager.currentItem) {
            0 -> {
                vm.search(isRefresh, 2, page, keyword)
            }
            1 -> {
                vm.search(isRefresh, 0, page, keyword)
            }
        }

        // The label comes from the current page, which picks the type of the request just sent;
        // this call also runs when currentItem matched neither branch and
        // nothing was sent.
        AnalyticsUtil.trackSearch(this, if (binding.viewPager.currentItem == 0) "USER" else "HASHTAG", keyword)
    }

}

/** A search's count of matches, as the screen reads it. */
private val com.calsatra.response.SearchResponse.total: Int get() = count
