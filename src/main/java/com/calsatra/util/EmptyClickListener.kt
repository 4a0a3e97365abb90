/*
 * A click listener that ignores every click.
 */
package com.calsatra.util

import android.view.View

internal object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
