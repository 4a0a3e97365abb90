/*
 * Loads the signed-in user's profile by zipping the user-info request with the pet-list request
 * for the same user id, and merges the pets into the user info. It then stores follows in the
 * local database, saves the user in the session and posts the result. Image upload and district
 * loading are inherited from PersonalAndPetCommonVM.
 */
package com.calsatra.ui.profile.personal

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App
import com.calsatra.R
import com.calsatra.db.local.AppDatabase
import com.calsatra.db.local.FollowDao
import com.calsatra.model.UserInfo
import com.calsatra.network.api.GeneralService
import com.calsatra.network.api.PetService
import com.calsatra.network.api.PostService
import com.calsatra.network.api.UserService
import com.calsatra.ui.LoadingState
import com.calsatra.ui.ViewState
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy

class PersonalVM constructor(private val generalService: GeneralService,
                             private val userService: UserService,
                             private val postService: PostService,
                             private val petService: PetService,
                             private val schedulerProvider: SchedulerProvider) : PersonalAndPetCommonVM(postService,generalService,schedulerProvider) {

    fun loadUserProfile() {
        // When no user is logged in, nothing is requested and no event is posted.
        if (App.get().userSession().isLoggedIn()) {
            // The zip function returns a function rather than the UserInfo, so update runs only
            // when onSuccess calls it(), once per call.
            Singles.zip(userService.getMyUserInfo(), petService.listPets(App.get().userSession().userId())) { userInfo, apiUserData ->
                {
                    userInfo.update(apiUserData.data)
                    userInfo
                }
            }
                    .applySchedulers(schedulerProvider)
                    .subscribeBy(
                            onError = {
                                Log.d(tag, it.message + "     " + it.cause?.message)
                                if (it.message?.contains("(No such file or directory)", true) == true) {
                                    ToastUtils.showShort(R.string.empty_search)
                                } else {
                                    ToastUtils.showShort(R.string.net_error3)
                                }
                            },
                            onSuccess = {
                                //check new follows, and store into DB
                                AppDatabase.followStore()?.saveFollows(FollowDao.toEntities(it().follows))
                                eventLiveData.value = LoadingState
                                App.get().userSession().saveUser(it())
                                eventLiveData.value = getUserProfileResult(it())
                            }
                    ).addTo()
        }
    }

    /**
     * Event carrying the merged user info.
     */
    data class getUserProfileResult(var data: UserInfo) : ViewState()

}
