package com.calsatra.ui.basenew

/**
 * The page arguments a topic page is opened with, under the names the post view model's group lookup passes
 * them: the topic's id, the page it came from ("GROUP") and its title (the hashtag). The search keyword has no
 * place on the page's arguments: the topic page searches by its title.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun PageArgs(groupId: String?, type: String?, topicTitle: String?, keyword: String? = null) =
    OwohDto(id = groupId, pageFrom = type, hashTag = topicTitle)
