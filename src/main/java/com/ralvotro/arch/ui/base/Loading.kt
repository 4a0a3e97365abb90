/*
 * A dialog fragment base whose only addition is clearing its view cache when its view is
 * destroyed.
 */
package com.ralvotro.arch.ui.base

import androidx.databinding.ViewDataBinding

open class Loading<V : ViewDataBinding> : BaseDialogFragment<V>() {

    private var viewCache: HashMap<*, *>? = null

    override fun clearCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clearCache()
    }
}
