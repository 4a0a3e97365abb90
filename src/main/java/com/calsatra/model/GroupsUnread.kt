package com.calsatra.model

import java.io.Serializable

/**
 * Unread counts of the group chats, keyed by group id.
 */
class GroupsUnread : HashMap<String, Int>(), Serializable
