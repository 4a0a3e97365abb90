/*
 * Hosts the app's four-page home screen, drives it from a view model and a global event bus, and
 * handles any pending push notification. onCreate registers the activity with EventBus, wires the
 * tab views and the create button, sets up the ViewPager and selects page 0. selectPage keeps the
 * tab highlight, the pager position and the home refresh in step. View model states arrive through
 * bindViewModel and become toasts, bus posts or screen launches, while the @Subscribe handlers
 * call back into the view model. XG and FCM push tokens are kept on App2.instance and uploaded
 * through the view model, and handleNotificationClick consumes the notification stored there on
 * create and on each resume.
 */
package com.calsatra.ui.homepage

import com.blankj.utilcode.util.KeyboardUtils
import androidx.lifecycle.Observer
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import android.util.Log
import android.view.KeyEvent
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.calsatra.App
import com.calsatra.App2
import com.calsatra.R
import com.calsatra.databinding.ActivityHomepageBinding
import com.calsatra.core.model.UserConfig
import com.calsatra.core.model.onSuspendable
import com.calsatra.camera.camera.CameraActivity
import com.calsatra.data.owoh.model.ConversationInfo
import com.calsatra.owohim.event.ToggleState
import com.calsatra.owohim.event.FilterHolder
import com.calsatra.owohim.event.UserStatus
import com.calsatra.owohim.event.DataHolder
import com.calsatra.owohim.event.RefreshUnreadEvent
import com.calsatra.owohim.event.RegionHolder
import com.calsatra.owohim.event.FlagHolder
import com.calsatra.owohim.event.FlagState
import com.calsatra.owohim.event.HomeRefreshEvent
import com.calsatra.owohim.event.PostIdHolder
import com.calsatra.owohim.util.DialogUtils
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.WebActivity
import com.calsatra.ui.achievement.PersonalAchievementActivity
import com.calsatra.ui.achievement.trophy.TrophyActivity
import com.calsatra.ui.auth.AuthEvent
import com.calsatra.ui.auth.SignedInEvent
import com.calsatra.ui.guide.FirstEnterPrefs
import com.calsatra.ui.base.BaseActivity
import com.calsatra.ui.community.CommunityEvents
import com.calsatra.ui.community.post.PostVM
import com.calsatra.ui.community.publish.PublishActivity
import com.calsatra.ui.homepage.adapter.HomepageAdapter
import com.calsatra.ui.im.ImManager
import com.calsatra.ui.profile.personal.otherpersonal.OtherPersonalDetailsActivity
import com.calsatra.ui.reminder.ReminderDetailActivity
import com.calsatra.ui.stickermaker.MakeStickerActivity
import com.calsatra.util.ActivityLauncher
import com.calsatra.util.AnalyticsUtil
import com.calsatra.util.SessionManager.AuthManager
import com.calsatra.util.DateFormatter
import com.calsatra.util.PushKeys
import com.calsatra.util.UnreadCountEvent
import com.calsatra.util.ViewExtUtil
import com.calsatra.util.ext.click
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager
import com.ralvotro.core.config.ExtraKeys
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

/**
 * Implements View.OnClickListener itself so one onClick can serve the four tab views registered in
 * onCreate.
 */
class HomepageActivity : BaseActivity<ActivityHomepageBinding, HomepageVM>(), View.OnClickListener {

    /**
     * Replaced with a fresh instance on RefreshHomePageEvent; onPageSelected asks whichever
     * adapter is current for its fragment.
     */
    private lateinit var homepageAdapter: HomepageAdapter

    override val layoutId: Int
        get() = R.layout.activity_homepage

    override val variableId: Int
        get() = 6

    val TAG: String = "HomepageActivity"

    /**
     * Resolves HomepageVM lazily through Koin's viewModel delegate.
     */
    override fun createViewModelLazy(): Lazy<HomepageVM> = viewModel()

