/*
 * Sends feedback text plus the tokens of attached images through the user service, and reports the
 * outcome through toasts, the loading hooks and mutableState. submit checks the content, turns
 * images into tokens and wraps the request with schedulers and loading start/end actions. It hands
 * the subscription to autoClear. A reply is either one BaseResponse or a Map of them, and both are
 * reduced to a yes/no outcome. A "No Authorization" message also opens the auth dialog, and
 * updateSubmitEnabled should run after feedBackContent changes so submitEnabled follows it.
 */
package com.calsatra.di.vm

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.response.ImageResponse
import com.calsatra.api3.ApiService
import com.calsatra.api3.CommonApi
import com.calsatra.api3.PetApi
import com.calsatra.api3.PostApi
import com.calsatra.ui.ToastState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class FeedBackVM(private val postService: PostApi,
                 private val userService: ApiService,
                 private val generalService: CommonApi,
                 private val petService: PetApi,
                 private val schedulerProvider: SchedulerProvider) :
    PersonalAndPetCommonVM(postService, generalService, petService, schedulerProvider) {

    /**
     * Text sent as the feedback body; null or empty stops submit before any request is made.
     */
    val feedBackContent = MutableLiveData<String>()

    val toastMessage = MutableLiveData<String>()

    val submitEnabled = MutableLiveData<Boolean>()

    /**
     * Only each image's imageToken is sent, in list order; the setter is private, so callers
     * change the list in place.
     */
    var images: MutableList<ImageResponse> = mutableListOf()
        private set

    fun submit() {
        // Only null or "" is rejected here, so "  " is still sent even though updateSubmitEnabled
        // turns the button off for it.
        if (feedBackContent.value.isNullOrEmpty()) {
            postToast(R.string.setting_feedback_content)
            return
        }
        val imageArray: MutableList<String> = arrayListOf()
        images.forEach {
            imageArray.add(it.imageToken)
        }
        // The !! cannot fail because the null-or-empty check above already returned.
        val request = userService.sendFeedback(feedBackContent.value!!, imageArray)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(BaseViewModel.LoadingStartConsumer(this, true))
            .doFinally(BaseViewModel.LoadingEndAction(this, true))
        autoClear(
            request.subscribeBy(onError = { error ->
                ToastUtils.showShort(error.message ?: "")
                if (error.message != null && error.message!!.contains("(No such file or directory)",
                        true)) {
                    ToastUtils.showShort(R.string.empty_search)
                } else {
                    ToastUtils.showShort(R.string.net_error3)
                }
            }, onNext = { result ->
                val response: Any = result
                when (response) {
                    is BaseResponse -> {
                        // Any status other than exactly "success", including null, counts as
                        // failure.
                        val flag = when (response.status) {
                            "success" -> "yes"
                            else -> {
                                // Both sides are lowercased, so "no authorization" or "NO
                                // AUTHORIZATION" also open the dialog.
                                if (response.msg?.lowercase() == "No Authorization".lowercase()) {
                                    AuthPrompt.showAuthDialog()
                                }
                                "no"
                            }
                        }
                        if (flag == "no") {
                            postToast(R.string.commit_fail)
                            return@subscribeBy
                        } else {
                            mutableState.value = CommitResult(feedBackResponse = response)
                            postSuccess(R.string.commit_success)
                            return@subscribeBy
                        }

                    }
                    else -> {
                        when (response) {
                            is Map<*, *> -> {
                                // any failed entry stops the scan and marks the whole result as failed
                                var status = "no"
                                // Values that are not BaseResponse are skipped, so a map holding
                                // none of them keeps status "no"; for {a: success, b: error} the
                                // scan ends at b with "no".
                                for ((_, value) in response) {
                                    when (value) {
                                        is BaseResponse -> {
                                            if (value.status == "success") {
                                                status = "yes"
                                            } else {
                                                if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                                                    AuthPrompt.showAuthDialog()
                                                }
                                                status = "no"
                                                break
                                            }
                                        }
                                    }
                                }
                                if (status == "yes") {
                                    // last() has an element because "yes" needs at least one
                                    // BaseResponse, and none of the BaseResponse entries failed.
                                    mutableState.value = CommitResult(feedBackResponse = response.values.filterIsInstance<BaseResponse>().last())
                                    postSuccess(R.string.commit_success)
                                    return@subscribeBy
                                }
                                if (status == "no") {
                                    response as? BaseResponse
                                    postToast(R.string.commit_fail)
                                }
                            }
                        }
                    }
                }
            })
        )
    }

    /**
     * Carries the successful reply as a ToastState so observers of mutableState receive it.
     */
    data class CommitResult(val feedBackResponse: BaseResponse) : ToastState()

    fun updateSubmitEnabled() {
        /**
         * For "  " this gives false, for " a " it gives true.
         */
        submitEnabled.value = feedBackContent.value.orEmpty().isNotBlank()
    }
}
