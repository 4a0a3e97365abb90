/*
 * Hosts the four-page onboarding guide in a ViewPager and leads into the home screen.
 * onViewCreated builds four GuideBaseFragment pages, each tagged by a guide_type argument. It
 * sizes the page indicator to that count and hands the list to FirstGuideAdapter. A page listener
 * swaps the indicator for the start button on the last page, and the button launches
 * FasterHomeFragment and closes the guide.
 */
package com.calsatra.ui.splash

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.calsatra.R
import com.calsatra.di.vm.GuideVM
import com.calsatra.databinding.ActivityGuideBinding
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.basenew.indicator.IndicatorHelper
import com.calsatra.ui.home.FasterHomeFragment
import com.ralvotro.arch.binding.view.setSafeOnClickListener

class GuideFragment : OwohFragment<ActivityGuideBinding, GuideVM>() {

    /**
     * Holds the four page fragments; assigned in onViewCreated before the adapter and the page
     * listener read it.
     */
    private lateinit var fragmentList: List<Fragment>

    override fun getLayoutId(): Int {
        return R.layout.activity_guide
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        binding.apply {
            fragmentList = listOf(
                GuideBaseFragment().apply {
                    arguments = Bundle().apply { putString("guide_type", "guide_1") }
                },
                GuideBaseFragment().apply {
                    arguments = Bundle().apply { putString("guide_type", "guide_2") }
                },
                GuideBaseFragment().apply {
                    arguments = Bundle().apply { putString("guide_type", "guide_3") }
                },
                GuideBaseFragment().apply {
                    arguments = Bundle().apply { putString("guide_type", "guide_4") }
                }
            )
            // The indicator is sized from the list, so adding a page to the list also adds a dot.
            IndicatorHelper(root.context, indicator).showBlueCircleIndicator(viewPager, fragmentList.count())

            // childFragmentManager makes the pages children of this fragment rather than of the
            // host activity.
            viewPager.adapter = FirstGuideAdapter(childFragmentManager, fragmentList)
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(position: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // The start button replaces the indicator on the last page
                override fun onPageSelected(position: Int) {
                    // With four pages only position 3 hides the indicator and shows btnStart;
                    // turning back to any earlier page restores the indicator.
                    if (position == fragmentList.size - 1) {
                        binding.indicator.visibility = View.GONE
                        binding.btnStart.visibility = View.VISIBLE
                    } else {
                        binding.indicator.visibility = View.VISIBLE
                        binding.btnStart.visibility = View.GONE
                    }
                }
            })

            btnStart.setSafeOnClickListener {
                // Home is launched before finishPage, so the guide closes only after the next page
                // is requested.
                PageRouter.launchFragment(FasterHomeFragment::class.java)
                finishPage()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Serves the prebuilt instances from the list instead of creating new ones per position.
     */
    class FirstGuideAdapter(manager: FragmentManager, fragmentList: List<Fragment>) : FragmentStatePagerAdapter(manager) {

        private val fragmentManager: FragmentManager = manager
        private val fragments: List<Fragment> = fragmentList

        override fun getCount(): Int {
            return this.fragments.size
        }

        override fun getItem(position: Int): Fragment {
            // position stays below fragments.size, as the pager asks only for indices below
            // getCount.
            return this.fragments[position]
        }
    }
}
