/*
 * Loads one pet from the pet service and publishes it to observers. loadPetInfo subscribes through
 * the injected scheduler provider, brackets the request with the loading start and end hooks, and
 * registers the subscription with addDisposable. The result may be a single response or a map of
 * responses. A success sets petInfo and then posts a GetPetInfoResult state. A failure shows a
 * toast and, when the message matches "No Authorization" ignoring case, opens the auth dialog.
 */
package com.calsatra.di.vm

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.model.Pet
import com.calsatra.response.PetResponse
import com.calsatra.api3.PetApi
import com.calsatra.ui.ToastState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import java.util.Locale

class PetsVM(
    private val petService: PetApi,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    private var selectedPetId: String = ""
    val loading = MutableLiveData<Boolean>()//loading

    /**
     * Set only on success, so a failed load leaves the previous pet in place.
     */
    val petInfo = MutableLiveData<Pet>()//pet info

    private val errorMessage = MutableLiveData<String>()

    private val successMessage = MutableLiveData<String>()
    /**
     * Carries the whole response whose pet was just written to petInfo.
     */
    data class GetPetInfoResult(private var data: PetResponse) : ToastState()
    /**
     * A result that is neither a BaseResponse nor a Map falls through the when and changes
     * nothing.
     */
    fun loadPetInfo(petID: String) {
            addDisposable(
                petService.getPet(petID).applySchedulers(schedulerProvider)
                    .doOnSubscribe(LoadingStartConsumer(this, true))
                    .doFinally(LoadingEndAction(this, true))
                    .subscribe({ response ->
                        when (response) {
                            is BaseResponse -> {
                                if (response.status!="success") {
                                    // Both sides are lowercased, so "NO AUTHORIZATION" also opens
                                    // the dialog; the toast below still shows in that case.
                                    if (response.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase())
                                        AuthPrompt.showAuthDialog()
                                    ToastUtils.showLong((response as PetResponse).msg ?: "")
                                } else {
                                    response as PetResponse
                                    petInfo.value = response.pet
                                    mutableState.value = GetPetInfoResult(response)
                                }
                            }

                            is Map<*, *> -> {
                                // values that are not responses are skipped; an empty result counts as failure
                                val responses = response.values.filterIsInstance<BaseResponse>()
                                // all() stops at the first failure, so only that response can open
                                // the auth dialog: for values [success, fail, fail] the check runs
                                // on the second value only.
                                val isAllSuccess = responses.isNotEmpty() && responses.all {
                                    if (it.status == "success") true else {
                                        if (it.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase())
                                            AuthPrompt.showAuthDialog()
                                        false
                                    }
                                }
                                if (isAllSuccess) {
                                    // The first PetResponse is used; if none of the responses is a
                                    // PetResponse, nothing is published and no toast appears.
                                    responses.filterIsInstance<PetResponse>().firstOrNull()?.let { petResponse ->
                                        petInfo.value = petResponse.pet
                                        mutableState.value = GetPetInfoResult(petResponse)
                                    }
                                } else ToastUtils.showLong(responses.firstOrNull { it.status != "success" }?.msg ?: "")
                            }
                        }
                    },  {
                        // The match ignores case; every other error shows the network error text.
                        if (it.message?.contains("(No such file or directory)", true) == true)
                            ToastUtils.showShort(R.string.empty_search)
                        else
                            ToastUtils.showShort(R.string.net_error3)
                    })
            )
        }

}
