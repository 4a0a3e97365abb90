/*
 * A data holder for a group's profile and flags; every field has a default, so it can be built
 * with no arguments.
 */
package com.calsatra.owohim.business.room

data class GroupRoomBo(
    var groupId: String = "",
    var head: String = "",
    var groupName: String = "",
    var groupIntroduction: String = "",
    var groupNotification: String = "",
    var owner: String = "",
    var isOfficial: Boolean = false,
    var isActivity: Boolean = false
): BaseRoomBo()
