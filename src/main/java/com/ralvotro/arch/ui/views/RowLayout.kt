/*
 * A row inflated from view_row_layout through data binding: an optional left icon, a title, then
 * either a content text with a right icon or a custom sub-view inflated from subViewId, plus a
 * bottom divider and spacer views whose widths act as paddings. Styling lives in mutable fields
 * whose dp defaults are converted to pixels at construction. XML attributes overwrite them during
 * init, and updateViews then copies every field into the bound views. Changing a field later shows
 * nothing until updateViews runs, except contentText, whose setter writes the TextView directly,
 * and the set* methods, which write their views themselves.
 */
package com.ralvotro.arch.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.SizeUtils
import com.ralvotro.arch.R
import com.ralvotro.arch.databinding.ViewRowLayoutBinding

/**
 * 可配置标题、内容和分割线的行布局
 */
class RowLayout @JvmOverloads constructor(
        context: Context,
        private val attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var leftDrawable: Drawable? = null
    /**
     * Default right icon; updateViews applies it only in the branch without a sub-view.
     */
    var rightDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.svg_arrow_right)
    var titleText: String = ""
    /**
     * The setter writes the TextView at once, even when a sub-view is configured, unlike
     * setContent; the property initializer does not run it, so its first call comes from
     * applyAttributes or a caller.
     */
    var contentText: String = ""
        set(value) {
            field = value
            binding.content.text = value
            invalidate()
        }

    /**
     * Sizes are stored in pixels: at density 2 these defaults are 92, 34 and 22 px, and
     * updateViews applies the text sizes with COMPLEX_UNIT_PX so they are not scaled a second
     * time.
     */
    var layoutHeight: Int = SizeUtils.dp2px(46f)
    var titleTextSize: Int = SizeUtils.dp2px(17f)
    var contentTextSize: Int = SizeUtils.dp2px(11f)


    var titleTextColor = ContextCompat.getColor(context, R.color.defaults_row_title_text_color)
    var contentTextColor = ContextCompat.getColor(context, R.color.defaults_row_content_text_color)
    /**
     * A colour int of 0 is fully transparent, so by default whatever is behind the row shows
     * through.
     */
    var rowBackgroundColor: Int = 0
    var dividerColor: Int = ContextCompat.getColor(context, R.color.defaults_divider_color)
    var showBottomDivider = true
    var contentVisibility = true
    var guideLineXPosition = SizeUtils.dp2px(120f).toFloat()

    //左面的左右两个空白区域宽度
    var leftPaddingLeft: Float = SizeUtils.dp2px(16f).toFloat()
    var titlePaddingLeft = SizeUtils.dp2px(0f).toFloat()
    var titlePaddingRight = SizeUtils.dp2px(16f).toFloat()

    //右面的左右两个空白区域宽度
    var contentPaddingLeft = SizeUtils.dp2px(16f).toFloat()
    var contentPaddingRight = SizeUtils.dp2px(5f).toFloat()
    var rightPaddingRight = SizeUtils.dp2px(16f).toFloat()


    //分割线的左右两个空白区域宽度
    var dividerLeftPadding = SizeUtils.dp2px(16f).toFloat()
    var dividerRightPadding = 0f

    //自定义的子View布局ID
    var subViewId = 0


    /**
     * Inflated and attached to this LinearLayout during field initialisation; it must stay
     * declared before the init block, because applyAttributes and the contentText setter both use
     * it.
     */
    val binding: ViewRowLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_row_layout, this, true)

    /**
     * First child of container, or null when container has no children.
     */
    val subView get() = binding.container.getChildAt(0)

    /** The sub-view's binding (the switch rows' view_switch, bound on first use like getSubViewBinding), null without a sub-view. */
    val subViewBinding: ViewDataBinding? @JvmName("subViewBindingOrNull") get() = subView?.let { DataBindingUtil.getBinding<ViewDataBinding>(it) ?: DataBindingUtil.bind<ViewDataBinding>(it) }

    init {
        //使用软件层绘制
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // Runs after every field default exists, so an XML value overrides its default and an
        // attribute left out keeps it.
        applyAttributes()
    }

    /**
     * Ignored when a sub-view is configured. Writes only the TextView, so contentText keeps its
     * old value and a later updateViews shows that value again.
     */
    fun setContent(contentText: String) {
        if (subViewId == 0) {
            binding.content.text = contentText
            invalidate()
        }
    }

    /**
     * Ignored with a sub-view; unlike setContent it also stores the value, so a later updateViews
     * keeps this colour.
     */
    fun setContentColor(color: Int) {
        if (subViewId == 0) {
            this.contentTextColor = color
            binding.content.setTextColor(color)
            invalidate()
        }
    }

    fun setTitle(title: String) {
        titleText = title
        binding.title.text = title
    }

    fun setTitleColor(color: Int) {
        this.titleTextColor = color
        binding.title.setTextColor(color)
        invalidate()
    }


    /**
     * GONE collapses the icon's space; updateViews never touches this visibility, so it survives
     * later updates.
     */
    fun setRightDrawableVisible(visible: Boolean) {
        binding.rightDrawableIv.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun applyAttributes() {
        // Without an AttributeSet every field keeps its default, but updateViews still runs below
        // so the defaults reach the views.
        attrs?.let { `as` ->
            context.obtainStyledAttributes(`as`, R.styleable.RowLayout).let { ta ->

                (0 until ta.indexCount).forEach {
                    val index = ta.getIndex(it)
                    when (index) {
                        R.styleable.RowLayout_leftDrawable -> {
                            leftDrawable = ta.getDrawable(index)
                        }
                        R.styleable.RowLayout_rightDrawable -> {
                            rightDrawable = ta.getDrawable(index)
                        }
                        R.styleable.RowLayout_titleText -> {
                            titleText = ta.getString(index)

                        }
                        R.styleable.RowLayout_contentText -> {
                            // Goes through the contentText setter, so the TextView is written here
                            // as well as in updateViews.
                            contentText = ta.getString(index)
                        }
                        R.styleable.RowLayout_titleTextColor -> {
                            titleTextColor = ta.getInt(index, titleTextColor)
                        }
                        R.styleable.RowLayout_contentTextColor -> {
                            contentTextColor = ta.getInt(index, contentTextColor)
                        }
                        R.styleable.RowLayout_rowBackgroundColor -> {
                            rowBackgroundColor = ta.getInt(index, rowBackgroundColor)
                        }
                        R.styleable.RowLayout_dividerColor -> {
                            dividerColor = ta.getInt(index, dividerColor)
                        }
                        R.styleable.RowLayout_showBottomDivider -> {
                            showBottomDivider = ta.getBoolean(index, showBottomDivider)
                        }
                        R.styleable.RowLayout_contentVisibility -> {
                            contentVisibility = ta.getBoolean(index, contentVisibility)
                        }
                        R.styleable.RowLayout_layoutHeight -> {
                            // The height is read with getDimension and then truncated, while the
                            // text sizes use getDimensionPixelSize, which rounds; a 46.7px height
                            // becomes 46.
                            layoutHeight = ta.getDimension(index, layoutHeight.toFloat()).toInt()
                        }
                        R.styleable.RowLayout_titleTextSize -> {
                            titleTextSize = ta.getDimensionPixelSize(index, titleTextSize)
                        }
                        R.styleable.RowLayout_contentTextSize -> {
                            contentTextSize = ta.getDimensionPixelSize(index, contentTextSize)
                        }
                        R.styleable.RowLayout_guideLineXPosition -> {
                            guideLineXPosition = ta.getDimension(index, guideLineXPosition)
                        }
                        R.styleable.RowLayout_leftPaddingLeft -> {
                            leftPaddingLeft = ta.getDimension(index, leftPaddingLeft)
                        }
                        R.styleable.RowLayout_titlePaddingLeft -> {
                            titlePaddingLeft = ta.getDimension(index, titlePaddingLeft)
                        }
                        R.styleable.RowLayout_titlePaddingRight -> {
                            titlePaddingRight = ta.getDimension(index, titlePaddingRight)
                        }
                        R.styleable.RowLayout_contentPaddingLeft -> {
                            contentPaddingLeft = ta.getDimension(index, contentPaddingLeft)
                        }
                        R.styleable.RowLayout_contentPaddingRight -> {
                            contentPaddingRight = ta.getDimension(index, contentPaddingRight)
                        }
                        R.styleable.RowLayout_rightPaddingRight -> {
                            rightPaddingRight = ta.getDimension(index, rightPaddingRight)
                        }
                        R.styleable.RowLayout_dividerLeftPadding -> {
                            dividerLeftPadding = ta.getDimension(index, dividerLeftPadding)
                        }
                        R.styleable.RowLayout_dividerRightPadding -> {
                            dividerRightPadding = ta.getDimension(index, dividerRightPadding)
                        }
                        R.styleable.RowLayout_subView -> {
                            subViewId = ta.getResourceId(index, subViewId)
                        }
                    }
                }
                ta.recycle()
            }
        }
        updateViews()
    }

    /**
     * The cast to T is unchecked, so a wrong type argument fails only where the caller uses the
     * result as T; unlike subViewBinding it does not look for an existing binding first.
     */
    fun <T : ViewDataBinding> getSubViewBinding(): T = DataBindingUtil.bind<ViewDataBinding>(subView) as T

    fun updateViews() {
        binding.apply {

            if (subViewId != 0) {
                // Clearing container first means repeated calls leave a single sub-view instead of
                // stacking copies.
                container.removeAllViews()
                // Inflated without a parent and then added, so its XML root's layout params are
                // dropped and container supplies default ones.
                val view = inflate(context, subViewId, null)
                container.addView(view)

            } else {

                rightDrawableIv.setImageDrawable(rightDrawable)
                content.text = contentText
                content.setTextColor(contentTextColor)
                content.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize.toFloat())
                content.visibility = if (contentVisibility) View.VISIBLE else View.GONE
                // Spacer after the content, as wide as contentPaddingRight: 5dp at density 2 gives
                // 10px, and toInt drops any fraction.
                blank5.layoutParams = LinearLayout.LayoutParams(contentPaddingRight.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            }


            // Everything from here on runs in both branches, with or without a sub-view.
            leftDrawableIv.setImageDrawable(leftDrawable)
            title.text = titleText
            title.setTextColor(titleTextColor)
            divider.setBackgroundColor(dividerColor)
            divider.visibility = if (showBottomDivider) View.VISIBLE else View.GONE
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize.toFloat())
            divider.setBackgroundColor(dividerColor)
            // Spacer widths are the padding floats truncated to ints: leftPaddingLeft's 16dp
            // default at density 2 gives 32px.
            blank1.layoutParams = LinearLayout.LayoutParams(leftPaddingLeft.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            blank2.layoutParams = LinearLayout.LayoutParams(titlePaddingLeft.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            blank6.layoutParams = LinearLayout.LayoutParams(rightPaddingRight.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            blank7.layoutParams = LinearLayout.LayoutParams(dividerLeftPadding.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            blank8.layoutParams = LinearLayout.LayoutParams(dividerRightPadding.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            // Replaces the root's layout params so it fills this layout's width at layoutHeight
            // pixels; the root is a child of this LinearLayout, hence LinearLayout.LayoutParams.
            root.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight)
            root.setBackgroundColor(rowBackgroundColor)
        }


    }
}
