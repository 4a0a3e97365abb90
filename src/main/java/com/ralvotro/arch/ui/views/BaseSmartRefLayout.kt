package com.ralvotro.arch.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.databinding.ViewDataBinding
import com.ralvotro.arch.R

class BaseSmartRefLayout<I : ViewDataBinding, M> @JvmOverloads constructor(context: Context, set: AttributeSet? = null, i: Int = 0)
    : BaseRefLayout<I, M>(context, set, i) {

    /**
     * Only swaps the layout that BaseRefLayout inflates; all behaviour is inherited unchanged.
     */
    override val layoutId: Int
        get() = R.layout.base_smart_ref_layout
}
