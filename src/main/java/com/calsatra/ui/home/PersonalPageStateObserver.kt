package com.calsatra.ui.home

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.api.ApiError
import com.calsatra.api.ApiSuccess
import com.calsatra.di.vm.PersonlVM30
import com.calsatra.response.UserPageResponse
import com.calsatra.ui.ErrorState
import com.calsatra.ui.FailureState
import com.calsatra.ui.LoadingEndState
import com.calsatra.ui.LoadingStartState
import com.calsatra.ui.MessageState
import com.calsatra.ui.ViewState
import com.calsatra.ui.basenew.OwohFragment
import org.greenrobot.eventbus.EventBus

/**
 * fragment drives the loading indicator and pageFragment receives the loaded user.
 * PersonalPageFragment passes itself for both.
 */
internal class PersonalPageStateObserver(
    private val fragment: OwohFragment,
    private val pageFragment: PersonalPageFragment,
    private val vm: PersonlVM30
) : Observer<ViewState> {
    override fun onChanged(t: ViewState?) {
        when (t) {
            is ErrorState ->
                ToastUtils.showShort(t.message)
            is FailureState ->
                ToastUtils.showShort(t.message)
            is MessageState ->
                ToastUtils.showShort(t.message)
            is LoadingEndState ->
                fragment.hideLoading()
            is LoadingStartState ->
                fragment.showLoading()
            is ApiSuccess -> {
                when (t.apiTag) {
                    "API_TAG_GETUSERANDPET" -> {
                        val user = (t.result as UserPageResponse).user
                        // Pets come in a separate field and are attached to the user before
                        // anything reads it.
                        user.pets = (t.result as UserPageResponse).pet

                        // Update the current user if viewing own profile
                        if (!pageFragment.dto.isShowOther &&
                            user.userId == AppProviders.prefs.currentUser.accountId
                        ) {
                            AppProviders.prefs.currentUser.updateFrom(user)
                        }

                        // Must be set before syncPageInfo and updateHeaderViews, which both read
                        // vm.userInfo.
                        vm.userInfo.value = user

                        pageFragment.apply {
                            syncPageInfo()
                            updateHeaderViews()
                        }
                        // The pet list is posted as the event, so subscribers to that list type
                        // receive it.
                        EventBus.getDefault().post(user.pets)
                    }
                    "API_TAG_FOLLOWORUNFOLLOWUSER" -> {
                    }
                }
            }
            is ApiError -> {
                when (t.apiTag) {
                    "API_TAG_FOLLOWORUNFOLLOWUSER" -> {
                    }
                    "API_TAG_GETUSERANDPET" -> {
                    }
                }
            }
        }
    }
}
