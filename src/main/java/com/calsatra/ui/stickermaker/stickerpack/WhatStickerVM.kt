/*
 * Runs sticker create, update, cache purge, publish and delete requests through
 * WhatStickerService. Each request goes through RxUtils.applySchedulers with the injected
 * SchedulerProvider and then applyLoadingState, and its subscription is registered with
 * addSubscription. On success a method hands one of the nested event classes to mEvents2. On error
 * it logs the message and picks R.string.empty_search or R.string.net_error3 by checking whether
 * the message mentions a missing file. Delete is the only request that checks the response body;
 * it can also call SessionManager.handleAuthError.
 */
package com.calsatra.ui.stickermaker.stickerpack

import android.arch.lifecycle.n
import android.util.Log
import c.r
import com.calsatra.R
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.data.model.CreateStickerResponse
import com.calsatra.data.model.UpdateStickerResponse
import com.calsatra.network.api.WhatStickerService
import com.calsatra.ui.BaseEvent
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.ui.base.EventLiveData
import com.calsatra.util.SessionManager
import com.calsatra.util.rx.RxUtils
import com.calsatra.util.rx.SchedulerProvider
import okhttp3.MultipartBody

/**
 * Both dependencies come in through the constructor; schedulerProvider is passed to
 * RxUtils.applySchedulers on every request.
 */
class WhatStickerVM(private val whatStickerService: WhatStickerService, private val schedulerProvider: SchedulerProvider) : BaseViewModel() {

    val createStatus = n<String>()
    val updateStatus = n<String>()
    val deleteStatus = n<String>()
    val purgeStatus = n<String>()
    val publishStatus = n<String>()
    val messageEvents: EventLiveData<Pair<Int, String>> = EventLiveData<Pair<Int, String>>()

    val snackbarEvents = EventLiveData<Pair<Int, String>>()

    /**
     * The hash goes first and the multipart part second, in the order the service method takes
     * them; on success the CreateStickerResponse is wrapped in SuccessCreateSticker.
     */
    fun createSticker(part: MultipartBody.Part, hash: String) {
        addSubscription(
            RxUtils.applySchedulers(whatStickerService.createSticker(hash, part), schedulerProvider)
                .applyLoadingState()
                .subscribe({ result ->

                    Log.d(TAG, "Success - create")
                    mEvents2.b(WhatStickerVM.SuccessCreateSticker(result))
                }, { e ->
                    Log.d(TAG, "Error - create: " + e.message)
                    Log.d(tag, e.message + "     " + e.cause?.message)
                    // The match ignores case, and a null message counts as no match, so it falls
                    // to net_error3; a message ending in "(no such file or directory)" still picks
                    // empty_search.
                    if (e.message?.contains("(No such file or directory)", true) == true) {
                        com.blankj.utilcode.util.n.b(R.string.empty_search)
                    } else {
                        com.blankj.utilcode.util.n.b(R.string.net_error3)
                    }

                }))
    }

    /**
     * Only the hash is sent; on success the UpdateStickerResponse is wrapped in
     * SuccessUpdateSticker.
     */
    fun updateSticker(hash: String) {
        addSubscription(
            RxUtils.applySchedulers(whatStickerService.updateSticker(hash), schedulerProvider)
                .applyLoadingState()
                .subscribe({ result ->

                    Log.d(TAG, "Success - update")

                    mEvents2.b(SuccessUpdateSticker(result))
                }, { e ->
                    Log.d(TAG, "Error - update: " + e.message)
                    Log.d(tag, e.message + "     " + e.cause?.message)
                    if (e.message?.contains("(No such file or directory)", true) == true) {
                        com.blankj.utilcode.util.n.b(R.string.empty_search)
                    } else {
                        com.blankj.utilcode.util.n.b(R.string.net_error3)
                    }

                }))
    }

    fun purgeCache(hash: String) {
        addSubscription(
            RxUtils.applySchedulers(whatStickerService.purgeCache(hash), schedulerProvider)
                .applyLoadingState()
                .subscribe({ result ->

                    Log.d(TAG, "Success - purgeCache " + result!!.d())

                    // The event carries the fixed text "Success", not the response; the response
                    // is only logged.
                    mEvents2.b(WhatStickerVM.SuccessPurgeCache("Success"))
                }, { e ->
                    Log.d(TAG, "Error - purgeCache: " + e.message)
                    Log.d(tag, e.message + "     " + e.cause?.message)
                    if (e.message?.contains("(No such file or directory)", true) == true) {
                        com.blankj.utilcode.util.n.b(R.string.empty_search)
                    } else {
                        com.blankj.utilcode.util.n.b(R.string.net_error3)
                    }

                }))
    }

