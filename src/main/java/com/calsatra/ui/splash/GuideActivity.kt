/*
 * Shows a three-page onboarding pager whose dot indicator gives way to a start button on the last
 * page; the start button opens the home screen. All three pages are one fragment type built in
 * onCreate, each with its own "guide_type" argument, and kept in fragmentList, which the adapter,
 * the indicator and the page listener all read. When the activity was opened by a link whose path
 * contains "/p/", the click also stores that post id as a pending "post" notification before
 * starting the home screen.
 */
package com.calsatra.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import android.view.View
import com.calsatra.GlobalDataSource
import com.calsatra.R
import com.calsatra.data.owoh.notification.NotificationModel
import com.calsatra.databinding.ActivityGuideBinding
import com.calsatra.ui.base.BaseActivity
import com.calsatra.ui.basenew.indicator.IndicatorHelper
import com.calsatra.ui.homepage.HomepageActivity
import com.calsatra.util.ext.click
import org.koin.androidx.viewmodel.ext.android.viewModel

class GuideActivity : BaseActivity<ActivityGuideBinding, GuideVM>() {
    /**
     * Assigned in onCreate before the adapter and listener that read it are set up, so it is
     * initialized before any page event.
     */
    private lateinit var fragmentList: List<Fragment>

    override fun getLayoutId(): Int {
        return R.layout.activity_guide
    }

    override fun getVariableId(): Int {
        return 6
    }

    override fun createViewModelLazy(): Lazy<GuideVM> {
        return viewModel()
    }

    /**
     * Nothing to bind: GuideVM declares no members of its own.
     */
    override fun bindViewModel(vm: GuideVM) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.apply {
            // Pages differ only by the guide_type string; because it goes in the arguments bundle,
            // the FragmentManager keeps it if the fragment is recreated.
            val frag1 = GuideBaseFragment().apply {
                arguments = Bundle().also { bundle -> bundle.putString("guide_type", "guide_1") }
            }
            val frag2 = GuideBaseFragment().apply {
                arguments = Bundle().also { bundle -> bundle.putString("guide_type", "guide_2") }
            }
            val frag3 = GuideBaseFragment().apply {
                arguments = Bundle().also { bundle -> bundle.putString("guide_type", "guide_3") }
            }
            val frags = listOf(frag1, frag2, frag3)
            fragmentList = frags
            // The dot count comes from fragmentList.size, so adding a page keeps dots and pages in
            // step.
            IndicatorHelper(root.context, indicator).showBlueCircleIndicator(viewPager, fragmentList.size)
            viewPager.adapter = GuideFragmentAdapter(supportFragmentManager, fragmentList)
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // With three pages, size - 1 is 2: position 2 shows btnStart and hides the
                // indicator, positions 0 and 1 do the reverse; only page selections change these
                // views here.
                override fun onPageSelected(position: Int) {
                    // The start button replaces the indicator on the last page
                    if (position == fragmentList.size - 1) {
                        binding.indicator.visibility = View.GONE
                        binding.btnStart.visibility = View.VISIBLE
                    } else {
                        binding.indicator.visibility = View.VISIBLE
                        binding.btnStart.visibility = View.GONE
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }
            })

            // Everything done on leaving the guide happens in StartClickAction.
            btnStart.click(StartClickAction())

        }
    }

    inner class StartClickAction : (View) -> Unit {
        override fun invoke(it: View) {
            // FLAG_ACTIVITY_CLEAR_TOP means that if HomepageActivity is already in the task, the
            // activities above it are closed instead of stacking a new copy.
            val intent = Intent(this@GuideActivity, HomepageActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // A launch link of the form ".../p/<id>" forwards the post id
            this@GuideActivity.intent.data?.path?.let { path ->
                if (path.contains("/p/")) {
                    // The id is whatever follows the last '/': "/p/123" gives "123", while
                    // "/p/123/" gives "" and "/p/abc" gives a non-number, both of which become 0
                    // and are not forwarded.
                    val postIdStr = path.substring(path.lastIndexOf('/') + 1)
                    val postId = postIdStr.toIntOrNull() ?: 0
                    // Only a positive id is forwarded, as the pending "post" notification the home handles
                    // when it starts.
                    if (postId > 0) GlobalDataSource.getInstance().setPendingNotification(NotificationModel(
                        type = "post",
                        extra = postId.toString()
                    ))
                }
            }

            // Started whether or not a post id was forwarded.
            startActivity(intent)
        }
    }

    /**
     * Serves a fixed, prebuilt list, so getItem returns the same instance for a position instead
     * of creating one, and the count always equals the list size.
     */
    class GuideFragmentAdapter(private val fragmentManager: FragmentManager, private val fragments: List<Fragment>) : FragmentStatePagerAdapter(fragmentManager) {

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }


}
