/*
 * A pair of callbacks that are told when a view is shown and when it is hidden.
 */
package com.calsatra.view

import android.view.View

interface ViewVisibilityListener {

    fun onViewShown(view: View)

    fun onViewHidden(view: View)

}
