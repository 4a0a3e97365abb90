/*
 * Loads one page of album images for a user, pet or hashtag group and publishes the outcome as a
 * state value. loadAlbum picks one of three private fetchers by the numeric type, runs the request
 * through applySchedulers with loading start and end hooks, and maps what arrives into
 * mutableState. A successful response of one of the three image response types becomes an
 * AnyListResult tagged "getAlbumImages" that carries the images and the lastPostTime. Failure
 * statuses, unknown subtypes and stream errors become an AnyErrorResult with the same tag, and
 * stream errors also show a toast.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.response.GroupImageResponse
import com.calsatra.response.PetImageResponse
import com.calsatra.response.UserImageResponse
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.api3.ApiService
import com.calsatra.api3.HashtagImageApi
import com.calsatra.api3.PetApi
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

class IosAlbumVM(
    private val groupService: HashtagImageApi,
    private val userService: ApiService,
    private val petService: PetApi,
    private val schedulerProvider: SchedulerProvider

) : BaseViewModel() {
    /**
     * Every parameter goes straight to the chosen fetcher, and groupId is the owner id for every
     * type, not only for groups. The method returns nothing; the result arrives later through
     * mutableState.
     */
    fun loadAlbum(
        type: Int,
        groupId: String,
        offset: Int,
        mediaType: String,
        lastPostTime: String
    ) {
        // The three fetchers emit different response types, so the common type is Observable<*>
        // and the value is matched at runtime below. Only 1 and 2 are special: a type of 0, 3 or
        // -1 loads a group album.
        val singleObservable: Observable<*> = when (type) {
            1 -> fetchUserAlbum(groupId, offset, mediaType, lastPostTime)
            2 -> fetchPetAlbum(groupId, offset, mediaType, lastPostTime)
            else -> fetchGroupAlbum(groupId, offset, mediaType, lastPostTime)
        }
        // doOnSubscribe runs the loading start hook before the request, and doFinally runs the end
        // hook after an error, a completion or a disposal, so the end hook runs on every path.
        autoClear(
            singleObservable.applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, true))
                .doFinally(LoadingEndAction(this, true))
                .subscribeBy(
                    onError = {
                        mutableState.value = AnyErrorResult(apiTag = "getAlbumImages")
                        if (it.message?.contains("(No such file or directory)", true) == true) {
                            // The error state is set before the toast. A message containing "(No
                            // such file or directory)" in any letter case shows empty_search, and
                            // any other message or a null one shows net_error3.
                            ToastUtils.showShort(R.string.empty_search)
                        } else {
                            ToastUtils.showShort(R.string.net_error3)
                        }
                    },
                    onNext = {
                        when (it) {
                            is BaseResponse -> {
                                // Only BaseResponse and Map values are handled, and any other
                                // value leaves mutableState unchanged. The status must equal
                                // "success" exactly, so "Success" falls into the failure branch.
                                when (it.status) {
                                    "success" -> {
                                        // Each of the three image responses becomes the same kind
                                        // of list result, with str1 holding its lastPostTime and
                                        // null turned into an empty string. A successful
                                        // BaseResponse of any other subtype is reported as an
                                        // error.
                                        mutableState.value =
                                            when (it) {
                                                is GroupImageResponse -> {
                                                    AnyListResult(
                                                        resultList = it.images,
                                                        apiTag = "getAlbumImages",
                                                        str1 = it.lastPostTime ?: ""
                                                    )
                                                }
                                                is PetImageResponse -> {
                                                    AnyListResult(
                                                        resultList = it.images,
                                                        apiTag = "getAlbumImages",
                                                        str1 = it.lastPostTime ?: ""
                                                    )
                                                }
                                                is UserImageResponse -> {
                                                    AnyListResult(
                                                        resultList = it.images,
                                                        apiTag = "getAlbumImages",
                                                        str1 = it.lastPostTime ?: ""
                                                    )
                                                }

                                                else -> AnyErrorResult(apiTag = "getAlbumImages")
                                            }
                                    }
                                    else -> {
                                        // Both sides are lowercased, so "NO AUTHORIZATION" also
                                        // opens the auth dialog, while a null msg never does. The
                                        // error state is set either way.
                                        if (it.msg?.lowercase() == "No Authorization".lowercase()) {
                                            AuthPrompt.showAuthDialog()
                                        }
                                        mutableState.value = AnyErrorResult(apiTag = "getAlbumImages")
                                    }
                                }
                            }
                            is Map<*, *> -> {
                                // Only the map's BaseResponse values are judged, and other values
                                // are skipped. isSuccess ends true only if at least one value
                                // reports "success" and none fails: {a: success, b: failed} gives
                                // false, and an empty map gives false.
                                var isSuccess = false
                                for ((_, value) in it) {
                                    when (value) {
                                        is BaseResponse -> {
                                            when (value.status) {
                                                "success" -> {
                                                    isSuccess = true
                                                }
                                                else -> {
                                                    if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                                                        AuthPrompt.showAuthDialog()
                                                    }
                                                    isSuccess = false
                                                    // The first failing value stops the scan, so only
                                                    // its msg can open the auth dialog, even when later
                                                    // values also fail.
                                                    break
                                                }
                                            }
                                        }
                                    }
                                }

                                if (isSuccess) {
                                    val json: BaseResponse = it as BaseResponse
                                    mutableState.value =
                                        when (json) {
                                            is GroupImageResponse -> {
                                                AnyListResult(
                                                    resultList = json.images,
                                                    apiTag = "getAlbumImages",
                                                    str1 = json.lastPostTime ?: ""
                                                )
                                            }
                                            is PetImageResponse -> {
                                                AnyListResult(
                                                    resultList = json.images,
                                                    apiTag = "getAlbumImages",
                                                    str1 = json.lastPostTime ?: ""
                                                )
                                            }
                                            is UserImageResponse -> {
                                                AnyListResult(
                                                    resultList = json.images,
                                                    apiTag = "getAlbumImages",
                                                    str1 = json.lastPostTime ?: ""
                                                )
                                            }

                                            else -> AnyErrorResult(apiTag = "getAlbumImages")
                                        }
                                }
                                if (!isSuccess) {
                                    val json: BaseResponse = it as BaseResponse
                                    mutableState.value = AnyErrorResult(apiTag = "getAlbumImages")
                                }
                            }
                        }
                    }
                )
        )
    }

    /**
     * The arguments go out as (id, offset, 30, lastPostTime, mediaType), so lastPostTime and
     * mediaType trade places relative to this method's parameters. The two fetchers below use the
     * same order.
     */
    private fun fetchGroupAlbum(
        groupId: String,
        offset: Int,
        mediaType: String,
        lastPostTime: String
    ): Observable<GroupImageResponse> = groupService.getHashtagImages(groupId, offset, 30, lastPostTime, mediaType)

    /**
     * Same call shape as fetchGroupAlbum, made against the user API.
     */
    private fun fetchUserAlbum(
        groupId: String,
        offset: Int,
        mediaType: String,
        lastPostTime: String
    ): Observable<UserImageResponse> = userService.getUserImages(groupId, offset, 30, lastPostTime, mediaType)

    /**
     * Same call shape as fetchGroupAlbum, made against the pet API.
     */
    private fun fetchPetAlbum(
        groupId: String,
        offset: Int,
        mediaType: String,
        lastPostTime: String
    ): Observable<PetImageResponse> = petService.getPetImages(groupId, offset, 30, lastPostTime, mediaType)
}
