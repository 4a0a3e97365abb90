/*
 * City-picking screen that swaps two child fragments in one container depending on whether the
 * search field holds text. Non-empty text shows the search fragment and schedules a search one
 * second later, cancelling any earlier pending search. Empty text switches back to the list
 * fragment and sends an empty search at once. A soft-keyboard listener shows or hides the list
 * fragment's mask. onDestroyView clears the handler and releases the keyboard listener.
 */
package com.calsatra.ui.event.choosecity

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.KeyboardUtils
import com.calsatra.R
import com.calsatra.databinding.FragmentNewCityChooseBinding
import com.calsatra.di.vm.CityChooseVM
import com.calsatra.ui.basenew.OwohFragment
import com.ralvotro.arch.binding.view.setSafeOnClickListener

class CityChooseFragment : OwohFragment<FragmentNewCityChooseBinding, CityChooseVM>() {
    /**
     * Built with the constructing thread's looper. It runs the delayed search runnables and is
     * emptied in onDestroyView so none fire after the view is gone.
     */
    private val handler = Handler()
    /**
     * Holds the last scheduled search so the next keystroke can cancel it. It is null when nothing
     * is pending.
     */
    private var pendingSearchTask: Runnable? = null
    /**
     * Both children are created once in bindUI and stay null until then.
     */
    private var noSearchFragment: CityChooseNoSearchFragment? = null
    private var searchFragment: CityChooseSearchFragment? = null
    //切换当前Fragment
    private var currentFragment: Fragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUI()
    }

    private fun bindUI() {
        noSearchFragment = CityChooseNoSearchFragment()
        searchFragment = CityChooseSearchFragment()
        switchFragment(noSearchFragment)
        binding.searchBar.ivBack.setOnClickListener { finishPage() }
        binding.searchBar.back.setOnClickListener { finishPage() } // the search bar's shown back arrow (iv_back stays hidden)
        KeyboardUtils.registerSoftInputChangedListener(owohActivity, object : KeyboardUtils.OnSoftInputChangedListener {
            override fun onSoftInputChanged(height: Int) {
                // Heights of 10 or less count as the keyboard being closed. For example, 0 hides
                // the mask and 600 shows it.
                noSearchFragment?.setMaskVisible(height > 10)
            }
        })

        binding.searchBar.searchEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field itself rather than s, so the branch follows the text as it
                // stands now.
                if (binding.searchBar.searchEt.text.isNotEmpty()) {
                    binding.searchBar.ivSearch1.visibility = View.GONE
                    binding.searchBar.ivSearch2.visibility = View.VISIBLE
                    switchFragment(searchFragment)
                    // Removing the earlier runnable is what debounces typing. If "a" then "ab"
                    // arrive within a second, only one search runs.
                    pendingSearchTask?.let {
                        handler.removeCallbacks(it)
                        pendingSearchTask = null
                    }
                    // The text and the page index are read when the runnable fires, not when the
                    // key is typed. The page index falls back to 0 if the list fragment is null.
                    pendingSearchTask = Runnable {
                        searchFragment?.let {
                            it.search(binding.searchBar.searchEt.text.toString(), noSearchFragment?.getCurrentPage() ?: 0)
                        }
                    }
                    handler.postDelayed(pendingSearchTask, 1000)
                } else {
                    binding.searchBar.ivSearch1.visibility = View.VISIBLE
                    binding.searchBar.ivSearch2.visibility = View.GONE
                    switchFragment(noSearchFragment)
                    // Clearing is not delayed: the search fragment gets an empty query right away.
                    searchFragment?.search("", noSearchFragment?.getCurrentPage() ?: 0)
                }
            }
        })

        binding.searchBar.ivSearch2.setSafeOnClickListener {
            // Clearing the text fires onTextChanged with empty text, which swaps back to the list
            // fragment.
            binding.searchBar.searchEt.text.clear()
        }
    }

    //动态添加fragment
    private fun switchFragment(target: Fragment?) {
        // Returning early on the same target stops every keystroke from building a new
        // transaction.
        if (target == currentFragment)
            return
        val fm = fragmentManager
        val ft = fm?.beginTransaction()
        // The target is added only once, tagged with its class name. Passing null here throws at
        // target!!.
        if (!target!!.isAdded) {
            ft?.add(R.id.flCityContainer, target, target.javaClass.name)
        }
        if (target.isHidden) {
            ft?.show(target)
        }

        // The previous fragment is hidden rather than removed, so its state and views survive the
        // switch.
        if (currentFragment?.isVisible == true){
            ft?.hide(currentFragment!!)
        }

        currentFragment = target
        // This commit still succeeds after state is saved, but the change may be lost when state
        // is restored.
        ft?.commitAllowingStateLoss()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_city_choose
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        KeyboardUtils.unregisterSoftInputChangedListener(owohActivity.window)
        super.onDestroyView()
    }
}
