/*
 * Wraps a no-argument action as a View callback; the view argument goes unused.
 */
package com.calsatra.ui.community.post

import android.view.View

internal class ViewClickListener(val action: () -> Unit): (View) -> Unit {
    override fun invoke(it: View) {
        action()
    }
}
