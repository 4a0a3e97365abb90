package com.calsatra.owohim.business.room

/**
 * The room a chat opens on (id, head, name, group flag), as the profile page builds it: a RoomBo.
 */
typealias ChatRoomParams = RoomBo
