package com.calsatra.ui.basenew

import androidx.databinding.ViewDataBinding
import com.calsatra.BR
import com.calsatra.di.vm.BaseViewModel

interface ListPageSpec<V : ViewDataBinding, VM : BaseViewModel> {
  /**
   * Implementers bind their view model to the layout's vm variable unless they override this.
   */
  fun getDefaultVariableId(): Int = BR.vm
}
