/*
 * Supplies SmartRefreshLayout's default refresh header, registered in App.onCreate: each layout
 * gets a new OwohMaterialHeader built from its context, and the layout argument is ignored.
 */
package com.calsatra

import android.content.Context
import com.calsatra.view.OwohMaterialHeader
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout

object MaterialHeaderCreator : DefaultRefreshHeaderCreator {
    override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        return createMaterialHeader(context, layout)
    }

    /**
     * This returns the concrete OwohMaterialHeader for Kotlin callers; createRefreshHeader widens
     * it to RefreshHeader.
     */
    fun createMaterialHeader(context: Context, layout: RefreshLayout): OwohMaterialHeader {
        return OwohMaterialHeader(context)
    }
}
