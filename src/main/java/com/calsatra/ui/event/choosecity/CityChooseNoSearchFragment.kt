/*
 * Child screen shown while the search field is empty. Its view pager holds one CityListFragment,
 * which receives the stored region under the "REGION" argument. The tab strip is hidden. The
 * parent toggles the mask from the keyboard height and reads the pager's current item to pass with
 * searches.
 */
package com.calsatra.ui.event.choosecity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.blankj.utilcode.util.KeyboardUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.FragmentCityChooseNoSearchBinding
import com.calsatra.di.vm.CityChooseVM
import com.calsatra.ui.basenew.OwohFragment

/**
 * 创建活动会话 --> 城市选择 --> 未搜索
 */
class CityChooseNoSearchFragment : OwohFragment<FragmentCityChooseNoSearchBinding, CityChooseVM>() {
    private val fragments: MutableList<Fragment> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUI()
    }

    private fun bindUI() {
        val cityListFragment = CityListFragment()
        val userRegion = Bundle()
        userRegion.putString("REGION", AppProviders.getPrefs().getRegion())
        cityListFragment.arguments = userRegion

        fragments.add(cityListFragment)

        // childFragmentManager nests the pages under this fragment.
        binding.viewPager.adapter = CityRegionAdapter(fragments, childFragmentManager)

        binding.tab.visibility = View.GONE

        // Tapping the mask closes the keyboard, which in turn lets the parent hide the mask.
        binding.vMask.setOnClickListener {
            KeyboardUtils.hideSoftInput(owohActivity)
        }
    }

    fun setMaskVisible(isVisible: Boolean) {
        binding.vMask.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * With the single page added in bindUI, this returns 0.
     */
    fun getCurrentPage(): Int {
        return binding.viewPager.currentItem
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_city_choose_no_search
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class CityRegionAdapter(fmtList: List<Fragment>, fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * Keeps the caller's list itself, so pages come straight from that list.
         */
        private val fragments = fmtList

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }
}
