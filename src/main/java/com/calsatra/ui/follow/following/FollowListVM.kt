/*
 * Follow-list view model that requests users from UserService on the schedulers from
 * SchedulerProvider, writes returned users into the local user DAO, and passes ViewState results
 * to mStates.b. Each request is registered through addSubscription. Both success handlers accept
 * either a single ApiResponse or a Map whose values may be ApiResponse objects. A failed status
 * whose message matches "No Authorization", ignoring case, calls
 * SessionManager.AuthManager.logout. Transport errors are logged under tag and shown as a short
 * toast.
 */
package com.calsatra.ui.follow.following

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App2
import com.calsatra.R
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.ui.ViewState
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import com.calsatra.util.SessionManager
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.data.model.FollowUserData
import com.calsatra.model.UserInfo
import com.calsatra.data.response.UserPage
import com.calsatra.api.service.PetService
import com.calsatra.api.service.UserService
import com.calsatra.db.local.AppDatabase
import com.calsatra.db.local.FollowDao

/**
 * Every request made here runs through applySchedulers with the injected schedulerProvider, so
 * threading is decided by the caller that builds this view model.
 */
class FollowListVM(
        private val userService: UserService,
        private val petService: PetService,
        private val schedulerProvider: SchedulerProvider):BaseViewModel() {


    /**
     * Carries the UserPage from followUser. A null res means the call errored, returned a failed
     * status, or the map case did not succeed.
     */
    data class FollowingUsersResult(val res:UserPage?):ViewState()

    /**
     * The page argument is sent as the pageSize value and defaults to 3. On success the returned
     * users are written to the user DAO before they are handed on as SuggestedUsersResult.
     */
    fun loadFollowing(page:Int=3){
        addSubscription(
                userService.getFollowing(pageSize = page)
                        .applySchedulers(schedulerProvider)
                        .subscribe({
                            when (it) {
                                is ApiResponse -> {
                                    when (it.status) {
                                        "success" -> {
                                            val res = it as UserInfo
                                            val dbm = AppDatabase.DbManager.getUserDao()
                                            // If getUserDao yields null, caching is skipped, but
                                            // the result is still passed to mStates.b.
                                            dbm?.insertAll(FollowDao.toEntities(res.users))
                                            mStates.b(SuggestedUsersResult(res.users))
                                        }
                                        else ->{
                                            // Only an authorization failure has a side effect,
                                            // which is logging the user out. Any other message
                                            // ends the callback, and no state is passed on in
                                            // either case.
                                            when(it.message.lowercase()){
                                                "No Authorization".lowercase()-> SessionManager.AuthManager.logout()
                                                else -> return@subscribe
                                            }
                                        }
                                    }
                                }
                                is Map<*, *> -> {
                                    // Succeeds when the map holds at least one response and none of them failed
                                    var succeeded = false
                                    for (entry in it.entries) {
                                        val value = entry.value
                                        if (value !is ApiResponse) continue
                                        // For values {a: success, b: failure}, the loop sets
                                        // succeeded on a, then resets it on b and stops, so
                                        // nothing is cached. A map with no ApiResponse values also
                                        // leaves it false.
                                        when (value.status) {
                                            "success" -> succeeded = true
                                            else -> {
                                                if (value.message.lowercase() == "No Authorization".lowercase()) {
                                                    SessionManager.AuthManager.logout()
                                                }
                                                succeeded = false
                                                break
                                            }
                                        }
                                    }
                                    if (succeeded) {
                                        // The cached list comes from the first UserInfo among the
                                        // values, which need not be the entry that reported
                                        // success. If there is none, the callback ends without
                                        // passing anything on.
                                        val res = it.values.filterIsInstance<UserInfo>().firstOrNull() ?: return@subscribe
                                        val dbm=AppDatabase.DbManager.getUserDao()
                                        dbm?.insertAll(FollowDao.toEntities(res.users))
                                        mStates.b(SuggestedUsersResult(res.users))
                                    }
                                }
                                else -> return@subscribe
                            }

                        },{
                            Log.d(tag, it.message.toString())
                            // A case-insensitive match on the error text picks the empty-search
                            // toast. Any other error, including one with a null message, shows the
                            // network-error toast.
                            when (it.message?.contains("(No such file or directory)", true) == true) {
                                true -> ToastUtils.showShort(R.string.empty_search)
                                else -> ToastUtils.showShort(R.string.net_error3)
                            }
                        })
        )
    }

    /**
     * Holds the user list produced by loadFollowing. The list may be null when the response
     * carries no users.
     */
    data class SuggestedUsersResult(val list:List<FollowUserData>?):ViewState()

    /**
     * Sends id and position to UserService.followUser. Unlike loadFollowing, the failed-status
     * paths here and the error handler all pass FollowingUsersResult(null).
     */
    fun followUser(id: String, position: Int){
        addSubscription(
                userService.followUser(id, position)
                        .applySchedulers(schedulerProvider)
                        .subscribe({
                            when (it) {
                                is ApiResponse -> {
                                    when (it.status) {
                                        "success" -> {
                                            val res=it as UserPage
                                            // Users are cached only when the list is non-null and
                                            // the followed id equals the signed-in account's
                                            // userId. Otherwise the page is passed on without
                                            // touching the database.
                                            if (res.users != null && App2.getInstance().account.userId == id) {
                                                val dbm=AppDatabase.DbManager.getUserDao()
                                                dbm?.insertAll(FollowDao.toEntities(res.users))
                                            }
                                            mStates.b(FollowingUsersResult(res))
                                        }
                                        else ->{
                                            if (it.message.lowercase() == "No Authorization".lowercase()) {
                                                SessionManager.AuthManager.logout()
                                            }
                                            val res=it as UserPage
                                            mStates.b(FollowingUsersResult(null))
                                        }
                                    }
                                }
                                is Map<*, *> -> {
                                    // Succeeds when the map holds at least one response and none of them failed
                                    var succeeded = false
                                    for (entry in it.entries) {
                                        val value = entry.value
                                        if (value !is ApiResponse) continue
                                        when (value.status) {
                                            "success" -> succeeded = true
                                            else -> {
                                                if (value.message.lowercase() == "No Authorization".lowercase()) {
                                                    SessionManager.AuthManager.logout()
                                                }
                                                succeeded = false
                                                break
                                            }
                                        }
                                    }
                                    if (succeeded) {
                                        val res=it.values.filterIsInstance<UserPage>().firstOrNull() ?: return@subscribe
                                        if (res.users != null && App2.getInstance().account.userId == id) {
                                            val dbm=AppDatabase.DbManager.getUserDao()
                                            dbm?.insertAll(FollowDao.toEntities(res.users))
                                        }
                                        mStates.b(FollowingUsersResult(res))
                                    }else{
                                        val res=it as? UserPage
                                        mStates.b(FollowingUsersResult(null))
                                    }
                                }
                                else -> return@subscribe
                            }
                        },{
                            // The null result goes out first, and then the error is logged and
                            // toasted the same way as in loadFollowing.
                            mStates.b(FollowingUsersResult(null))
                            Log.d(tag, it.message.toString())
                            when (it.message?.contains("(No such file or directory)", true) == true) {
                                true -> ToastUtils.showShort(R.string.empty_search)
                                else -> ToastUtils.showShort(R.string.net_error3)
                            }
                        })
        )

    }



    /**
     * All fields are var, and all are nullable except isFollowed, so instances can be filled in or
     * changed after construction.
     */
    data class FollowOrUnFollowUserResult(var str: String?,var pos: Int?,var id: String?,var isFollowed: Boolean):ViewState()

    /**
     * Has the same shape as the user result but without the id and the follow flag.
     */
    data class FollowOrUnFollowPetResult(var str: String?,var pos: Int?):ViewState()



}
