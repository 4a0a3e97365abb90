/*
 * Backs the trophy screen: it fetches a trophy product list and changes the clothing of the user
 * or a pet, reporting each outcome as ViewState values set on mStates. Every remote call is a
 * Single run through handleSingleSchedule and registered with addSubscription. Each result handler
 * accepts either one ApiResponse or a Map of responses, where any status other than "success"
 * counts as failure and a "No Authorization" message also calls SessionManager.resetToken. A
 * successful clothing change emits no success state itself; it calls loadPersonalProfile, whose
 * GetPersonalProfileResult is the state to watch.
 */
package com.calsatra.ui.achievement.trophy

import androidx.lifecycle.MutableLiveData
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App2
import com.calsatra.R
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.model.UserInfo
import com.calsatra.data.response.ApiUserData
import com.calsatra.data.response.ProductListResponse
import com.calsatra.data.response.UserClothesResponse
import com.calsatra.service.remote.AchievementService
import com.calsatra.service.remote.PetService
import com.calsatra.service.remote.UserService
import com.calsatra.db.room.AppDatabase
import com.calsatra.db.room.FollowDao
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.SessionManager
import com.calsatra.util.rx.handleSingleSchedule
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.subscribeBy

class TrophyVM(acheivementService: AchievementService, private val petService: PetService, private val userService: UserService
               , private val schedulerProvider: SchedulerProvider): BaseViewModel(){
    private val achievementService = acheivementService
    /**
     * Holds the last list accepted as successful by loadTrophies; failed loads leave the previous
     * value in place.
     */
    private val productList = MutableLiveData<ProductListResponse>()

    /**
     * The arguments go straight to getTrophies; GetProductListResult is emitted on every outcome,
     * with an empty ProductListResponse when the call throws.
     */
    fun loadTrophies(limit: Int, ownerType:String, productType:String, skip: Int){
        val source = achievementService.getTrophies(limit,ownerType,productType,skip).handleSingleSchedule(schedulerProvider)
        addSubscription(source.subscribeBy({
            // The failure state is set before any toast, so observers get it even when the error
            // carries no message.
            mStates.value = GetProductListResult(false, ProductListResponse("", 0, ArrayList()))
            it.message?.let { msg -> ToastUtils.b(msg) }
            Log.d(tag, "${it.message}")
            // The match ignores case, so a message ending in "(no such file or directory)" picks
            // R.string.empty_search and any other error picks R.string.net_error3, after the raw
            // message, if present, was already passed to ToastUtils.b.
            if(it.message?.contains("(No such file or directory)", true) == true){
                ToastUtils.b(R.string.empty_search)
            }else {
                ToastUtils.b(R.string.net_error3)
            }

        },{when(it){
            is ApiResponse -> {
                when(it.status){
                    "success" -> {
                        productList.value = (it as ProductListResponse)
                        mStates.value = GetProductListResult(true, (it as ProductListResponse))
                    }
                    else -> {
                        // Both sides are lowercased, so "NO AUTHORIZATION" clears the token, while
                        // "No Authorization." with a trailing period does not.
                        if (it.message.lowercase() == "No Authorization".lowercase()) {
                            SessionManager.resetToken()
                        }
                        // The failed result is set before ErrorState2, so ErrorState2 is the
                        // latest value of mStates when this branch ends.
                        mStates.value = GetProductListResult(false, (it as ProductListResponse))
                        mStates.value = ErrorState2(R.string.get_product_fail)
                    }
                }
            }
            is Map<*, *> -> {
                // isPass ends true only if every ApiResponse in the map, in iteration order, has
                // status "success": [success, success] gives true, [success, failed] turns true
                // and then false at the break, and a map holding no ApiResponse leaves it false.
                // Values of other types are skipped.
                var isPass = false
                for((k,v) in it){
                    if(v is ApiResponse){
                        when(v.status){
                            "success" -> {
                                if(!isPass){
                                    isPass=true
                                }
                            }
                            else -> {
                                if (v.message.lowercase() == "No Authorization".lowercase()) {
                                    SessionManager.resetToken()
                                }
                                isPass=false
                                break
                            }
                        }
                    }
                }

                // The first ProductListResponse among the values is reported, or an empty one, so
                // the result never carries a null list.
                val response = it.values.filterIsInstance<ProductListResponse>().firstOrNull()
                    ?: ProductListResponse("", 0, ArrayList())
                if(isPass){
                    productList.value = response
                    mStates.value = GetProductListResult(true, response)
                }
                else if(!isPass){
                    mStates.value = GetProductListResult(false, response)
                    mStates.value = ErrorState2(R.string.get_product_fail)
                }
            }
        }}))
    }

    /**
     * LoadingState2 is set first; each failure path sets LoadingState before
     * UpdateUserClothesFail, while success leaves all further states to loadPersonalProfile.
     */
    fun updateUserCloth(clothID: String){
        mStates.value = LoadingState2
        val source = userService.updateUserClothes(clothID).handleSingleSchedule(schedulerProvider)
        addSubscription(source.subscribeBy({
            mStates.value = LoadingState
            mStates.value = UpdateUserClothesFail(false, "")
            it.message?.let { msg -> ToastUtils.b(msg) }
            Log.d(tag, "${it.message}")
            if(it.message?.contains("(No such file or directory)", true) == true){
                ToastUtils.b(R.string.empty_search)
            }else {
                ToastUtils.b(R.string.net_error3)
            }
        },{when(it){
            is ApiResponse->{
                when(it.status){
                    "success" -> {
                        // The response's data string is used as the userID to reload, and true
                        // marks the later GetPersonalProfileResult as following a user clothing
                        // change.
                        loadPersonalProfile((it as UserClothesResponse).data, true)
                    }
                    else -> {
                        if (it.message.lowercase() == "No Authorization".lowercase()) {
                            SessionManager.resetToken()
                        }
                        mStates.value = LoadingState
                        mStates.value = UpdateUserClothesFail(false, (it as UserClothesResponse).data)
                        showErrorMessage(R.string.read_failed)
                    }
                }
            }
            is Map<*, *>->{
                var isPass = false
                for((k,v) in it){
                    if(v is ApiResponse){
                        when(v.status){
                            "success" -> {
                                if(!isPass){
                                    isPass=true
                                }
                            }
                            else -> {
                                if (v.message.lowercase() == "No Authorization".lowercase()) {
                                    SessionManager.resetToken()
                                }
                                isPass=false
                                break
                            }
                        }
                    }
                }
                // Success needs both a passing map and a UserClothesResponse in it, because its
                // data supplies the id to reload; a passing map without one is reported as a
                // failure with an empty id.
                val clothes = it.values.filterIsInstance<UserClothesResponse>().firstOrNull()
                if(isPass && clothes != null){
//                success
                    loadPersonalProfile(clothes.data, true)
                }
                else {
//                error
                    mStates.value = LoadingState
                    mStates.value = UpdateUserClothesFail(false, clothes?.data ?: "")
                    showErrorMessage(R.string.read_failed)
                }
            }
        }}))
    }

    /**
     * userID is used only for the profile reload after success; the update request sends just
     * petID and clothID.
     */
    fun updatePetCloth(userID:String, petID: String, clothID: String){
        mStates.value = LoadingState2
        val source = petService.updatePetClothes(petID, clothID).handleSingleSchedule(schedulerProvider)
        addSubscription(source.subscribeBy({
            mStates.value = LoadingState
            mStates.value = UpdatePetClothesFail(false)
            it.message?.let { msg -> ToastUtils.b(msg) }
            Log.d(tag, "${it.message}")
            if(it.message?.contains("(No such file or directory)", true) == true){
                ToastUtils.b(R.string.empty_search)
            }else {
                ToastUtils.b(R.string.net_error3)
            }
        },{when(it){
            is ApiResponse -> {
                when(it.status){
                    "success" -> {
                        // false marks the later GetPersonalProfileResult as following a pet
                        // clothing change.
                        loadPersonalProfile(userID, false)
                    }
                    else -> {
                        if (it.message.lowercase() == "No Authorization".lowercase()) {
                            SessionManager.resetToken()
                        }
                        mStates.value = LoadingState
                        mStates.value = UpdatePetClothesFail(false)
                        showErrorMessage(R.string.read_failed)
                    }
                }


            }
            is Map<*,*>->{
                var isPass = false
                for((k,v) in it){
                    if(v is ApiResponse){
                        when(v.status){
                            "success" -> {
                                if(!isPass){
                                    isPass=true
                                }
                            }
                            else -> {
                                if (v.message.lowercase() == "No Authorization".lowercase()) {
                                    SessionManager.resetToken()
                                }
                                isPass=false
                                break
                            }
                        }
                    }
                }
                if(isPass){
                    loadPersonalProfile(userID, false)
                }else if(!isPass){
                    mStates.value = LoadingState
                    mStates.value = UpdatePetClothesFail(false)
                    showErrorMessage(R.string.read_failed)
                }
            }

        }}))
    }

    /**
     * Both userProfile and getPet(userID) must succeed, since Single.zip fails as soon as either
     * source fails; every path then ends with a GetPersonalProfileResult carrying the same userID
     * and flag.
     */
    fun loadPersonalProfile(userID: String, isUpdateUserClothes: Boolean){

        // The zipper returns a function rather than a UserInfo, so apiUserData.clothe is copied
        // onto userInfo.cloth only when that function is invoked below; each invoke repeats the
        // copy and returns the same userInfo.
        val source = Single.zip(userService.userProfile, petService.getPet(userID), BiFunction<UserInfo, ApiUserData, () -> UserInfo>{
                userInfo, apiUserData ->{
            userInfo.cloth = apiUserData.clothe
            userInfo
        }
        }).handleSingleSchedule(schedulerProvider)
        addSubscription(source.subscribeBy({
            mStates.value = LoadingState
            mStates.value = GetPersonalProfileResult(false, userID, isUpdateUserClothes)
            // Here the message is only logged, together with the cause's message, and is not
            // passed to ToastUtils.b.
            Log.d(tag, "${it.message}     ${it.cause?.message}")
            if(it.message?.contains("(No such file or directory)", true) == true){
                ToastUtils.b(R.string.empty_search)
            }else {
                ToastUtils.b(R.string.net_error3)
            }

        },{(it).let{
            // getUserDb may return null, in which case the safe call skips the local insert while
            // the profile is still stored in App2 and reported as success.
            val userDB = AppDatabase.DbManager.getUserDb()
            userDB?.insertUserProfile(FollowDao.toUserDB(it.invoke().id))
            mStates.value = LoadingState
            App2.get().getUserProfileSP().value = it.invoke()
            // The success state is set only after the shared profile value has been replaced.
            mStates.value = GetPersonalProfileResult(true, userID, isUpdateUserClothes)
        }
        }))
    }

    /**
     * On failure the list is either the server's response or an empty one.
     */
    data class GetProductListResult(val isSuccess: Boolean,
                                    val VproductListResponse: ProductListResponse):ViewState()

    data class UpdatePetClothesFail(val isSuccess:Boolean): ViewState()

    /**
     * userID holds the update response's data string when one was returned, or an empty string
     * otherwise.
     */
    data class UpdateUserClothesFail(val isSuccess:Boolean, val userID :String): ViewState()

    /**
     * isSuccess tells whether the profile reload succeeded; isUpdateUserClothes is true after a
     * user clothing change and false after a pet clothing change.
     */
    data class GetPersonalProfileResult(val isSuccess: Boolean, val userID: String, val isUpdateUserClothes: Boolean):ViewState()
}
