package com.ralvotro.arch.ui.base

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.ralvotro.arch.adapter.BaseListAdapter
import com.ralvotro.arch.adapter.ViewTypeProvider
import com.ralvotro.arch.adapter.ItemBinder

/**
 * Layout id and both sizes come from the subclass and go on to BindingPopupWindow as they are.
 */
abstract class BaseListPopup<B : ViewDataBinding, I : ViewDataBinding, M> protected constructor(
    @LayoutRes layoutId: Int,
    width: Int,
    height: Int
) :
    BindingPopupWindow<B>(
        layoutId,
        width,
        height
    ), ItemBinder<I, M>, ListHelper.ListHelperCallback<M> {

    open fun getDefaultViewType(position: Int) = -1

    inner class ViewTypeListAdapter(layoutMap: Map<Int, Int>) : BaseListAdapter<I, M>(layoutMap) {
        /**
         * BoViewType items pick their own type; other items use getDefaultViewType, which is -1
         * unless overridden. Each type's row layout comes from layoutMap.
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
