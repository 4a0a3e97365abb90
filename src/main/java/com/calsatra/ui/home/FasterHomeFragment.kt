/*
 * Hosts the home screen, showing one page at a time in four frame containers. The first page is
 * added to fl1 when the view is created; the room list and personal page are added to fl3 and fl4
 * only the first time they are shown, and fl2 is only ever hidden here. The panel's visibility
 * listener chooses the page through showPage. On view creation the fragment starts push setup,
 * fetches the FCM token, registers and reconnects through HomeVM, and handles any pending
 * notification, which it also handles on every resume. EventBus handlers react to login, unread,
 * region, countdown and deep-link events.
 */
package com.calsatra.ui.home

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.firebase.iid.FirebaseInstanceId
import com.calsatra.App
import com.calsatra.AppProviders
import com.calsatra.GlobalDataSource
import com.calsatra.R
import com.calsatra.data.owoh.notification.NotificationModel
import com.calsatra.databinding.FasterHpBinding
import com.calsatra.di.vm.HomeVM
import com.calsatra.di.vm.PostVM
import com.calsatra.owohim.business.chat.ChatFragment
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.owohim.business.room.RoomListFragment
import com.calsatra.owohim.event.AccountChangedEvent
import com.calsatra.owohim.event.CountdownEndEvent
import com.calsatra.owohim.event.HomeRefreshEvent
import com.calsatra.owohim.event.FlagState
import com.calsatra.owohim.event.ToggleState
import com.calsatra.owohim.event.MiniProgramJumpEvent
import com.calsatra.owohim.event.UserStatus
import com.calsatra.owohim.event.RegionHolder
import com.calsatra.owohim.event.LongValueHolder
import com.calsatra.owohim.event.SyncEvent
import com.calsatra.owohim.event.UnreadEvent
import com.calsatra.owohim.event.IdPosition
import com.calsatra.owohim.util.DialogUtils
import com.calsatra.ui.ToastState
import com.calsatra.ui.WebActivity
import com.calsatra.ui.auth.EmptyEvent
import com.calsatra.ui.auth.PushSettingEvent
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.basenew.TabBaseFragment
import com.calsatra.ui.event.Event
import com.calsatra.ui.event.EventDetailsFragment
import com.calsatra.ui.follow.InterestedUserFragment
import com.calsatra.ui.im.ImSessionManager
import com.calsatra.ui.matching.chat.MatchChatListFragment
import com.calsatra.ui.post.comment.PostImageDetailsFragment
import com.calsatra.ui.post.video.VideoDetailsFragment
import com.calsatra.ui.splash.guide.FirstEnterGuide
import com.calsatra.ui.web.ShopFragment
import com.calsatra.util.AppNavigator
import com.calsatra.util.ShareIntentHolder
import com.calsatra.util.StatsManager
import com.calsatra.view.ViewVisibilityListener
import com.ralvotro.arch.ui.base.BaseFragmentActivity
import com.ralvotro.arch.binding.timer.CountdownController
import com.ralvotro.arch.binding.timer.TickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements TickListener so it can be the listener of the countdown started in
 * onEvent(LongValueHolder).
 */
class FasterHomeFragment : OwohFragment<FasterHpBinding, HomeVM>(), TickListener {
    private val logTag = javaClass.simpleName

    /**
     * Kept as Lazy objects so the public properties below can delegate to them and each page is
     * built once, on first access.
     */
    private val firstPageLazy = lazy { FirstPageFragment() }
    private val roomListLazy = lazy { RoomListFragment() }
    /**
     * Builds the current user's own page (isShowOther false, isfromBottomBar true), passes the
     * OwohDto as the serializable "bo" argument, and instantiates it by class name; context!!
     * needs the fragment attached at first access, which happens in showPage(3).
     */
    private val personalPageLazy = lazy {
        val pageInfo = OwohDto(
                userId = GlobalDataSource.getInstance().user().userId,
                isShowOther = false,
                isfromBottomBar = true
        )
        pageInfo.fName = PersonalPageFragment::class.java.name
        val args = Bundle().apply {
            putSerializable("bo", pageInfo)
        }
        Fragment.instantiate(context!!, pageInfo.fName, args) as PersonalPageFragment
    }

