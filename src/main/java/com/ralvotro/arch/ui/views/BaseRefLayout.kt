/*
 * Base FrameLayout for list screens: its init inflates the subclass's layoutId into itself, and
 * lazy accessors then find the refresh layout, recycler view and state mask by id on first use and
 * cache them.
 */
package com.ralvotro.arch.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ralvotro.arch.R

abstract class BaseRefLayout<I : ViewDataBinding, M> @JvmOverloads constructor(
    context:
    Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Read by init while the superclass is still constructing, before subclass fields are set, so
     * overrides must return a constant, for example through a getter.
     */
    abstract val layoutId: Int

    private val smartRefreshLayoutLazy: Lazy<SmartRefreshLayout> =
        lazy { findViewById<SmartRefreshLayout>(R.id.smartRef) }

    private val recyclerViewLazy: Lazy<RecyclerView> =
        lazy { findViewById<RecyclerView>(R.id.recyclerView) }

    private val stateMaskLayoutLazy: Lazy<StateMaskLayout> =
        lazy { findViewById<StateMaskLayout>(R.id.mask) }

    val recyclerView: RecyclerView
        get() = recyclerViewLazy.value

    val smartRefreshLayout: SmartRefreshLayout
        get() = smartRefreshLayoutLazy.value

    val stateView: StateMaskLayout
        get() = stateMaskLayoutLazy.value


    init {
        LayoutInflater.from(context).inflate(layoutId, this, true)
    }
}
