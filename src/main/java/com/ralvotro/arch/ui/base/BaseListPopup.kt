package com.ralvotro.arch.ui.base

import androidx.databinding.ViewDataBinding
import com.ralvotro.arch.adapter.BaseListAdapter
import com.ralvotro.arch.adapter.ViewTypeProvider
import com.ralvotro.arch.adapter.ItemBinder

/**
 * Layout id and both sizes are 0; a size of 0 is not positive, so it reaches PopupWindow
 * unconverted.
 */
abstract class BaseListPopup<B : ViewDataBinding, I : ViewDataBinding, M> protected constructor() :
    BindingPopupWindow<B>(
        0,
        0,
        0
    ), ItemBinder<I, M>, ListHelper.ListHelperCallback<M> {

    open fun getDefaultViewType(position: Int) = -1

    inner class ViewTypeListAdapter : BaseListAdapter<I, M>(0) {
        /**
         * BoViewType items pick their own type; other items use getDefaultViewType, which is -1
         * unless overridden.
         */
        override fun getItemViewType(position: Int): Int {
            return if (items[position] is ViewTypeProvider) (items[position] as ViewTypeProvider).getViewType(
                position
            ) else {
                getDefaultViewType(position)
            }
        }
    }
}
