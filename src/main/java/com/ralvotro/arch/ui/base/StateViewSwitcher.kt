/*
 * Switches a screen between its list and a state mask driven by ViewState. The RecyclerView, mask
 * and NestedScrollView are looked up once at construction, inside the bcl container when one
 * exists and otherwise on the root. A view that is not found stays null and is skipped. DEFAULT
 * shows the list and hides the mask and scroll view; every other state does the reverse and passes
 * the state to the mask.
 */
package com.ralvotro.arch.ui.base

import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ralvotro.arch.R
import com.ralvotro.arch.ui.views.MaskStyle
import com.ralvotro.arch.ui.views.StateMaskLayout
import com.ralvotro.arch.ui.views.ViewState

/**
 * Description: 状态切换器
 */
class StateViewSwitcher(binding: ViewDataBinding) {
    private val recyclerView: RecyclerView? = if (binding.root.findViewById<View?>(R.id.bcl) != null)
        binding.root.findViewById<ViewGroup>(R.id.bcl)
            .findViewById(R.id.recyclerView) else binding.root.findViewById(R.id.recyclerView)


    val stateMask: StateMaskLayout? = if (binding.root.findViewById<View?>(R.id.bcl) != null)
        binding.root.findViewById<ViewGroup>(R.id.bcl)
            .findViewById(R.id.mask) else binding.root.findViewById(R.id.mask)
    private val scrollView: NestedScrollView? = if (binding.root.findViewById<View?>(R.id.bcl) != null)
        binding.root.findViewById<ViewGroup>(R.id.bcl)
            .findViewById(R.id.nsv) else binding.root.findViewById(R.id.nsv)

    /**
     * Returns the mask's own map, so edits change the mask's styles. Without a mask it returns a
     * new map that nothing reads.
     */
    val styleMap: MutableMap<ViewState, com.ralvotro.arch.ui.views.MaskStyle> by lazy {
        stateMask?.styleMap ?: mutableMapOf()
    }


    fun setState(state: ViewState) {
        when (state) {
            ViewState.DEFAULT -> showContent()
            else -> showState(state)
        }
    }

    fun showContent() {
        recyclerView?.visibility = View.VISIBLE
        stateMask?.visibility = View.GONE
        scrollView?.visibility = View.GONE
        // The hidden mask is also reset to DEFAULT, so it holds no stale state.
        stateMask?.setState(ViewState.DEFAULT)
    }

    fun showState(state: ViewState) {
        recyclerView?.visibility = View.GONE
        stateMask?.visibility = View.VISIBLE
        scrollView?.visibility = View.VISIBLE
        stateMask?.setState(state)
    }

    fun addStyles(map: MutableMap<ViewState, MaskStyle>?) {
        // A null map is ignored, and incoming entries overwrite styles for the same state.
        if (map != null) stateMask?.styleMap?.putAll(map)
    }

}
