/*
 * An overlay that inflates view_state_layout into itself and fills its spacer, image, text and
 * button from a MaskStyle chosen by ViewState. setState hides the whole overlay for DEFAULT. For
 * any other state it resolves a style and hands it to applyStyle, which shows or hides each child.
 * Each instance's styleMap takes priority over styleRegistry, which lives in the companion and is
 * shared by every instance.
 */
package com.ralvotro.arch.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.ralvotro.arch.R
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import com.ralvotro.arch.databinding.ViewStateLayoutBinding

class StateMaskLayout @JvmOverloads constructor(context: Context, private val attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToParent set to true, the inflated views become children of this FrameLayout
     * while the object is being constructed.
     */
    val binding = DataBindingUtil.inflate<ViewStateLayoutBinding>(
        LayoutInflater.from(context),
        R.layout.view_state_layout, this, true
    )

    init {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    var styleMap: MutableMap<ViewState, MaskStyle> = LinkedHashMap()
    /**
     * This starts as DEFAULT without changing visibility. setState(DEFAULT) is always processed
     * and hides the view.
     */
    var currentState = ViewState.DEFAULT

    companion object{
        /**
         * This map is process-wide and read by every instance. A style registered here applies to
         * any instance whose styleMap lacks that state.
         */
        val styleRegistry: MutableMap<ViewState, MaskStyle> = mutableMapOf()
    }
    /**
     * Every call resets each child's visibility. Colours and sizes are applied only when non-zero,
     * so a zero keeps whatever the previous style or the layout had set.
     */
    private fun applyStyle(style: MaskStyle?){
        if (style == null) return
        binding.space.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, style.marginTop)
        if (style.iconRes == 0){
            binding.iv.visibility = View.GONE
        }else{
            binding.iv.visibility = View.VISIBLE
            binding.iv.setImageResource(style.iconRes)
            binding.iv.layoutParams = LinearLayout.LayoutParams(style.iconWidth, style.iconHeight)
        }
        if (style.tvText.isBlank()){
            binding.tv.visibility = View.GONE
        }else{
            binding.tv.visibility = View.VISIBLE
            binding.tv.text = style.tvText
            if (style.tvTextColor != 0){
                binding.tv.setTextColor(style.tvTextColor)
            }
            // setTextSize(float) reads the value as sp, which matches tvTextSize because that
            // value is produced by px2sp.
            binding.tv.setTextSize(style.tvTextSize.toFloat())
        }
        if(style.btnText.isBlank()){
            // INVISIBLE, unlike the GONE used for the image and text, keeps the button's space in
            // the layout.
            binding.btn.visibility = View.INVISIBLE
        }else {
            binding.btn.visibility = View.VISIBLE
            if (style.btnTextColor != 0){
                binding.btn.setTextColor(style.btnTextColor)
            }
            binding.btn.text = style.btnText
            if (style.btnTextSize != 0){
                binding.btn.setTextSize(style.btnTextSize.toFloat())
            }
            // A btnBgRes of 0 removes the button's background.
            binding.btn.setBackgroundResource(style.btnBgRes)
            binding.btn.setSafeOnClickListener {
                style.btnClick(binding.btn)
            }
        }
    }

    /**
     * Repeating the current state other than DEFAULT is ignored, so edits to styleMap only show after switching to
     * another state and back. Lookup order is styleMap, then styleRegistry, then a text-only
     * fallback.
     */
    fun setState(state: ViewState){
        if (state == currentState && state != ViewState.DEFAULT){
            return
        }
        currentState = state
        when (state) {
            ViewState.DEFAULT -> visibility = View.GONE
            else -> {
                visibility = View.VISIBLE
                if (styleMap.containsKey(state)){
                    applyStyle(styleMap[state])
                }else if (styleRegistry.containsKey(state)){
                    applyStyle(styleRegistry[state])
                }else{
                    // This fallback uses MaskStyle defaults with text only, so the overlay still
                    // shows something for a state with no registered style.
                    applyStyle(MaskStyle(tvText = "无此状态"))
                }
            }
        }
    }


}
