/*
 * Holds the name, author and description typed for a sticker pack and sends two requests through
 * EditorApi: fetching an existing project by hash, and creating a new one from a multipart upload.
 * Each outcome goes into mutableEvent as one of the four EmptyState subclasses declared here, so
 * observers tell create from update, and success from failure, by type. On error, both requests
 * also show a toast chosen by whether the message mentions a missing file. createPack reads the
 * LiveData values when it is called, so they must be set before the call.
 */
package com.calsatra.di.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.response.CreateWhatStickerPackResponse
import com.calsatra.response.WhatStickerPackResponse
import com.calsatra.api3.EditorApi
import com.calsatra.ui.EmptyState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class CreateStickerPackVM(
    private val whatStickerService: EditorApi,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    data class SuccessCreatePack(val hash: String) : EmptyState()
    data class FailCreatePack(private val msg: String) : EmptyState()

    data class SuccessUpdatePack(val response: WhatStickerPackResponse) : EmptyState()
    data class FailUpdatePack(val msg: String) : EmptyState()

    override val tag = "CreateStickerPackVM"

    val author = MutableLiveData<String>()
    val name = MutableLiveData<String>()
    val description = MutableLiveData<String>()

    /**
     * Returns false as soon as any of name, author or description is null or an empty string.
     * Whitespace-only text still passes, because only isNullOrEmpty is checked.
     */
    fun isInputValid(): Boolean {
        name.value.apply {
            if (this.isNullOrEmpty()) return false
        }
        author.value.apply {
            if (this.isNullOrEmpty()) return false
        }
        description.value.apply {
            if (this.isNullOrEmpty()) return false
        }
        return true
    }

    fun updatePack(hash: String) {
        // LoadingStartConsumer runs on subscribe and LoadingEndAction runs in doFinally, which
        // runs after both success and error.
        whatStickerService.getEditorProject(hash)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true)).doFinally(LoadingEndAction(this, true))
            .autoClear {
                // The failure event is set before the toast, and a null message becomes an empty
                // string. The toast is empty_search only when the message contains "(No such file
                // or directory)" in any letter case; otherwise it is net_error3.
                subscribeBy(onError = {
                    mutableEvent.value = FailUpdatePack(it.message ?: "")
                    if (it.message?.contains(
                            "(No such file or directory)",
                            ignoreCase = true
                        ) == true
                    ) {
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                }, onNext = {
                    mutableEvent.value =
                        SuccessUpdatePack(
                            it
                        )
                })
            }
    }

    fun createPack(part: MultipartBody.Part) {
        Log.d(tag, "name: ${name.value}, author: ${author.value}")
        // Name and author are sent as text/plain parts, with null sent as an empty string. Next
        // come the given file part and two text parts that are always empty.
        whatStickerService.createProject(
            RequestBody.create(MediaType.parse("text/plain"), name.value ?: ""),
            RequestBody.create(MediaType.parse("text/plain"), author.value ?: ""),
            part,
            RequestBody.create(MediaType.parse("text/plain"), ""),
            RequestBody.create(MediaType.parse("text/plain"), "")
        )
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true)).doFinally(LoadingEndAction(this, true))
            .autoClear {
                // Same error handling as updatePack, but it emits FailCreatePack.
                subscribeBy(onError = {
                    Log.d(tag, "[create] error: ${it.message}")
                    mutableEvent.value = FailCreatePack(it.message ?: "")
                    if (it.message?.contains("(No such file or directory)", ignoreCase = true) == true) {
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                }, onNext = {
                    val result: Any? = it
                    when (result) {
                        is BaseResponse -> {
                            // Any status other than exactly "success" is a failure. A "No
                            // Authorization" message, compared case-insensitively, also opens the
                            // auth dialog before the failure event.
                            if (result.status != "success") {
                                if (result.msg?.lowercase() == "No Authorization".lowercase()) {
                                    AuthPrompt.showAuthDialog()
                                }
                                // A BaseResponse body is read as CreateWhatStickerPackResponse to get
                                // msg on failure and hash on success.
                                val packResponse = result as CreateWhatStickerPackResponse
                                Log.d(tag, "[create] fail: ${packResponse.msg}")
                                mutableEvent.value = FailCreatePack(
                                    packResponse.msg ?: ""
                                )
                            } else {
                                mutableEvent.value = SuccessCreatePack(
                                    (result as CreateWhatStickerPackResponse).hash
                                )
                            }
                        }
                        is Map<*, *> -> {
                            // Success only when no response in the map failed and at least one succeeded
                            var success = false
                            // Example: if the values are a=success then b=fail, a sets success to
                            // true and b resets it and breaks, so the result is failure. An empty
                            // map, or one with no BaseResponse values, leaves success false.
                            for (entry in result) {
                                val value = entry.value
                                if (value !is BaseResponse) continue
                                if (value.status == "success") {
                                    success = true
                                    continue
                                }
                                if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                                    AuthPrompt.showAuthDialog()
                                }
                                success = false
                                break
                            }
                            // The reported response is the first failing one in iteration order,
                            // or else the first response. On success no entry failed, so its hash
                            // comes from the first response.
                            val responses = result.values.filterIsInstance<BaseResponse>()
                            val packResponse = responses.firstOrNull { it.status != "success" }
                                ?: responses.firstOrNull()
                            if (success) {
                                mutableEvent.value = SuccessCreatePack(
                                    (packResponse as CreateWhatStickerPackResponse).hash
                                )
                            } else {
                                // packResponse is null when the map held no BaseResponse values,
                                // so the message falls back to an empty string.
                                Log.d(tag, "[create] fail: ${packResponse?.msg}")
                                mutableEvent.value = FailCreatePack(
                                    packResponse?.msg ?: ""
                                )
                            }
                        }
                    }
                })
            }
    }
}
