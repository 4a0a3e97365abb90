/*
 * Fetches another user's profile and pets through the user service and turns the reply into view
 * states that the screen observes through mStates. loadOtherPersonal wraps the request in the base
 * class's loading-state handling and registers the subscription with addDisposable. A reply may be
 * a single response object or a map of responses. Both paths end in either a result state carrying
 * the user and pets, or a fail state. When the profile belongs to the signed-in user, the user and
 * pets are first written to the local database, and an authorization error message triggers a
 * logout.
 */
package com.calsatra.ui.profile.personal.otherpersonal

import androidx.lifecycle.MutableLiveData
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App
import com.calsatra.R
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.model.Pet
import com.calsatra.model.UserInfo
import com.calsatra.data.response.OtherPersonalResponse
import com.calsatra.db.local.AppDatabase
import com.calsatra.db.local.toEntity
import com.calsatra.remote.service.UserService
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.SessionManager
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class OtherPersonalDetailsVM (private val userService: UserService,
                          private val schedulerProvider: SchedulerProvider) : BaseViewModel (){
    val fetchResult = MutableLiveData<Boolean>()


    /**
     * A network error posts a fail state and shows one of two toasts, chosen by whether the error
     * message mentions a missing file or directory; that match ignores case.
     */
    fun loadOtherPersonal(userId: String){
        addDisposable(applyLoadingState(
                userService.getOtherPersonal(userId)
                        .applySchedulers(schedulerProvider)
        ).subscribeBy(
                onError = {
                    mStates.value = GetOtherPersonalFail(false)
                    Log.d(tag, it.message.toString())
                    if(it.message?.contains("(No such file or directory)", true) == true){
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                },
                onNext = {
                    when(it){
                        is ApiResponse ->{
                            // Any status other than exactly "success" is handled as a failure.
                            when(it.status){
                                "success" -> {
                                    it as OtherPersonalResponse
                                    // Cache the data locally when viewing the signed-in user's own profile
                                    if(userId == App.get().currentUser.userId){
                                        AppDatabase.userDao()?.insert(it.user.toEntity())
                                        AppDatabase.userDao()?.insert(it.pets.toEntity())
                                    }
                                    mStates.value = GetOtherPersonalResult(it.user, it.pets)
                                }
                                else -> {
                                    // Both sides are lowercased, so the authorization message in
                                    // any casing logs the session out before the fail state is
                                    // posted.
                                    if (it.message.lowercase() == "No Authorization".lowercase()) {
                                        SessionManager.logout()
                                    }
                                    it as OtherPersonalResponse
                                    mStates.value = GetOtherPersonalFail(false)
                                }
                            }
                        }
                        is Map<*, *> -> {
                            // Succeeds only if responses were found and none of them failed; stops at the first failure
                            var code = false
                            // Values that are not responses are skipped, so a map with no response
                            // at all leaves code false and fails. For example, with entries a
                            // success and b failed, a sets code true, then b sets it false and
                            // breaks.
                            for ((_, value) in it) {
                                if (value is ApiResponse) {
                                    if (value.status == "success") {
                                        code = true
                                        continue
                                    }
                                    if (value.message.lowercase() == "No Authorization".lowercase()) {
                                        SessionManager.logout()
                                    }
                                    code = false
                                    break
                                }
                            }
                            when(code){
                                true -> {
                                    // The data comes from the first OtherPersonalResponse among
                                    // the map values, whichever entry reported success. If no such
                                    // value exists, a fail state is posted and the lambda returns
                                    // early without caching.
                                    val res = it.values.filterIsInstance<OtherPersonalResponse>().firstOrNull()
                                            ?: run {
                                                mStates.value = GetOtherPersonalFail(false)
                                                return@subscribeBy
                                            }
                                    if(userId == App.get().currentUser.userId){
                                        // Caching happens before the result state is posted, so
                                        // the local copy is written before observers see the
                                        // result.
                                        AppDatabase.userDao()?.insert(res.user.toEntity())
                                        AppDatabase.userDao()?.insert(res.pets.toEntity())
                                    }
                                    mStates.value = GetOtherPersonalResult(res.user, res.pets)
                                }
                                false -> {
                                    mStates.value = GetOtherPersonalFail(false)
                                }
                            }
                        }
                    }
                }
        ))
    }


    data class FollowOrUnFollowUserResult(val str: String?):ViewState()

    /**
     * The defaults give an empty user and an empty pet list when no values are passed.
     */
    data class GetOtherPersonalResult(val user: UserInfo = UserInfo(), val pets: List<Pet> = emptyList()): ViewState()
    /**
     * Every fail state built in this class passes false.
     */
    data class GetOtherPersonalFail(val isSuccess: Boolean): ViewState()
}
