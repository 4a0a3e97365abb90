/*
 * Uploads an image file to GroupApi.upload as a multipart part and reports the outcome as states
 * passed to mStates.b. LoadingState2 is passed first. LoadingState follows on every callback, then
 * an UpLoadHeadState with the returned url or a localized failure text. A network failure passes
 * its message to ToastUtils.a instead.
 */
package com.calsatra.owohim.business.chat.group

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App2
import com.calsatra.R
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.ralvotro.callback.ResultCallback
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class GroupDetailsVM() : BaseViewModel() {

    fun uploadHead(path: String) {
        mStates.b(LoadingState2)
        val file = File(path)
        // The media type is fixed to JPEG whatever the file's real format; the form field is
        // "image" and the full path is sent as the filename.
        val imgBody = RequestBody.create(MediaType.parse("image/jpeg"), file)
        val imgPart = MultipartBody.Part.createFormData("image", path, imgBody)
        GroupApi.upload(imgPart, null, object : ResultCallback<ConversationInfo>() {
            override fun onSuccess(info: ConversationInfo?) {
                mStates.b(LoadingState)
                // Only a status of exactly "success" yields the url; a null info or any other
                // status gives the failure text.
                if (info?.status == "success") {
                    mStates.b(UpLoadHeadState(url = info?.url))
                } else {
                    mStates.b(UpLoadHeadState(status = App2.resourceProvider().getString(R.string.upload_head_failed)))
                }
            }

            override fun onFailure(message: String?, error: Throwable?) {
                mStates.b(LoadingState)
                ToastUtils.a(message)
            }
        })
    }

    data class UpLoadHeadState(val url: String? = null, val status: String? = null) : ViewState()


}
