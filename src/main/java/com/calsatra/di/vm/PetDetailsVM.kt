/*
 * View model for a pet details screen that loads one pet's profile, reports a pet and loads a
 * match pet's details. Each action passes its result to the screen through `mutableState` from
 * `PersonalAndPetCommonVM`, and `fetchPetInfo` also stores the loaded pet in `petInfo`. Each
 * request is an Rx stream that gets the scheduler provider's schedulers, a loading start and end
 * pair, and is handed to `autoClear`. Each stream's `onNext` accepts either a single
 * `BaseResponse` or a `Map` of responses, and judges them with the same success and "No
 * Authorization" rules. Errors end in a short toast, and the report and match requests also post a
 * failure state.
 */
package com.calsatra.di.vm

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.model.MatchingImage
import com.calsatra.model.Pet
import com.calsatra.model.PetMatch
import com.calsatra.api.BaseResponse
import com.calsatra.response.MatchPetResponse
import com.calsatra.response.PetResponse
import com.calsatra.api3.CommonApi
import com.calsatra.api3.PetApi
import com.calsatra.api3.PetMatchingApi
import com.calsatra.api3.PostApi
import com.calsatra.ui.ToastState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.ImageBrowser
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import com.ralvotro.browsepictures.model.PhotoBrowseParams
import io.reactivex.rxkotlin.subscribeBy

/**
 * Post, pet and common services plus the scheduler go to the parent view model. Only
 * `matchService` is kept here alone, and it is used by `reportPet` and `fetchMatchPet`.
 */
