package com.calsatra

import android.content.Context
import com.calsatra.view.OwohMaterialHeader
import com.scwang.smartrefresh.layout.a.b_2
import com.scwang.smartrefresh.layout.a.g
import com.scwang.smartrefresh.layout.a.j

object MaterialHeaderCreator : b_2 {
    /**
     * The layout is ignored; each call builds a new OwohMaterialHeader, set as the default header
     * in App.onCreate.
     */
    override fun a(context: Context, layout: j): g {
        return createMaterialHeader(context, layout)
    }

    fun createMaterialHeader(context: Context, layout: j): OwohMaterialHeader {
        return OwohMaterialHeader(context)
    }
}
