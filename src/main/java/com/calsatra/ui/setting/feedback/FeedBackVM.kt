/*
 * Collects feedback text and image attachments for a feedback screen, and reports each outcome to
 * the view as a ViewState set on mStates. Picked images are compressed with Luban into the image
 * cache directory. Each compressed file can then be sent through uploadImage, and deleteImage
 * removes an uploaded image on the server by its token. commitFeedBack sends the text together
 * with the token of every entry in images. Every network call runs on the schedulers from
 * schedulerProvider and is registered with addSubscription, and a response whose message equals
 * "No Authorization" ignoring case calls SessionManager.AuthManager.onUnauthorized().
 */
package com.calsatra.ui.setting.feedback

import androidx.lifecycle.MutableLiveData
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App as App2
import com.calsatra.R
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.response.ImageResponse
import com.calsatra.api3.PostApi as PostService
import com.calsatra.api3.ApiService as UserService
import com.calsatra.owohim.business.FileStorage
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.SessionManager
import com.calsatra.util.ext.MultipartFactory
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * postService handles uploading and deleting images, while userService handles submitting the
 * feedback.
 */
class FeedBackVM(private val postService: PostService,
                 private val userService: UserService,
                 private val schedulerProvider: SchedulerProvider) : BaseViewModel() {

    /**
     * This is the feedback text; commitFeedBack refuses to send when it is null or empty.
     */
    val feedBackContent = MutableLiveData<String>()

    val uploadToken = MutableLiveData<String>()

    /**
     * This class only reads this list, for its tokens and its size in commitFeedBack; nothing here
     * adds or removes entries.
     */
    val images: MutableList<ImageResponse> = ArrayList()

    /** The characters-used counter the screen shows under the text, e.g. "42/500". */
    val contentCount = MutableLiveData<String>()

    /**
     * Luban compresses each path on its own and calls onSuccess once per output file, so the view
     * receives one CompressPicResult per image. ignoreBy(100) leaves images under about 100 KB
     * uncompressed.
     */
    fun compressImages(pathList: List<String>) {
        val outputDir = File(FileStorage.instance.getImageCacheDir())
        // The result of mkdirs is ignored, so a directory that already exists is fine.
        outputDir.mkdirs()

        Luban.with(App2.getInstance().getAppContext())
                .load(pathList)
                .ignoreBy(100)
                .setTargetDir(outputDir.absolutePath)
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {
                    }

                    override fun onSuccess(file: File?) {
                        file?.absolutePath
                        // A success result carries the file and leaves msg null, while an error
                        // result carries only msg, so the view tells them apart by which field is
                        // set.
                        if (pathList.isNotEmpty()) mStates.setValue(CompressPicResult(file))
                    }

                    override fun onError(e: Throwable?) {
                        mStates.setValue(CompressPicResult(msg = App2.getInstance().getResString(R.string.compress_failed)))
                    }
                })
                .launch()
    }

    fun uploadImage(file: File) {
        // The file is sent as a multipart part named "image".
        val part = MultipartFactory.createPart(file, "image")
        val flowable = postService.uploadImage(part, null).applySchedulers(schedulerProvider)

        // On a thrown error, a toast of the raw message is shown first. Then an error message
        // containing "(No such file or directory)" adds the empty_search toast, and any other
        // error adds the net_error3 toast.
        addSubscription(flowable.subscribeBy({
            val errorMessage: String = it.message.orEmpty()
            ToastUtils.showShort(errorMessage)
            Log.d(tag, errorMessage)

            if (errorMessage.contains("(No such file or directory)", ignoreCase = true)) {
                ToastUtils.showShort(R.string.empty_search)
            } else {
                ToastUtils.showShort(R.string.net_error3)
            }

        }) {
            // The response is either one ApiResponse or a Map whose values are ApiResponses, and
            // each shape is handled separately.
            if (it is ApiResponse) {
                val status = it.status
                when (status) {
                    "success" -> {
                        val response = it as ImageResponse
                        mStates.setValue(UploadImageResult(true, response))
                    }
                    else -> {
                        // Both sides are lowercased, so "no authorization" and "NO AUTHORIZATION"
                        // also match.
                        if (it.message.lowercase() == "No Authorization".lowercase()) {
                            SessionManager.AuthManager.onUnauthorized()
                        }
                        // A failed upload is still cast to ImageResponse, so the view gets the
                        // response and the toast can show its message.
                        val response = it as ImageResponse
                        mStates.setValue(UploadImageResult(false, response))
                        ToastUtils.showShort(response.message)
                    }
                }
            } else if (it is Map<*, *>) {
                // With entries {a: success, b: failure, c: success}, the loop stops at b, so the
                // view gets a failed result carrying b. When every entry succeeds, the result
                // carries the last entry. A map with no ApiResponse values leaves lastResponse
                // null, so nothing is emitted.
                var isSuccess = false
                var lastResponse: ApiResponse? = null
                val entries = it as Map<*, *>
                // The first failing entry decides the result
                loop@ for (entry in entries.entries) {
                    val apiResponse = entry.value
                    if (apiResponse !is ApiResponse) continue
                    lastResponse = apiResponse

                    val status = apiResponse.status
                    when (status) {
                        "success" -> isSuccess = true
                        else -> {
                            if (apiResponse.message.lowercase() == "No Authorization".lowercase()) {
                                SessionManager.AuthManager.onUnauthorized()
                            }
                            isSuccess = false
                            break@loop
                        }
                    }
                }
                if (isSuccess) {
                    // The safe cast means a non-ImageResponse entry emits no state at all.
                    val response = lastResponse as? ImageResponse
                    if (response != null) mStates.setValue(UploadImageResult(true, response))
                } else if (!isSuccess) {
                    val response = lastResponse as? ImageResponse
                    if (response != null) {
                        mStates.setValue(UploadImageResult(false, response))
                        ToastUtils.showShort(response.message)
                    }
                }
            }
        })
    }


    /**
     * On success, the result echoes imageToken so the view knows which image went away; a failed
     * result carries no token.
     */
    fun deleteImage(imageToken: String) {
        val flowable = postService.deleteImage(imageToken).applySchedulers(schedulerProvider)

        addSubscription(flowable.subscribeBy({
            // The failure state is set for any thrown error, before the toast is chosen by the
            // same message check used in uploadImage.
            mStates.setValue(DeleteImageResult("delete_failure"))
            Log.d(tag, it.message.orEmpty())
            val errorMessage: String = it.message.orEmpty()
            if (errorMessage.contains("(No such file or directory)", ignoreCase = true)) {
                ToastUtils.showShort(R.string.empty_search)
            } else {
                ToastUtils.showShort(R.string.net_error3)
            }

        }) {
            if (it is ApiResponse) {
                val status = it.status
                when (status) {
                    "success" -> {
                        mStates.setValue(DeleteImageResult("delete_success", imageToken))
                    }
                    else -> {
                        if (it.message.lowercase() == "No Authorization".lowercase()) {
                            SessionManager.AuthManager.onUnauthorized()
                        }
                        mStates.setValue(DeleteImageResult("delete_failure"))
                    }
                }
            } else if (it is Map<*, *>) {
                // The same first-failure rule applies here, but an empty map, or one with no
                // ApiResponse values, ends as delete_failure.
                var isSuccess = false
                val entries = it as Map<*, *>
                // The first failing entry decides the result
                loop@ for (entry in entries.entries) {
                    val apiResponse = entry.value
                    if (apiResponse !is ApiResponse) continue

                    val status = apiResponse.status
                    when (status) {
                        "success" -> isSuccess = true
                        else -> {
                            if (apiResponse.message.lowercase() == "No Authorization".lowercase()) {
                                SessionManager.AuthManager.onUnauthorized()
                            }
                            isSuccess = false
                            break@loop
                        }
                    }
                }
                if (isSuccess) {
                    mStates.setValue(DeleteImageResult("delete_success", imageToken))
                } else if (!isSuccess) {
                    mStates.setValue(DeleteImageResult("delete_failure"))
                }
            }
        })
    }

    /**
     * The text is checked before the attachments, so an empty text with no images reports only the
     * text error. Tokens are sent in the same order as images.
     */
    fun commitFeedBack() {
        if (feedBackContent.value.isNullOrEmpty()) {
            showErrorMessage(R.string.setting_feedback_content)
            return
        }

        if (images.size == 0) {
            showErrorMessage(R.string.social_create_post_error_no_attachment)
            return
        }

        val list: MutableList<String> = ArrayList()

        images.forEach {
            list.add(it.token)
        }

        // The value is non-null here because the empty check above returned on null.
        val feedbackContent = this@FeedBackVM.feedBackContent.value!!
        val flowable = userService.submitFeedBack(feedbackContent, list).applySchedulers(schedulerProvider)

        addSubscription(flowable.subscribeBy({
            val errorMessage: String = it.message.orEmpty()
            ToastUtils.showShort(errorMessage)
            Log.d(tag, errorMessage)

            if (errorMessage.contains("(No such file or directory)", ignoreCase = true)) {
                ToastUtils.showShort(R.string.empty_search)
            } else {
                ToastUtils.showShort(R.string.net_error3)
            }

        }) {
            if (it is ApiResponse) {
                val status = it.status
                when (status) {
                    "success" -> {
                        // On success the view gets the wrapped response, and postEvent raises the
                        // commit_success message.
                        val response = CommitResult(it)
                        mStates.setValue(response)
                        postEvent(R.string.commit_success)
                    }
                    else -> {
                        if (it.message.lowercase() == "No Authorization".lowercase()) {
                            SessionManager.AuthManager.onUnauthorized()
                        }
                        showErrorMessage(R.string.commit_fail)
                    }
                }
            } else if (it is Map<*, *>) {
                var isSuccess = false
                var lastResponse: ApiResponse? = null
                val entries = it as Map<*, *>
                // The first failing entry decides the result
                loop@ for (entry in entries.entries) {

                    val apiResponse = entry.value
                    if (apiResponse !is ApiResponse) continue
                    lastResponse = apiResponse

                    val status = apiResponse.status
                    when (status) {
                        "success" -> isSuccess = true
                        else -> {
                            if (apiResponse.message.lowercase() == "No Authorization".lowercase()) {
                                SessionManager.AuthManager.onUnauthorized()
                            }
                            isSuccess = false
                            break@loop
                        }
                    }
                }
                // isSuccess only becomes true after lastResponse has been assigned, so the let
                // block always runs on this branch.
                if (isSuccess) {
                    lastResponse?.let { response -> mStates.setValue(CommitResult(response)) }
                    postEvent(R.string.commit_success)
                } else if (!isSuccess) {
                    // An empty map, or one without ApiResponse values, also ends here with
                    // commit_fail.
                    showErrorMessage(R.string.commit_fail)
                }
            }
        })
    }

    data class CompressPicResult(val file: File? = null, val msg: String? = null) : ViewState()

    data class UploadImageResult(val isSuccess: Boolean, val imageResponse: ImageResponse) : ViewState()

    /**
     * type is either "delete_success" or "delete_failure", and token is set only on success.
     */
    data class DeleteImageResult(val type: String, val token: String? = null) : ViewState()

    /**
     * The wrapped response is private, so the view can only react to the type of this state.
     */
    data class CommitResult(private val feedBackResponse: ApiResponse) : ViewState()
}
