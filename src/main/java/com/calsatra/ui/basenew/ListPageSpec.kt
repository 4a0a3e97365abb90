package com.calsatra.ui.basenew

import androidx.databinding.ViewDataBinding
import com.calsatra.di.vm.BaseViewModel

interface ListPageSpec<V : ViewDataBinding, VM : BaseViewModel> {
  /**
   * Implementers get a span of 9 unless they override this.
   */
  fun getDefaultSpan(): Int = 9
}
