/*
 * Wraps a no-argument callback as a View function. Invoking it runs onClick and ignores the view.
 */
package com.calsatra.di.vm

import android.view.View

/**
 * OnClick设置点击
 */
internal class ViewClickListener(private val onClick: () -> Unit) : (View) -> Unit {
    override fun invoke(v: View) {
        onViewClick(v)
    }

    fun onViewClick(v: View) {
        onClick()
    }
}
