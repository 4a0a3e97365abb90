/*
 * Mutable pair of an integer id and its text content.
 */
package com.calsatra.owohim.business.chat.group

class GroupTextItem(var id: Int, var content: String)
