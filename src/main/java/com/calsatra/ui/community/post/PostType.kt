package com.calsatra.ui.community.post

/** The older screens' name for the post list kinds (homepage, group, personal, pet, circle). */
typealias PostType = com.calsatra.ui.post.PostChannel