    /**
     * Follows the same flow as purgeCache, and its event also carries only the fixed text
     * "Success".
     */
    fun publishSticker(hash: String) {
        addSubscription(
            RxUtils.applySchedulers(whatStickerService.publishSticker(hash), schedulerProvider)
                .applyLoadingState()
                .subscribe({ result ->

                    Log.d(TAG, "Success - publish: " + result!!.d()?.toString())

                    mEvents2.b(WhatStickerVM.SuccessPublicSticker("Success"))
                }, { e ->
                    Log.d(TAG, "Error - publish: " + e.message)
                    Log.d(tag, e.message + "     " + e.cause?.message)
                    if (e.message?.contains("(No such file or directory)", true) == true) {
                        com.blankj.utilcode.util.n.b(R.string.empty_search)
                    } else {
                        com.blankj.utilcode.util.n.b(R.string.net_error3)
                    }

                }))
    }

    /**
     * Success depends on the response body, which is either a single ApiResponse or a map whose
     * values are ApiResponse objects; any other result type produces no event and no message.
     */
    fun deleteSticker(hash: String, id: String) {
        addSubscription(
            RxUtils.applySchedulers(whatStickerService.deleteSticker(hash, id), schedulerProvider)
                .applyLoadingState()
                .subscribe({ result ->
                    if (result is ApiResponse) {
                        // The status is matched exactly, so "Success" in another case goes to
                        // else; a non-success status emits no event, and only a message equal to
                        // "No Authorization", ignoring case, calls SessionManager.handleAuthError.
                        when(result.status){
                            "success" -> {
                                Log.d(TAG, "Success - delete: " + (result as r<*>).d()?.toString())

                                mEvents2.b(WhatStickerVM.SuccessDeleteSticker("Success"))
                            }
                            else -> {
                                if (result.message.toLowerCase() == "No Authorization".toLowerCase()) {
                                    SessionManager.handleAuthError()
                                }
                            }
                        }
                    }
                    else if (result is Map<*,*> ){
                        // This starts false, so an empty map, or one with no ApiResponse values,
                        // emits nothing.
                        var isDeleted = false
                        // Entries that are not ApiResponse are skipped. Example: success then
                        // success gives true; success then error stops at the error with false.
                        // Entries after the first failure are never checked for auth errors.
                        loop@ for ((k, v) in result) {
                            if (v is ApiResponse){
                               when(v.status){
                                   "success" -> {
                                       isDeleted = true
                                   }
                                   else -> {
                                       if (v.message.toLowerCase() == "No Authorization".toLowerCase()) {
                                           SessionManager.handleAuthError()
                                       }
                                       // a failed entry cancels the result of the whole batch
                                       isDeleted = false
                                       break@loop
                                   }
                               }
                            }
                        }
                        // The success event is emitted once for the whole map, not once per entry.
                        if (isDeleted){
                            Log.d(TAG, "Success - delete: " + (result as r<*>).d()?.toString())

                            mEvents2.b(WhatStickerVM.SuccessDeleteSticker("Success"))
                        }
                    }
                }, { e ->
                    Log.d(TAG, "Error - delete: " + e.message)
                    // Unlike the other error handlers, this log omits the cause and logs an empty
                    // string when the message is null.
                    Log.d(tag, e.message ?: "")
                    if (e.message?.contains("(No such file or directory)", true) == true) {
                        com.blankj.utilcode.util.n.b(R.string.empty_search)
                    } else {
                        com.blankj.utilcode.util.n.b(R.string.net_error3)
                    }

                }))
    }


    /**
     * These are the success events handed to mEvents2. The create and update events carry the
     * service response; the other three carry only the text "Success".
     */
    data class SuccessCreateSticker(val response: CreateStickerResponse) : BaseEvent()
    data class SuccessUpdateSticker(val response: UpdateStickerResponse) : BaseEvent()

    data class SuccessPublicSticker(val response: String) : BaseEvent()
    data class SuccessPurgeCache(val response: String) : BaseEvent()
    data class SuccessDeleteSticker(val response: String) : BaseEvent()
    /**
     * This is an instance property set at construction, so it is ready before any request method
     * logs with it.
     */
    val TAG = "WhatStickerVM"
}
