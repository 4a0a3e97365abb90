/*
 * Loads the signed-in user's profile together with their pets, and loads their missions, reporting
 * each outcome as a ViewState subclass handed to viewState. Both loads run as RxJava Singles on
 * the provided schedulers and register their subscriptions through addDisposable. A newer profile
 * revision is copied into the app's current user, keeping that user's follows, and a
 * ProfileUpdatedEvent goes to EventBus. Failed mission responses reading "No Authorization" in any
 * letter case call SessionManager.handleUnauthorized.
 */
package com.calsatra.ui.achievement

import androidx.lifecycle.MutableLiveData
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App
import com.calsatra.R
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.data.model.Mission
import com.calsatra.model.UserInfo
import com.calsatra.data.response.ApiResultData
import com.calsatra.db.dao.AppDatabase
import com.calsatra.db.dao.FollowDao
import com.calsatra.owohim.event.ProfileUpdatedEvent
import com.calsatra.service.api.AchievementService
import com.calsatra.service.api.PetService
import com.calsatra.service.api.UserService
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.SessionManager
import com.calsatra.util.rx.RxUtils
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy
import org.greenrobot.eventbus.EventBus

class PersonalAchievementVM(
        private val userService: UserService,
        private val achievementService: AchievementService,
        private val petService: PetService,
        private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    data class GetUserProfileResult(var data: UserInfo) : ViewState()

    data class GetUserMissionsResult(val data: List<Mission>) : ViewState()

    /**
     * In the shown code isSuccess is only ever passed false.
     */
    data class GetUserMissionsFail(val isSuccess: Boolean) : ViewState()

    private val profileLiveData = MutableLiveData<UserInfo>()

    /**
     * Returns the mutable holder itself, so callers can both observe it and write to it.
     */
    fun getProfile(): MutableLiveData<UserInfo> {
        return profileLiveData
    }

    /**
     * The zip emits only when both the profile and the pets requests succeed; if either fails,
     * onError runs instead.
     */
    fun loadProfile() {
        // Combines the profile with the user's pets; the result is a function that attaches the pets when invoked
        val zip = Singles.zip(userService.getUserProfile(),
                petService.getUserPets(App.getInstance().getCurrentUser().getUserId())) { user, petData ->
            { user.setPets(petData.pets); user }
        }
        addDisposable(RxUtils.applySchedulers(zip, schedulerProvider)
                .subscribeBy(onError = {
                    Log.d(tag, it.message + "     " + it.cause?.message)
                    when (it.message?.contains("(No such file or directory)", true)) {
                        // A null message makes contains return null, which falls through to the
                        // net_error3 toast.
                        true -> ToastUtils.showShort(R.string.empty_search)
                        else -> ToastUtils.showShort(R.string.net_error3)
                    }
                }, onSuccess = { userProvider ->
                    AppDatabase.DbManager.getDatabase()?.save(FollowDao.toEntity(userProvider().getFollows()))
                    getProfile().b(userProvider())
                    applyProfile(userProvider())
                    viewState.b(GetUserProfileResult(userProvider()))
                }))
    }

    /**
     * Only acts when revisions differ; with revision 3 on both users nothing is copied and no
     * event is sent.
     */
    private fun applyProfile(user: UserInfo) {
        val currentUser = App.getInstance().getCurrentUser()
        if (user.getRevision() != currentUser.getRevision()) {
            // The incoming user takes the current user's follows before copyFrom, so the copy does
            // not replace them with the server's list.
            user.setFollows(App.getInstance().getCurrentUser().getFollows())
            App.getInstance().getCurrentUser().copyFrom(user)
            EventBus.getDefault().d(ProfileUpdatedEvent())
        }
    }

    /**
     * The two arguments are passed unchanged to achievementService.getMissions.
     */
    fun loadAchievements(i: Int, type: String) {
        val logoutOnNoAuthorization = true
        addDisposable(RxUtils.applySchedulers(achievementService.getMissions(i, type), schedulerProvider)
                .subscribeBy(onError = {
                    viewState.b(GetUserMissionsFail(false))
                    Log.d(tag, it.message ?: "")
                    when (it.message?.contains("(No such file or directory)", true)) {
                        true -> ToastUtils.showShort(R.string.empty_search)
                        else -> ToastUtils.showShort(R.string.net_error3)
                    }
                }, onSuccess = {
                    when (it) {
                        is ApiResponse -> {
                            when (it.success) {
                                "success" -> viewState.b(GetUserMissionsResult((it as ApiResultData).data))
                                else -> {
                                    // Lowercasing both sides makes "NO AUTHORIZATION" and "No
                                    // authorization" match alike.
                                    if (it.result.lowercase() == "No Authorization".lowercase() && logoutOnNoAuthorization) {
                                        SessionManager.handleUnauthorized()
                                    }
                                    it as ApiResultData
                                    viewState.b(GetUserMissionsFail(false))
                                }
                            }
                        }
                        is Map<*, *> -> {
                            // Succeeds only if every response in the map succeeded; stops at the first failure
                            var success = false
                            for ((_, value) in it) {
                                // Values that are not ApiResponse are skipped and do not change
                                // success, so a map holding none of them ends in failure.
                                if (value !is ApiResponse) continue
                                if (value.success == "success") {
                                    success = true
                                    continue
                                }
                                if (value.result.lowercase() == "No Authorization".lowercase()) {
                                    SessionManager.handleUnauthorized()
                                }
                                // A failure cancels any earlier success, so a map with one success
                                // followed by one failure reports GetUserMissionsFail.
                                success = false
                                break
                            }
                            if (success) {
                                // Missions from all ApiResultData values are merged into one list;
                                // two responses holding 2 and 3 missions give 5.
                                viewState.b(GetUserMissionsResult(it.values.filterIsInstance<ApiResultData>().flatMap { r -> r.data }))
                            } else {
                                viewState.b(GetUserMissionsFail(false))
                            }
                        }
                    }
                }))
    }
}
