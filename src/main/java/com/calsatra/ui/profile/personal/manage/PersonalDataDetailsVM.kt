/*
 * Backs the personal data edit screen by loading the user's profile together with follow data,
 * keeping an untouched baseline copy and exposing the editable fields as LiveData. Address picking
 * fills parallel province and city name lists through loadAddressList or resolveAddress, then
 * selectAddress maps the chosen indices back to a district id on the live UserInfo. submitProfile
 * validates the edited fields and sends them through updateUserProfile, and isProfileModified
 * compares the baseline with the live object. Results reach the view as ViewState values on
 * resultLiveData.
 */
package com.calsatra.ui.profile.personal.manage

import androidx.lifecycle.MutableLiveData
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App2
import com.calsatra.R
import com.calsatra.api.service.GeneralService
import com.calsatra.api.service.PetService
import com.calsatra.api.service.PostService
import com.calsatra.api.service.UserService
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.model.UserInfo
import com.calsatra.data.response.ApiUserData
import com.calsatra.data.response.District
import com.calsatra.data.response.UserClothesResponse
import com.calsatra.db.local.AppDatabase
import com.calsatra.db.local.FollowDao
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.ViewState
import com.calsatra.ui.profile.personal.PersonalAndPetCommonVM
import com.calsatra.util.SessionManager.AuthManager
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy

