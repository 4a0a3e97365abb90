/*
 * Application entry point that builds the process-wide state in onCreate, where order matters. The
 * instance and preferences are set first, then the push, crash and statistics SDKs start, and Koin
 * starts before the IM session manager is pulled from it. After that, defaults for refresh layouts
 * and state masks are registered. The companion exposes the instance, preferences and contexts
 * under many accessor names, all backed by the lateinit instance and AppProviders, so they throw
 * until onCreate has set them. Activity bookkeeping is delegated to the base App's activityList,
 * and the memory callbacks trim Glide's cache.
 */
package com.calsatra

import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.os.Process
import android.util.Log
import androidx.core.content.ContextCompat
import cn.jpush.android.api.JPushInterface
import com.baidu.mobstat.StatService
import com.blankj.utilcode.util.DeviceUtils
import com.facebook.stetho.Stetho
import com.huawei.hms.push.HmsMessaging
import com.calsatra.camera.SoundPlayer
import com.calsatra.ui.basenew.GlideProvider
import com.calsatra.ui.basenew.LocaleManager
import com.calsatra.ui.basenew.PreferenceStore
import com.calsatra.ui.basenew.ResourceProvider
import com.calsatra.ui.im.ImSessionManager
import com.calsatra.ui.share.ShareManager
import com.calsatra.util.CrashHandler
import com.calsatra.util.ServerConfig
import com.calsatra.view.BallPulseFooter2
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mta.track.StatisticsDataAPI
import com.ralvotro.arch.ui.views.MaskStyle
import com.ralvotro.arch.ui.views.StateMaskLayout
import com.ralvotro.arch.ui.views.ViewState
import com.web.library.groups.webviewsdk.core.WebViewSdk
import com.xiaomi.mipush.sdk.MiPushClient
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin

open class App : com.ralvotro.arch.App() {
    companion object {
        /**
         * This reads AppProviders.prefs on each access, so it throws until initPrefs has run.
         */
        val prefs: PreferenceStore get() = AppProviders.prefs
        val resourceProvider: ResourceProvider get() = AppProviders.resourceProvider
        /**
         * Null until ActivityLifecycleTracker sees the first activity, and again once the activity
         * it holds is destroyed.
         */
        var context: Context? = null
            /**
             * The JvmName renames keep the JVM accessors of context and instance from clashing
             * with the same-named functions declared in this companion.
             */
            @JvmName("contextValue") get
            @JvmName("setContextValue") set
        /**
         * This is assigned at the start of onCreate; every accessor that goes through it throws if
         * called earlier.
         */
        lateinit var instance: App
            @JvmName("instanceValue") get
            private set

        /** Everything that needs the application or its preferences reads them from here. */
        fun getInstance(): App = instance
        fun instance(): App = instance
        fun get(): App = instance
        fun inst(): App = instance
        fun session(): PreferenceStore = prefs
        fun settings(): PreferenceStore = prefs
        /**
         * activityStack() and activityManager() return the App itself, whose activities,
         * topActivity and finishAllActivities members do the work.
         */
        fun activityStack(): App = instance
        fun activityManager(): App = instance
        /**
         * This is evaluated on each read, so it needs instance to be set.
         */
        val appContext: Context @JvmName("appContextValue") get() = instance.applicationContext
        fun appContext(): Context = appContext
        fun getAppContext(): Context = appContext
        /**
         * Unlike context(), this never returns null, because it returns the application context
         * instead of the tracked activity.
         */
        @JvmName("getContextOrApp") fun getContext(): Context = appContext
        fun context(): Context? = context
        /** The newest tracked activity, or the application context when none is tracked. */
        val currentContext: Context? get() = com.ralvotro.arch.App.currentContext
        /** The loading dialog the legacy screens share. */
        var dialog: Dialog? = null
        /** The tip WXEntryActivity would show after a match card is shared; the tree holds no text for it, so none shows. */
        fun shareTip(): ShareTip = ShareTip
        object ShareTip {
            fun shouldShow(): Boolean = false
            fun message(): String = ""
        }
    }

    /**
     * ImSessionManager is resolved from Koin on first read, so imService must not be touched
     * before startKoin; initImService is that first read.
     */
    private val imServiceLazy = lazy { get<ImSessionManager>() }
    private val imService: ImSessionManager by imServiceLazy

    var initialized = false
    var tag = ""
    var flag: Boolean = true

    /** A string resource's text (the legacy view models read labels through this). */
    fun getResString(id: Int): String = getString(id)

    /** The application context, as the legacy view models ask the instance for it. */
    fun getAppContext(): Context = applicationContext

    /** The same context under the name the legacy web page's observer reads it by. */
    fun getContext(): Context? = applicationContext

