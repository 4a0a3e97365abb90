package com.calsatra.ui.basenew

import androidx.databinding.ViewDataBinding
import com.calsatra.di.vm.BaseViewModel
import com.ralvotro.arch.ui.base.BindingPopupWindow

/**
 * Popup window host that inherits the default variable id, BR.vm.
 */
open class BaseBindingHost<B : ViewDataBinding, VM : BaseViewModel> protected constructor() :
  BindingPopupWindow<B>(0, 0, 0), ListPageSpec<B, VM>