class PetDetailsVM(
    private val postService: PostApi,
    private val petService: PetApi,
    private val generalService: CommonApi,
    private val matchService: PetMatchingApi,
    private val schedulerProvider: SchedulerProvider
): PersonalAndPetCommonVM(postService, generalService, petService, schedulerProvider) {

    /**
     * Written only by `fetchPetInfo`, and only after a response is judged successful. It is set
     * before `mutableState`, so an observer reacting to `GetPetInfoResult` can already read the
     * new pet here.
     */
    val petInfo = MutableLiveData<Pet>()

    val petName = MutableLiveData<String>()
    val petBreed = MutableLiveData<String>()
    val petGender = MutableLiveData<String>()
    val petAge = MutableLiveData<String>()
    val petBirthday = MutableLiveData<String>()
    val petWeight = MutableLiveData<String>()
    val petColor = MutableLiveData<String>()
    val petDescription = MutableLiveData<String>()
    val petLocation = MutableLiveData<String>()
    val petContact = MutableLiveData<String>()
    val petStatus = MutableLiveData<String>()
    val isFavorite = MutableLiveData<Boolean>()
    val isMatched = MutableLiveData<Boolean>()
    val match: MutableLiveData<PetMatch> = MutableLiveData()

    /**
     * Loads a pet by id without checking the id first, unlike `reportPet`. Success fills `petInfo`
     * and posts `GetPetInfoResult`. A failed status shows the server message as a long toast, and
     * a thrown error shows a short toast.
     */
    fun fetchPetInfo(petID: String) {
        // `doOnSubscribe` raises the loading indicator when the request starts. `doFinally` runs
        // after completion, error or disposal, so every start is matched by an end, with the same
        // `true` flag on both.
        autoClear(petService.getPet(petId = petID).applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true))
            .doFinally(LoadingEndAction(this, true))
            .subscribeBy(onError = {
                when {
                    // Any throwable whose message contains "(No such file or directory)", in any
                    // letter case, goes to ToastUtils.showShort with R.string.empty_search. Every other error goes
                    // to ToastUtils.showShort with R.string.net_error3.
                    it.message?.contains("(No such file or directory)", ignoreCase = true) == true -> ToastUtils.showShort(R.string.empty_search)
                    else -> ToastUtils.showShort(R.string.net_error3)
                }
            }, onNext = {
                when (it) {
                    is BaseResponse -> {
                        // The comparison is exact and case-sensitive, so a status of "Success" or
                        // "SUCCESS" counts as a failure.
                        if (it.status != "success") {
                            // Both sides are lowercased, so "No Authorization" matches in any
                            // letter case. A null msg never matches, so no auth dialog appears
                            // then. The message is still passed to ToastUtils.showLong, with "" when msg is null.
                            if (it.msg?.lowercase() == "No Authorization".lowercase())
                                AuthPrompt.showAuthDialog()
                            ToastUtils.showLong((it as PetResponse).msg ?: "")
                        } else {
                            // This cast narrows the already-checked `BaseResponse` to
                            // `PetResponse` so that `pet` can be read. For example, status
                            // "success" with pet P sets `petInfo` to P and then posts
                            // `GetPetInfoResult` wrapping the whole response.
                            it as PetResponse
                            petInfo.value = it.pet
                            mutableState.value =
                                    GetPetInfoResult(it)
                        }
                    }
                    is Map<*, *> -> {
                        // Succeeds only when no response in the map failed and at least one succeeded
                        val isAvailable = it.all {
                            val response = it.value
                            // `all` stops at the first entry that returns false, so the auth
                            // dialog can appear for at most one failing entry. For example, with
                            // {a: success, b: failed "no authorization", c: failed "no
                            // authorization"}, only b shows the dialog and the result is false. An
                            // empty map, or one with no `BaseResponse` values, passes `all` but
                            // fails `any`, so it is not available.
                            if (response is BaseResponse) {
                                when (response.status) {
                                    "success" -> true
                                    else -> {
                                        if (response.msg?.lowercase() == "No Authorization".lowercase())
                                            AuthPrompt.showAuthDialog()
                                        false
                                    }
                                }
                            } else true
                        } && it.values.any { value -> value is BaseResponse && value.status == "success" }
                        if (isAvailable) {
                            it as PetResponse
                            petInfo.value = it.pet
                            mutableState.value =
                                    GetPetInfoResult(it)
                        } else {
                            ToastUtils.showLong((it as PetResponse).msg ?: "")
                        }
                    }
                    else -> {
                    }
                }
            })
        )
    }

    /**
     * Opens the image browser over all given images in list order, starting at `position`.
     * `position` is passed on unchanged and indexes the built list, which matches `images` one to
     * one. `context` must be an `Activity`, or the cast throws a `ClassCastException`.
     */
    fun sharePetImages(context: Context, position: Int, images: List<MatchingImage>, shareVM: ShareVM){
        val photos = arrayListOf<PhotoBrowseParams>()
        images.forEach {
            // Only the full URL and the thumbnail URL are copied from each `MatchingImage`, and
            // all other `PhotoBrowseParams` fields keep their defaults.
            val photo = PhotoBrowseParams().apply {
                photoUrl = it.url
                thumbnailUrl = it.thumbnailURL
            }
            photos.add(photo)
        }
        // When `images` is empty, no browser is opened and nothing is shown.
        if(photos.size > 0)
            ImageBrowser.showImages(context as Activity, photos, position, shareVM)
    }

    /**
     * Reports a pet and posts `ReportPetSuccess` or `ReportPetFail`. Both carry a local string
     * resource, never the server's message.
     */
    fun reportPet(petID: String){
        // `isBlank` also rejects whitespace-only ids such as "  ", which show the toast and send
        // no request.
        if(petID.isBlank()) {
            ToastUtils.showLong(R.string.reported_pet_id_cannot_be_empty)
            return
        } else {
            // On a thrown error, the failure state is posted before the toast, so the screen
            // receives `ReportPetFail` whichever toast text follows.
            autoClear(matchService.reportPetByUser(
                    petId = petID).applySchedulers(schedulerProvider)
                    .doOnSubscribe(LoadingStartConsumer(this, true))
                    .doFinally(LoadingEndAction(this, true))
                    .subscribeBy(onError = {
                        mutableState.value = ReportPetFail(AppProviders.resourceProvider.getString(R.string.report_failed))
                        when {
                            it.message?.contains("(No such file or directory)", ignoreCase = true) == true -> ToastUtils.showShort(R.string.empty_search)
                            else -> ToastUtils.showShort(R.string.net_error3)
                        }
                    }, onNext = {
                        when (it) {
                            is BaseResponse -> {
                                // Any status other than exactly "success" posts `ReportPetFail`.
                                // When msg is "No Authorization" in any letter case, the auth
                                // dialog also appears first.
                                if (it.status != "success") {
                                    if (it.msg?.lowercase() == "No Authorization".lowercase())
                                        AuthPrompt.showAuthDialog()
                                    mutableState.value = ReportPetFail(AppProviders.resourceProvider.getString(R.string.report_failed))
                                } else {
                                    mutableState.value = ReportPetSuccess(AppProviders.resourceProvider.getString(R.string.report_suc))
                                }
                            }
                            is Map<*, *> -> {
                                // Succeeds only when no response in the map failed and at least one succeeded
                                val isAvailable = it.all {
                                    // Same rule as in `fetchPetInfo`: no `BaseResponse` entry may
                                    // have failed, and at least one must say "success".
                                    val response = it.value
                                    if (response is BaseResponse) {
                                        when (response.status) {
                                            "success" -> true
                                            else -> {
                                                if (response.msg?.lowercase() == "No Authorization".lowercase())
                                                    AuthPrompt.showAuthDialog()
                                                false
                                            }
                                        }
                                    } else true
                                } && it.values.any { value -> value is BaseResponse && value.status == "success" }
                                if (isAvailable) {
                                    it as BaseResponse
                                    mutableState.value = ReportPetSuccess(AppProviders.resourceProvider.getString(R.string.report_suc))
                                } else {
                                    it as BaseResponse
                                    mutableState.value = ReportPetFail(AppProviders.resourceProvider.getString(R.string.report_failed))
                                }
                            }
                            else -> {
                            }
                        }
                    })
            )
        }
    }

    /**
     * Loads a match pet's details, posting `GetMatchPetSuccess` with the server data or
     * `GetMatchPetFail`. Every failure path, thrown or returned, wraps a new default `PetMatch()`,
     * so observers always get a match object. Unlike `reportPet`, an empty id is sent as is.
     */
    fun fetchMatchPet(petID: String) {
        autoClear(matchService.getPetDetail(petID)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, true))
                .doFinally(LoadingEndAction(this, true))
                .subscribeBy(onError = {
                    mutableState.value = GetMatchPetFail(PetMatch())
                    when {
                        it.message?.contains("(No such file or directory)", ignoreCase = true) == true -> ToastUtils.showShort(R.string.empty_search)
                        else -> ToastUtils.showShort(R.string.net_error3)
                    }
                }, onNext = {
                    when (it) {
                        is BaseResponse -> {
                            // A non-success status shows no toast here. The screen learns of the
                            // failure only through `GetMatchPetFail`, apart from the possible auth
                            // dialog.
                            if (it.status != "success") {
                                if (it.msg?.lowercase() == "No Authorization".lowercase())
                                    AuthPrompt.showAuthDialog()
                                it as MatchPetResponse
                                mutableState.value = GetMatchPetFail(PetMatch())
                            } else {
                                // A success response must carry `data`, because `!!` throws a
                                // `NullPointerException` when it is null.
                                it as MatchPetResponse
                                mutableState.value =
                                        GetMatchPetSuccess(it.data!!)
                            }
                        }
                        is Map<*, *> -> {
                            // Succeeds only when no response in the map failed and at least one succeeded
                            val isAvailable = it.all {
                                // `all` short-circuits here too, so only the first failing entry
                                // can trigger the auth dialog.
                                val response = it.value
                                if (response is BaseResponse) {
                                    when (response.status) {
                                        "success" -> true
                                        else -> {
                                            if (response.msg?.lowercase() == "No Authorization".lowercase())
                                                AuthPrompt.showAuthDialog()
                                            false
                                        }
                                    }
                                } else true
                            } && it.values.any { value -> value is BaseResponse && value.status == "success" }
                            if (isAvailable) {
                                it as MatchPetResponse
                                mutableState.value =
                                        GetMatchPetSuccess(it.data!!)
                            } else {
                                it as MatchPetResponse
                                mutableState.value = GetMatchPetFail(PetMatch())
                            }
                        }
                        else -> {
                        }
                    }
                })
        )
    }

    /**
     * Five result states are posted to `mutableState`. Being data classes, two states with equal
     * fields compare as equal. `GetPetInfoResult` carries the whole `PetResponse`, while the
     * report states carry resolved strings.
     */
    data class GetPetInfoResult(val data: PetResponse): ToastState()
    data class ReportPetSuccess(val msg: String): ToastState()
    data class ReportPetFail(val msg: String): ToastState()
    /**
     * The success match holds the server's `data` as returned, while `GetMatchPetFail` always
     * holds a freshly made default `PetMatch()`.
     */
    data class GetMatchPetSuccess(val match: PetMatch): ToastState()
    data class GetMatchPetFail(val match: PetMatch): ToastState()
}
