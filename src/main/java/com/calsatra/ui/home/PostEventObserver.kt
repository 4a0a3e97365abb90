/*
 * Opens a PersonalPageFragment when PostVM reports GoToDetailsResult, in another-user mode unless
 * the id equals the stored account's userId. It holds no state, so pages that observe through
 * INSTANCE share one object.
 */
package com.calsatra.ui.home

import androidx.lifecycle.Observer
import com.calsatra.AppProviders
import com.calsatra.di.vm.PostVM
import com.calsatra.ui.EmptyState
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.basenew.OwohDto

internal class PostEventObserver : Observer<EmptyState> {

    override fun onChanged(t: EmptyState?) {
        when (t) {
            is PostVM.GoToDetailsResult ->
                PageRouter.startFragment(
                    PersonalPageFragment::class.java,
                    OwohDto(
                        userId = t.id,
                        isShowOther = t.id != AppProviders.prefs.currentUser.userId
                    )
                )
        }
    }

    companion object {
        val INSTANCE = PostEventObserver()
    }
}
