/*
 * Loads a page of banner notifications, a post's details and a reminder, and runs notification
 * search, mark-read and delete calls, each as an Rx stream put on the schedulers from
 * schedulerProvider. Every method handles its stream the same way: errors are logged and shown as
 * one of two string resources, a single ApiResponse must have status "success", and a Map of
 * responses counts only when no ApiResponse value in it failed and at least one succeeded. A
 * failure whose message equals "No Authorization", ignoring case, calls
 * SessionManager.AuthManager.onUnauthorized. Successes are wrapped in the nested result classes
 * and passed to mStates, except the reminder, which goes to mEvents2; each subscription is handed
 * to addSubscription.
 */
package com.calsatra.ui.im.bannerdetails.other

import android.util.Log
import com.blankj.utilcode.util.n
import com.calsatra.R
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.data.model.BannerItem
import com.calsatra.data.model.Post
import com.calsatra.data.model.ReminderItem
import com.calsatra.data.response.BannerListResponse
import com.calsatra.data.response.PostResponse
import com.calsatra.data.response.ReminderResponse
import com.calsatra.network.service.NotiService
import com.calsatra.network.service.PostService
import com.calsatra.network.service.ReminderService
import com.calsatra.ui.BaseEvent
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.SessionManager
import com.calsatra.util.rx.RxUtils
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

/**
 * Its only fields are the three services and the scheduler provider taken by the constructor; each
 * public method starts one independent request and returns nothing, reporting only through mStates
 * or mEvents2.
 */
