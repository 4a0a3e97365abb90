/*
 * Empty class declaring nothing; instances differ from others only by type.
 */
package com.calsatra.owohim.event

class GroupModel
