/*
 * Adapts a no-argument action into a View callback that ignores the clicked view.
 */
package com.calsatra.ui.community.post

import android.view.View

internal class ViewClickAction(val action: () -> Unit) : (View) -> Unit {
    override fun invoke(it: View) {
        action()
    }

}
