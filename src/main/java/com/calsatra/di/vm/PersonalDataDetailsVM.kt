/*
 * Loads the signed-in user's profile together with their pets, exposes it as LiveData fields for
 * an edit screen, and uploads changes, reporting each outcome as a ToastState subclass posted to
 * mutableState. loadUserProfile zips the profile and pet requests. On a display load it keeps a
 * copy in userProfile as the baseline, while userProfileLiveData holds the instance that later
 * edits change. hasProfileChanged compares these two. updateDistrict writes the picked district
 * into the live profile, and submitProfile validates it before uploadProfile sends it and
 * interprets the response, which may be a single BaseResponse or a map of them.
 */
package com.calsatra.di.vm

import androidx.lifecycle.MutableLiveData
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.AppProviders
import com.calsatra.api3.CommonApi
import com.calsatra.api3.PetApi
import com.calsatra.api3.ApiService
import com.calsatra.api3.PostApi
import com.calsatra.api.BaseResponse
import com.calsatra.model.UserInfo
import com.calsatra.response.UpdateProfileResponse
import com.calsatra.ui.ToastState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import java.util.HashMap

class PersonalDataDetailsVM(
    private val postService: PostApi,
    private val userService: ApiService,
    private val petService: PetApi,
    private val generalService: CommonApi,
    private val schedulerProvider: SchedulerProvider
) :
    PersonalAndPetCommonVM(postService, generalService, petService, schedulerProvider) {
    /**
     * The instance the screen edits; updateUserDistrictId and submitProfile read and write this
     * object, not userProfile.
     */
    var userProfileLiveData = MutableLiveData<UserInfo>()
        private set
    /**
     * Baseline taken at load time. It is only replaced on a load with isGetToShow true, so it
     * keeps the values that edits are compared against.
     */
    var userProfile = UserInfo()
    var isMale = MutableLiveData<Boolean>()
        private set
    var birthday = MutableLiveData<String>()
        private set
    val about = MutableLiveData<String>()
    /**
     * Label for the chosen district in the form "Province-City", or only the province name when it
     * has no cities.
     */
    val districtText = MutableLiveData<String>()

    //是否是中国地址
    val isCustomOptions = MutableLiveData<Boolean>()

    data class GetUserProfileSuccess(val isGetToShow : Boolean, var data: UserInfo) : ToastState()
    data class GetUserProfileFail(val isGetToShow: Boolean) : ToastState()
    data class UploadProfileSuccess(val userId: String) : ToastState()
    data class UploadProfileFail(val msg: String) : ToastState()

    fun loadUserProfile(isGetToShow: Boolean) {
        // the zipped result is a supplier that attaches the pets to the profile each time it is invoked
        Observables.zip(
            userService.getProfile(),
            petService.getUserPets(AppProviders.prefs.currentUser.userId.orEmpty())
        ) { t1, t2 ->
            {
                // Each call of the supplier assigns the pets again and returns the same t1 object,
                // so every it() call below yields one shared instance.
                t1.apply {
                    //pets用于当前宠物
                    pets = t2.pets.orEmpty()
                }
            }
        }
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumerLate(this, true))
            .doFinally(LoadingEndActionLate(this, true))
            .subscribeBy(onNext = {
                if (isGetToShow) {
                    // A copy is taken so that edits to the live instance leave the baseline as
                    // loaded; pets is assigned again after the copy.
                    userProfile = it().copy()
                    userProfile.pets = it().pets
                    userProfileLiveData.value = it()
                    userProfileLiveData.value?.let { user ->
                        about.value = if (user.isAboutInputted) user.about else ""
                        // Any gender containing "M" counts as male, so "M" gives true and "F" or a
                        // null gender gives false.
                        isMale.value = user.gender.orEmpty().contains("M")
                        // A blank date or the "0000-00-00" value is shown as an empty birthday.
                        birthday.value = if (user.dateOfBirth.isNullOrBlank()
                            || user.dateOfBirth == "0000-00-00"
                        ) "" else user.dateOfBirth
                        // The district lists are requested twice with the user's district id, once
                        // with true and once with false.
                        getDistrictList(true, user.districtID)
                        getDistrictList(false, user.districtID)
                    }
                }

                mutableState.value = GetUserProfileSuccess(isGetToShow, it())
                if (!isGetToShow) {
                    // A load that is not for display only reports success with a toast.
                    postToast(R.string.modifi_suc)
                }
            }, onError = {
                mutableState.value = GetUserProfileFail(isGetToShow)
                if (it.message?.contains("(No such file or directory)", true) == true) {
                    ToastUtils.showShort(R.string.empty_search)
                } else {
                    ToastUtils.showShort(R.string.net_error3)
                }
            })
            .autoClear()
    }

    private fun uploadProfile(map: HashMap<String, String?>) {
        // A form field cannot carry null, so a missing value goes out empty.
        userService.updateProfile(HashMap(map.mapValues { it.value ?: "" }))
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true))
            .doFinally(LoadingEndAction(this, true))
            .subscribeBy(onNext = {
                when (it) {
                    is BaseResponse -> {
                        // Any status other than "success" is a failure. An authorization message
                        // matches in any letter case, so "no authorization" also opens the dialog.
                        if (it.status != "success") {
                            if (it.msg?.lowercase() == "No Authorization".lowercase()) {
                                AuthPrompt.showAuthDialog()
                            }
                            it as UpdateProfileResponse
                            mutableState.value = UploadProfileFail(AppProviders.resourceProvider().getString(R.string.read_failed))
                            postSuccess(R.string.read_failed)
                            return@subscribeBy
                        }
                        it as UpdateProfileResponse
                        mutableState.value = UploadProfileSuccess(it.userId.orEmpty())
                    }
                    is Map<*, *> -> {
                        // succeeds only if no response in the map failed; the first failure stops the check
                        var isSuccess = false
                        // Values that are not BaseResponse are skipped. An empty map, or one with
                        // no BaseResponse, leaves isSuccess false and is reported as a failure.
                        // For example, {a: success, b: error} stops at b with false.
                        for ((_, value) in it) {
                            if (value is BaseResponse) {
                                if (value.status == "success") {
                                    isSuccess = true
                                } else {
                                    if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                                        AuthPrompt.showAuthDialog()
                                    }
                                    isSuccess = false
                                    break
                                }
                            }
                        }
                        if (isSuccess) {
                            // The user id comes from the first UpdateProfileResponse among the
                            // values, or is empty if there is none.
                            val response = it.values.filterIsInstance<UpdateProfileResponse>().firstOrNull()
                            mutableState.value = UploadProfileSuccess(response?.userId.orEmpty())
                        } else {
                            mutableState.value = UploadProfileFail(AppProviders.resourceProvider().getString(R.string.read_failed))
                            postSuccess(R.string.read_failed)
                        }
                    }
                }
            }, onError = {
                mutableState.value = UploadProfileFail(AppProviders.resourceProvider().getString(R.string.read_failed))
                ToastUtils.showShort(it.message ?: "")
                if (it.message?.contains("(No such file or directory)", true) == true) {
                    ToastUtils.showShort(R.string.empty_search)
                } else {
                    ToastUtils.showShort(R.string.net_error3)
                }
            })
            .autoClear()
    }

    /**
     * position indexes the province and pos the city inside it, so both must be valid for
     * provinceNames and cityNames. For example, a province with cities shows "Province-City",
     * while one with an empty city list shows only the province.
     */
    fun updateDistrict(position: Int, pos: Int) {
        updateUserDistrictId(position, pos)
        districtText.value =
            if (cityNames[position].isNotEmpty()) provinceNames[position]
                .plus("-")
                .plus(cityNames[position][pos]) else provinceNames[position]
    }

    /**
     * isCustomOptions chooses between the China and the overseas lists. The city's id is used when
     * the province has children, otherwise the province's own id. Nothing is written while no
     * profile is loaded.
     */
    private fun updateUserDistrictId(position: Int, pos: Int) {
        userProfileLiveData.value?.let { user ->
            user.districtID =
                if (isCustomOptions.value == true) {
                    if (chinaDistricts[position].children.isNotEmpty()) {
                        chinaDistricts[position].children[pos].id
                    } else {
                        chinaDistricts[position].id
                    }
                } else {
                    if (overseasDistricts[position].children.isNotEmpty()) {
                        overseasDistricts[position].children[pos].id
                    } else {
                        overseasDistricts[position].id
                    }
                }
        }
    }

    /**
     * Does nothing until a profile is loaded. An empty name or missing clothes image posts an
     * error and skips the upload. Null fields are sent as "".
     */
    fun submitProfile() {
        userProfileLiveData.value?.let { user ->
            if (user.name.isEmpty()) {
                postSuccess(R.string.user_name_not_null_tip)
                return
            }
            if (user.cloth == null || user.cloth?.image.isNullOrEmpty()) {
                postSuccess(R.string.please_select_personal_clothes)
                return
            }
            uploadProfile(
                hashMapOf(
                    "name" to user.name,
                    "profilePictureToken" to (user.profilePictureToken ?: ""),
                    "about" to (about.value ?: ""),
                    "districtID" to (user.districtID ?: ""),
                    "gender" to user.gender,
                    "dateOfBirth" to (user.dateOfBirth ?: ""),
                    "userID" to user.userId,
                    "profilePicture" to user.profilePicture,
                    "clothID" to user.cloth?.id
                )
            )
        }
    }

    /**
     * Checks fields one at a time and returns true at the first difference. It returns false when
     * no profile is loaded.
     */
    fun hasProfileChanged(): Boolean {
        val user = userProfileLiveData.value
        user?.let { it2 ->
            Log.e("profile", "user = $userProfile")
            Log.e("profile", "use2 = $user")
            if (userProfile?.profilePicture != user.profilePicture) {
                return true
            }
            if (userProfile?.cloth?.id != user.cloth?.id) {
                return true
            }
            if (userProfile?.name != user.name) {
                return true
            }
            // When about was entered, the edited about.value is compared with the baseline.
            // Otherwise the field was shown blank, so a changed stored value or any non-blank text
            // typed in counts as a change.
            if (it2.isAboutInputted) {
                if (userProfile.about != about.value) {
                    return true
                }
            } else {
                if (userProfile.about != (user.about)) {
                    return true
                }
                if (!about.value.isNullOrBlank()) {
                    return true
                }
            }
            if (userProfile?.gender != user.gender) {
                return true
            }
            if (userProfile?.dateOfBirth != user.dateOfBirth) {
                return true
            }
            // A null district and an empty one count as equal. A baseline of null and a live value
            // of "" therefore give false, where the plain comparison below would give true.
            if (userProfile.districtID.isNullOrEmpty() && user.districtID.isNullOrEmpty()) {
                return false
            }

            return userProfile?.districtID != user.districtID
        }
        return false
    }
}
