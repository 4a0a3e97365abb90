package com.calsatra.di.vm

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.api3.PetApi
import com.calsatra.api3.PetMatchingApi
import com.calsatra.model.MatchLikeData
import com.calsatra.model.MatchListData
import com.calsatra.model.Pet
import com.calsatra.model.PetMatch
import com.calsatra.ui.ToastState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

/**
 * The swipe screen's model: the match cards for the selected pet (util-api match-list) and the
 * like / dislike sent for each swiped card.
 */
class PetMatchingVM(
    private val matchService: PetMatchingApi,
    private val petService: PetApi,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    /** The hint under the cards. */
    val statusLiveData = MutableLiveData<String>()

    val state: LiveData<ToastState> get() = stateLiveData

    /** The cards for petList[petIndex]; refresh replaces the cards shown, otherwise they are appended. */
    data class MatchesResult(val petIndex: Int, val data: MatchListData, val refresh: Boolean) : ToastState()

    /** The reply to a like; data.isMatched (both pets liked each other) opens the match tip. */
    data class LikeResult(val data: MatchLikeData?, val match: PetMatch?) : ToastState()

    /** The signed-in user's pets, reloaded when the screen opens. */
    data class PetsResult(val pets: List<Pet>) : ToastState()

    fun loadInitialData() {
        autoClear(petService.getPets()
            .applySchedulers(schedulerProvider)
            .subscribeBy(onNext = {
                if (checkAuthorization(it)) mutableState.value = PetsResult(it.pets ?: emptyList())
            }, onError = ::handleError))
    }

    /**
     * GET match-list for the pet at petList[petIndex]: by distance or by city (districtId), with the
     * certificate filters, for pets of the other sex and the same type (without a pet, the sex and type saved by
     * PetMatchingTypeFragment).
     */
    fun fetchMatches(
        petList: List<Pet>, petIndex: Int, petId: String, distance: Float? = null, type: String = "distance",
        districtId: Int? = null, vaccine: Boolean? = null, blood: Boolean? = null, health: Boolean? = null,
        deworming: Boolean? = null, refresh: Boolean = true
    ) {
        val pet = petList.getOrNull(petIndex)
        // Without a pet of one's own (the strip's placeholders) the cards follow what the type page saved.
        val chosen = AppProviders.prefs.saveUserMatchingType.takeIf { it.isSave == 1 && (pet == null || pet.id == "-1" || pet.id == "-2") }
        val gender = chosen?.gender ?: when (pet?.gender) { "M" -> "F"; "F" -> "M"; else -> "" }
        val location = AppProviders.prefs.phoneState
        autoClear(matchService.getMatchList(
            petId, distance, type, districtId, health, blood, vaccine, deworming, gender,
            chosen?.type ?: pet?.petType ?: "", location.lat, location.long
        )
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, refresh))
            .doFinally(LoadingEndAction(this, refresh))
            .subscribeBy(onNext = {
                val data = it.data
                if (checkAuthorization(it) && data != null) mutableState.value = MatchesResult(petIndex, data, refresh)
            }, onError = ::handleError))
    }

    /** POST like for the swiped card; the reply tells whether the other pet liked this one too. */
    fun likeMatch(like: Boolean, toPetId: String, fromPetId: String, match: PetMatch?) {
        autoClear((if (like) matchService.likePet(toPetId, fromPetId) else matchService.dislikePet(toPetId, fromPetId))
            .applySchedulers(schedulerProvider)
            .subscribeBy(onNext = {
                if (checkAuthorization(it)) mutableState.value = LikeResult(it.data, match)
            }, onError = ::handleError))
    }

    /** POST like or dislike for the swiped card; a dislike without a pet of one's own is sent with an empty id. */
    fun reactToMatch(like: Boolean, toPetId: String, fromPetId: String?) {
        autoClear((if (like) matchService.likePet(toPetId, fromPetId ?: "") else matchService.dislikePet(toPetId, fromPetId ?: ""))
            .applySchedulers(schedulerProvider)
            .subscribeBy(onNext = { checkAuthorization(it) }, onError = ::handleError))
    }

    /** Scrolls the pet strip so that the view the snap helper picks sits in the snap position. */
    fun snapToCurrentItem(recyclerView: RecyclerView, helper: SnapHelper) {
        val layoutManager = recyclerView.layoutManager ?: return
        helper.findSnapView(layoutManager)?.let { snapToView(recyclerView, helper, it) }
    }

    fun snapToView(recyclerView: RecyclerView, helper: SnapHelper, view: View) {
        val layoutManager = recyclerView.layoutManager ?: return
        val distance = helper.calculateDistanceToFinalSnap(layoutManager, view) ?: return
        if (distance[0] != 0 || distance[1] != 0) recyclerView.smoothScrollBy(distance[0], distance[1])
    }

    /** False for a failed reply: its message is shown, and "No Authorization" asks the user to log in. */
    private fun checkAuthorization(response: Any?): Boolean {
        if (response !is BaseResponse || response.status == "success") return true
        if (response.msg?.lowercase() == "No Authorization".lowercase()) AuthPrompt.showAuthDialog()
        else if (!response.msg.isNullOrEmpty()) ToastUtils.showShort(response.msg)
        else ToastUtils.showShort(R.string.net_error3)
        return false
    }
}
