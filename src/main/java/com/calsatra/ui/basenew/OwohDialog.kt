package com.calsatra.ui.basenew

import com.calsatra.R
import com.calsatra.databinding.OwohDialogBinding
import com.ralvotro.arch.ui.base.BaseDialog

class OwohDialog : BaseDialog<OwohDialogBinding>() {
    /**
     * Supplies the layout id for BaseDialog; the binding type is OwohDialogBinding.
     */
    override fun getLayoutId() = R.layout.owoh_dialog

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
