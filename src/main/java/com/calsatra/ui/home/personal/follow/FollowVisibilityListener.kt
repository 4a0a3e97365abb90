/*
 * Listener contract through which a page asks its host to show or hide a group.
 */
package com.calsatra.ui.home.personal.follow

interface FollowVisibilityListener {

    fun updateGroupVisibility(visible: Boolean)
}