    override fun bindViewModel(vm: HomepageVM) {
        // States are observed against this activity's lifecycle, so they arrive only while it is
        // active and stop once it is destroyed.
        vm.states.observe(this, Observer { state ->
            when (state) {
                is ErrorState -> ToastUtils.showShort(state.message)
                is ErrorState2 -> ToastUtils.showShort(state.message)
                is MessageState -> ToastUtils.showShort(state.message)
                is LoadingState2 -> resetAppContext()
                is LoadingState -> dismissDialog()
                is HomepageVM.LoginIMUnreadResult -> {
                    // Rebroadcasts the unread total together with the raw response, so any screen
                    // subscribed to UnreadCountEvent can update from one load.
                    EventBus.getDefault().post(UnreadCountEvent(state.allUnreadCount, state.response))
                }
                is HomepageVM.GetPostResult -> {
                    // Results loaded from a web notification are shown directly. Other results are
                    // posted to subscribers as a DataHolder.
                    if (!state.isFromWeb)
                        EventBus.getDefault().post(DataHolder(state.data))
                    else
                        ViewExtUtil.showMessage(App.currentContext!!, state.data)
                }
                is HomepageVM.GetReminderSuccess -> {
                    val intent = Intent(this@HomepageActivity, ReminderDetailActivity::class.java)
                    // The detail screen gets the loaded item as a Serializable extra; the cast
                    // throws if the item's type is not Serializable.
                    intent.putExtra("item", state.reminderDetailResponse.item as Serializable)
                    startActivityForResult(intent, 0x12f)
                }
                is HomepageVM.SystemConfigResult -> {
                    if (state.isSuccess) {
                        val isEnabled = state.response?.isEnabled
                        // The URL and the enabled flag are copied into a new UserConfig that
                        // replaces the app-wide config.
                        val config = UserConfig()
                        config.url = state.response!!.url
                        config.enabled = state.response!!.isEnabled
                        App2.instance.config = config

                        // When enabled, the user is returned to the home tab before auth is
                        // refreshed; if home was already current, selectPage(0) also posts
                        // HomeRefreshEvent.
                        if (isEnabled!!) {
                            selectPage(0)
                            AuthManager.refreshAuth()
                        }
                    }
                }
                is HomepageVM.SaveUserActiveDateResult -> {
                    if (state.isSuccess) {
                        // Today's date is stored only after the server accepted the report; a
                        // failed report leaves the previous date in place.
                        App2.instance.saveUserActiveDate = DateFormatter.currentDate()
                        Log.e("seven", "上报用户登录成功 prefs.saveUserActiveDate = " + App2.instance.saveUserActiveDate)
                    }
                }
            }
        })
    }

    @Subscribe
    fun onEvent(event: FlagHolder) {
        // Only a true flag starts the active-date report, whose answer comes back as
        // SaveUserActiveDateResult.
        if (event.flag) {
            Log.e("seven", "homePageActivity 接收 FlagHolder")
            vm.saveUserActiveDate()
        }
    }

    @Subscribe
    fun onEvents(event: FlagState) {
        // When enabled, IM login happens at once; otherwise a dialog about a login on another
        // device is shown, where OK logs in again and cancel does nothing.
        if (event.enabled) {
            imManager.login(this, App2.instance)
        } else {
            val okClick = DialogInterface.OnClickListener { dialog, which -> imManager.login(this@HomepageActivity, App2.instance) }
            val cancelClick = DialogInterface.OnClickListener { dialog, which -> }
            DialogUtils.showDialog(this@HomepageActivity, getString(R.string.app_name), getString(R.string.other_device_login), getString(R.string.common_ok), getString(R.string.common_cancel), null, okClick, cancelClick)
        }
    }

    @Subscribe
    fun onEvents(event: RegionHolder) {
        // restart app
        App.instance.restart()
        // 如果有 token, 需要刷新 token
        if (!App2.instance.userInfo.token.isNullOrEmpty())
            uploadPushToken(App2.instance.fcmToken)
        val context = applicationContext
        val packageManager = context.packageManager
        // The launcher intent of this package is started with CLEAR_TOP and NEW_TASK after
        // App.instance.restart(), so the task starts again from its entry screen.
        val intent = packageManager.getLaunchIntentForPackage(context.packageName)
        intent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        // setPackage(null) drops the package restriction from the launcher intent before it is
        // started.
        intent.setPackage(null)
        startActivity(intent)
    }

    @Subscribe
    fun onEvents(event: RefreshUnreadEvent) {
        // The result returns as LoginIMUnreadResult and is then rebroadcast as UnreadCountEvent.
        vm.loadUnreadCount()
    }

    @Subscribe
    fun onEvents(event: UserStatus) {
        val bd = Bundle()
        bd.putString("userID", event.id)
        // True only for another user's id, e.g. id 42 while the signed-in id is 7 gives true, and
        // the user's own id gives false.
        bd.putBoolean("is_show_otherpersonal_details", event.id != App2.instance.userInfo.userId)
        ActivityLauncher.navigateTo(this@HomepageActivity, OtherPersonalDetailsActivity::class.java, bd)
    }

