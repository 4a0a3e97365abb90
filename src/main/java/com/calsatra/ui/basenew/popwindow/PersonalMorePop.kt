/*
 * Drops a fixed-width menu below its anchor with edit and settings entries, each reachable by its
 * icon or its text. Edit taps close the menu and open the personal details fragment at once.
 * Settings taps pass through the account's login check and only close and navigate inside its
 * block.
 */
package com.calsatra.ui.basenew.popwindow

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.PersonalMorePopBinding
import com.calsatra.ui.basenew.launchFragment
import com.calsatra.ui.pet.PersonalDataDetailsFragment
import com.calsatra.ui.setting.SettingFragment
import com.ralvotro.arch.ui.base.BindingPopupWindow

class PersonalMorePop(context: Context) :
    BindingPopupWindow<PersonalMorePopBinding>(
        R.layout.personal_more_pop,
        width = 160,
        height = ViewGroup.LayoutParams.WRAP_CONTENT,
        context = context
    ) {

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ivEdit, R.id.tvEdit -> {
                dismissPopup()
                launchFragment(PersonalDataDetailsFragment::class.java)
            }
            R.id.ivSetting, R.id.tvSetting -> {
                // If the login check does not run the block, the popup stays open.
                AppProviders.prefs.userAccount.checkLoginBeforeAction {
                    dismissPopup()
                    launchFragment(SettingFragment::class.java)
                }
            }
        }
    }

    fun show(anchorView: View) {
        this.anchorView = anchorView
        // Gravity.END aligns the popup's end edge with the anchor's end.
        popupWindow.showAsDropDown(anchorView, 0, 0, Gravity.END)
        setOnClickViews(binding.ivEdit, binding.ivSetting, binding.tvEdit, binding.tvSetting)

    }

}
