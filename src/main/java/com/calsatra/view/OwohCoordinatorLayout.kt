package com.calsatra.view

import android.content.Context
import android.util.AttributeSet
import androidx.databinding.ViewDataBinding
import com.calsatra.R
import com.ralvotro.arch.ui.views.BaseCoordinatorLayout

class OwohCoordinatorLayout<I : ViewDataBinding, M> @JvmOverloads constructor(
        context: Context,
        private val attrs: AttributeSet? = null,
        defStyle: Int = 0
) :
        BaseCoordinatorLayout<I, M>(context, attrs, defStyle) {

    /**
     * Only the layout resource is chosen here; everything else comes from BaseCoordinatorLayout.
     */
    override val layoutId: Int
        get() = R.layout.owoh_coor_layout
}
