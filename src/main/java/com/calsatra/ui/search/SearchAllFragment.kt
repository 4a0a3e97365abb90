/*
 * Runs the search screen: a search bar above a container that swaps between a history fragment and
 * a results fragment. Submitting text, from the search icon, the keyboard's search key or a tapped
 * history tag, shows the results fragment and passes it the query. It also swaps the search icon
 * for the clear icon and moves the query to the end of the history string kept in preferences.
 * Clearing the text, by the clear icon or by deleting it, brings the history fragment back through
 * the text watcher. showFragment tracks which child is on screen, so each swap is one hide/show
 * transaction.
 */
package com.calsatra.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.FragmentSearchAllBinding
import com.calsatra.di.vm.SearchVM
import com.calsatra.ui.basenew.OwohFragment

class SearchAllFragment : OwohFragment<FragmentSearchAllBinding, SearchVM>() {

    /**
     * Created in onViewCreated and reused for every search; null until then.
     */
    private var contentFragment: SearchContentFragment? = null
    private var emptyFragment: SearchEmptyFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_all
    }

    override fun bindViewModel(vm: SearchVM) {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back -> {
                finishPage()
            }
            // Search icon: blank text is ignored, so nothing is shown or stored for it.
            R.id.ivSearch1 -> {
                if (binding.searchBar.searchEt.text.isNullOrEmpty()) {
                    return
                }
                performSearch()
            }
            // Clear icon: emptying the text fires the watcher below, which restores the history
            // fragment and the icons.
            R.id.ivSearch2 -> {
                binding.searchBar.searchEt.setText("")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(true, 1f).init()
        contentFragment = SearchContentFragment()
        // The history fragment calls back with a tapped entry, and the search runs directly here
        // rather than through performSearch, so the entry is not trimmed and the keyboard is not
        // shown.
        emptyFragment = SearchEmptyFragment().apply {
            setListener(object : SearchEmptyFragment.SearchTagListener{
                override fun onTagClick(history: String) {
                    this@SearchAllFragment.binding.searchBar.searchEt.setText(history)
                    showFragment(contentFragment)
                    (contentFragment as SearchContentFragment).search(history)
                    this@SearchAllFragment.binding.searchBar.apply {
                        ivSearch1.visibility = View.GONE
                        ivSearch2.visibility = View.VISIBLE
                    }
                    // move the entry to the end of the stored history
                    AppProviders.prefs.searchHistoryData = AppProviders.prefs.searchHistoryData.replace("|%^&|$history", "")
                    // With separator S, history "SaSb" and tag a become "Sb" after the replace and
                    // "SbSa" after this append.
                    AppProviders.prefs.searchHistoryData = "${AppProviders.prefs.searchHistoryData}|%^&|$history"
                    // Lets the history fragment redraw from the updated preference.
                    emptyFragment?.resetHistory()
                }
            })
        }
        showFragment(emptyFragment)

        binding.searchBar.searchEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Only an emptied field switches views; typed text does not search until it is
            // submitted.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    showFragment(emptyFragment)
                    binding.searchBar.apply {
                        ivSearch2.visibility = View.GONE
                        ivSearch1.visibility = View.VISIBLE
                    }
                }
            }

        })
        binding.searchBar.searchEt.setOnEditorActionListener(object : TextView.OnEditorActionListener {

            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The search key is consumed even when the field is blank, so the IME does nothing
                // further; other actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (binding.searchBar.searchEt.text.isNullOrEmpty()) {
                        return true
                    }
                    performSearch()
                    return true
                }
                return false
            }
        })


        setOnClickListeners(
            binding.searchBar.ivSearch2,
            binding.searchBar.back,
            binding.searchBar.ivSearch1
        )

    }

    /**
     * Child currently shown in flSearchContainer; compared by identity to skip redundant
     * transactions.
     */
    private var currentFragment: Fragment? = null
    /**
     * Builds one transaction that adds the fragment on first use, tagged with its class name,
     * shows it if hidden and hides the previous child, then commits allowing state loss. The
     * argument must be non-null. If fragmentManager is null nothing is committed, but
     * currentFragment still changes.
     */
    private fun showFragment(fragment: Fragment?) {
        if (fragment == currentFragment) {
            return
        }
        val transaction = fragmentManager?.beginTransaction()

        if (!fragment!!.isAdded && transaction != null) {
            transaction.add(R.id.flSearchContainer, fragment, fragment.javaClass.name)
        }

        if (fragment.isHidden && transaction != null) {
            transaction.show(fragment)
        }

        currentFragment?.let {
            if (it.isVisible && transaction != null) {
                transaction.hide(it)
            }
        }
        currentFragment = fragment
        transaction?.commitAllowingStateLoss()
    }

    private fun performSearch() {
        // Trimmed, so "  cat " is searched and stored as "cat".
        val input = binding.searchBar.searchEt.text.toString().trim()
        showFragment(contentFragment)
        contentFragment?.search(input)
        binding.searchBar.apply {
            ivSearch1.visibility = View.GONE
            ivSearch2.visibility = View.VISIBLE
        }
        // Drops earlier copies of the entry before appending, so a repeated query moves to the end
        // instead of being listed twice.
        if (AppProviders.prefs.searchHistoryData.contains(input)) {
            AppProviders.prefs.searchHistoryData = AppProviders.prefs.searchHistoryData.replace("|%^&|$input", "") // {a,b,c,+d}
        }
        AppProviders.prefs.searchHistoryData = "${AppProviders.prefs.searchHistoryData}|%^&|$input" // {a,b,c,d}
        emptyFragment?.resetHistory()
        // Keeps the keyboard open over the results.
        KeyboardUtils.showSoftInput(binding.searchBar.searchEt)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
