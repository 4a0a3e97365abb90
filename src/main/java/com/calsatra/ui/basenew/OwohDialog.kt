package com.calsatra.ui.basenew

import android.view.View
import com.calsatra.R
import com.calsatra.databinding.OwohDialogBinding
import com.ralvotro.arch.App
import com.ralvotro.arch.ui.base.BaseDialog

class OwohDialog : BaseDialog<OwohDialogBinding>() {
    /**
     * Supplies the layout id for BaseDialog; the binding type is OwohDialogBinding.
     */
    override fun getLayoutId() = R.layout.owoh_dialog

    /**
     * showDialog under the names the legacy screens call it by (they name this dialog
     * ConfirmDialog): cancel and confirm run on the negative and positive buttons, whose labels
     * tvExit and txMiddle replace when given.
     */
    fun build(
        message: String,
        cancel: View.OnClickListener? = null,
        confirm: View.OnClickListener? = null,
        txMiddle: String? = null,
        tvExit: String? = null,
        onConfirm: View.OnClickListener? = null,
        confirmListener: View.OnClickListener? = null
    ): BaseDialog<OwohDialogBinding>? = showDialog(
        contentText = message,
        negativeListener = cancel,
        positiveListener = confirm ?: onConfirm ?: confirmListener,
        positiveText = txMiddle ?: App.context.getString(R.string.common_ok),
        negativeText = tvExit ?: App.context.getString(R.string.common_cancel)
    )

    fun setup(
        message: String,
        cancelListener: View.OnClickListener? = null,
        confirmListener: View.OnClickListener? = null
    ): BaseDialog<OwohDialogBinding>? = build(message, cancelListener, confirmListener)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
