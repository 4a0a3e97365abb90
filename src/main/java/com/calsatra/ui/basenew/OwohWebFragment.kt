/*
 * Base web fragment that finds the BaseWeb view with id web. Once the base view setup has
 * finished, it copies its own mask styles into that view's mask style map.
 */
package com.calsatra.ui.basenew

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.calsatra.R
import com.calsatra.di.vm.BaseViewModel
import com.ralvotro.arch.ui.views.MaskStyle
import com.ralvotro.arch.ui.views.ViewState
import com.ralvotro.arch.ui.views.webview.BaseWeb

abstract class OwohWebFragment<V: ViewDataBinding, VM: BaseViewModel> : OwohFragment<V, VM>() {
    /**
     * Looked up again on every access, not cached.
     */
    val webView: BaseWeb get() {
        return binding.root.findViewById<BaseWeb>(R.id.web)
    }

    private val styleMap = mutableMapOf<ViewState, MaskStyle>()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        webView.mask.styleMap.putAll(styleMap)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