    override fun onCreate() {
        super.onCreate()
        instance = this
        CrashHandler.instance.init(this)
        // This must run before the prefs writes further down, because prefs reads a lateinit that
        // throws until it is set.
        initPrefs()
        initSdks()
        // This passes the instance assigned just above.
        SoundPlayer.loadSounds(instance)
        // Koin has to be running before initImService, whose lazy field resolves from it.
        startKoin {
            androidContext(this@App)
            androidLogger()
            modules(com.calsatra.di.module.modules)
        }
        Stetho.initializeWithDefaults(this)
        Log.d("APP.kt", "[onCreate] AndroidID : " + DeviceUtils.getAndroidID())
        Log.d("APP.kt", "[onCreate] MacAddress : " + DeviceUtils.getMacAddress())
        prefs.androidId = DeviceUtils.getAndroidID()
        prefs.macAddress = DeviceUtils.getMacAddress()
        CrashReport.initCrashReport(this, ServerConfig.crashAppId, true)
        initResourceProvider()
        initImService()
        StatisticsDataAPI.instance(this)
        WebViewSdk.getInstance().init("mall.n.example")
        ShareManager.init(this)
        initStatistics()
        LocaleManager.wrapContext(this)
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(MaterialHeaderCreator)
        // Each refresh layout gets a new footer whose colour is colorPrimary, resolved against the
        // application.
        SmartRefreshLayout.setDefaultRefreshFooterCreator {context: Context, _: RefreshLayout ->
            return@setDefaultRefreshFooterCreator BallPulseFooter2(context).setAnimatingColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }
        // The EMPTY, ERROR, NET_ERROR and NO_LOGIN states get a text and an icon; ERROR and
        // NET_ERROR share the same string and icon.
        StateMaskLayout.styleRegistry.put(ViewState.EMPTY, MaskStyle(
            tvText = getString(R.string.group_chat_blank),
            iconRes = R.mipmap.load_fail))
        StateMaskLayout.styleRegistry.put(ViewState.ERROR, MaskStyle(
            tvText = getString(R.string.group_chat_load_fail),
            iconRes = R.mipmap.load_fail))
        StateMaskLayout.styleRegistry.put(ViewState.NET_ERROR, MaskStyle(
            tvText = getString(R.string.group_chat_load_fail),
            iconRes = R.mipmap.load_fail))
        StateMaskLayout.styleRegistry.put(ViewState.NO_LOGIN, MaskStyle(
            tvText = getString(R.string.empty1),
            iconRes = R.mipmap.load_empty2))
        // From here on, each activity's created, started, resumed and destroyed events update
        // App.context.
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        // Glide keeps its request under this view tag id, which leaves the plain View.setTag slot
        // to the app.
        com.bumptech.glide.request.target.ViewTarget.setTagId(R.id.glide_tag)
    }

    private fun initPrefs() {
        AppProviders.prefs = PreferenceStore()
    }

    private fun initResourceProvider() {
        AppProviders.resourceProvider = ResourceProvider.create(applicationContext)
    }

    private fun initImService() {
        imService.initialize(this)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // At TRIM_MEMORY_UI_HIDDEN the whole Glide memory cache is cleared, and trimMemory still
        // runs afterwards for every level, this one included.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            GlideProvider.get(this).clearMemory()
        }
        GlideProvider.get(this).trimMemory(level)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        GlideProvider.get(this).clearMemory()
    }

    private fun initStatistics() {
        StatService.setDebugOn(true)
        StatService.setAuthorizedState(this, true)
        StatService.start(this)
    }

    fun initSdks() {
        /**
         * 初始化极光
         */
        initJPush()
        /**
         * 初始化小米推送sdk
         */
        initPushSdk()
        /**
         * 初始化华为推送sdk
         */
        initPush()
    }

    fun initPush() {
        // Completion is only logged, by PushTurnOnCallback; nothing here waits for it.
        HmsMessaging.getInstance(this).turnOnPush().addOnCompleteListener(PushTurnOnCallback)
    }

    fun initJPush() {
        JPushInterface.init(this)
    }


    fun initPushSdk() {
        // Only the main process registers with MiPush; the app's other processes skip it.
        if (isMainProcess()) {
            MiPushClient.registerPush(this, ServerConfig.appId, ServerConfig.appKey)
        }
    }

    private fun isMainProcess(): Boolean {
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfos = am.runningAppProcesses
        val mainProcessName = applicationInfo.processName
        val myPid = Process.myPid()
        // An entry matches only when it has this process's pid and also the name
        // applicationInfo.processName. Secondary processes run under other names, so only the main
        // process returns true.
        for (info in processInfos) {
            if (info.pid == myPid && mainProcessName == info.processName) {
                return true
            }
        }
        return false
    }

    val activities: List<Activity>
        get() {
            return com.ralvotro.arch.App.activityList
        }

    val topActivity: Activity
        get() {
            // The newest activity is taken to be the last in the list; last() throws
            // NoSuchElementException when the list is empty.
            return com.ralvotro.arch.App.activityList.last()
        }

    fun addActivity(activity: Activity) {
        com.ralvotro.arch.App.addActivity(activity)
    }

    fun removeActivity(activity: Activity) {
        com.ralvotro.arch.App.finishActivity(activity)
    }

    fun finishAllActivities() {
        // Finishes from the newest to the oldest, which empties the list.
        for (activity in com.ralvotro.arch.App.activityList.reversed()) {
            com.ralvotro.arch.App.finishActivity(activity)
        }
    }
}

/** The application under the name the older screens use. */
typealias App2 = App
