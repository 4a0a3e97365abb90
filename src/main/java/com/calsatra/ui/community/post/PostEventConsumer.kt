package com.calsatra.ui.community.post

/**
 * Usable directly as a (PostVM.PostResult) -> Unit callback. Each result is routed to handleEvent.
 */
object PostEventConsumer : (PostVM.PostResult) -> Unit {

    override fun invoke(p1: PostVM.PostResult) {
        handleEvent(p1)
    }

    // Results are received but not acted upon.
    fun handleEvent(it: PostVM.PostResult) {
    }
}
