/*
 * Runs two network calls for a group details screen, uploading a head image and leaving a group,
 * and turns each reply into a state object written to mutableState. Both methods follow the same
 * path: they build the request, apply schedulerProvider's schedulers, wrap the subscription in
 * LoadingStartConsumer and LoadingEndAction, and hand it to addDisposable. A reply is read either
 * as a single BaseResponse or as a Map whose BaseResponse values are checked in order. Any status
 * other than "success" gives a failure state, and a "No Authorization" message also opens the auth
 * dialog. Stream errors set a failure state and choose a toast text from the error message.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.api3.ActivityApi
import com.calsatra.api3.ImageUploadApi
import com.calsatra.owohim.business.chat.group.ImageInfo
import com.calsatra.ui.ToastState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * ImageUploadApi serves the head upload and ActivityApi serves the group exit, and the
 * subscription for each call is passed to addDisposable.
 */
class GroupDetailsVM(
    private val circleService: ActivityApi,
    private val groupIMService: ImageUploadApi,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    /**
     * Sends the file at path as the multipart part named "image". Path itself is used as the
     * part's file name, and the media type is fixed to image/jpeg whatever the file holds.
     */
    fun uploadHead(path: String) {


        // The file is not checked for existence before the request is built.
        val myFile = File(path)

        val body = RequestBody.create(MediaType.parse("image/jpeg"), myFile)
        val attachmentFiles = MultipartBody.Part.createFormData("image", path, body)

        val urlHead3 = AppProviders.prefs.currentUser.token ?: ""

        addDisposable(groupIMService.uploadImage(
            "Bearer ${urlHead3}"
            ,attachmentFiles
        )
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true)).doFinally(LoadingEndAction(this, true))
            .subscribeBy(
                onError = {
                    mutableState.value = UpLoadHeadState(status = AppProviders.resourceProvider.getString(R.string.upload_head_failed))
                    if (it.message != null && it.message!!.contains("(No such file or directory)", true)){
                        // An error message containing "(No such file or directory)", matched
                        // ignoring case, shows empty_search, and any other error shows net_error3.
                        // In both cases the failure state is set before the toast.
                        ToastUtils.showShort(R.string.empty_search)
                    }else{
                        ToastUtils.showShort(R.string.net_error3)
                    }

                },
                onNext =    {

                    var value: UpLoadHeadState

                    if (it is BaseResponse) {
                        // For a single BaseResponse, status "success" yields the url read by
                        // casting the reply to ImageInfo, and any other status yields the
                        // upload_head_failed text.
                        when( it.status){
                            "success"->{
                                value = UpLoadHeadState(url = (it as ImageInfo).url)
                            }
                            else -> {
                                // Both sides are lowercased, so a msg of "NO AUTHORIZATION" also
                                // opens the dialog, while a null msg skips it.
                                if (it.msg?.lowercase() == "No Authorization".lowercase()) { //未登录
                                    AuthPrompt.showAuthDialog()
                                }
                                value = UpLoadHeadState(status = AppProviders.resourceProvider.getString(R.string.upload_head_failed))
                            }
                        }
                        mutableState.value = value
                    } else if (it is Map<*, *>){
                        // isSuccess starts false, so a map with no BaseResponse values ends as a
                        // failure. Example: BaseResponse values with statuses [success, fail,
                        // success] set true, then false, then break, giving the failure state.
                        var isSuccess = false
                        for (entry in it) {
                            entry.key
                            var response = entry.value
                            // Values of other types are skipped and leave isSuccess as it was.
                            if (response is BaseResponse ) {
                                isSuccess = when(response.status){
                                    "success"->{
                                        true
                                    }
                                    else -> {
                                        if (response.msg?.lowercase() == "No Authorization".lowercase()) { //未登录
                                            AuthPrompt.showAuthDialog()
                                        }
                                        false
                                    }
                                }
                                // the first failed response decides the result
                                if (!isSuccess) break
                            }
                        }
                        when(isSuccess){
                            true ->{
                                // The url comes from the first map value that is an ImageInfo.
                                // With none, url is null and status is null too.
                                value = UpLoadHeadState(url = it.values.filterIsInstance<ImageInfo>().firstOrNull()?.url)
                            }
                            false ->{
                                value = UpLoadHeadState(status = AppProviders.resourceProvider.getString(R.string.upload_head_failed))
                            }
                        }
                        // Only these two reply shapes set a state. A reply that is neither a
                        // BaseResponse nor a Map leaves mutableState unchanged.
                        mutableState.value = value
                    }
                }
            ))

    }

    /**
     * Asks circleService to take the user out of groupId and reports only a Boolean through
     * ExitGroupState. Reply handling matches uploadHead, with true in place of a url and false in
     * place of the failure text.
     */
    fun exitGroup(
        groupId: String
    ) {
        addDisposable(circleService.exitGroupChat(groupId)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true)).doFinally(LoadingEndAction(this, true))
            .subscribeBy(
                onError = {
                    mutableState.value = ExitGroupState(false)
                    if (it.message != null && it.message!!.contains("(No such file or directory)", true)){
                        // Same toast choice as in uploadHead: the missing-file message text
                        // selects empty_search, and anything else selects net_error3.
                        ToastUtils.showShort(R.string.empty_search)
                    }else{
                        ToastUtils.showShort(R.string.net_error3)
                    }
                },
                onNext =    {

                    var value: ExitGroupState

                    if (it is BaseResponse) {
                        when( it.status){
                            "success"->{
                                value = ExitGroupState(true)
                            }
                            else -> {
                                if (it.msg?.lowercase() == "No Authorization".lowercase()) { //未登录
                                    AuthPrompt.showAuthDialog()
                                }
                                value = ExitGroupState(false)
                            }
                        }
                        mutableState.value = value
                    } else if (it is Map<*, *>){
                        // As in uploadHead, true needs at least one BaseResponse value, with none
                        // failing before the loop stops.
                        var isSuccess = false
                        for (entry in it) {
                            entry.key
                            var response = entry.value
                            if (response is BaseResponse ) {
                                isSuccess = when(response.status){
                                    "success"->{
                                        true
                                    }
                                    else -> {
                                        if (response.msg?.lowercase() == "No Authorization".lowercase()) { //未登录
                                            AuthPrompt.showAuthDialog()
                                        }
                                        false
                                    }
                                }
                                // the first failed response decides the result
                                if (!isSuccess) break
                            }
                        }
                        when(isSuccess){
                            true ->{
                                value = ExitGroupState(true)
                            }
                            false ->{
                                value = ExitGroupState(false)
                            }
                        }
                        mutableState.value = value
                    }

                }
            ))

    }

    /**
     * Each construction in this class sets exactly one field: url after a successful upload, or
     * status holding the localized failure text.
     */
    data class UpLoadHeadState(val url: String? = null , val status: String? = null) : ToastState()

    /**
     * exitSuccess is true only for a "success" status, or for a Map whose checked BaseResponse
     * values all succeeded.
     */
    data class ExitGroupState(val exitSuccess: Boolean) : ToastState()
}
