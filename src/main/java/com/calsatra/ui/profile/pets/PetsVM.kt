/*
 * Fetches one pet's profile through PetService and turns it into display-ready LiveData values for
 * a profile screen. loadPetInfo subscribes through addSubscription, with threading set by the
 * injected scheduler provider. On success it saves the pet through the user DAO and stores the Pet
 * in petInfo. It then runs helpers that derive name, weight, breed-with-gender, location and
 * description text from that stored Pet, and posts a GetPetInfoResult view state. The helpers read
 * petInfoLiveData, so they must run after it is set; failures may log the session out and always
 * surface as toasts.
 */
package com.calsatra.ui.profile.pets

import androidx.lifecycle.MutableLiveData
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App2
import com.calsatra.R
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.data.entity.District
import com.calsatra.data.entity.PetInfoResponse
import com.calsatra.model.Pet
import com.calsatra.db.local.AppDatabase
import com.calsatra.db.local.FollowDao
import com.calsatra.network.api.PetService
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.CountryCodeRepository
import com.calsatra.util.SessionManager
import com.calsatra.util.TextFormatter
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class PetsVM(private val petService: PetService, private val schedulerProvider: SchedulerProvider) : BaseViewModel() {

    var petId: String = ""

    /**
     * Each private holder is exposed by a getter below that returns the same instance, so
     * observers and the update helpers share one object.
     */
    private val followLiveData = MutableLiveData<Boolean>()
    private val petInfoLiveData = MutableLiveData<Pet>()
    private val nameLiveData = MutableLiveData<String>()
    private val weightLiveData = MutableLiveData<String>()
    private val lastTimeLiveData = MutableLiveData<String>()
    private val followStateLiveData = MutableLiveData<Boolean>()
    private val ageLiveData = MutableLiveData<String>()
    private val breedLiveData = MutableLiveData<String>()
    private val locationLiveData = MutableLiveData<String>()
    private val descriptionLiveData = MutableLiveData<String>()

    val follow: MutableLiveData<Boolean>
        get() = followLiveData

    val petInfo: MutableLiveData<Pet>
        get() = petInfoLiveData

    val name: MutableLiveData<String>
        get() = nameLiveData

    val weight: MutableLiveData<String>
        get() = weightLiveData

    val lastTime: MutableLiveData<String>
        get() = lastTimeLiveData

    val followState: MutableLiveData<Boolean>
        get() = followStateLiveData

    val breed: MutableLiveData<String>
        get() = breedLiveData

    val location: MutableLiveData<String>
        get() = locationLiveData

    val description: MutableLiveData<String>
        get() = descriptionLiveData

    /**
     * The stream may emit either a single ApiResponse or a Map of responses; both shapes go
     * through the same success steps. Any other emission type matches no branch and is ignored.
     */
    fun loadPetInfo(petID: String) {
        addSubscription(petService.getPetInfo(petID)
                .applySchedulers(schedulerProvider).subscribeBy(
                        onNext = {
                            when (it) {
                                is ApiResponse -> {
                                    // Only the exact literal "success" counts as success; every
                                    // other status is treated as an error.
                                    when (it.status) {
                                        "success" -> {
                                            val petInfoResponse = it as PetInfoResponse
                                            // The save goes through a safe call, so it is skipped
                                            // when getUserDao returns null; petInfo is still
                                            // published.
                                            AppDatabase.getUserDao()?.save(FollowDao.toEntity(petInfoResponse.data))
                                            petInfo.value = petInfoResponse.data
                                            // These helpers read petInfoLiveData, so they only see
                                            // the new pet because petInfo.value was assigned on
                                            // the line above.
                                            updateName()
                                            updateWeight()
                                            updateBreed()
                                            updateLocation()
                                            updateDescription()
                                            getFollowLiveData().value = GetPetInfoResult(petInfoResponse)
                                        }
                                        else -> {
                                            //err
                                            if (it.message.lowercase() == "No Authorization".lowercase()) {
                                                // Both sides are lowercased, so "NO AUTHORIZATION"
                                                // also triggers logout; the toast below still runs
                                                // afterwards.
                                                SessionManager.logout()
                                            }
                                            val msg = (it as PetInfoResponse).message
                                            ToastUtils.showShort(msg)
                                        }
                                    }
                                }
                                is Map<*, *> -> {
                                    // succeeds only if every response in the map reported success
                                    var success = false
                                    // Entries whose value is not an ApiResponse are skipped. The
                                    // first non-success response ends the loop with false.
                                    // Examples: {a: success, b: failure} gives false; {a: success,
                                    // b: a plain string} gives true; a map with no ApiResponse at
                                    // all leaves success false.
                                    for (entry in it) {
                                        val value = entry.value
                                        if (value !is ApiResponse) {
                                            continue
                                        }
                                        if (value.status == "success") {
                                            success = true
                                            continue
                                        }
                                        if (value.message.lowercase() == "No Authorization".lowercase()) {
                                            SessionManager.logout()
                                        }
                                        success = false
                                        break
                                    }
                                    // Takes the first PetInfoResponse in the map's iteration
                                    // order; success alone is not enough, this value must also be
                                    // present.
                                    val petInfoResponse = it.values.filterIsInstance<PetInfoResponse>().firstOrNull()
                                    if (success && petInfoResponse != null) {
                                        AppDatabase.getUserDao()?.save(FollowDao.toEntity(petInfoResponse.data))
                                        petInfo.value = petInfoResponse.data
                                        updateName()
                                        updateWeight()
                                        updateBreed()
                                        updateLocation()
                                        updateDescription()
                                        getFollowLiveData().value = GetPetInfoResult(petInfoResponse)
                                    } else {
                                        // Shows the message of the first failing response. If
                                        // every response succeeded but none was a PetInfoResponse,
                                        // msg is null and no toast appears.
                                        val msg = it.values.filterIsInstance<ApiResponse>()
                                                .firstOrNull { r -> r.status != "success" }?.message
                                        msg?.let { m -> ToastUtils.showShort(m) }
                                    }
                                }
                            }
                        },
                        onError = {
                            Log.d(tag, it.message ?: it.toString())
                            if (it.message?.contains("(No such file or directory)", true) == true) {
                                // The match ignores case and looks for the text anywhere in the
                                // message; every other error gets the generic network message.
                                ToastUtils.showShort(R.string.empty_search)
                            } else ToastUtils.showShort(R.string.net_error3)
                        }
                )
        )
    }

    /**
     * Becomes null when no Pet is stored.
     */
    private fun updateName() {
        nameLiveData.value = petInfoLiveData.value?.name
    }

    /**
     * Writes nothing when no Pet is stored, leaving the previous text. A weight of 5 yields "5KG".
     */
    private fun updateWeight() {
        petInfoLiveData.value?.let {
            weightLiveData.value = "${it.weight}KG"
        }
    }

    /**
     * Joins breed and a gender label with two spaces. Breed "Poodle" with gender "M" gives "Poodle
     * " plus the male label; an empty breed gives only the label. Any gender other than "M" or "F"
     * adds an empty label, leaving "Poodle  " with trailing spaces.
     */
    private fun updateBreed() {
        var braid = (petInfoLiveData.value?.breed ?: "")
        val gender = petInfoLiveData.value?.gender
        val genderS = (when (gender) {
            "M" -> App2.getInstance().getString(R.string.common_male_small)
            "F" -> App2.getInstance().getString(R.string.common_female_small)
            else -> ""
        })
        if (braid.isEmpty()) {
            braid = genderS
        } else {
            braid += "  $genderS"
        }
        breedLiveData.value = braid
    }

    /**
     * Loaded once, on first access, which happens only when a pet has a non-empty location; the
     * boolean picks which list CountryCodeRepository returns.
     */
    private val mChinaDistrictData: List<District>? by lazy {
        CountryCodeRepository.loadDistricts(true)
    }
    private val mInternationalDistrictData: List<District>? by lazy {
        CountryCodeRepository.loadDistricts(false)
    }

    /**
     * A null or empty location shows the blank placeholder. Otherwise the China list is searched
     * first, and the international list only when that search returns "". If neither matches, the
     * location text is "".
     */
    private fun updateLocation() {
        var location =
                if (petInfoLiveData.value?.location.isNullOrEmpty()) {
                    App2.getInstance().getString(R.string.pet_profile_blank)
                } else {
                    val c = findDistrictName(mChinaDistrictData)
                    if (c.isEmpty()) {
                        findDistrictName(mInternationalDistrictData)
                    } else c
                }
        locationLiveData.value = location
    }

    // Resolves the pet's location code to "district-city-area" text; the last match wins.
    private fun findDistrictName(district: List<District>?): String {
        var s = ""
        val loc = petInfoLiveData.value?.location
        if (loc != null) {
            if (district != null) {
                // Codes are checked at three levels. A district code gives "Name", a city code
                // gives "District-City", an area code gives "District-City-Area". A city's areas
                // are searched only when the city's own code did not match. The result is "" when
                // the location or the list is null, or when nothing matches.
                district.forEachIndexed { _, x ->
                    if (loc == x.code) {
                        s = x.name
                    } else {
                        val cities = x.cities
                        if (cities != null) {
                            cities.forEachIndexed { _, city ->
                                if (loc == city.code) {
                                    s = x.name + "-" + city.name
                                } else {
                                    val areas = city.areas
                                    if (areas != null)
                                        areas.forEachIndexed { _, area ->
                                            if (loc == area.code) {
                                                s = x.name + "-" + city.name + "-" + area.name
                                            }
                                        }
                                }
                            }
                        }
                    }
                }
            }
        }
        return s
    }

    /**
     * Public and reads whatever Pet is currently stored, so it can be called again after petInfo
     * changes.
     */
    fun updateDescription() {
        descriptionLiveData.value =
                if (petInfoLiveData.value?.description.isNullOrEmpty()) {
                    App2.getInstance().getString(R.string.pet_profile_blank)
                } else {
                    petInfoLiveData.value?.description
                }
    }

    /**
     * Not called by loadPetInfo, so lastTime holds a value only after a caller supplies the raw
     * time here.
     */
    fun setLastTime(lastTime: String) {
        lastTimeLiveData.value = TextFormatter.format(lastTime)
    }


    /**
     * Posted at the end of a successful load, carrying the full response rather than just the Pet.
     */
    data class GetPetInfoResult(val data: PetInfoResponse) : ViewState()

    data class FollowOrUnFollowPetResult(val str: String) : ViewState()


}
