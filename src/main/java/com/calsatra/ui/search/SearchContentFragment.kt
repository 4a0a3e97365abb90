/*
 * Shows search results in four tabs (posts, events, users, hashtags) inside a ViewPager and keeps
 * the current keyword. A new keyword from search, or a tab change, is pushed only to the visible
 * tab. The other tabs receive it when they are selected. Creation and each tab change report the
 * tab name and keyword to StatsManager. The tab fragments are built in onViewCreated, so a search
 * before that only stores the keyword, because the nullable calls do nothing.
 */
package com.calsatra.ui.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.calsatra.App
import com.calsatra.R
import com.calsatra.response.DynamicFeed
import com.calsatra.databinding.FragmentSearchContentBinding
import com.calsatra.di.vm.SearchVM
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.indicator.IndicatorHelper
import com.calsatra.ui.search.innerfmt.SearchEventFragment
import com.calsatra.ui.search.innerfmt.SearchHashTagFragment
import com.calsatra.ui.search.innerfmt.SearchPostListFragment
import com.calsatra.ui.search.innerfmt.SearchUserFragment
import com.calsatra.util.StatsManager
import androidx.fragment.app.FragmentPagerAdapter

class SearchContentFragment : OwohFragment<FragmentSearchContentBinding, SearchVM>() {
    private var indicatorHelper: IndicatorHelper? = null
    /**
     * Index of the selected tab, 0 to 3; search uses it so a new keyword refreshes the tab the
     * user is on.
     */
    private var currentPage: Int = 0
    private var postListFragment: SearchPostListFragment? = null
    private var eventFragment: SearchEventFragment? = null
    private var userFragment: SearchUserFragment? = null
    private var hashTagFragment: SearchHashTagFragment? = null
    private var keyword: String = ""

    /**
     * Order here fixes the tab positions: post list, event, user, hashtag.
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_content
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(true, 1f).init()


        postListFragment = SearchPostListFragment().apply {
            // The post list shares this fragment's refresh layout, which onPageSelected enables or
            // disables depending on the tab.
            refreshLayout = this@SearchContentFragment.binding.smartRefresh
            arguments = Bundle().apply {
                // Passes a feed in waterfall display mode under the key bo.
                putSerializable("bo", DynamicFeed(postDisplayMode = "waterfall"))
            }
        }
        eventFragment = SearchEventFragment()
        userFragment = SearchUserFragment()
        hashTagFragment = SearchHashTagFragment()

        fragments.add(postListFragment!!)
        fragments.add(eventFragment!!)
        fragments.add(userFragment!!)
        fragments.add(hashTagFragment!!)

        // Reported before any search, so the keyword sent is whatever has been stored so far.
        reportTab()

        val adapter =
            ContentPagerAdapter(fragments, fragmentManager ?: this.childFragmentManager)

        indicatorHelper = IndicatorHelper(context!!, binding.tab)
        indicatorHelper?.bindSearchTabs(binding.viewPager)
        // With four pages, a limit of 4 keeps every tab fragment alive while swiping.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Only the post tab uses pull-to-refresh; returning to it re-enables refresh, but
                // load-more is not re-enabled here.
                if (position != 0) {
                    binding.smartRefresh.setEnableLoadMore(false)
                    binding.smartRefresh.setEnableRefresh(false)
                } else {
                    binding.smartRefresh.setEnableRefresh(true)
                }
                showTabContent(position)
                // Set before reportTab so the stats name is that of the new tab.
                currentPage = position
                reportTab()
            }

        })
        showTabContent(currentPage)

    }

    class ContentPagerAdapter(
        private val fragmentList: List<Fragment>,
        fragmentManager: FragmentManager
    ) : FragmentPagerAdapter(fragmentManager) {
        /**
         * Positions 0 to 3 map to list order, and anything else falls back to the post list;
         * getCount must stay equal to the list size.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> fragmentList[0]
                1 -> fragmentList[1]
                2 -> fragmentList[2]
                3 -> fragmentList[3]
                else -> fragmentList[0]
            }
        }

        override fun getCount(): Int {
            return 4
        }

    }

    fun search(keyword: String) {
        this.keyword = keyword
        showTabContent(currentPage)
    }

    /**
     * Post and event tabs get search, while user and hashtag tabs get setKeyword; positions
     * outside 0 to 3 are ignored.
     */
    private fun showTabContent(position: Int) {
        when (position) {
            0 -> {
                postListFragment?.search(keyword)
            }
            1 -> {
                eventFragment?.search(keyword)
            }
            2 -> {
                userFragment?.setKeyword(keyword)
            }
            3 -> {
                hashTagFragment?.setKeyword(keyword)
            }
        }
    }

    /**
     * Maps currentPage to a label, defaulting to POST, and tracks it with the current keyword; for
     * example, page 2 with keyword cat sends USER and cat.
     */
    fun reportTab(){
        var name = "POST"
        when(currentPage){
            0 ->{
                name = "POST"
            }
            1 -> {
                name = "EVENT"
            }
            2 -> {
                name = "USER"
            }
            3 -> {
                name = "HASHTAG"
            }
        }
        StatsManager.trackSearch(App.getInstance(), name, keyword)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