    @Subscribe
    fun onEvents(event: DataHolder) {
        // GetPostResult states not from the web are posted as DataHolder, and because this
        // activity is subscribed they also end up here.
        ViewExtUtil.showMessage(this, event.data.msg)
    }

    @Subscribe
    fun onEvents(event: ToggleState) {
        // Together with SignedInEvent, this is the path that fetches IM credentials when onCreate
        // found no session token.
        if (event.enabled) {
            imManager.login(App2.instance)
            vm.fetchImUserSig()
            vm.loadHomeData()
            Log.e("seven", "HomepageActivity() onLoginSucEvent loadData")
        }
    }

    @Subscribe
    fun onEvent(event: SignedInEvent) {
        // App.currentContext must be non-null here, or the !! throws before the IM credentials are
        // fetched.
        FirstEnterPrefs.markShown(App.currentContext!!, "PREF_HOMEPAGE_FIRST_ENTER")
        vm.fetchImUserSig()
    }

    @Subscribe
    fun onEvent(event: FilterHolder) {
        Log.d(TAG, "LOGOUT - ready to check if isForceLogin")
        // The call goes through the binding's vm, so nothing happens if the binding has no view
        // model set.
        binding.vm?.loadGeneralInfo()
    }

    @Subscribe
    fun onEvent(event: AuthEvent) {
        Log.d(TAG, "[Event] UpdateNotificationToken")
        // The event's token is uploaded only when an XG token is already stored; see
        // uploadPushToken.
        uploadPushToken(event.token)
    }

    @Subscribe
    fun onEvents(event: PostVM.PostEvent) {
        // Any post event closes the soft keyboard for this window.
        KeyboardUtils.hideSoftInput(this)
    }

    @Subscribe
    fun onEvent(event: PostIdHolder) {
        // Stickers reload on every PostIdHolder, whatever id it carries.
        vm.loadStickers()
    }

