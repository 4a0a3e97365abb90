/*
 * Hosts a two-tab pager of the user's events: the first page lists events they created and the
 * second lists those they joined. Both pages are EventListActivity instances, which get their type
 * from a serialized OwohDto under the "bo" argument key. Tab titles are added in the same order as
 * the pages, so tab and page indices match.
 */
package com.calsatra.ui.event

import com.calsatra.ui.basenew.OwohDto
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.gyf.immersionbar.ImmersionBar
import com.calsatra.R
import com.calsatra.databinding.FragmentMyEventListBinding
import com.calsatra.di.vm.CircleVM
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.indicator.IndicatorHelper

class MyEventListFragment : OwohFragment<FragmentMyEventListBinding, CircleVM>() {

    private val fragments = ArrayList<Fragment>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Switches the status bar to dark text for this screen.
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true, 1f)
            init()
        }

        // The event list page reads its type from the "bo" dto: 1 lists created events and 0
        // lists joined events.
        val joinFragment = EventListActivity()
        val createFragment = EventListActivity()

        val createArgument = Bundle()
        createArgument.putSerializable("bo", OwohDto(type = 1))
        createFragment.arguments = createArgument

        val joinArgument = Bundle()
        joinArgument.putSerializable("bo", OwohDto(type = 0))
        joinFragment.arguments = joinArgument

        // Clearing first keeps the list at two pages if the view is created again for the same
        // fragment instance.
        this.fragments.clear()
        this.fragments.add(createFragment)
        this.fragments.add(joinFragment)


        // childFragmentManager ties the pages to this fragment rather than to the hosting
        // activity.
        binding.viewPager.adapter = MyEventAdapter(fragments, childFragmentManager)


        val tabTitles = ArrayList<String>()
        tabTitles.add(getString(R.string.social_create_post))
        tabTitles.add(getString(R.string.owoh_samecity_joinactivity))

        // context!! throws if the fragment is not attached at this point.
        IndicatorHelper(context!!, binding.tab).bindStringListTabs(binding.viewPager, tabTitles)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_event_list
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Serves the prebuilt page fragments by position instead of creating new ones.
     */
    inner class MyEventAdapter(fmtList: List<Fragment>, fm: FragmentManager) : FragmentPagerAdapter(fm) {

        private val fragments: List<Fragment> = fmtList

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }
}
