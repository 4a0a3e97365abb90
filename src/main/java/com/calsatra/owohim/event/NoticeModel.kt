/*
 * Empty class without members; an instance carries nothing but its type.
 */
package com.calsatra.owohim.event

class NoticeModel
