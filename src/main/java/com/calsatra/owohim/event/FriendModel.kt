/*
 * Empty class without fields; creating one passes no data besides the type.
 */
package com.calsatra.owohim.event

class FriendModel
