/*
 * Declares one callback that turns a group's visibility on or off.
 */
package com.calsatra.ui.home.personal.follow

interface FollowVisibilityCallback {
    fun updateGroupVisibility(visible: Boolean)
}
