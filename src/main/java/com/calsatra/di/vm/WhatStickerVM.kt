/*
 * Runs editor requests for a sticker project keyed by a hash, and turns their outcomes into events
 * and toasts. Each public method builds one Rx chain on the EditorApi and applies the
 * SchedulerProvider's threading. It brackets the call with the loading start and end hooks and
 * hands the subscription to autoClear. A response that reaches onNext posts a typed success event
 * to mutableEvent, while errors are logged and shown as one of two toasts. Deletion is the only
 * path that inspects the body: it checks statuses and raises the authorization prompt on a "No
 * Authorization" message.
 */
package com.calsatra.di.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.response.CreateWhatStickerResponse
import com.calsatra.response.WhatStickerPackResponse
import com.calsatra.api3.EditorApi
import com.calsatra.ui.EmptyState
import com.calsatra.ui.basenew.SingleLiveEvent
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy
import okhttp3.MultipartBody

/**
 * The service supplies every request, and the scheduler provider is passed to applySchedulers on
 * each chain. Both are private vals, so neither is replaced after construction.
 */
class WhatStickerVM(private val whatStickerService: EditorApi,
                    private val schedulerProvider: SchedulerProvider
) :
    BaseViewModel() {

    /**
     * Tag for every Log.d call here, so the success and error lines of all five requests can be
     * filtered together.
     */
    val logTag: String = "WhatStickerVM"

    val createResult: MutableLiveData<String> = MutableLiveData()
    val updateResult: MutableLiveData<String> = MutableLiveData()
    val purgeCacheResult: MutableLiveData<String> = MutableLiveData()
    val publishResult: MutableLiveData<String> = MutableLiveData()
    val deleteResult: MutableLiveData<String> = MutableLiveData()

    val messageEvent: SingleLiveEvent<Pair<Int, String>> =
        SingleLiveEvent()

    val stateEvent: SingleLiveEvent<Pair<Int, String>> =
        SingleLiveEvent()

    /**
     * Uploads the multipart image under the given hash and wraps the emitted
     * CreateWhatStickerResponse unchanged in SuccessCreateSticker. doFinally runs after
     * completion, error or disposal, so the loading end hook fires on every path.
     */
    fun createSticker(part: MultipartBody.Part, hash: String) {
        autoClear(
            whatStickerService.uploadEditorImage(hash, part)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumerLate(this, true)).doFinally(LoadingEndActionLate(this, true))
                .subscribeBy(
                    onError = {
                        Log.d(logTag, "Error - create: ${it.message}")
                        if (it.message?.contains("(No such file or directory)", ignoreCase = true) == true) {
                            // The check ignores case and is null-safe. A file-not-found message
                            // such as "photo.png (No such file or directory)" picks this toast,
                            // while a null message makes the comparison false and falls through to
                            // net_error3.
                            ToastUtils.showShort(R.string.empty_search)
                        } else {
                            // Every other failure message, or no message at all, gets this generic
                            // toast.
                            ToastUtils.showShort(R.string.net_error3)
                        }
                    },
                    onNext = {
                        Log.d(logTag, "Success - create")
                        mutableEvent.setValue(SuccessCreateSticker(it))
                    }
                )
        )
    }

    /**
     * Fetches the editor project for the hash and forwards the WhatStickerPackResponse in
     * SuccessUpdateSticker. Its errors are mapped to toasts exactly as in createSticker.
     */
    fun updateSticker(hash: String) {
        autoClear(
            whatStickerService.getEditorProject(hash)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumerLate(this, true)).doFinally(LoadingEndActionLate(this, true))
                .subscribeBy(
                    onError = {
                        Log.d(logTag, "Error - update: ${it.message}")
                        if (it.message?.contains("(No such file or directory)", ignoreCase = true) == true) {
                            ToastUtils.showShort(R.string.empty_search)
                        } else {
                            ToastUtils.showShort(R.string.net_error3)
                        }
                    },
                    onNext = {
                        Log.d(logTag, "Success - update")
                        mutableEvent.setValue(SuccessUpdateSticker(it))
                    }
                )
        )
    }

    /**
     * The response body is only logged. Any response that reaches onNext posts SuccessPurgeCache
     * with the fixed string "Success", so observers learn nothing from its contents.
     */
    fun purgeCache(hash: String) {
        autoClear(
            whatStickerService.purgeEditor(hash)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumerLate(this, true)).doFinally(LoadingEndActionLate(this, true))
                .subscribeBy(
                    onError = {
                        Log.d(logTag, "Error - purgeCache: ${it.message}")
                        if (it.message?.contains("(No such file or directory)", ignoreCase = true) == true) {
                            ToastUtils.showShort(R.string.empty_search)
                        } else {
                            ToastUtils.showShort(R.string.net_error3)
                        }
                    },
                    onNext = {
                        Log.d(logTag, "Success - purgeCache ${it.body()}")
                        mutableEvent.setValue(SuccessPurgeCache("Success"))
                    }
                )
        )
    }

    /**
     * As in purgeCache, the outcome is judged only by reaching onNext. The body is logged, and
     * SuccessPublicSticker carries the constant "Success".
     */
    fun publishSticker(hash: String) {
        autoClear(
            whatStickerService.publishProject(hash)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumerLate(this, true)).doFinally(LoadingEndActionLate(this, true))
                .subscribeBy(
                    onError = {
                        Log.d(logTag, "Error - publish: ${it.message}")
                        if (it.message?.contains("(No such file or directory)", ignoreCase = true) == true) {
                            ToastUtils.showShort(R.string.empty_search)
                        } else {
                            ToastUtils.showShort(R.string.net_error3)
                        }
                    },
                    onNext = {
                        Log.d(logTag, "Success - publish: ${it.body()}")
                        mutableEvent.setValue(SuccessPublicSticker("Success"))
                    }
                )
        )
    }

    /**
     * A BaseResponse or map body is checked by its status; a plain-text body counts by the HTTP
     * status, as the pack delete does.
     */
    fun deleteSticker(hash: String, id: String) {
        // Posts at most one SuccessDeleteSticker per call. A failed status arrives through onNext
        // rather than onError, so its only visible effect is the possible authorization dialog.
        autoClear(
            whatStickerService.deleteSticker(hash, id)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumerLate(this, true)).doFinally(LoadingEndActionLate(this, true))
                .subscribeBy(
                    onError = {
                        Log.d(logTag, "Error - delete: ${it.message}")
                        if (it.message?.contains("(No such file or directory)", ignoreCase = true) == true) {
                            ToastUtils.showShort(R.string.empty_search)
                        } else {
                            ToastUtils.showShort(R.string.net_error3)
                        }
                    },
                    onNext = { response ->
                        val result: Any? = response.body()
                        when (result) {
                            is BaseResponse -> {
                                // The body may be a single BaseResponse or a map of them. Any
                                // status other than "success" produces no event.
                                when (result.status) {
                                    "success" -> {
                                        Log.d(logTag, "Success - delete: ${response.body()}")
                                        mutableEvent.setValue(SuccessDeleteSticker("Success"))
                                    }
                                    else -> {
                                        // Both sides are lowercased, so "no authorization" or "NO
                                        // AUTHORIZATION" opens the dialog. A null msg, or any
                                        // other failure text, ends with no event and no toast.
                                        if (result.msg?.lowercase() == "No Authorization".lowercase()) {
                                            AuthPrompt.showAuthDialog()
                                        }
                                    }
                                }
                            }
                            is Map<*, *> -> {
                                // Success is reported only if no entry failed and at least one succeeded
                                var hasSuccess = false
                                // Set when a non-success BaseResponse is met, which tells a real
                                // failure apart from a loop that simply ran out of entries.
                                var stopped = false
                                for (entry in result) {
                                    val value = entry.value
                                    // Values that are not BaseResponse, null included, are skipped
                                    // and count as neither success nor failure. A map holding only
                                    // such values therefore posts nothing.
                                    if (value !is BaseResponse) continue
                                    if (value.status == "success") {
                                        hasSuccess = true
                                        continue
                                    }
                                    // Only the first failing entry in iteration order is checked
                                    // for the auth message, because the loop breaks right after
                                    // it.
                                    if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                                        AuthPrompt.showAuthDialog()
                                    }
                                    stopped = true
                                    break
                                }
                                // Worked case: with a=success and b=error, hasSuccess and stopped
                                // both end up true whichever comes first, so no event is posted.
                                // An empty map leaves hasSuccess false and also posts nothing.
                                if (!stopped && hasSuccess) {
                                    Log.d(logTag, "Success - delete: ${response.body()}")
                                    mutableEvent.setValue(SuccessDeleteSticker("Success"))
                                }
                            }
                            else -> if (response.isSuccessful) {
                                // A null body lands here too, since is-checks are false for null.
                                // For example, a 204 with no body still counts as deleted, because
                                // isSuccessful covers codes 200 to 299.
                                mutableEvent.setValue(SuccessDeleteSticker("Success"))
                            }
                        }
                    }
                )
        )
    }

    /**
     * event
     */

    data class SuccessCreateSticker(val response: CreateWhatStickerResponse) : EmptyState()

    /**
     * Carries the pack fetched by updateSticker, so observers read the project data from this
     * event.
     */
    data class SuccessUpdateSticker(val response: WhatStickerPackResponse) : EmptyState()

    /**
     * This event and the two below hold a private string that every shown call sets to "Success",
     * so observers tell them apart by type alone.
     */
    data class SuccessPublicSticker(private val response: String) : EmptyState()

    data class SuccessPurgeCache(private val response: String) : EmptyState()

    data class SuccessDeleteSticker(private val response: String) : EmptyState()
}
