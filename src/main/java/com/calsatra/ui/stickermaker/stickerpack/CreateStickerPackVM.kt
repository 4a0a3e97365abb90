/*
 * Holds the name, author and cover inputs of a sticker-pack form, checks them, and sends pack
 * creation or update requests through whatStickerService. Each request runs on schedulerProvider's
 * schedulers, passes through applyLoadingState and is registered with addSubscription. Its outcome
 * is posted to uiEvents as a SuccessCreatePack, FailCreatePack, SuccessUpdatePack or
 * FailUpdatePack event. createPack accepts either a single ApiResponse or a Map of them as the
 * emitted item and reduces both to one success or failure event, logging out on a "No
 * Authorization" message.
 */
package com.calsatra.ui.stickermaker.stickerpack

import android.arch.lifecycle.n
import android.util.Log
import com.calsatra.R
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.response.StickerPackResponse
import com.calsatra.data.model.UpdateStickerResponse
import com.calsatra.network.api.WhatStickerService
import com.calsatra.ui.BaseEvent
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.SessionManager
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class CreateStickerPackVM(private val whatStickerService: WhatStickerService,
                          private val schedulerProvider: SchedulerProvider) : BaseViewModel() {

    /**
     * Tag used by the Log.d calls that log create results.
     */
    val tag8: String = "CreateStickerPackVM"

    /**
     * Form fields read through b(); cover is only checked by isFormValid and is never sent,
     * because the cover image travels as the multipart part.
     */
    val author = n<String>()
    val name = n<String>()
    val cover = n<String>()

    /**
     * Checks name, author and cover in that order and returns false at the first one that reads
     * null or empty, so name "Cats", author "" and a set cover give false.
     */
    fun isFormValid(): Boolean {
        if (name.b().isNullOrEmpty()) {
            return false
        } else if (author.b().isNullOrEmpty()) {
            return false
        } else if (cover.b().isNullOrEmpty()) {
            return false
        } else {
            return true
        }
    }

    /**
     * Sends name and author as text/plain bodies, with a null value becoming an empty string, then
     * part as the file and two empty text bodies in the last two positions.
     */
    fun createPack(part: MultipartBody.Part) {
        Log.d(tag8, "name: ${name.b()}, author: ${author.b()}")
        addSubscription(
                whatStickerService.createPack(RequestBody.create(MediaType.parse("text/plain"), name.b() ?: ""),
                        RequestBody.create(MediaType.parse("text/plain"), author.b() ?: ""),
                        part,
                        RequestBody.create(MediaType.parse("text/plain"), ""),
                        RequestBody.create(MediaType.parse("text/plain"), ""))
                        .applySchedulers(schedulerProvider)
                        .applyLoadingState()
                        .subscribeBy(
                                onNext = { response ->
                                    if (response is ApiResponse) {
                                        // The comparison is exact and case-sensitive, so a status
                                        // of "Success" takes the failure branch.
                                        if (response.status == "success") {
                                            val r = response as StickerPackResponse
                                            uiEvents.post(SuccessCreatePack(r.hash))
                                        } else {
                                            // Both sides are lowercased, so "no authorization" and
                                            // "NO AUTHORIZATION" both log the user out;
                                            // FailCreatePack is still posted afterwards.
                                            if (response.msg.toLowerCase() == "No Authorization".toLowerCase()) {
                                                SessionManager.AuthManager.logout()
                                            }
                                            Log.d(tag8, "[create] fail: ${(response as StickerPackResponse).msg}")
                                            uiEvents.post(FailCreatePack(response.msg))
                                        }
                                    } else if (response is Map<*, *>) {
                                        // Succeeds only if no entry failed and at least one entry succeeded
                                        var isSuccess = false
                                        // Entries that are not ApiResponse are skipped, so {a:
                                        // success, b: "x"} succeeds, while {a: success, b: failed}
                                        // stops at b and fails.
                                        for ((_, value) in response) {
                                            if (value !is ApiResponse) {
                                                continue
                                            }
                                            if (value.status == "success") {
                                                isSuccess = true
                                                continue
                                            }
                                            if (value.msg.toLowerCase() == "No Authorization".toLowerCase()) {
                                                SessionManager.AuthManager.logout()
                                            }
                                            isSuccess = false
                                            break
                                        }
                                        // Even when the loop ends successful, the hash must come
                                        // from a StickerPackResponse entry with status "success";
                                        // if the successful entries are of other ApiResponse
                                        // types, the result is FailCreatePack.
                                        val r = response.values.filterIsInstance<StickerPackResponse>().firstOrNull { it.status == "success" }
                                        if (isSuccess && r != null) {
                                            uiEvents.post(SuccessCreatePack(r.hash))
                                        } else {
                                            // Takes the message of the first non-success
                                            // ApiResponse, or "" when there is none, so an empty
                                            // map posts FailCreatePack("").
                                            val failMsg = response.values.filterIsInstance<ApiResponse>().firstOrNull { it.status != "success" }?.msg ?: ""
                                            Log.d(tag8, "[create] fail: $failMsg")
                                            uiEvents.post(FailCreatePack(failMsg))
                                        }
                                    }
                                },
                                onError = {
                                    Log.d(tag8, "[create] error: ${it.message}")
                                    uiEvents.post(FailCreatePack(it.message ?: ""))
                                    Log.d(tag, it.message ?: "")
                                    if (it.message?.contains("(No such file or directory)", true) == true) {
                                        // The text "(No such file or directory)" is matched
                                        // ignoring case and selects empty_search; any other error,
                                        // including one with a null message, selects net_error3.
                                        com.blankj.utilcode.util.n.b(R.string.empty_search)
                                    } else {
                                        com.blankj.utilcode.util.n.b(R.string.net_error3)
                                    }
                                })
        )
    }

    /**
     * Sends only the hash. The emitted item is cast to UpdateStickerResponse before being posted
     * as SuccessUpdatePack.
     */
    fun updatePack(hash: String) {
        addSubscription(
                whatStickerService.updatePack(hash)
                        .applySchedulers(schedulerProvider)
                        .applyLoadingState()
                        .subscribeBy(
                                onNext = {
                                    uiEvents.post(SuccessUpdatePack(it as UpdateStickerResponse))
                                },
                                onError = {
                                    uiEvents.post(FailUpdatePack(it.message ?: ""))
                                    Log.d(tag, "${it.message}     ${it.cause?.message}")
                                    if (it.message?.contains("(No such file or directory)", true) == true) {
                                        // The same message rule as in createPack chooses between
                                        // empty_search and net_error3.
                                        com.blankj.utilcode.util.n.b(R.string.empty_search)
                                    } else {
                                        com.blankj.utilcode.util.n.b(R.string.net_error3)
                                    }
                                })
        )
    }

    /**
     * These are the events posted to uiEvents. The Fail events carry the server or exception
     * message, or "" when it is absent.
     */
    data class SuccessCreatePack(val hash: String) : BaseEvent()
    data class FailCreatePack(val msg: String) : BaseEvent()
    data class SuccessUpdatePack(val response: UpdateStickerResponse) : BaseEvent()
    data class FailUpdatePack(val msg: String) : BaseEvent()
}
