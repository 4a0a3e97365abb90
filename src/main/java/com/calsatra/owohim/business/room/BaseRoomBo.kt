/*
 * Serializable base type shared by the room objects GroupRoomBo and RoomBo.
 */
package com.calsatra.owohim.business.room

import java.io.Serializable

abstract class BaseRoomBo : Serializable
