/*
 * Turns PersonlVM30 state emissions into page actions. Toast states show a short toast from their
 * resource id, IdleToastState hides the fragment's loading view and DismissToastState shows it. A
 * user-page result stores the user into vm.userAndPet, has PersonalPageFragment resync followState
 * and redraw its header, and then posts the pet list on the default EventBus. Follow results and
 * errors for both API tags arrive here and are ignored.
 */
package com.calsatra.ui.home

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.di.vm.PersonlVM30
import com.calsatra.response.UserPageResponse
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState
import com.calsatra.ui.basenew.OwohFragment
import org.greenrobot.eventbus.EventBus

/**
 * PersonalPageFragment passes itself as both fragment and pageFragment; fragment serves only the
 * loading calls.
 */
internal class PersonalPageStateObserver(
    private val fragment: OwohFragment<*, *>,
    private val pageFragment: PersonalPageFragment,
    private val vm: PersonlVM30
) : Observer<ToastState> {
    override fun onChanged(t: ToastState?) {
        when (t) {
            is ErrorToastState ->
                ToastUtils.showShort(t.resId)
            is FailToastState ->
                ToastUtils.showShort(t.resId)
            is SuccessToastState ->
                ToastUtils.showShort(t.resId)
            is IdleToastState ->
                fragment.hideLoading()
            is DismissToastState ->
                fragment.showLoading()
            is AnyListResult<*> -> {
                when (t.apiTag) {
                    "API_TAG_GETUSERANDPET" -> {
                        // A response without a user stops here, leaving userAndPet and the header
                        // unchanged.
                        val user = (t.resultT as UserPageResponse).user ?: return
                        // A missing pet list becomes empty, so the pet section is hidden on
                        // another user's page.
                        user.pets = (t.resultT as UserPageResponse).pet ?: emptyList()

                        // Update the current user if viewing own profile
                        if (!pageFragment.dto.isShowOther &&
                            user.userId == AppProviders.prefs.currentUser.userId
                        ) {
                            // The stored account is refreshed with the server copy only on the own
                            // page and only when the ids match.
                            AppProviders.prefs.currentUser.updateFrom(user)
                        }

                        // Must be set before syncPageInfo and updateHeaderViews, which both read
                        // vm.userAndPet.
                        vm.userAndPet.value = user

                        pageFragment.apply {
                            syncPageInfo()
                            updateHeaderViews()
                        }
                        // The pet list itself is the posted event object.
                        EventBus.getDefault().post(user.pets)
                    }
                    "API_TAG_FOLLOWORUNFOLLOWUSER" -> {
                    }
                }
            }
            is AnyErrorResult -> {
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
