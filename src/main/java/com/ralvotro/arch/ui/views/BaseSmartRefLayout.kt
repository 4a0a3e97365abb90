/*
 * A BaseRefLayout that keeps its parent's binding and item type parameters and changes only the
 * layout resource it reports through layoutId.
 */
package com.ralvotro.arch.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.databinding.ViewDataBinding
import com.ralvotro.arch.R

class BaseSmartRefLayout<I : ViewDataBinding, M> @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseRefLayout<I, M>(context, attributeSet, defStyleAttr) {

    override val layoutId: Int
        get() = R.layout.base_smart_ref_layout
}
