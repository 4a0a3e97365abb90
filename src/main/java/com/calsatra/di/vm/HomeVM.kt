package com.calsatra.di.vm

import androidx.lifecycle.LiveData
import com.calsatra.AppProviders
import com.calsatra.api.BaseResponse
import com.calsatra.api3.ApiService
import com.calsatra.api3.GroupChatApi
import com.calsatra.api3.NotificationApi
import com.calsatra.api3.PostApi
import com.calsatra.model.PostData
import com.calsatra.response.IMLoginResponse
import com.calsatra.ui.ToastState
import com.calsatra.ui.basenew.LocaleManager
import com.calsatra.ui.im.ImSessionManager
import com.calsatra.util.AuthPrompt
import com.calsatra.util.ReplyParams
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import com.ralvotro.arch.binding.MmkvStore
import io.reactivex.rxkotlin.subscribeBy
import org.greenrobot.eventbus.EventBus

/**
 * The home screen's model: the push token, the unread counts behind the home reminders, the
 * signed-in user, the IM login and posts opened from a notification.
 */
class HomeVM(
    private val userService: ApiService,
    private val notiService: NotificationApi,
    private val postService: PostApi,
    private val imService: GroupChatApi,
    private val imSession: ImSessionManager,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    /** The home screen observes the same stream the other screens read as stateLiveData. */
    val states: LiveData<ToastState> get() = stateLiveData

    /** The post behind a notification, loaded so the screen can open the page that fits its type. */
    data class OpenPostResult(val post: PostData) : ToastState()

    private val isLoggedIn get() = AppProviders.prefs.getLoginUser().isLoggedIn()

    fun registerPush(pushToken: String) = sendPushToken(pushToken)

    fun updatePushToken(pushToken: String) = sendPushToken(pushToken)

    /** POST /add-push-token with the given token and every vendor token stored so far. */
    private fun sendPushToken(pushToken: String) {
        if (!isLoggedIn) return
        val prefs = AppProviders.prefs
        autoClear(userService.addPushToken(
            "android", pushToken, prefs.canPush, LocaleManager.getLocaleTag(),
            prefs.pushTokenFcm, prefs.pushTokenVivo, prefs.pushTokenJpush, prefs.pushTokenHuawei, prefs.pushTokenXiaomi
        )
            .applySchedulers(schedulerProvider)
            .subscribeBy(onNext = { checkAuthorization(it) }, onError = {}))
    }

    fun loadData() {
        if (isLoggedIn) refreshUser()
        loadUnreadCounts(null)
    }

    fun refresh() = loadData()

    /**
     * GET /home-unread-notification; the first page hears of the result through ReplyParams and
     * opens the "someone liked your pet" reminder from it.
     */
    fun loadUnreadCounts(tag: String?) {
        if (!isLoggedIn) return
        autoClear(notiService.getNewAllUnreadCount()
            .applySchedulers(schedulerProvider)
            .subscribeBy(onNext = {
                if (checkAuthorization(it)) EventBus.getDefault().post(ReplyParams(0, it, null, 0))
            }, onError = ::handleError))
    }

    /** GET /profile: merges the signed-in user's profile into the stored user. */
    fun refreshUser() {
        autoClear(userService.getProfile()
            .applySchedulers(schedulerProvider)
            .subscribeBy(onNext = {
                if (checkAuthorization(it)) AppProviders.prefs.getLoginUser().mergeFrom(it)
            }, onError = ::handleError))
    }

    /** Fetches a fresh IM signature (util-api POST /login), stores it and logs in to IM with it. */
    fun reconnect(pushToken: String) {
        if (!isLoggedIn) return
        autoClear(imService.login()
            .applySchedulers(schedulerProvider)
            .subscribeBy(onNext = {
                if (checkAuthorization(it)) {
                    MmkvStore.put("im_user_sig", (it as IMLoginResponse).usersig)
                    imSession.loginWithSig(AppProviders.context(), AppProviders.prefs)
                }
            }, onError = ::handleError))
    }

    /** Pushes the stored nickname and avatar to the IM profile. */
    fun sync() = imSession.refreshUserInfo(AppProviders.prefs)

    fun openPost(postId: String) {
        autoClear(postService.getPostWithoutComment(postId)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true))
            .doFinally(LoadingEndAction(this, true))
            .subscribeBy(onNext = { response ->
                val post = response.post.post
                if (checkAuthorization(response) && post != null) mutableState.value = OpenPostResult(post)
            }, onError = ::handleError))
    }

    /** False for a failed reply; a "No Authorization" reply also asks the user to log in. */
    private fun checkAuthorization(response: Any?): Boolean {
        if (response !is BaseResponse || response.status == "success") return true
        if (response.msg?.lowercase() == "No Authorization".lowercase()) AuthPrompt.showAuthDialog()
        return false
    }
}
