/*
 * Loads a follower list for either a pet or a user from the remote services and turns a successful
 * reply into a ViewState result. loadFans picks the path, and each path runs its service call
 * through RxUtils.applySchedulers and registers the subscription with addSubscription. A reply may
 * be a single ApiResponse or a Map of responses, and both shapes are checked for success. A "No
 * Authorization" failure goes to the session auth handler. Only the logged-in user's own list is
 * saved to the local fans table, and errors pick one of two string resources for ToastUtils.b.
 */
package com.calsatra.ui.follow.fans

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App2
import com.calsatra.R
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.data.model.FollowUserData
import com.calsatra.data.response.FansListResponse
import com.calsatra.db.local.AppDatabase
import com.calsatra.db.local.FollowDao
import com.calsatra.remote.service.PetService
import com.calsatra.remote.service.UserService
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.SessionManager
import com.calsatra.util.rx.RxUtils
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class FansListVM(
    private val userService: UserService,
    private val petService: PetService,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    data class FollowOrUnFollowFansResult(var str: String?, var pos: Int, var m: FollowUserData?) : ViewState()

    data class FollowOrUnFollowPetResult(var str: String?, var pos: Int, var m: FollowUserData?) : ViewState()

    /**
     * 获取用户的粉丝列表
     */
    data class FansListResult(val list: FansListResponse) : ViewState()

    /**
     * 获取宠物的粉丝列表
     * @param list FansListResponse
     */
    data class PetFansListResult(val list: FansListResponse) : ViewState()



    /**
     * A pet id takes precedence even when a user id is also given: loadFans("u1", "p1", 0) loads
     * pet p1's fans. The flag is passed through unchanged.
     */
    fun loadFans(userId: String?,petId: String?, flag: Int) {
        if (petId != null) {
            loadPetFans(petId, flag)
        } else {
            // A null userId falls back to the logged-in account's id, so the ownership check in
            // loadUserFans matches and the list is cached.
            loadUserFans(userId ?: App2.instance().account().userId(), flag)
        }
    }

    //获取用户的粉丝列表
    private fun loadUserFans(userId: String, flag: Int) {
        // Replies that are neither an ApiResponse nor a Map are ignored, and nothing is passed to
        // mStates.b for them.
        addSubscription(RxUtils.applySchedulers(userService.getFans(userId, flag), schedulerProvider)
                .subscribeBy(onSuccess = {
                    if (it is ApiResponse) {
                        when (it.status()) {
                            "success" -> {
                                // The cast relies on a successful single reply from getFans being
                                // a FansListResponse.
                                var response = it as FansListResponse
                                //判断是否是当前用户在登陆，记录当前用户的粉丝列表
                                if (App2.instance().account().userId() == userId) {
                                    // The list is saved only when it belongs to the logged-in
                                    // account, so viewing another user's fans never overwrites the
                                    // local table. If fansDao() returns null, nothing is saved.
                                    AppDatabase.DbManager.fansDao()?.save(FollowDao.fromFans(response.data()))
                                }
                                mStates.b(FansListResult(response))
                            }
                            else -> {
                                // Both sides are lowercased, so "no authorization" in any case
                                // triggers the handler. Any other failure is dropped without a
                                // result.
                                if (it.message().lowercase() == "No Authorization".lowercase()) {
                                    SessionManager.AuthManager.handleNoAuthorization()
                                }
                            }
                        }
                    } else if (it is Map<*, *>) {
                        // 遇到第一个失败的结果即停止；全部未失败且至少有一个成功才算成功
                        var isSuccess = false
                        // Values that are not ApiResponse are skipped. For entries {a: success, b:
                        // failure, c: success}, the loop stops at b and leaves isSuccess false. A
                        // map with only skipped values also leaves it false.
                        loop@ for ((_, v) in it) {
                            if (v !is ApiResponse) {
                                continue@loop
                            }
                            when (v.status()) {
                                "success" -> isSuccess = true
                                else -> {
                                    if (v.message().lowercase() == "No Authorization".lowercase()) {
                                        SessionManager.AuthManager.handleNoAuthorization()
                                    }
                                    isSuccess = false
                                    break@loop
                                }
                            }
                        }
                        // The list used is the first FansListResponse in the map's iteration
                        // order. This need not be the entry whose status was checked last.
                        val response = it.values.filterIsInstance<FansListResponse>().firstOrNull()
                        // An empty map, a failure, or no FansListResponse value means no result is
                        // passed to mStates.b.
                        if (isSuccess && response != null) {
                            //判断是否是当前用户在登陆，记录当前用户的粉丝列表
                            if (App2.instance().account().userId() == userId) {
                                AppDatabase.DbManager.fansDao()?.save(FollowDao.fromFans(response.data()))
                            }
                            mStates.b(FansListResult(response))
                        }
                    }
                }, onError = {
                    Log.d(TAG, it.message.toString())
                    if (it.message?.contains("(No such file or directory)", true) == true) {
                        // An error message containing "(No such file or directory)", matched
                        // case-insensitively, selects the empty-search string. Every other error,
                        // including one with a null message, selects the network error string.
                        ToastUtils.b(R.string.empty_search)
                    } else {
                        ToastUtils.b(R.string.net_error3)
                    }
                })
        )
    }

    //获取宠物的粉丝
    private fun loadPetFans(petId: String, flag: Int) {
        // The handling matches loadUserFans, except that nothing is cached. Results are wrapped as
        // PetFansListResult, so observers can tell pet lists from user lists.
        addSubscription(RxUtils.applySchedulers(petService.getPetFans(petId, flag), schedulerProvider)
                .subscribeBy(onSuccess = {
                    if (it is ApiResponse) {
                        when (it.status()) {
                            "success" -> {
                                mStates.b(PetFansListResult(it as FansListResponse))
                            }
                            else -> {
                                if (it.message().lowercase() == "No Authorization".lowercase()) {
                                    SessionManager.AuthManager.handleNoAuthorization()
                                }
                            }
                        }
                    } else if (it is Map<*, *>) {
                        // 遇到第一个失败的结果即停止；全部未失败且至少有一个成功才算成功
                        var isSuccess = false
                        loop@ for ((_, v) in it) {
                            if (v !is ApiResponse) {
                                continue@loop
                            }
                            when (v.status()) {
                                "success" -> isSuccess = true
                                else -> {
                                    if (v.message().lowercase() == "No Authorization".lowercase()) {
                                        SessionManager.AuthManager.handleNoAuthorization()
                                    }
                                    isSuccess = false
                                    break@loop
                                }
                            }
                        }
                        // As in the user path, the first FansListResponse in map order is the one
                        // passed on.
                        val response = it.values.filterIsInstance<FansListResponse>().firstOrNull()
                        if (isSuccess && response != null) {
                            mStates.b(PetFansListResult(response))
                        }
                    }
                }, onError = {
                    Log.d(TAG, it.message.toString())
                    if (it.message?.contains("(No such file or directory)", true) == true) {
                        ToastUtils.b(R.string.empty_search)
                    } else {
                        ToastUtils.b(R.string.net_error3)
                    }
                })
        )
    }
}