    private val imControllerLazy = inject<ImSessionManager>()

    private val postVmLazy = viewModel<PostVM>()

    /**
     * Records whether the room list and personal page have been added, so each is added at most
     * once per instance of this fragment.
     */
    private var fl3Added = false
    private var fl4Added = false

    //Timer
    private var countdownTimer: CountdownController? = null

    override fun getLayoutId() = R.layout.faster_hp

    private val act get() = owohActivity

    /**
     * Read fresh from GlobalDataSource on each access, so it gives whatever device token is stored
     * at that moment.
     */
    private val pushToken get() = GlobalDataSource.getInstance().deviceToken()

    /**
     * Runs in onCreate and again just before the room list or personal page is first added.
     */
    private fun preCreate() = act.preCreate()

    private fun initPushSdk() = App.instance.initPushSdk()

    val firstPage: FirstPageFragment by firstPageLazy

    val roomListFragment: RoomListFragment by roomListLazy

    val personalPageFragment: PersonalPageFragment by personalPageLazy


    private val imController: ImSessionManager by imControllerLazy

    private val postVm: PostVM by postVmLazy

    override fun observeViewModel(vm: HomeVM) {
        super.observeViewModel(vm)
        // HomeVM states go to observeStates, which acts only on OpenPostResult.
        vm.states.observe(this, Observer { observeStates(it) })
        // A tapped hashtag notice (handleNotificationClick) opens the topic postVm looks up.
        postVm.stateLiveData.observe(this, Observer { if (it is PostVM.GetGroupInfoResult) it.result?.let { t ->
            PageRouter.open(com.calsatra.ui.topic.details.TopicDetailsTabFragment::class.java, OwohDto(id = t.id, pageFrom = "GROUP", hashTag = t.hashtag)) } })
    }

    /** A post opened from a notification (HomeVM.openPost) opens the page that fits its type. */
    private fun observeStates(state: ToastState?) {
        if (state is HomeVM.OpenPostResult) AppNavigator.openPostDetail(act, state.post)
    }

    /**
     * A notification stored while the app was in the background is handled when the screen
     * returns.
     */
    override fun onResume() {
        super.onResume()
        handleNotificationClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        preCreate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Maps the shown panel view to a page index: pager0 to 0, pager2 to 2, pager3 to 3. Hiding
        // pager0 calls onTabCreated on the first page.
        binding.hpPanel.listener = object : ViewVisibilityListener {
            override fun onViewShown(v: View) {
                with(v.id) {
                    when (this) {
                        R.id.pager0 -> {
                            showPage(0)
                        }
                        R.id.pager2 -> {
                            showPage(2)
                        }
                        R.id.pager3 -> {
                            showPage(3)
                        }
                    }
                }
            }

            override fun onViewHidden(v: View) {
                with(v.id) {
                    when (this) {
                        R.id.pager0 -> {
                            (firstPage as TabBaseFragment<*, *>).onTabCreated()
                        }
                    }
                }
            }
        }

        // Pages go into the activity's fragment manager but into containers of this layout; commit
        // is asynchronous, so the page attaches after this method returns.
        with(act.supportFragmentManager.beginTransaction()) {
            add(R.id.fl1, firstPage)
            commit()
        }
        showPage(0)

        initPushSdk()

        initFcmToken()

        handleNotificationClick()
        // Without a stored share path, the share holder is told to clear itself after a delay,
        // tied to the root view.
        if (!ShareIntentHolder.hasPath()) ShareIntentHolder.clearAfterDelay(binding.root)
        // Push is registered here only for a user with a non-empty token; loadData and reconnect
        // run in either case.
        if (!GlobalDataSource.getInstance().user().token.isNullOrEmpty())
            viewModel.registerPush(pushToken)
        viewModel.loadData()
        viewModel.reconnect(pushToken)
    }

