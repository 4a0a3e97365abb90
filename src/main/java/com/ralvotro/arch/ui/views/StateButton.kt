/*
 * A horizontal row that shows an optional icon beside a label, with the background, icon, text,
 * colour and size taken from one of five stored configurations. XML attributes fill those
 * configurations once during init through applyAttributes, which also sizes the children and then
 * calls applyState. After that, setNowState (or setLike) switches configuration at runtime by
 * running applyState again. All five configurations share one ImageView and one TextView, so
 * applyState rewrites every property it controls on each switch. If no configuration has an icon,
 * the icon and its gap stay hidden for the life of the view.
 */
package com.ralvotro.arch.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.ralvotro.arch.R

/**
 * Horizontal row that shows one of five configurations: nowState 0 to 4 selects the state1 to
 * state5 fields. leadingSpace and trailingSpace share the spare width equally, so the icon and
 * text stay centred; iconGap is the gap between icon and text.
 */
class StateButton @JvmOverloads constructor(context: Context, private val attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr){
    /**
     * Per-state values are filled only from XML attributes in applyAttributes. A colour that is
     * never set stays 0, and setTextColor draws 0 as fully transparent text.
     */
    private var state5TextColor: Int = 0
    private var state5TextSize: Int = 0
    private var state5Icon: Drawable? = null
    private var state5Bg: Drawable? = null
    private var state5Text: String = ""
    private var state4TextColor: Int = 0
    private var state4TextSize: Int = 0
    private var state4Icon: Drawable? = null
    private var state4Bg: Drawable? = null
    private var state4Text: String = ""
    private var state3TextColor: Int = 0
    private var state3TextSize: Int = 0
    private var state3Icon: Drawable? = null
    private var state3Bg: Drawable? = null
    private var state3Text: String = ""
    private var state2TextColor: Int = 0
    private var state2TextSize: Int = 0
    private var state2Icon: Drawable? = null
    private var state2Bg: Drawable? = null
    private var state2Text: String = ""
    private var state1TextColor: Int = 0
    private var state1TextSize: Int = 0
    private var state1Icon: Drawable? = null
    private var state1Bg: Drawable? = null
    private var state1Text: String = ""
    /**
     * Both values are in pixels. The icon is iconSize wide and iconSize high (13dp by default),
     * and iconPadding is the width of iconGap.
     */
    private var iconSize: Int = SizeUtils.dp2px(13f)
    private var iconPadding: Int = SizeUtils.dp2px(4f)
    /**
     * This is an index from 0 to 4. A value outside that range matches no branch in applyState, so
     * the previous configuration stays on screen. The setter is private, so runtime changes go
     * through setNowState, which also refreshes the views.
     */
    var nowState: Int = 0
        private set
    /**
     * No range check is done. The new state is applied and redrawn at once.
     */
    fun setNowState(state: Int){
        nowState = state
        applyState()
        invalidate()
    }

    /** The topic cards' name for setNowState. */
    fun setLike(state: Int) = setNowState(state)

    /**
     * These lazy delegates are created in declaration order before init runs, and init is the
     * first code to read them. Keep init below these declarations.
     */
    val icon by lazy { ImageView(context) }

    val tv by lazy { TextView(context) }
    val leadingSpace by lazy { Space(context) }
    val iconGap by lazy { Space(context) }
    val trailingSpace by lazy { Space(context) }

    init {
        // Sizes are stored in pixels. They are set here, before applyAttributes, so that
        // getDimensionPixelSize can use them as defaults and any XML value overrides them.
        state1TextSize = SizeUtils.dp2px(16f)
        state2TextSize = SizeUtils.dp2px(16f)
        state3TextSize = SizeUtils.dp2px(16f)
        state4TextSize = SizeUtils.dp2px(16f)
        state5TextSize = SizeUtils.dp2px(16f)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // The order of the addView calls fixes the order from left to right: leading space, icon,
        // gap, text, trailing space.
        addView(leadingSpace)
        addView(icon)
        addView(iconGap)
        addView(tv)
        addView(trailingSpace)
        // This runs last because it needs the children already added and the default sizes in
        // place.
        applyAttributes()
    }


