/*
 * Shows a one-time image guide for a screen, keyed by a type string. showGuide checks the
 * preference flag for that type and, while the flag is still set, passes a pair of image lists to
 * showGuideDialog. That method skips logged-in users who are past their first login. Otherwise it
 * picks the image list for the current language, shows a GuideDialog in the given context and then
 * clears the flag for the type, so later calls show nothing. A type string must match a branch in
 * both methods for its guide to be both shown and turned off.
 */
package com.calsatra.ui.splash.guide

import android.content.Context
import com.calsatra.AppProviders
import com.calsatra.R

object FirstEnterGuide {
    /** showGuide under the names the legacy screens call it by (some name this object GuideHelper). */
    fun checkFirstEnter(context: Context, type: String) = showGuide(context, type)
    fun show(context: Context, type: String) = showGuide(context, type)

    /**
     * A type with no branch here, or whose flag is already false, shows nothing. Each branch
     * passes the same string twice: the first copy picks the flag that showGuideDialog clears, and
     * the second is handed on to the dialog.
     */
    fun showGuide(context: Context, type: String) {
        when (type) {
            "PREF_HOMEPAGE_FIRST_ENTER" -> {
                // The flag stays true until a guide for this type has been shown. For example, the
                // first call shows the two homepage images and clears the flag, and a second call
                // stops here.
                if (AppProviders.prefs().isHomepageFirstEnter) {
                    // The HK and CN lists are alternatives for the same guide, and only one of
                    // them is shown, depending on the language setting.
                    showGuideDialog(
                        "PREF_HOMEPAGE_FIRST_ENTER", context, listOf(
                            R.mipmap.homepage_guide_1,

                            R.mipmap.homepage_guide_2
                        ), listOf(R.mipmap.homepage_guide_cn_1, R.mipmap.homepage_guide_cn_2), type
                    )
                }
            }
            "PUBLISH_FIRST_ENTER" -> {
                if (AppProviders.prefs().isPublishFirstEnter) {
                    showGuideDialog(
                        "PUBLISH_FIRST_ENTER", context, listOf(
                            R.mipmap.publish_guide_hk_1
                        ), listOf(R.mipmap.publish_guide_cn_1), type
                    )
                }
            }
            "VIDEO_DETAIL_FIRST_ENTER" -> {
                if (AppProviders.prefs().isVideoDetailFirstEnter) {
                    showGuideDialog(
                        "VIDEO_DETAIL_FIRST_ENTER", context, listOf(
                            R.mipmap.video_details_hk
                        ), listOf(R.mipmap.video_detail_cn), type
                    )
                }
            }
            "MESSAGE_FIRST_ENTER" -> {
                if (AppProviders.prefs().isMessageFirstEnter) {
                    showGuideDialog(
                        "MESSAGE_FIRST_ENTER", context, listOf(
                            R.mipmap.message_guide_hk_1, R.mipmap.message_guide_hk_2
                        ), listOf(R.mipmap.message_guide_cn_1, R.mipmap.message_guide_cn_2), type
                    )
                }
            }

            "EIDT_EVENT_ENTER" -> {
                if (AppProviders.prefs().isEditEventEnter) {
                    showGuideDialog(
                        "EIDT_EVENT_ENTER", context, listOf(
                            R.mipmap.envent_guide_hk
                        ), listOf(R.mipmap.envent_guide_cn), type
                    )
                }

            }

        }
    }


    /**
     * guideHKResId and guideCnResId are alternative image sets for the same guide, while
     * FirstEnterType and layoutBtn are only forwarded to GuideDialog.configure.
     */
    private fun showGuideDialog(
        type: String,
        context: Context,
        guideHKResId: List<Int>,
        guideCnResId: List<Int>,
        FirstEnterType: String,
        layoutBtn: Int? = null
    ) {
        // A logged-in user past the first login sees no guide. The flag is left set, so the guide
        // is offered again on a later call.
        if (AppProviders.prefs().user.isLoggedIn() && !AppProviders.prefs().user.isFirstLogin) {
            return
        }
        // Language 2 uses the CN guide images
        GuideDialog().configure(if (AppProviders.prefs().lang == 2) guideCnResId else guideHKResId, FirstEnterType, layoutBtn)
            .showIn(context)
        // Nothing here waits for the dialog to close, so the flag is cleared right after showIn
        // returns. A user who leaves the screen partway through the guide has therefore already
        // used it up.
        when (type) {
            "PREF_HOMEPAGE_FIRST_ENTER" -> {
                AppProviders.prefs().isHomepageFirstEnter = false
            }
            "PET_FIRST_ENTER" -> {
                AppProviders.prefs().setPetFirstEnter = false
            }
            "PUBLISH_FIRST_ENTER" -> {
                AppProviders.prefs().isPublishFirstEnter = false
            }
            "EDIT_PET_FIRST_ENTER" -> {
                AppProviders.prefs().setEditPetFirstEnter = false
            }
            "MATCHING_FIRST_ENTER" -> {
                AppProviders.prefs().setMatchingFirstEnter = false
            }
            "EDIT_PERSONAL_FIRST_ENTER" -> {
                AppProviders.prefs().setEditPersonalFirstEnter = false
            }
            "REMINDER_FIRST_ENTER" -> {
                AppProviders.prefs().setReminderFirstEnter = false
            }
            "SETTING_FIRST_ENTER" -> {
                AppProviders.prefs().setSettingFirstEnter = false
            }
            "ACCOUNT_SETTING_FIRST_ENTER" -> {
                AppProviders.prefs().setAccountSettingFirstEnter = false
            }
            "MESSAGE_FIRST_ENTER" -> {
                AppProviders.prefs().isMessageFirstEnter = false
            }

            "EDIT_REMINDER_FIRST_ENTER" -> {
                AppProviders.prefs().setEditReminderFirstEnter = false

            }
            "PHONE_SETTING_FIRST_ENTER" -> {
                AppProviders.prefs().setPhoneSettingFirstEnter = false

            }
            "PERSONAL_FIRST_ENTER" -> {
                AppProviders.prefs().setPersonalFirstEnter = false

            }

            "EIDT_EVENT_ENTER" -> {
                AppProviders.prefs().isEditEventEnter = false

            }

        }

    }
}
