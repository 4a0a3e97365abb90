package com.calsatra.ui.basenew

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.calsatra.di.vm.BaseViewModel
import com.ralvotro.arch.ui.base.BindingPopupWindow

/**
 * Popup window host that inherits the default variable id, BR.vm.
 */
open class BaseBindingHost<B : ViewDataBinding, VM : BaseViewModel> protected constructor(
  @LayoutRes layoutId: Int, width: Int, height: Int
) :
  BindingPopupWindow<B>(layoutId, width, height), ListPageSpec<B, VM>