class PersonalDataDetailsVM(private val postService3: PostService, private val userService: UserService,
                            private val petService: PetService, private val generalService3: GeneralService,
                            private val schedulerProvider3: SchedulerProvider) : PersonalAndPetCommonVM(postService3,generalService3,schedulerProvider3) {


    /**
     * Baseline copy taken when the profile is loaded for display; the edited object lives in
     * userInfoLiveData, and isProfileModified compares the two.
     */
    var userInfo = UserInfo()
    val isMale = MutableLiveData<Boolean>()
    val userInfoLiveData = MutableLiveData<UserInfo>()
    val addressText = MutableLiveData<String>()  //地址
    val birthday = MutableLiveData<String>()  //出生日期
    val about = MutableLiveData<String>()  //个人简介

    /**
     * Chooses whether chinaRegions or overseasRegions feeds the address picker and
     * applySelectedDistrict; resolveAddress reads it with !!, so it must hold a value by then.
     */
    val isChinaOnly = MutableLiveData<Boolean>()      //是否只选择中国地区
    var chinaRegions: List<District> = ArrayList()
    var overseasRegions: List<District> = ArrayList()

    /**
     * Parallel lists where cityNames[i] holds the city names of provinceNames[i], or is empty for
     * a region without cities.
     */
    private val provinceNames = mutableListOf<String>()
    private val cityNames = mutableListOf<List<String>>()

    /**
     * 获取用户个人资料, 包括用户详情和关注信息
     */
    fun fetchUserProfile(isGetToShow: Boolean) =
            Singles.zip(userService.userInfo, petService.getInfo(App2.getInstance().pick().authToken())
            )
            { userInfo: UserInfo, userPet: ApiUserData ->
                { userInfo.isModified(userPet.concerns); userInfo }
            }.applySchedulers(schedulerProvider3)
                    .subscribeBy(onError = {Log.d(tag,"${it.message}     ${it.cause?.message}")
                        if (it.message?.contains("(No such file or directory)",true) == true){
                            // An error whose message contains "(No such file or directory)", in
                            // any letter case, shows empty_search; every other error shows
                            // net_error3.
                            ToastUtils.showShort(R.string.empty_search)
                        }else {
                        ToastUtils.showShort(R.string.net_error3) } },
                        onSuccess = { dbBlock ->
                            AppDatabase.DbManager.getDb()?.insertFollower(FollowDao.getDbBean(dbBlock().concerns))
                            if (isGetToShow){
                                // The zip combiner yields a function, not a UserInfo, so each
                                // dbBlock() call runs isModified with the fetched concerns again
                                // and returns the same fetched object. The baseline gets a copy(),
                                // while userInfoLiveData gets that object itself, which edits such
                                // as applySelectedDistrict change in place.
                                userInfo = dbBlock().copy()
                                userInfo.isFront = dbBlock().isFront
                                userInfoLiveData.value = dbBlock()

                                userInfoLiveData.value?.let { info ->
                                    about.value = if (info.isLegalCountry()) info.about else ""
                                    // Any gender string containing an uppercase M counts as male.
                                    isMale.value = info.gender.contains("M")
                                    // A null, blank or "0000-00-00" birth date is shown as an
                                    // empty string.
                                    birthday.value = if (info.dateOfBirth.isNullOrBlank() || info.dateOfBirth=="0000-00-00") "" else info.dateOfBirth!!
                                }
                            }
                            loadDistricts(true)
                            loadDistricts(false)
                            resultLiveData.value = getUserProfileResult(isGetToShow, dbBlock())

                            if (!isGetToShow){
                                //上传公共后提醒
                                postEvent(R.string.modifi_suc)
                            }
                        })
                        .bindToLifecycle()

    /**
     * 上传用户的资料数据
     */
    fun updateUserProfile(data: HashMap<String,String>)
            = userService.updateUserProfile(data)
            .applySchedulers(schedulerProvider3).withLoadingState()
            .subscribeBy(onError = {
                Log.d(tag, "${it.message}")
                if (it.message?.contains("(No such file or directory)",true) == true){
                    ToastUtils.showShort(R.string.empty_search)
                }else{
                    ToastUtils.showShort(R.string.net_error3)
                }
            }, onSuccess = {
                when (it){
                    is ApiResponse-> if(it.status != "success"){
                        // The message is compared case-insensitively with "No Authorization"; a
                        // match logs the user out, and the error state is still posted afterwards.
                        if (it.message.lowercase() == "No Authorization".lowercase()) {
                            AuthManager.logout()
                        }
                        // Both branches cast the response to UserClothesResponse, but only the
                        // success branch reads it, for the userId.
                        val second = it as UserClothesResponse
                        resultLiveData.value = ErrorState2(R.string.read_failed)
                        showErrorMessage(R.string.read_failed)
                    }else{
                        val second = it as UserClothesResponse
                        resultLiveData.value = UploadProfileResult(second.userId) }
                    is Map<*, *>-> {
                        // For a map response, flag ends true only when some value is a successful
                        // ApiResponse and the loop meets no failed one, since the first failure
                        // sets false and breaks. Example: two successes give true, a success then
                        // a failure gives false, and an empty map or one without ApiResponse
                        // values gives false, so the error state is posted.
                        var flag : Boolean = false
                        for ((_, value) in it) {
                            if (value is ApiResponse) {
                                if(value.status == "success"){
                                    flag = true
                                }else{
                                    if (value.message.lowercase() == "No Authorization".lowercase()) {
                                        AuthManager.logout()
                                    }
                                    flag = false
                                    break
                                }
                            }
                        }

                        if (flag){
                            // The map response carries no user id, so it comes from the submitted
                            // data, or "" if that key is absent.
                            resultLiveData.value = UploadProfileResult(data["userID"] ?: "")
                        }else if (!flag){
                            resultLiveData.value = ErrorState2(R.string.read_failed)
                            showErrorMessage(R.string.read_failed)
                        }
                    }
                }
            }).bindToLifecycle()

    /**
     * Finds the user's districtID in the given tree. A matching city gives "Province-City", a
     * matching city-less province gives just its name, and the match's region sets isChinaOnly.
     * The break leaves only the city loop, so later provinces are still scanned. Example: id "12"
     * on city "Y" under province "X" with region "china" gives "X-Y" and true.
     */
    fun resolveAddress(allDistricts: List<District>?) {
        userInfoLiveData.value?.let { info ->
            if (!info.districtID.isNullOrEmpty() && allDistricts != null) {
                for (province in allDistricts) {
                    if (province.cities.isNotEmpty()) {
                        for (city in province.cities) {
                            if (info.districtID == city.id) {
                                addressText.value = "${province.name}-${city.name}"
                                isChinaOnly.value = city.region == "china"
                                break
                            }
                        }
                    } else {
                        if (info.districtID == province.id) {
                            addressText.value = province.name
                            isChinaOnly.value = province.region == "china"
                        }
                    }
                }
            }
        }
        // Throws if isChinaOnly was set neither by a match above nor earlier; otherwise the picker
        // lists are rebuilt for that region.
        loadAddressList(isChinaOnly.value!!)
    }

    fun loadAddressList(isChinaOnly: Boolean) {
        this.isChinaOnly.value = isChinaOnly
        if (isChinaOnly) {
            fillAddressLists(chinaRegions)
        } else {
            fillAddressLists(overseasRegions)
        }
        // The result holds the same list objects that fillAddressLists clears and refills, so a
        // later load changes what an earlier result holds.
        resultLiveData.value = GetAddressResult(provinceNames, cityNames)
    }

    /**
     * A null region list leaves both name lists empty.
     */
    private fun fillAddressLists(regions: List<District>?) {
        provinceNames.clear()
        cityNames.clear()
        regions?.apply {
            for (region in regions) {
                provinceNames.add(region.name)
                cityNames.add(region.cities.map { it.name }.toMutableList())
            }
        }
    }

    /**
     * Indices refer to the lists from the last loadAddressList, and cityIndex is ignored for a
     * province without cities. Example: provinceNames ["A","B"] and cityNames [["a1"],["b1","b2"]]
     * with selection (1,1) give "B-b2"; with cityNames[1] empty they give "B".
     */
    fun selectAddress(provinceIndex: Int, cityIndex: Int) {
        applySelectedDistrict(provinceIndex, cityIndex)
        addressText.value = if (cityNames[provinceIndex].isNotEmpty())
            "${provinceNames[provinceIndex]}-${cityNames[provinceIndex][cityIndex]}"
        else
            provinceNames[provinceIndex]
    }

    /**
     * Reads the same indices from chinaRegions or overseasRegions, so those lists must still be
     * the ones the names were built from. The id is written straight into the UserInfo inside
     * userInfoLiveData without posting a new value, and isProfileModified later sees the change
     * against the baseline.
     */
    private fun applySelectedDistrict(provinceIndex: Int, cityIndex: Int) {
        userInfoLiveData.value?.also {
            val districtID = if (isChinaOnly.value == true) {
                if (chinaRegions[provinceIndex].cities.isNotEmpty()) {
                    chinaRegions[provinceIndex].cities[cityIndex].id
                } else {
                    chinaRegions[provinceIndex].id
                }
            } else {
                if (overseasRegions[provinceIndex].cities.isNotEmpty()) {
                    overseasRegions[provinceIndex].cities[cityIndex].id
                } else {
                    overseasRegions[provinceIndex].id
                }
            }
            it.districtID = districtID
        }
    }

    fun submitProfile() {
        // Nothing is sent when no profile has been loaded.
        userInfoLiveData.value?.apply {
            val userName = name
            if (userName.isNullOrEmpty()){
                showErrorMessage(R.string.user_name_not_null_tip)
                // return inside apply exits submitProfile itself, so no request goes out.
                return
            }

            val clothes = this.clothe
            if (clothes ==null || clothes.label.isNullOrEmpty()){
                //未穿衣服时就提醒
                showErrorMessage(R.string.please_select_personal_clothes)
                return
            }

                val  map = hashMapOf<String, String>()
                map["name"] = userName
                map["profilePictureToken"] = profilePictureToken ?: ""
                // about is taken from the edited LiveData, not from the UserInfo field, so where
                // isLegalCountry() fails the blank shown text is sent unless the user typed
                // something.
                map["about"] = this@PersonalDataDetailsVM.about.value ?: ""
                map["districtID"] = districtID ?: ""
                map["gender"] = gender
                map["dateOfBirth"] = dateOfBirth ?: ""
                map["userID"] = userID
                map["profilePicture"] = profilePicture
                map["clothID"] = clothes.id
                updateUserProfile(map)
        }
    }

    // 判断用户信息有没有修改
    fun isProfileModified(): Boolean {
        // With no loaded profile, nothing counts as modified.
        val user = userInfoLiveData.value ?: return false
        Log.e("ProfileDiff", "user = $userInfo")
        Log.e("ProfileDiff", "use2 = $user")
        if (userInfo.profilePicture != user.profilePicture) return true
        if (userInfo.clothe.id != user.clothe?.id) return true
        if (userInfo.name  != user.name) return true
        // about is compared the way it was shown: for a legal country, against the edited text;
        // otherwise the field was shown blank, so either a change in the stored field or any
        // non-blank typed text counts.
        if (user.isLegalCountry()) {
            if (userInfo.about != about.value) return true
        } else {
            if (userInfo.about != user.about) return true
            if (!about.value.isNullOrBlank()) return true
        }
        if (userInfo.gender != user.gender) return true
        if (userInfo.dateOfBirth != user.dateOfBirth) return true
        // A null and an empty districtID count as equal; for example, null in the baseline and ""
        // in the edited object returns false.
        if (userInfo.districtID.isNullOrEmpty() && user.districtID.isNullOrEmpty()) return false
        if (userInfo.districtID != user.districtID) return true
        return false
    }

    /**
     * Posted by fetchUserProfile; isGetToShow tells the view whether this load was for display or
     * a reload after upload.
     */
    data class getUserProfileResult(val isGetToShow: Boolean, val data: UserInfo) : ViewState()

    data class UploadProfileResult(val userId: String) : ViewState()

    data class GetAddressResult(val mProvinceList: List<String>, val mCityList: List<List<String>>) : ViewState()
}
