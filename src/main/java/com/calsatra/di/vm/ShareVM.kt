package com.calsatra.di.vm

import android.content.Context
import com.calsatra.AppProviders
import com.calsatra.api.BaseResponse
import com.calsatra.api3.ActivityApi
import com.calsatra.api3.DuibaApi
import com.calsatra.api3.PetMatchingApi
import com.calsatra.api3.PetPosterApi
import com.calsatra.api3.PostApi
import com.calsatra.model.PostData
import com.calsatra.model.ShareCommonData
import com.calsatra.response.GetMiniProgramShareResponse
import com.calsatra.ui.ToastState
import com.calsatra.ui.share.ShareManager
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

/**
 * Fills the share sheet: what a post, an event, a page or a poster is shared as, and the calls a
 * share needs on the way (the WeChat poster image, the mini-program paths, the points-mall credit).
 * shareType: 0 post, 1 event, 2 profile, 3 link, 4 image, 5 web page.
 */
class ShareVM(
    private val posterService: PetPosterApi,
    private val circleService: ActivityApi,
    private val matchService: PetMatchingApi,
    private val postService: PostApi,
    private val duibaService: DuibaApi,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    data class MiniProgramShareSuccess(val data: GetMiniProgramShareResponse) : ToastState()

    object SharePosterFailure : ToastState()

    /** A post: its WeChat poster (GET /post/{id}/generate-wechat-image) is the image the sheet shares. */
    fun sharePost(context: Context, post: PostData?) {
        post ?: return
        val data = ShareCommonData(id = post.id,
            image = post.images?.firstOrNull()?.thumbnailUrl ?: "", postContent = post.content ?: "", shareType = 0)
        autoClear(posterService.getWechatImage(post.id)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true))
            .doFinally(LoadingEndAction(this, true))
            .subscribeBy(onNext = {
                if (succeeded(it) && it.url.isNotEmpty()) data.image = it.url
                ShareManager.showShareDialog(data, context)
            }, onError = { ShareManager.showShareDialog(data, context) }))
    }

    /** A picture of a post shared as its WeChat poster image. */
    fun sharePoster(context: Context, postId: String) {
        autoClear(posterService.getWechatImage(postId)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true))
            .doFinally(LoadingEndAction(this, true))
            .subscribeBy(onNext = {
                if (succeeded(it)) ShareManager.showShareDialog(ShareCommonData(id = postId, image = it.url, shareType = 4), context)
                else mutableState.value = SharePosterFailure
            }, onError = { mutableState.value = SharePosterFailure; handleError(it) }))
    }

    /** GET /home/activity/getShareInfo for an event. */
    fun loadEventShare(context: Context, eventId: String) {
        autoClear(circleService.getActivityShareInfo(eventId)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true))
            .doFinally(LoadingEndAction(this, true))
            .subscribeBy(onNext = {
                if (succeeded(it)) ShareManager.showShareDialog(ShareCommonData(id = it.aid, shareUrl = it.shareUrl,
                    title = it.title, image = it.image, shareType = 1), context)
            }, onError = ::handleError))
    }

    /** The signed-in user's page, with the share link the server gives for it (GET /share-post/{id}). */
    fun loadShareData(context: Context) {
        val userId = AppProviders.prefs.getLoginUser().userId ?: return
        autoClear(postService.getShareLink(userId)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true))
            .doFinally(LoadingEndAction(this, true))
            .subscribeBy(onNext = {
                if (succeeded(it)) ShareManager.showShareDialog(ShareCommonData(id = userId, shareUrl = it.shareUrl,
                    title = it.title, image = it.image, postContent = it.postContent, shareType = 2), context)
            }, onError = ::handleError))
    }

    /** A web page; one that asks for it (callApi) credits the points mall when it is shared. */
    fun shareLink(context: Context, url: String, title: String, description: String, image: String,
                  callApi: Int, id: String, callApiId: String) {
        ShareManager.showShareDialog(ShareCommonData(id = id, shareUrl = url, title = title, image = image,
            postContent = description, shareType = 5, shareNeedCallApiType = callApi,
            shareNeedCallApiStr = if (callApi != 0) callApiId else ""), context)
    }

    /** GET /api/miniProgramShare: the mini-program paths a post is shared to WeChat with. */
    fun loadCircleShare() {
        autoClear(circleService.getMiniProgramShare()
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true))
            .doFinally(LoadingEndAction(this, true))
            .subscribeBy(onNext = {
                mutableState.value = if (succeeded(it)) MiniProgramShareSuccess(it) else SharePosterFailure
            }, onError = { mutableState.value = SharePosterFailure }))
    }

    /** POST /duiba-add-time: a shared points-mall page earns its credit. */
    fun loadDuibaShare(id: String) {
        autoClear(duibaService.addTime(id)
            .applySchedulers(schedulerProvider)
            .subscribeBy(onNext = { succeeded(it) }, onError = ::handleError))
    }

    /** False for a failed reply; a "No Authorization" reply also asks the user to log in. */
    private fun succeeded(response: Any?): Boolean {
        if (response !is BaseResponse || response.status == "success") return true
        if (response.msg?.lowercase() == "No Authorization".lowercase()) AuthPrompt.showAuthDialog()
        return false
    }
}