    /**
     * Hides all four containers, then shows the requested one. For example, the first showPage(3)
     * adds the personal page, and later calls only refresh its tabs. Index 1 or any unmapped value
     * leaves every container hidden.
     */
    private fun showPage(index: Int) {
        binding.fl1.visibility = View.GONE
        binding.fl2.visibility = View.GONE
        binding.fl3.visibility = View.GONE
        binding.fl4.visibility = View.GONE

        when (index) {
            0 -> {
                binding.fl1.visibility = View.VISIBLE
            }
            2 -> {
                binding.fl3.visibility = View.VISIBLE
                if (!fl3Added) {
                    preCreate()
                    with(act.supportFragmentManager.beginTransaction()) {
                        add(R.id.fl3, roomListFragment)
                        commit()
                        fl3Added = true
                        initPushSdk()
                    }
                }
            }
            3 -> {
                binding.fl4.visibility = View.VISIBLE
                // Checked before the add block, so tabs are refreshed only on repeat visits and
                // not right after the page is first added.
                if (fl4Added) personalPageFragment.refreshTabs()
                if (!fl4Added) {
                    preCreate()
                    with(act.supportFragmentManager.beginTransaction()) {
                        add(R.id.fl4, personalPageFragment)
                        commit()
                        fl4Added = true
                        initPushSdk()
                    }
                }
            }
        }
    }

    /**
     * When the remaining time reaches zero or less, the timer is cancelled and CountdownEndEvent
     * is posted, so other screens learn the countdown ended.
     */
    override fun onTick(time: Long) {
        if (time <= 0L) {
            countdownTimer?.cancel()
            EventBus.getDefault().post(CountdownEndEvent())
        }
    }

