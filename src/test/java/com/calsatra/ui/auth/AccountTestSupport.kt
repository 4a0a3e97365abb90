package com.calsatra.ui.auth

import androidx.lifecycle.LiveData
import com.calsatra.AppProviders
import com.calsatra.api3.ApiService
import com.calsatra.model.UserInfo
import com.calsatra.ui.basenew.PreferenceStore
import com.calsatra.ui.basenew.ResourceProvider
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.Store
import stubserver.StubServer

/**
 * The account screens' view models as the app wires them (its Koin modules, NetworkModule's Retrofit
 * clients, the stored account the header interceptor reads) against the backend stand-in. Rx runs on
 * the calling thread, so each call has answered when it returns.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.ralvotro.arch.App::class)
abstract class AccountTestSupport {

    lateinit var store: Store

    @Before
    fun startBackend() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        StubServer.start()
        store = StubServer.store
        AppProviders.prefs = PreferenceStore()
        AppProviders.prefs.setLoginUser(UserInfo())
        AppProviders.resourceProvider = ResourceProvider.create(RuntimeEnvironment.getApplication())
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(com.calsatra.di.module.modules)
        }
    }

    @After
    fun stopBackend() {
        stopKoin()
        StubServer.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    inline fun <reified T : Any> koin(): T = GlobalContext.get().koin.get()

    /** Registers a phone account through /verify-code and /register and signs it in, keeping the profile (token included). */
    fun signUp(phone: String, password: String = "secret1", areaCode: String = "852"): UserInfo {
        val service = koin<ApiService>()
        service.sendVerifyCode(areaCode, phone, "register").blockingFirst()
        service.register(hashMapOf("method" to "normal", "areaCode" to areaCode, "phone" to phone,
            "password" to password, "verifyCode" to store.codeFor(areaCode, phone)!!)).blockingFirst()
        val account = service.loginByPhone(areaCode, phone, password).blockingFirst()
        AppProviders.prefs.saveUserInfo(account.toUserInfo())
        val profile = service.getProfile().blockingFirst()
        AppProviders.prefs.saveUserInfo(profile)
        return profile
    }

    fun signOut() = AppProviders.prefs.saveUserInfo(UserInfo())

    /** Every value the LiveData takes from now on. */
    fun <T> LiveData<T>.record(): List<T> {
        val seen = ArrayList<T>()
        observeForever { seen.add(it) }
        return seen
    }
}
