/*
 * Empty class with no fields, so its type is its only content.
 */
package com.calsatra.owohim.event

class RoomModel
