/*
 * Supplies the loading layout resource to the generic Loading base through LoadingBinding.
 */
package com.calsatra.ui.basenew.dialogs

import com.calsatra.R
import com.calsatra.databinding.LoadingBinding
import com.ralvotro.arch.ui.base.Loading

class OwohLoading : Loading<LoadingBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.loading
    }
}
