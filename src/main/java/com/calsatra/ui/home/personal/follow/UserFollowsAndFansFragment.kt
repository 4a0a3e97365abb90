/*
 * Shows one profile's fans and follows as two list pages in a tabbed pager, with fans at index 0
 * and follows at index 1. Both pages are built from the incoming dto and differ only in pageType,
 * and the dto's own pageType picks the starting tab. The follows page calls back through
 * updateGroupVisibility, which records an accepted request in groupVisible. The page-change
 * listener then hides the group on tab 0 and replays the stored flag on tab 1, so the group and
 * the divider line swap visibility as the user swipes.
 */
package com.calsatra.ui.home.personal.follow

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.FragmentUserFollowsBinding
import com.calsatra.di.vm.FollowsVM
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.OwohListFragment
import com.calsatra.ui.basenew.indicator.IndicatorHelper
import com.ralvotro.arch.adapter.QMUIFragmentPagerAdapter

class UserFollowsAndFansFragment : OwohFragment<FragmentUserFollowsBinding, FollowsVM>(),
    FollowVisibilityListener {

    /**
     * Set only when a true request passes the owner check, and replayed each time tab 1 is
     * selected.
     */
    var groupVisible = false
        private set
    /**
     * Pager contents in tab order; getItem indexes this list directly, so its order has to match
     * the fans_follows_list tab titles.
     */
    val pages = ArrayList<OwohListFragment<*, *, *, *>>()
    private val userFollowsFragment = FollowsFragment()
    private val userFansFragment = FollowsFragment()

    override fun getLayoutId(): Int {
        return R.layout.fragment_user_follows
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            barView.binding.title.text = dto.name
            barView.adjustTitleWidth()

            // Both child fragments read their setup from the "bo" argument; they share id, name
            // and isPet, and only pageType differs.
            userFansFragment.arguments =
                Bundle().apply {
                    putSerializable(
                        "bo",
                        OwohDto(
                            dto.id,
                            pageType = "PAGE_TYPE_FANS",
                            name = dto.name,
                            isPet = dto.isPet
                        )
                    )
                }
            // Only the follows page gets this listener, so only that page can change the group
            // visibility.
            userFollowsFragment.followListener = this@UserFollowsAndFansFragment
            userFollowsFragment.arguments =
                Bundle().apply {
                    putSerializable(
                        "bo",
                        OwohDto(
                            dto.id,
                            pageType = "PAGE_TYPE_FOLLOWS",
                            name = dto.name,
                            isPet = dto.isPet
                        )
                    )
                }
            // The fragments are fields that outlive the view, so clearing first keeps a recreated
            // view from holding four pages instead of two.
            pages.clear()
            pages.add(userFansFragment)
            pages.add(userFollowsFragment)
            IndicatorHelper(
                owohActivity,
                ind
            ).bindStringArrayTabs(
                viewPager,
                owohActivity.resources.getStringArray(R.array.fans_follows_list)
            )

            viewPager.adapter = object : QMUIFragmentPagerAdapter(childFragmentManager) {
                override fun getItem(i: Int): Fragment {
                    return pages[i]
                }

                override fun getCount(): Int {
                    return pages.size
                }
            }

            // For example, a dto opened with PAGE_TYPE_FOLLOWS lands on index 1, while
            // PAGE_TYPE_FANS or any other value lands on the fans tab.
            when (dto.pageType) {
                "PAGE_TYPE_FOLLOWS" -> {
                    viewPager.currentItem = 1
                }
                else -> {
                    viewPager.currentItem = 0
                }
            }

            // The listener is registered after the initial currentItem is set, so that first
            // selection never reaches onPageSelected; the first visibility change comes from the
            // follows page itself.
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(i: Int) {}

                override fun onPageScrolled(
                    i: Int,
                    v: Float,
                    i1: Int
                ) {
                }

                override fun onPageSelected(i: Int) {
                    if (i == 0) {
                        updateGroupVisibility(false)
                    } else {
                        // Passing the stored flag restores the group on the follows tab; if the
                        // flag is false, the else branch of updateGroupVisibility hides it.
                        updateGroupVisibility(groupVisible)
                    }
                }
            })

        }
    }

    // The group is only shown on the follows tab of the logged-in user's own profile
    override fun updateGroupVisibility(visible: Boolean) {
        // A false request, or a profile id that differs from the logged-in user's, always takes
        // the else branch, which hides the group and shows the line whichever tab is current.
        if (visible && AppProviders.prefs.getLoginUser().userId == dto.id) {
            groupVisible = visible
            binding.apply {
                // groupVisible is stored even when tab 0 is showing, so a later swipe to tab 1 can
                // show the group through onPageSelected.
                if (viewPager.currentItem == 1) {
                    group.visibility = View.VISIBLE
                    line.visibility = View.GONE
                }
            }
        } else {
            binding.apply {
                group.visibility = View.GONE
                line.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
