/*
 * Default post callback for playPostVideo; invoking it does nothing.
 */
package com.calsatra.ui.post

internal object NoOpPostAction: () -> Unit {
    override fun invoke() {
        // no-op
    }
}
