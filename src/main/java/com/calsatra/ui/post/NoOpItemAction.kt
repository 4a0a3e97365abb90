/*
 * Default item callback for playItemVideo; invoking it does nothing.
 */
package com.calsatra.ui.post

internal object NoOpItemAction: () -> Unit {
    override fun invoke() {
        // no-op
    }
}
