/*
 * Adapts the refreshable base layout to a collapsing-header screen: it names the layout the base
 * class inflates and exposes its coordinator, app bar, collapsing toolbar and nested scroll view.
 * Each view is found by id on first access and then kept for later calls.
 */
package com.ralvotro.arch.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.ralvotro.arch.R

open class BaseCoordinatorLayout<I : ViewDataBinding, M> @JvmOverloads constructor(
    context:
    Context, private val attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseRefLayout<I, M>(context, attributeSet, defStyleAttr) {

    private val coordinatorLayoutLazy: Lazy<CoordinatorLayout> =
        lazy { findViewById<CoordinatorLayout>(R.id.cl) }

    private val appBarLayoutLazy: Lazy<AppBarLayout> =
        lazy { findViewById<AppBarLayout>(R.id.abl) }

    private val collapsingToolbarLayoutLazy: Lazy<CollapsingToolbarLayout> =
        lazy { findViewById<CollapsingToolbarLayout>(R.id.ctl) }

    private val nestedScrollViewLazy: Lazy<NestedScrollView> =
        lazy { findViewById<NestedScrollView>(R.id.nsv) }

    /**
     * A getter with no backing field, so it already returns the layout when BaseRefLayout's init
     * inflates it during superclass construction; a stored value would still be 0 then.
     */
    override val layoutId: Int
        get() = R.layout.base_coor_layout

    val abl: AppBarLayout
        get() = appBarLayoutLazy.value

    val cl: CoordinatorLayout
        get() = coordinatorLayoutLazy.value

    val ctl: CollapsingToolbarLayout
        get() = collapsingToolbarLayoutLazy.value

    val nsv: NestedScrollView
        get() = nestedScrollViewLazy.value
}