    override fun onClick(v: View?) {
        // Each tab switches page and records a named analytics click; the part cases run their
        // action only inside onSuspendable on the current user info.
        when (v?.id) {
            R.id.pager0 -> {
                selectPage(0)
                AnalyticsUtil.trackClick(this, "HOME")
            }
            R.id.pager1 -> {
                selectPage(1)
                AnalyticsUtil.trackClick(this, "ESHOP")
            }
            R.id.pager2 -> {
                selectPage(2)
                AnalyticsUtil.trackClick(this, "GROUP")
            }
            R.id.pager3 -> {
                selectPage(3)
                AnalyticsUtil.trackClick(this, "PROFILE")
            }
            R.id.more -> {
            }

            //发布主题
            R.id.part2 ->
            {
                App2.instance.userInfo.onSuspendable {
                    startActivity(Intent(this@HomepageActivity, PublishActivity::class.java))
                }
            }

            //制作贴图
            R.id.part3 ->
            {
                App2.instance.userInfo.onSuspendable {
                    startActivity(Intent(this@HomepageActivity, MakeStickerActivity::class.java))
                }
            }

            //敬请期待
            R.id.part4 ->
            {
                App2.instance.userInfo.onSuspendable {
                    ToastUtils.showLong("敬请期待")
                }
            }

            //拍摄卡片
            R.id.part5 ->
            {
                App2.instance.userInfo.onSuspendable {
                    // The camera is opened with an account type extra of 0 and a request code of
                    // its own.
                    val intent = Intent(App.instance, CameraActivity::class.java)
                    intent.putExtra(ExtraKeys.KEY_ACCOUNT_TYPE, 0)
                    startActivityForResult(intent, 0x2766)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Tab views in page order; index i here must match pager page i, which selectPage relies on.
     */
    private val pagers = ArrayList<View>()
    /**
     * Injected by Koin on first use.
     */
    private val imManager: ImManager by inject()
    private val tabAnimator = TabAnimator()
    /**
     * While true, showTabs and hideTabs leave the tabs alone.
     */
    private var isHintShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unregistering first keeps EventBus.register from throwing when this instance is already
        // subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        EventBus.getDefault().register(this)

        pagers.add(binding.pager0)
        pagers.add(binding.pager1)
        pagers.add(binding.pager2)
        pagers.add(binding.pager3)
        pagers.forEach { it.setOnClickListener(this) }
        // The create button records a CREATE click, then opens publishing through onSuspendable.
        click(binding.more) {
            AnalyticsUtil.trackClick(this, "CREATE")
            App2.instance.userInfo.onSuspendable {
                startActivity(Intent(this@HomepageActivity, PublishActivity::class.java))
            }
        }

        // IM credentials are fetched at start only when a session token exists. Otherwise
        // SignedInEvent or ToggleState fetches them later.
        if (App2.instance.userInfo.token.isNotEmpty()) {
            vm.fetchImUserSig()
        }
        homepageAdapter = HomepageAdapter(supportFragmentManager)
        binding.viewPager.adapter = homepageAdapter
        // With three offscreen pages on each side, all four pages stay alive together, so
        // switching tabs does not recreate their fragments.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.setScroll(false)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            // selectPage sets currentItem to this same position, which does not fire this callback
            // a second time.
            override fun onPageSelected(position: Int) {
                if (position == 3) {
                    FirstEnterPrefs.markShown(binding.root.context, "PERSONAL_FIRST_ENTER")
                }
                selectPage(position)
                homepageAdapter.getFragment(position).userVisibleHint = true
            }
        })
        selectPage(0)

        // Tokens are registered only when no XG token is stored yet, so later launches reuse the
        // saved one.
        if (App2.instance.xgToken.isNullOrEmpty()) {
            registerNotificationTokens()
        }

        tabAnimator.reset()
        // The notification is cleared once handled, so the repeat call in onResume acts only on a
        // newer one.
        handleNotificationClick()

        // A forced logout flag in settings makes the start-up refresh auth at once.
        if (App2.instance.settings.isForceLogout) {
            AuthManager.refreshAuth()
        }
    }

    fun uploadPushToken(canPush: String) {
        // The argument is the token to send; upload happens only when an XG token exists and is
        // not "0", e.g. a stored "0" skips the upload while any other non-empty value forwards it
        // through binding.vm.
        if (App2.instance.xgToken.isNotEmpty() && App2.instance.xgToken != "0") {
            binding.vm?.uploadPushToken(canPush)
        }
    }

    fun registerXgPush() {
        // 注册 XG
        try {
            val activity = this
            // Vendor channel settings and Mi push keys from PushKeys are set before registerPush
            // so registration uses them.
            XGPushConfig.setHuaweiDebug(true)
            XGPushConfig.setMiPushAppId(applicationContext, PushKeys.miPushAppId())
            XGPushConfig.setMiPushAppKey(applicationContext, PushKeys.miPushAppKey())
            XGPushConfig.enableOtherPush(applicationContext, true)

            XGPushManager.registerPush(applicationContext, object : XGIOperateCallback {
                override fun onSuccess(data: Any, flag: Int) {
                    // On success the token is read back from XGPushConfig and stored only if it is
                    // non-empty.
                    val xgToken: String? = XGPushConfig.getToken(activity)
                    if (!xgToken.isNullOrEmpty()) {
                        App2.instance.xgToken = xgToken
                        Log.e(TAG, "[Register Token] Success - XG TOKEN: " + App2.instance.xgToken)
                    }
                }

                override fun onFail(data: Any, errCode: Int, msg: String) {
                    Log.e(TAG, "[Register Token] Fail - XG: $errCode - $msg")
                }
            })
        } catch (e: Exception) {
            // Any setup exception is printed and swallowed, so registerNotificationTokens still
            // goes on to FCM.
            e.printStackTrace()
        }
    }

    fun registerFcmToken() {
        // 注册 FCM
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(object : OnCompleteListener<InstanceIdResult> {
            override fun onComplete(task: Task<InstanceIdResult>) {
                // The listener runs asynchronously; a failed task only logs a warning and leaves
                // the stored FCM token as it was.
                if (!task.isSuccessful) {
                    Log.w(TAG, "[Register Token] Fail - FCM", task.exception)
                    return
                }

                // Get new Instance ID token
                val token = task.result?.token

                Log.d(TAG, "[Register Token] Success - FCM TOKEN: $token")
                // A result without a token stores an empty string rather than null.
                App2.instance.fcmToken = token ?: ""
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Video playback is paused while the home screen is not in front.
        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause()
    }

    override fun onDestroy() {
        // Unregistering balances the registration in onCreate, and all videos are released with
        // the activity.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos()
    }

    override fun onResume() {
        super.onResume()
        handleNotificationClick()
    }

    private fun selectPage(position: Int) {
        // Reselecting page 0 while it is current posts HomeRefreshEvent, e.g. tapping home while
        // on home refreshes it, whereas coming from page 2 only switches.
        if (position == 0) {
            if (binding.viewPager.currentItem == position) {
                EventBus.getDefault().post(HomeRefreshEvent())
            }
        }
        // A position outside the tab list changes neither the highlight nor the pager.
        if (position < pagers.size) {
            pagers.forEach { it.isSelected = false }
            pagers[position].isSelected = true
            binding.viewPager.currentItem = position
        }
        // Opening page 1 brings the tabs back in, subject to the checks in showTabs.
        if (position == 1) {
            showTabs()
        }
    }

    fun showTabs() {
        // Animates only when the tabs are not already shown and no hint is up; the create button
        // and the background move with the tabs.
        if (!tabAnimator.isShown && !isHintShown) {
            pagers.forEach { tabAnimator.animateIn(it) }
            tabAnimator.animateIn(binding.more)
            tabAnimator.animateIn(binding.bg)
        }
    }

    fun hideTabs() {
        // Mirrors showTabs: nothing moves if the tabs are already hidden or a hint is up.
        if (!tabAnimator.isHidden && !isHintShown) {
            pagers.forEach { tabAnimator.animateOut(it) }
            tabAnimator.animateOut(binding.more)
            tabAnimator.animateOut(binding.bg)
        }
    }

    fun handleNotificationClick() {
        // Type and extra come from the notification held on App2.instance.
        val extra = App2.instance.notification.extra
        val type = App2.instance.notification.type

        Log.d(TAG, "[handleNotificationClick] Type: $type, Extra: $extra")

        // 清除 conversation 里面的 Item
        App2.instance.conversation = ConversationInfo()
        // 检查 type
        if (extra.isNullOrEmpty() || type.isNullOrEmpty()) {
            // With either field empty, nothing is cleared or opened; only the conversation reset
            // above has run.
            return
        }
        // 已处理的通知清空, 避免重复打开
        App2.instance.notification.extra = ""
        App2.instance.notification.type = ""

        when(type) {
            "browser" -> {
                val url = if (extra.startsWith("http://") || extra.startsWith("https://")) extra else "http://" + extra
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            "inapp" -> {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("url", extra)
                startActivity(intent)
            }
            "post" -> binding.vm?.loadPost(extra)
            "follow" -> {
                val bd = Bundle()
                bd.putString("userID", extra)
                ActivityLauncher.navigateTo(this, OtherPersonalDetailsActivity::class.java, bd)
            }
            "reminder" -> binding.vm?.loadReminder(extra)
            "ach-general" -> {
                // The four ach- types all open PersonalAchievementActivity, while ach-vproduct
                // opens TrophyActivity; unknown types do nothing once cleared.
                val intent = Intent(this, PersonalAchievementActivity::class.java)
                startActivity(intent)
            }
            "ach-level-up" -> {
                val intent = Intent(this, PersonalAchievementActivity::class.java)
                startActivity(intent)
            }
            "ach-mission-complete" -> {
                val intent = Intent(this, PersonalAchievementActivity::class.java)
                startActivity(intent)
            }
            "ach-nickname" -> {
                val intent = Intent(this, PersonalAchievementActivity::class.java)
                startActivity(intent)
            }
            "ach-vproduct" -> {
                val intent = Intent(this, TrophyActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back on any page but the first returns to page 0; on page 0 it sends the user to the
        // launcher instead of finishing, so the activity stays alive, and true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (binding.viewPager.currentItem != 0) {
                selectPage(0)
            } else {
                val intent = Intent(Intent.ACTION_MAIN)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.addCategory(Intent.CATEGORY_HOME)
                startActivity(intent)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun registerNotificationTokens() {
        Log.d(TAG, "[Register Token] ready to register 2 notification tokens")
        // XG failures are caught inside registerXgPush, so FCM registration always runs
        // afterwards.
        registerXgPush()
        registerFcmToken()
    }

    @Subscribe
    fun onEvent(event: CommunityEvents.RefreshHomePageEvent) {
        Log.d(TAG, "[EventBus] Receive RefreshHomePage")
        // Replacing the adapter makes the pager populate its pages from the new one, and the field
        // is updated so onPageSelected asks this adapter.
        homepageAdapter = HomepageAdapter(supportFragmentManager)
        binding.viewPager.adapter = homepageAdapter
    }
}
