/*
 * Base view model shared by profile screens that uploads an image and loads a district list,
 * reporting outcomes as events on eventLiveData or as toasts. Both requests accept a success value
 * that is either one BaseResponse or a Map whose values are responses, and they read its status
 * string, where only "success" counts as success. A failed response whose message equals "No
 * Authorization", ignoring case, first calls SessionManager.handleUnauthorized. Network errors
 * never reach eventLiveData; they only log and show a toast.
 */
package com.calsatra.ui.profile.personal

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.model.response.DistrictResponse
import com.calsatra.response.ImageResponse
import com.calsatra.model.response.ProvinceListResponse
import com.calsatra.network.api.GeneralService
import com.calsatra.network.api.PostService
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.CountryCodeRepository
import com.calsatra.util.SessionManager
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.ext.toMultipart
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

/**
 * Open so that PersonalVM can extend it and pass along the same services and scheduler provider.
 */
open class PersonalAndPetCommonVM(private val postService: PostService,
                                  private val generalService: GeneralService,
                                  private val schedulerProvider: SchedulerProvider) : BaseViewModel() {

    /**
     * Sends the file together with imageType as a plain-text form part holding its decimal string,
     * so the default 0 is sent as "0". The call is wrapped by withLoading, and its subscription is
     * handed to addTo.
     */
    fun uploadImages(file: File, imageType: Int = 0) {
        postService.uploadImage(file.toMultipart("image"), RequestBody.create(MediaType.parse("text/plain"), imageType.toString()))
                .applySchedulers(schedulerProvider)
                .withLoading()
                .subscribeBy(
                        onError = {
                            Log.d(tag, "${it.message}")
                            if (it.message?.contains("(No such file or directory)", true) == true) {
                                // An error mentioning a missing file shows empty_search; any
                                // other error shows net_error3.
                                ToastUtils.showShort(R.string.empty_search)
                            } else {
                                // Error messages are matched ignoring case, and a null message
                                // falls through to this branch.
                                ToastUtils.showShort(R.string.net_error3)
                            }
                        },
                        onSuccess = {
                            if (it is BaseResponse) {
                                // The status must equal "success" exactly; any other value,
                                // including a different letter case, is handled as a failure.
                                if (it.status == "success") {
                                    it as ImageResponse
                                    // The upload result is set before the success message.
                                    eventLiveData.value = UploadImageResult(it)
                                    eventLiveData.value = MessageState(R.string.video_upload_success)
                                } else {
                                    //unauthorized
                                    if (it.message.lowercase() == "No Authorization".lowercase()) {
                                        // The unauthorized check runs before the failure state is
                                        // posted, and only when the message matches; other
                                        // failures just post ErrorState2.
                                        SessionManager.handleUnauthorized()
                                    }
                                    it as ImageResponse
                                    eventLiveData.value = ErrorState2(R.string.video_upload_faild)
                                }

                            } else if (it is Map<*, *>) {
                                //responses keyed in a map: success only if none of them failed
                                var isSuccess = false
                                // isSuccess starts false, and only a successful BaseResponse sets
                                // it, so a map with no BaseResponse values counts as failed. The
                                // first failed response stops the loop. For example, values of
                                // success, failed, success end with isSuccess false.
                                for (entry in it.entries) {
                                    val value = entry.value
                                    if (value is BaseResponse) {
                                        if (value.status == "success") {
                                            isSuccess = true
                                        } else {
                                            //unauthorized
                                            if (value.message.lowercase() == "No Authorization".lowercase()) {
                                                SessionManager.handleUnauthorized()
                                            }
                                            isSuccess = false
                                            break
                                        }
                                    }
                                }
                                // The image taken is the first ImageResponse among the values,
                                // which need not be the same value that was checked in the loop.
                                val response = it.values.filterIsInstance<ImageResponse>().firstOrNull()
                                if (isSuccess && response != null) {
                                    eventLiveData.value = UploadImageResult(response)
                                    eventLiveData.value = MessageState(R.string.video_upload_success)
                                } else {
                                    // When every BaseResponse succeeded but no value is an
                                    // ImageResponse, neither branch posts anything.
                                    if (!isSuccess) {
                                        eventLiveData.value = ErrorState2(R.string.video_upload_faild)
                                    }
                                }
                            }
                        }
                ).addTo()
    }

    /**
     * 获得国家地区列表
     */
    fun loadDistricts(isChinaOnly: Boolean) {
        // Going by the code, a false result from isCached sends the network request, and true
        // reads the list from CountryCodeRepository. The request key is "china" or
        // "international".
        if (!CountryCodeRepository.isCached(if (isChinaOnly) {
                   "china"
               } else {
                   "international"
               })) {
            // Reached only when the cache check returns false; the same key string chosen by
            // isChinaOnly is passed as the request argument. Unlike uploadImages, this request has
            // no withLoading.
            generalService.getDistricts(if (isChinaOnly) {
                      "china"
                  } else {
                      "international"
                  })
                    .applySchedulers(schedulerProvider)
                    .subscribeBy(
                            onError = {
                                Log.d(tag, "${it.message}")
                                if (it.message?.contains("(No such file or directory)", true) == true) {
                                    ToastUtils.showShort(R.string.empty_search)
                                } else {
                                    ToastUtils.showShort(R.string.net_error3)
                                }
                            },
                            onSuccess = {
                                if (it is BaseResponse) {
                                    if (it.status == "success") {
                                        it as DistrictResponse
                                        // The cache key name depends on isChinaOnly and is set on
                                        // the response before the list is posted.
                                        it.setCacheKey(if (isChinaOnly) {
                                                           "API_DISTRICT_CHINA"
                                                       } else {
                                                           "API_DISTRICT_INTERNATIONAL"
                                                       })
                                        eventLiveData.value = DistrictListResult(isChinaOnly, it.districts)
                                    } else {
                                        //unauthorized
                                        if (it.message.lowercase() == "No Authorization".lowercase()) {
                                            SessionManager.handleUnauthorized()
                                        }
                                        // A failed single response shows the server's message as a
                                        // toast instead of posting an error state.
                                        ToastUtils.showShort((it as DistrictResponse).message)
                                    }

                                } else if (it is Map<*, *>) {
                                    //responses keyed in a map: success only if none of them failed
                                    var isSuccess = false
                                    for (entry in it.entries) {
                                        val value = entry.value
                                        if (value is BaseResponse) {
                                            if (value.status == "success") {
                                                isSuccess = true
                                            } else {
                                                //unauthorized
                                                if (value.message.lowercase() == "No Authorization".lowercase()) {
                                                    SessionManager.handleUnauthorized()
                                                }
                                                isSuccess = false
                                                break
                                            }
                                        }
                                    }

                                    // The same all-or-nothing check as in uploadImages applies;
                                    // the district list comes from the first DistrictResponse
                                    // among the values.
                                    val response = it.values.filterIsInstance<DistrictResponse>().firstOrNull()
                                    if (isSuccess && response != null) {
                                        response.setCacheKey(if (isChinaOnly) {
                                                           "API_DISTRICT_CHINA"
                                                       } else {
                                                           "API_DISTRICT_INTERNATIONAL"
                                                       })
                                        eventLiveData.value = DistrictListResult(isChinaOnly, response.districts)
                                    } else {
                                        if (!isSuccess) {
                                            // On failure, the toast shows the message of the first
                                            // value whose status is not "success"; if no such
                                            // value exists, nothing is shown.
                                            it.values.filterIsInstance<BaseResponse>()
                                                    .firstOrNull { r -> r.status != "success" }?.message?.let { m -> ToastUtils.showShort(m) }
                                        }
                                    }
                                }
                            }
                    ).addTo()
        } else {
            // On the cached path, the list is read synchronously and posted directly, without a
            // network call.
            val local = CountryCodeRepository.getDistricts(isChinaOnly)
            Log.e("devtag", "local isChinaOnly = $isChinaOnly ... list = $local")
            eventLiveData.value = DistrictListResult(isChinaOnly, local as MutableList<ProvinceListResponse>)
        }
    }

    /**
     * Event carrying the uploaded image response for the screen to read.
     */
    data class UploadImageResult(val imageResponse: ImageResponse) : ViewState()

    /**
     * Event carrying the district list and which set it is, so an observer can tell a China-only
     * list from the international one.
     */
    data class DistrictListResult(val isChinaOnly: Boolean, val data: List<ProvinceListResponse>) : ViewState()
}