class BannerVM(
    private val notiService: NotiService,
    private val postService: PostService,
    private val reminderService: ReminderService,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel(){

    /**
     * The refresh flag plays no part in the request; it is only copied into BannerDetailsResult.
     * The page and filter go to getNotiList with a fixed page size of 10.
     */
    fun loadBannerList(refresh: Boolean, page: Int, filter: String) {
        // An error message containing "(No such file or directory)", ignoring case, shows
        // R.string.empty_search; any other message, or a null one, shows R.string.net_error3. The
        // other methods repeat this handler.
        val subscription = RxUtils.applySchedulers(notiService.getNotiList(page, 10, filter), schedulerProvider)
            .subscribeBy(
                onError = {
                    Log.d(tag, it.message ?: "")
                    if (it.message?.contains("(No such file or directory)", true) == true) n.b(R.string.empty_search)
                    else n.b(R.string.net_error3)
                },
                onNext = {
                    if (it is ApiResponse){

                        // Status is compared case-sensitively with "success". A failed single
                        // response emits no result; only the authorization check runs.
                        if (it.status != "success") {
                            if (it.message.toLowerCase() == "No Authorization".toLowerCase()) SessionManager.AuthManager.onUnauthorized()
                        } else {

                            val bannerList = (it as BannerListResponse).data
                            // The end of the list is judged against the same 10 requested per
                            // page: 10 items gives false, so more pages may follow, while 7 items
                            // gives true.
                            val isLoadFinish = bannerList!!.size < 10
                            mStates.b(BannerDetailsResult(refresh, bannerList, isLoadFinish))
                        }

                    } else if (it is Map<*, *>){
                        // A map counts as success only if no ApiResponse entry failed and at least one succeeded
                        var flag = false
                        // A failure resets the flag and stops the loop even after earlier
                        // successes, so {a: success, b: failed} ends false. A map with no
                        // ApiResponse values also ends false and emits nothing.
                        for ((_, value) in it){

                            if (value !is ApiResponse) continue

                            if (value.status == "success") {
                                flag = true
                            } else {
                                if (value.message.toLowerCase() == "No Authorization".toLowerCase()) SessionManager.AuthManager.onUnauthorized()
                                flag = false
                                break
                            }
                        }

                        when {
                            flag -> {
                                // Takes the first BannerListResponse in the map's iteration order;
                                // any other values in the map are ignored.
                                val bannerList = it.values.filterIsInstance<BannerListResponse>().first().data
                                val isLoadFinish = bannerList!!.size < 10
                                mStates.b(BannerDetailsResult(refresh, bannerList, isLoadFinish))
                            }
                        }
                    }
                }
            )

        addSubscription(subscription)
    }

    /**
     * Follows the same flow as loadBannerList, but a success emits PostDataResult with the post
     * taken from the response.
     */
    fun loadPostDetail(id: String){
        val subscription = RxUtils.applySchedulers(postService.getPostDetail(id), schedulerProvider)
            .subscribeBy(
                onError = {
                    Log.d(tag, it.message ?: "")
                    if (it.message?.contains("(No such file or directory)", true) == true) n.b(R.string.empty_search)
                    else n.b(R.string.net_error3)
                },
                onNext = {
                    if (it is ApiResponse){

                        if (it.status != "success") {
                            if (it.message.toLowerCase() == "No Authorization".toLowerCase()) SessionManager.AuthManager.onUnauthorized()
                        } else {

                            // For this call a successful single response is cast straight to
                            // PostResponse.
                            val ac1 = it as PostResponse
                            mStates.b(PostDataResult(ac1.data))
                        }

                    } else if (it is Map<*, *>){
                        var flag = false
                        for ((_, value) in it){

                            if (value !is ApiResponse) continue

                            if (value.status == "success") {
                                flag = true
                            } else {
                                if (value.message.toLowerCase() == "No Authorization".toLowerCase()) SessionManager.AuthManager.onUnauthorized()
                                flag = false
                                break
                            }
                        }

                        when {
                            flag -> {
                                // The first PostResponse in the map's iteration order supplies the
                                // post.
                                val ac1 = it.values.filterIsInstance<PostResponse>().first()
                                mStates.b(PostDataResult(ac1.data))
                            }
                        }
                    }
                }
            )

        addSubscription(subscription)
    }

    fun searchNotis(filter: String) {
        // This is the only method whose stream is wrapped in applyLoadingState, which is applied
        // around the stream already put on its schedulers.
        val subscription = applyLoadingState(RxUtils.applySchedulers(notiService.searchNotis(filter), schedulerProvider))
            .subscribeBy(
                onError = {
                    Log.d(tag, it.message ?: "")
                    if (it.message?.contains("(No such file or directory)", true) == true) n.b(R.string.empty_search)
                    else n.b(R.string.net_error3)
                },
                onNext = {
                    if (it is ApiResponse){

                        if (it.status != "success") {
                            if (it.message.toLowerCase() == "No Authorization".toLowerCase()) SessionManager.AuthManager.onUnauthorized()
                        } else {

                            // On success the status string, here always "success", is emitted as
                            // MakeReadResult, the same result type that markNotiRead emits.
                            mStates.b(MakeReadResult(it.status))
                        }

                    } else if (it is Map<*, *>){
                        var flag = false
                        for ((_, value) in it){

                            if (value !is ApiResponse) continue

                            if (value.status == "success") {
                                flag = true
                            } else {
                                if (value.message.toLowerCase() == "No Authorization".toLowerCase()) SessionManager.AuthManager.onUnauthorized()
                                flag = false
                                break
                            }
                        }

                        when {
                            flag -> {
                                // The status comes from the first ApiResponse value in the map's
                                // iteration order, which by this point has status "success".
                                val response = it.values.filterIsInstance<ApiResponse>().first()
                                mStates.b(MakeReadResult(response.status))
                            }
                        }
                    }
                }
            )

        addSubscription(subscription)
    }

    /**
     * Same flow as searchNotis without the loading state; a success emits MakeReadResult carrying
     * the response status.
     */
    fun markNotiRead(id: String) {
        val subscription = RxUtils.applySchedulers(notiService.markNotiRead(id), schedulerProvider)
            .subscribeBy(
                onError = {
                    Log.d(tag, it.message ?: "")
                    if (it.message?.contains("(No such file or directory)", true) == true) n.b(R.string.empty_search)
                    else n.b(R.string.net_error3)
                },
                onNext = {
                    if (it is ApiResponse){

                        if (it.status != "success") {
                            if (it.message.toLowerCase() == "No Authorization".toLowerCase()) SessionManager.AuthManager.onUnauthorized()
                        } else {

                            mStates.b(MakeReadResult(it.status))
                        }

                    } else if (it is Map<*, *>){
                        var flag = false
                        for ((_, value) in it){

                            if (value !is ApiResponse) continue

                            if (value.status == "success") {
                                flag = true
                            } else {
                                if (value.message.toLowerCase() == "No Authorization".toLowerCase()) SessionManager.AuthManager.onUnauthorized()
                                flag = false
                                break
                            }
                        }

                        when {
                            flag -> {
                                // The first ApiResponse value in iteration order supplies the
                                // status.
                                val response = it.values.filterIsInstance<ApiResponse>().first()
                                mStates.b(MakeReadResult(response.status))
                            }
                        }
                    }
                }
            )

        addSubscription(subscription)
    }

    fun deleteNoti(pos: Int, id: String) {
        // Unlike the other methods, every failure path here, whether an error, a failed status or
        // a failed map, also emits a DeleteNotiResult with null pos and str, so its observer
        // receives a result either way.
        val subscription = RxUtils.applySchedulers(notiService.deleteNoti(id), schedulerProvider)
            .subscribeBy(
                onError = {
                    mStates.b(DeleteNotiResult())
                    Log.d(tag, it.message ?: "")
                    if (it.message?.contains("(No such file or directory)", true) == true) n.b(R.string.empty_search)
                    else n.b(R.string.net_error3)
                },
                onNext = {
                    if (it is ApiResponse){

                        if (it.status != "success") {
                            if (it.message.toLowerCase() == "No Authorization".toLowerCase()) SessionManager.AuthManager.onUnauthorized()
                            mStates.b(DeleteNotiResult())
                        } else {

                            // A success carries the caller's pos unchanged together with the
                            // server's message.
                            mStates.b(DeleteNotiResult(pos, it.message))
                        }

                    } else if (it is Map<*, *>){
                        // The flag is an Int so the when below can handle the failure case
                        // explicitly: any failed entry, or a map with no ApiResponse value at all,
                        // leaves 0 and emits an empty DeleteNotiResult.
                        var flag = 0
                        for ((_, value) in it){

                            if (value !is ApiResponse) continue

                            if (value.status == "success") {
                                flag = 1
                            } else {
                                if (value.message.toLowerCase() == "No Authorization".toLowerCase()) SessionManager.AuthManager.onUnauthorized()
                                flag = 0
                                break
                            }
                        }

                        when {
                            flag == 1 -> {
                                val response = it.values.filterIsInstance<ApiResponse>().first()
                                // The message comes from the first ApiResponse value in iteration
                                // order.
                                mStates.b(DeleteNotiResult(pos, response.message))
                            }
                            flag == 0 -> {
                                mStates.b(DeleteNotiResult())
                            }
                        }
                    }
                }
            )

        addSubscription(subscription)
    }

    fun loadReminder(id: String) {
        // Same flow as loadPostDetail, but the reminder from a successful ReminderResponse is
        // emitted through mEvents2.
        val subscription = RxUtils.applySchedulers(reminderService.getReminder(id), schedulerProvider)
            .subscribeBy(
                onError = { Log.d(tag, it.message ?: "")
                    if (it.message?.contains("(No such file or directory)", true) == true) n.b(R.string.empty_search)
                    else n.b(R.string.net_error3) },
                onNext = {
                    if (it is ApiResponse){

                        if (it.status != "success") {
                            if (it.message.toLowerCase() == "No Authorization".toLowerCase()) SessionManager.AuthManager.onUnauthorized()
                        } else {

                            val ah1 = it as ReminderResponse
                            // This result goes to mEvents2 rather than mStates, matching
                            // BannerGetReminderResult extending BaseEvent instead of ViewState.
                            mEvents2.b(BannerGetReminderResult(ah1.data))
                        }

                    } else if (it is Map<*, *>){
                        var flag = 0
                        for ((_, value) in it){

                            if (value !is ApiResponse) continue

                            if (value.status == "success") {
                                flag = 1
                            } else {
                                if (value.message.toLowerCase() == "No Authorization".toLowerCase()) SessionManager.AuthManager.onUnauthorized()
                                flag = 0
                                break
                            }
                        }

                        when {
                            flag == 1 -> {
                                // The first ReminderResponse in the map's iteration order supplies
                                // the reminder item.
                                val ah1 = it.values.filterIsInstance<ReminderResponse>().first()
                                mEvents2.b(BannerGetReminderResult(ah1.data))
                            }
                        }
                    }
                }
            )

        addSubscription(subscription)
    }

    /**
     * Emitted by loadBannerList: isRefresh echoes the caller's flag, result is the page's items,
     * and loadFinish is true when the page held fewer than 10 items.
     */
    data class BannerDetailsResult(
        var isRefresh: Boolean,
        var result: MutableList<BannerItem>?,
        var loadFinish: Boolean
    ) : ViewState()

    /**
     * Emitted by loadPostDetail with the post from a successful response.
     */
    data class PostDataResult(
        var result: Post
    ) : ViewState()

    /**
     * Emitted by both searchNotis and markNotiRead; str holds the response status.
     */
    data class MakeReadResult(
        var str: String
    ) : ViewState()

    /**
     * Both fields null marks a failed delete; on success pos is the caller's position and str the
     * server's message.
     */
    data class DeleteNotiResult(
        var pos: Int? = null,
        var str: String? = null
    ) : ViewState()

    /**
     * Extends BaseEvent rather than ViewState; item is nullable, matching whatever the
     * ReminderResponse data holds.
     */
    data class BannerGetReminderResult(
        val item: ReminderItem?
    ) : BaseEvent()

}