    private fun applyAttributes(){
        if (attrs != null) {
            val array =
                context.obtainStyledAttributes(attrs, R.styleable.StateButton)
            // Only the attributes actually present in XML are visited, so any attribute that is
            // absent keeps its field default.
            for (i in 0 until array.indexCount) {
                when (val attr = array.getIndex(i)) {
                    R.styleable.StateButton_nowState -> {
                        // The field is written directly instead of through setNowState, because
                        // applyState runs once at the end of this method.
                        nowState = array.getInteger(attr, nowState)
                    }
                    R.styleable.StateButton_iconPadding -> {
                        iconPadding = array.getDimensionPixelSize(attr, iconPadding)
                    }
                    R.styleable.StateButton_iconSize -> {
                        iconSize = array.getDimensionPixelSize(attr, iconSize)
                    }
                    R.styleable.StateButton_state1Bg -> {
                        state1Bg = array.getDrawable(attr)
                    }
                    R.styleable.StateButton_state1Icon -> {
                        state1Icon = array.getDrawable(attr)
                    }
                    R.styleable.StateButton_state1Text -> {
                        state1Text = array.getString(attr)
                    }
                    R.styleable.StateButton_state1TextColor -> {
                        // The colour is read as a raw integer and later passed to setTextColor as
                        // an ARGB value.
                        state1TextColor = array.getInt(attr, state1TextColor)
                    }
                    R.styleable.StateButton_state1TextSize -> {
                        state1TextSize = array.getDimensionPixelSize(attr, state1TextSize)
                    }
                    R.styleable.StateButton_state2Bg -> {
                        state2Bg = array.getDrawable(attr)
                    }
                    R.styleable.StateButton_state2Icon -> {
                        state2Icon = array.getDrawable(attr)
                    }
                    R.styleable.StateButton_state2Text -> {
                        state2Text = array.getString(attr)
                    }
                    R.styleable.StateButton_state2TextColor -> {
                        state2TextColor = array.getInt(attr, state2TextColor)
                    }
                    R.styleable.StateButton_state2TextSize -> {
                        state2TextSize = array.getDimensionPixelSize(attr, state2TextSize)
                    }
                    R.styleable.StateButton_state3Bg -> {
                        state3Bg = array.getDrawable(attr)
                    }
                    R.styleable.StateButton_state3Icon -> {
                        state3Icon = array.getDrawable(attr)
                    }
                    R.styleable.StateButton_state3Text -> {
                        state3Text = array.getString(attr)
                    }
                    R.styleable.StateButton_state3TextColor -> {
                        state3TextColor = array.getInt(attr, state2TextColor)
                    }
                    R.styleable.StateButton_state3TextSize -> {
                        state3TextSize = array.getDimensionPixelSize(attr, state3TextSize)
                    }
                    R.styleable.StateButton_state4Bg -> {
                        state4Bg = array.getDrawable(attr)
                    }
                    R.styleable.StateButton_state4Icon -> {
                        state4Icon = array.getDrawable(attr)
                    }
                    R.styleable.StateButton_state4Text -> {
                        state4Text = array.getString(attr)
                    }
                    R.styleable.StateButton_state4TextColor -> {
                        state4TextColor = array.getInt(attr, state2TextColor)
                    }
                    R.styleable.StateButton_state4TextSize -> {
                        state4TextSize = array.getDimensionPixelSize(attr, state4TextSize)
                    }
                    R.styleable.StateButton_state5Bg -> {
                        state5Bg = array.getDrawable(attr)
                    }
                    R.styleable.StateButton_state5Icon -> {
                        state5Icon = array.getDrawable(attr)
                    }
                    R.styleable.StateButton_state5Text -> {
                        state5Text = array.getString(attr)
                    }
                    R.styleable.StateButton_state5TextColor -> {
                        state5TextColor = array.getInt(attr, state2TextColor)
                    }
                    R.styleable.StateButton_state5TextSize -> {
                        state5TextSize = array.getDimensionPixelSize(attr, state5TextSize)
                    }
                }
            }
            // The TypedArray must be recycled after the loop and not read afterwards.
            array.recycle()
        }
        // The decision covers all five states at once. When none has an icon, the icon and gap are
        // hidden and never receive layout params.
        if (state1Icon == null && state2Icon == null
            && state3Icon == null && state4Icon == null
            && state5Icon == null){
            icon.visibility = View.GONE
            iconGap.visibility = View.GONE
        }else {
            icon.layoutParams = LayoutParams(iconSize, iconSize)
            // The gap only needs width in this horizontal row, so its height is 0.
            iconGap.layoutParams = LayoutParams(iconPadding, 0)
        }
        tv.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Each space has weight 1, so they split any width left over after the children are
        // measured. Example: a row 200 px wide holding a 13 px icon, a 4 px gap and 83 px of text
        // leaves 100 px, giving 50 px on each side.
        leadingSpace.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f)
        trailingSpace.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f)
        // This shows the configuration picked by the XML nowState, or configuration 0 if none was
        // given.
        applyState()
    }

    /**
     * Each branch sets the background, icon, text, colour and size, so nothing from the previous
     * state leaks through. A null stateNBg clears the background.
     */
    private fun applyState() {
        when (nowState){
            0-> {
                background = state1Bg
                // The icon and gap are hidden together, so a state without an icon leaves no stray
                // gap before the text.
                if (state1Icon == null) {
                    icon.visibility = View.GONE
                    iconGap.visibility = View.GONE
                }else {
                    icon.visibility = View.VISIBLE
                    iconGap.visibility = View.VISIBLE
                    icon.setImageDrawable(state1Icon)
                }
                tv.text = state1Text
                tv.setTextColor(state1TextColor)
                // COMPLEX_UNIT_PX is used because the sizes are already pixels, from dp2px or
                // getDimensionPixelSize. The default unit would scale them a second time.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX
                    , state1TextSize.toFloat())
            }
            1->{
                background = state2Bg
                if (state2Icon == null) {
                    icon.visibility = View.GONE
                    iconGap.visibility = View.GONE
                }else {
                    icon.visibility = View.VISIBLE
                    iconGap.visibility = View.VISIBLE
                    icon.setImageDrawable(state2Icon)
                }
                tv.text = state2Text
                tv.setTextColor(state2TextColor)
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX
                    , state2TextSize.toFloat())
            }
            2->{
                background = state3Bg
                if (state3Icon == null) {
                    icon.visibility = View.GONE
                    iconGap.visibility = View.GONE
                }else {
                    icon.visibility = View.VISIBLE
                    iconGap.visibility = View.VISIBLE
                    icon.setImageDrawable(state3Icon)
                }
                tv.text = state3Text
                tv.setTextColor(state3TextColor)
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX
                    , state3TextSize.toFloat())
            }
            3->{
                background = state4Bg
                if (state4Icon == null) {
                    icon.visibility = View.GONE
                    iconGap.visibility = View.GONE
                }else {
                    icon.visibility = View.VISIBLE
                    iconGap.visibility = View.VISIBLE
                    icon.setImageDrawable(state4Icon)
                }
                tv.text = state4Text
                tv.setTextColor(state4TextColor)
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX
                    , state4TextSize.toFloat())
            }
            4->{
                background = state5Bg
                if (state5Icon == null) {
                    icon.visibility = View.GONE
                    iconGap.visibility = View.GONE
                }else {
                    icon.visibility = View.VISIBLE
                    iconGap.visibility = View.VISIBLE
                    icon.setImageDrawable(state5Icon)
                }
                tv.text = state5Text
                tv.setTextColor(state5TextColor)
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX
                    , state5TextSize.toFloat())
            }
        }
    }

    /**
     * Only the displayed text changes, not any stateNText field. The next setNowState therefore
     * restores the configured label.
     */
    fun setText(text: String){
        tv.text = text
        // A MeasureSpec of 0 means UNSPECIFIED with size 0, so tv measures to its natural text
        // width.
        tv.measure(0, 0)
        tv.requestLayout()
        measure(tv.measuredWidth, tv.measuredWidth)
        invalidate()
        requestLayout()
    }
}
