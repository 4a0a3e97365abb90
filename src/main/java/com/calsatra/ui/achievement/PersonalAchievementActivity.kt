/*
 * Shows a personal achievement screen: a rookie-task progress bar, plus a horizontal list of
 * mission titles above a pager with one fragment per mission group. View-model states reach
 * StateObserver. A profile result fills the progress bar. A missions result rebuilds the shared
 * missions list, adds a final completed-achievements entry, then rebuilds the title list and the
 * pager. Title clicks and page swipes keep currentPosition in step across both views, and each
 * change points the refresh layout's scroll container at the current fragment. Event-bus events
 * reload the profile or close the screen; the bus registration from onCreate is undone in
 * onDestroy.
 */
package com.calsatra.ui.achievement

import androidx.lifecycle.Observer
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import android.util.Log
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppManager
import com.calsatra.R
import com.calsatra.databinding.ActivityPersonalAchievementBinding
import com.calsatra.data.model.AchievementTask
import com.calsatra.data.model.execute
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.ViewState
import com.calsatra.ui.achievement.mission.MissionCompletedFragment
import com.calsatra.ui.achievement.mission.MissionPagerAdapter
import com.calsatra.ui.achievement.mission.MissionTitleAdapter
import com.calsatra.ui.achievement.mission.MissionUnCompletedFragment
import com.calsatra.ui.achievement.trophy.TrophyActivity
import com.calsatra.ui.base.BaseActivity
import com.calsatra.ui.group.SpaceItemDecoration
import com.calsatra.util.ActivityLauncher
import com.calsatra.util.ext.clicks
import com.calsatra.owohim.event.CloseEvent
import com.calsatra.owohim.event.ToggleState
import com.calsatra.owohim.event.TagIdPair
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class PersonalAchievementActivity : BaseActivity<ActivityPersonalAchievementBinding, PersonalAchievementVM>(),
    View.OnClickListener {


    /**
     * Both adapters stay null until the first missions result and are replaced on each later one.
     */
    private var titleAdapter: MissionTitleAdapter? = null
    private var pagerAdapter: MissionPagerAdapter? = null
    /**
     * One index shared by the title list, the pager and the pager's fragments; each missions
     * result resets it to 0 so it stays inside the rebuilt list.
     */
    private var currentPosition = 0
    /**
     * Handed to both adapters and refilled in place, so all three read the same entries.
     */
    private val missions = mutableListOf<AchievementTask>()


    override fun bindViewModel(vm: PersonalAchievementVM) {
        vm.states.observe(this, StateObserver(this, this))
    }

    private fun setupTitleList() {
        val paddingMapping = hashMapOf<String, Int>()
        paddingMapping["left_decoration"] = 16

        // This method runs again on every missions result while the recycler view persists, so the
        // check stops spacing decorations from stacking up.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(SpaceItemDecoration(paddingMapping))
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false)

        titleAdapter = MissionTitleAdapter(vm, missions, currentPosition)

        binding.recyclerView.adapter = titleAdapter

        // Moving the pager here also fires onPageSelected below, which repeats the sync.
        titleAdapter?.setOnItemClickListener { adapter, view, position ->
            currentPosition = position
            binding.viewPager.setCurrentItem(currentPosition, true)
            updateScrollHelper()
        }
    }

    /**
     * Needs pagerAdapter set and a fragment type that matches the status cast. Example: three
     * groups give positions 0 to 2 with status 0, cast to MissionUnCompletedFragment, and the
     * appended position 3 with status 1, cast to MissionCompletedFragment. An empty list is
     * skipped.
     */
    private fun updateScrollHelper() {
        if (missions.size > 0) {
            // status 1 marks the completed-achievements page
            if (missions[currentPosition].status == 1) {
                binding.refreshLayout.getHelper().setScrollContainer(
                    pagerAdapter!!.fragments[currentPosition] as MissionCompletedFragment)
            } else {
                binding.refreshLayout.getHelper().setScrollContainer(
                    pagerAdapter!!.fragments[currentPosition] as MissionUnCompletedFragment)
            }
        }
    }

    private fun setupPagerAdapter() {
        pagerAdapter = MissionPagerAdapter(this, supportFragmentManager, missions)
        binding.viewPager.adapter = pagerAdapter
        // Keeps up to two pages on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 2

        updateScrollHelper()

        // Clearing first keeps listeners from piling up when the pager is rebuilt.
        binding.viewPager.clearOnPageChangeListeners()
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(i: Int) {
                currentPosition = i
                titleAdapter?.setSelectedPosition(currentPosition)
                binding.recyclerView.b(currentPosition)
                updateScrollHelper()
            }
        })
    }

    @Subscribe
    fun onRefreshEvents(event: TagIdPair) {
        // Only the personal tag reloads data; the pet tag and any other tag do nothing.
        when (event.tag) {
            "event_update_personal" -> {
                Log.e("devlog", "onEvent 刷新用户数据....event.id = ${event.id}")
                vm.loadProfile()
            }
            "event_update_pet" -> {
            }
        }
    }

    @Subscribe()
    fun cancelLoginEvent(event: CloseEvent) {
        finish()
    }

    @Subscribe
    fun onLoginOutEvent(event: ToggleState) {
        // A false state is ignored.
        if (event.enabled) {
            vm.loadProfile()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must stay paired with the unregister in onDestroy, or the bus keeps holding this
        // finished activity.
        EventBus.getDefault().register(this)

        binding.tvSpoilsTitle.clicks {
            onClick(it)
        }
        binding.ivLookTrophy.clicks {
            onClick(it)
        }

        // The initial scroll computation, the profile load and the full achievement load are
        // submitted as one task.
        AppManager.getInstance().taskRunner.execute {
            computeRefreshScroll()

            vm.loadProfile()

            vm.loadAchievements( 0,"ALL")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_spoils_title -> openTrophy()
            R.id.iv_look_trophy -> openTrophy()
        }
    }

    fun computeRefreshScroll() {
        binding.refreshLayout.computeScroll()
    }

    private fun openTrophy() {
        ActivityLauncher.launch(this, TrophyActivity::class.java)
    }

    override fun provideViewModel(): Lazy<PersonalAchievementVM> = viewModel()

    override fun getLayoutId() = R.layout.activity_personal_achievement
    override fun getVariableId() = 6

    /**
     * Gets the same activity twice, typed as the base class for the dialog and context calls and
     * as the concrete class for binding and field access.
     */
    class StateObserver(
        private val baseActivity: BaseActivity<*, *>,
        private val personal: PersonalAchievementActivity
    ) : Observer<ViewState> {
        override fun onChanged(viewState: ViewState?) {
            if (viewState == null) {
                return
            }

            if (viewState is ErrorState) {
                ToastUtils.showShort(viewState.message)
            } else if (viewState is ErrorState2) {
                ToastUtils.showShort(viewState.message)
            } else if (viewState is MessageState) {
                ToastUtils.showShort(viewState.message)
            } else if (viewState is LoadingState2) {
                baseActivity.resetAppContext()
            } else if (viewState is LoadingState) {
                baseActivity.dismissDialog()
            } else if (viewState is PersonalAchievementVM.ProfileResult) {
                // Max is set before progress because ProgressBar clamps progress to the current
                // max. With an old max of 10 and new data of 150 of 200, setting progress first
                // would store 10.
                personal.binding.pbRookieTaskStatus.max = viewState.data.taskTotal
                personal.binding.pbRookieTaskStatus.progress = viewState.data.taskProgress
            } else if (viewState is PersonalAchievementVM.MissionsResult) {
                personal.currentPosition = 0
                personal.missions.clear()

                // Each group becomes a status 0 entry built from its name and type.
                viewState.data.forEach { missionGroup ->
                    personal.missions.add(AchievementTask(missionGroup.name, missionGroup.type, 0))
                }

                // The appended status 1 entry with type "ALL" is always the last page, so the list
                // holds the group count plus one, and empty data still gives one page.
                personal.missions.add(AchievementTask(personal.getString(R.string.achievement_prog_finish), "ALL", 1))
                personal.setupTitleList()
                personal.setupPagerAdapter()
            }
        }
    }
}