    /**
     * Back on the home screen sends the user to the launcher instead of closing the screen;
     * returning true reports the press as handled.
     */
    override fun onBackPressed(): Boolean {
        val launcherIntent = Intent(Intent.ACTION_MAIN).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            addCategory(Intent.CATEGORY_HOME)
        }
        act.startActivity(launcherIntent)
        return true
    }

    fun updatePushToken(canPush: String) {
        viewModel.updatePushToken(canPush)
    }

    private fun finishOtherActivities() {
        // Iterates a copy, so removing activities from the manager does not change the list being
        // walked.
        val list = mutableListOf<Activity>()
        list.addAll(App.activityManager().activities)

        list.forEach {
            if (it is BaseFragmentActivity<*>) {
                // Skips a BaseFragmentActivity whose className equals this fragment's simple class
                // name; every other activity is removed.
                if (it.className == javaClass.simpleName) return@forEach
                App.activityManager().removeActivity(it)
            } else {
                App.activityManager().removeActivity(it)
            }

        }
    }

    //FCM Token
    private fun initFcmToken() {
        fetchInstanceToken()
    }

    fun fetchInstanceToken() {
        // The FCM token is the device's push token: kept, and sent with the vendor tokens stored so far.
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener(com.google.android.gms.tasks.OnSuccessListener {
            // The same FCM token is saved both as the general push token and as the FCM-specific
            // one before being registered.
            AppProviders.prefs.pushToken = it.token
            AppProviders.prefs.pushTokenFcm = it.token
            viewModel.registerPush(it.token)
        })
    }

    /**
     * Reads the pending notification's extra and type, then replaces it with an empty
     * NotificationModel before acting, so a notification is handled once even though both
     * onViewCreated and onResume call this. It returns early if either field is empty. Otherwise
     * it tracks the notification as "SYSTEM" and dispatches on type; "reminder" and unknown types
     * do nothing beyond that tracking.
     */
    fun handleNotificationClick() {
        val extra = GlobalDataSource.getInstance().pendingNotification().extra
        val type = GlobalDataSource.getInstance().pendingNotification().type
        Log.e(logTag, "[handleNotificationClick] Type: $type, Extra: $extra")

        GlobalDataSource.getInstance().setPendingNotification(NotificationModel())

        if (extra.isNotEmpty() && type.isNotEmpty()) {
            StatsManager.trackNotification(act, "SYSTEM", extra)
        } else {
            return
        }
        when (type) {
            "event-report" -> {
                val pageInfo = OwohDto(eventBo = Event(id = extra))

                PageRouter.open(EventDetailsFragment::class.java, pageInfo)
            }
            "matching-promotion" -> {
                PageRouter.routeUrl("owoh://matching")
            }
            "matching-ready" -> {
                PageRouter.routeUrl("owoh://matching")
            }
            "reminder" -> {
            }
            "route" -> {
                Log.d(logTag, "[handleNotificationClick] Route extra: $extra")
                PageRouter.openRoute(extra)
            }
            "inapp" -> {
                val intent = Intent(act, WebActivity::class.java)
                intent.putExtra("url", extra)
                startActivity(intent)
            }
            "browser" -> {
                val url = if (!extra.startsWith("http://") && !extra.startsWith("https://")) "http://$extra" else extra
                val u = Uri.parse(url)
                startActivity(Intent(Intent.ACTION_VIEW, u))
            }
            "post" -> {
                // The result comes back through observeStates, which opens the matching post page.
                viewModel.openPost(extra)
            }
            "eshop-international" -> {
                val intent = Intent(act, WebActivity::class.java).apply {
                    // The "{token}" placeholder in the URL is replaced with the user's token, or
                    // with an empty string when the token is null.
                    putExtra("url", extra.replace("{token}", GlobalDataSource.getInstance().user().token ?: ""))
                }
                startActivity(intent)
            }
            "follow" -> {
                // isShowOther is true unless the notification refers to the logged-in user.
                val pageInfo = OwohDto(
                        userId = extra,
                        isShowOther = extra != GlobalDataSource.getInstance().user().userId
                )
                PageRouter.open(PersonalPageFragment::class.java, pageInfo)
            }
            "matching-both-like" -> {
                PageRouter.open(MatchChatListFragment::class.java, OwohDto())
            }
            "hashtag" -> {
                postVm.getGroupInfo(extra, true)
            }
            "eshop-china" -> {
                val pageInfo = OwohDto(
                        url = extra, isChinaOnly = true
                )
                PageRouter.open(ShopFragment::class.java, pageInfo)
            }
            "event" -> {
                val pageInfo = OwohDto(eventBo = Event(id = extra))
                PageRouter.open(EventDetailsFragment::class.java, pageInfo)
            }
        }
    }

    /**
     * When enabled, saves the user preferences to the IM session, then registers push, refreshes
     * the user and reconnects. When disabled, it only hides the unread badge.
     */
    @Subscribe
    fun onEvents(event: ToggleState) {
        if (event.enabled) {
            imController.saveUserPrefs(AppProviders.prefs)
            viewModel.registerPush(pushToken)
            viewModel.refreshUser()
            viewModel.reconnect(pushToken)
        } else {
            binding.hpPanel.binding.unRead.visibility = View.GONE
        }
    }

    /**
     * Finishes every activity, updates the push token for a logged-in user, then restarts the app
     * from its launch intent with NEW_TASK and CLEAR_TOP and the package cleared.
     */
    @Subscribe
    fun onEvents(event: RegionHolder) {
        App.activityManager().finishAllActivities()
        if (!GlobalDataSource.getInstance().user().token.isNullOrEmpty()) {
            updatePushToken(GlobalDataSource.getInstance().deviceToken())
        }
        val launch = act.packageManager.getLaunchIntentForPackage(act.packageName)
        launch?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        launch?.`package` = null
        startActivity(launch)
    }

    /**
     * needRefresh false sets the badge from hasUnread. needRefresh true leaves the badge unchanged
     * and reconnects, but only for a logged-in user.
     */
    @Subscribe
    fun onEvents(event: UnreadEvent) {
        if (!event.needRefresh) {
            binding.hpPanel.binding.unRead.visibility = if (event.hasUnread) View.VISIBLE else View.GONE
        } else {
            if (GlobalDataSource.getInstance().user().isLoggedIn()) viewModel.reconnect(pushToken)
        }
    }

    /**
     * Opens the profile only when visible is false.
     */
    @Subscribe
    fun onEvents(event: UserStatus) {
        if (!event.visible) {
            PageRouter.open(PersonalPageFragment::class.java, OwohDto(userId = event.id, isShowOther = event.id != GlobalDataSource.getInstance().user().userId))
        }
    }

    @Subscribe
    fun onEvent(event: PushSettingEvent) {
        Log.d(logTag, "[Event] UpdateNotificationToken")
        updatePushToken(event.canPush)
    }

    /**
     * Positions 0 to 4 each first remove the other activities. Position 1 opens an image post and
     * 2 a video post; 3 and 4 return to the first page before posting a mini-program jump or
     * opening a chat room. Other positions are ignored.
     */
    @Subscribe
    fun onEvent(event: IdPosition) {
        Log.d("alex", "HomePageAct 接收Event= IdPosition ... event.position = ${event.position}...event.id = ${event.id}")
        when (event.position) {
            0 -> {
                finishOtherActivities()
            }
            1 -> {
                finishOtherActivities()
                val fragmentInfo = OwohDto(id = event.id)

                PageRouter.open(PostImageDetailsFragment::class.java, fragmentInfo)
            }
            2 -> {
                finishOtherActivities()
                val fragmentInfo = OwohDto(id = event.id)

                PageRouter.open(VideoDetailsFragment::class.java, fragmentInfo)
            }
            3 -> {
                finishOtherActivities()
                showPage(0)
                EventBus.getDefault().post(MiniProgramJumpEvent(event.id))
            }
            4 -> {
                finishOtherActivities()
                showPage(0)
                val room = RoomBo(roomId = event.id)
                val intent = Intent(act, ChatFragment::class.java)
                // The room is passed as JSON under "bo", with only roomId set.
                intent.putExtra("bo", com.blankj.utilcode.util.GsonUtils.toJson(room))
                startActivity(intent)
            }
        }
    }

    @Subscribe
    fun onEvent(event: HomeRefreshEvent) {
        if (event.refresh) {
            viewModel.refresh()
        }
    }

    /**
     * When enabled, logs in to IM right away. Otherwise it shows the other-device-login dialog,
     * where OK logs in again and Cancel does nothing.
     */
    @Subscribe
    fun onEvents(event: FlagState) {
        if (event.enabled) {
            imController.loginWithSig(act, AppProviders.prefs)
        } else {
            val positive = DialogInterface.OnClickListener { _, _ ->
                imController.loginWithSig(act, AppProviders.prefs)
            }
            val negative = DialogInterface.OnClickListener { _, _ ->
            }
            DialogUtils.showDialog(act,
                    getString(R.string.app_name),
                    getString(R.string.other_device_login),
                    getString(R.string.common_ok),
                    getString(R.string.common_cancel),
                    null, positive, negative)
        }
    }

    @Subscribe
    fun onEvent(event: SyncEvent) {
        viewModel.sync()
    }

    /**
     * Cancels any running countdown before starting a new one of event.value; onTick then reports
     * its end.
     */
    @Subscribe
    fun onEvent(event: LongValueHolder) {
        countdownTimer?.cancel()
        countdownTimer = CountdownController().apply {
            setDuration(event.value)
            start(this@FasterHomeFragment)
        }

    }

    /**
     * Opens interest selection if the user still needs it, otherwise shows the first-entry guide;
     * push is registered in both cases.
     */
    @Subscribe
    fun onEvent(event: EmptyEvent) {
        if (GlobalDataSource.getInstance().needsInterestSelection()) {
            val pageInfo = OwohDto(isFirstLoginRecommendUser = true)
            PageRouter.open(InterestedUserFragment::class.java, pageInfo)
        } else {
            FirstEnterGuide.showGuide(act, "PREF_HOMEPAGE_FIRST_ENTER")
        }
        viewModel.registerPush(pushToken)
    }

    @Subscribe
    fun onEvent(event: AccountChangedEvent) {
        viewModel.refreshUser()
        // Uses the application context with a non-null assertion, unlike onEvent(EmptyEvent),
        // which passes the activity.
        FirstEnterGuide.showGuide(App.context()!!, "PREF_HOMEPAGE_FIRST_ENTER")
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }
}
