/*
 * Builds a settings-style row from the view_row layout: an optional left icon, a title, a content
 * text with a right icon, and an optional bottom divider, or a custom sub layout in place of the
 * content part. Construction inflates the layout through data binding into this LinearLayout. Then
 * applyAttributes copies XML attributes over the field defaults and calls refreshViews, which
 * pushes the fields into the bound child views. Most fields are plain vars, so changing them after
 * construction shows nothing until refreshViews runs again; contentText, setTitle and setContent
 * update their view at once.
 */
package com.calsatra.view

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.blankj.utilcode.util.SizeUtils
import com.calsatra.R
import com.calsatra.databinding.ViewRowBinding

/**
 * attrs is kept as a property so applyAttributes, called from init, can read it; built from code
 * with attrs null, the row keeps every field default.
 */
class RowView @JvmOverloads constructor(context: Context, private val attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    /**
     * Assigned in init before applyAttributes runs, which matters because the contentText setter
     * writes into it.
     */
    val binding: ViewRowBinding
    var leftDrawable: Drawable? = null
    /**
     * Default right icon, which refreshViews puts into the view only when subViewId is 0.
     */
    var rightDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.svg_arrow_right)
    var titleText = ""
    /**
     * Unlike the other fields, assigning this updates the content view immediately; the initial
     * empty value sets the backing field without going through this setter.
     */
    var contentText = ""
        set(value) {
            field = value
            binding.content.text = value
            invalidate()
        }
    /**
     * Sizes and paddings are held in pixels, converted from dp at construction, so on a density-3
     * screen this height is about 138 px; XML values replace them already converted.
     */
    var layoutHeight: Int = SizeUtils.dp2px(46.0f)
    var titleTextSize: Int = SizeUtils.dp2px(17.0f)
    var contentTextSize: Int = SizeUtils.dp2px(11.0f)
    var titleTextColor = ContextCompat.getColor(context, R.color.defaults_row_title_text_color)
    var contentTextColor = ContextCompat.getColor(context, R.color.defaults_row_content_text_color)
    var rowBackgroundColor = Color.WHITE
    var dividerColor = ContextCompat.getColor(context, R.color.defaults_divider_color)
    var showBottomDivider = true
    var contentVisibility = true
    var guideLineXPosition = SizeUtils.dp2px(120.0f).toFloat()

    var leftPaddingLeft = SizeUtils.dp2px(16.0f).toFloat()
    var titlePaddingLeft = SizeUtils.dp2px(0.0f).toFloat()
    var titlePaddingRight = SizeUtils.dp2px(16.0f).toFloat()
    var contentPaddingLeft = SizeUtils.dp2px(16.0f).toFloat()
    var contentPaddingRight = SizeUtils.dp2px(5.0f).toFloat()
    var rightPaddingRight = SizeUtils.dp2px(16.0f).toFloat()
    var dividerLeftPadding = SizeUtils.dp2px(16.0f).toFloat()
    var dividerRightPadding = 0f
    /**
     * A layout resource id; 0 keeps the built-in content and right icon, while any other value
     * makes refreshViews inflate that layout into itemInterior instead.
     */
    var subViewId = 0

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_row, this, true)
        // The row and its children are drawn in a software layer rather than a hardware one.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        applyAttributes()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> getSubViewBinding(): T = DataBindingUtil.bind<ViewDataBinding>(subView!!) as T

    /**
     * Null when itemInterior has no children; with a nonzero subViewId this child is replaced by a
     * new one on every refreshViews call.
     */
    val subView: View?
        get() = binding.itemInterior.getChildAt(0)

    fun setContent(contentText: String) {
        // This is ignored when subViewId is non-zero. It also stores contentText, so a later
        // refreshViews keeps this text.
        if (subViewId == 0)
            this.contentText = contentText
    }


    fun setTitle(title: String) {
        // titleText is stored too, so a later refreshViews keeps this title rather than the XML
        // one.
        titleText = title
        binding.title.text = title
    }

    /*** 从xml读取属性  */
    private fun applyAttributes() {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RowView)
            // Only attributes actually set in XML are visited through getIndex, so anything absent
            // keeps its field default.
            for (i in 0 until typedArray.indexCount) {
                val index = typedArray.getIndex(i)
                when (index) {
                    R.styleable.RowView_left_drawable -> leftDrawable = typedArray.getDrawable(index)
                    R.styleable.RowView_right_drawable -> rightDrawable = typedArray.getDrawable(index)
                    R.styleable.RowView_title_text -> titleText = typedArray.getString(index)
                    // layout_height goes through getDimension and is truncated, e.g. 50dp at
                    // density 2 gives 100f and then 100, while text sizes use
                    // getDimensionPixelSize.
                    R.styleable.RowView_layout_height -> layoutHeight = typedArray.getDimension(index, layoutHeight.toFloat()).toInt()
                    R.styleable.RowView_title_text_size -> titleTextSize = typedArray.getDimensionPixelSize(index, titleTextSize)
                    // Colors are read with getInt, falling back to the current field value.
                    R.styleable.RowView_title_text_color -> titleTextColor = typedArray.getInt(index, titleTextColor)
                    R.styleable.RowView_show_bottom_divider -> showBottomDivider = typedArray.getBoolean(index, showBottomDivider)
                    R.styleable.RowView_divider_color -> dividerColor = typedArray.getInt(index, dividerColor)
                    R.styleable.RowView_divider_left_padding -> dividerLeftPadding = typedArray.getDimension(index, dividerLeftPadding)
                    R.styleable.RowView_divider_right_padding -> dividerRightPadding = typedArray.getDimension(index, dividerRightPadding)
                    R.styleable.RowView_title_padding_right -> titlePaddingRight = typedArray.getDimension(index, titlePaddingRight)
                    R.styleable.RowView_title_padding_left -> titlePaddingLeft = typedArray.getDimension(index, titlePaddingLeft)
                    R.styleable.RowView_right_padding_right -> rightPaddingRight = typedArray.getDimension(index, rightPaddingRight)
                    R.styleable.RowView_row_background_color -> rowBackgroundColor = typedArray.getInt(index, rowBackgroundColor)
                    R.styleable.RowView_sub_view_id -> subViewId = typedArray.getResourceId(index, subViewId)
                    // This assignment goes through the contentText setter, which writes into
                    // binding.content right away.
                    R.styleable.RowView_content_text -> contentText = typedArray.getString(index)
                    R.styleable.RowView_left_padding_left -> leftPaddingLeft = typedArray.getDimension(index, leftPaddingLeft)
                    R.styleable.RowView_guide_line_x_position -> guideLineXPosition = typedArray.getDimension(index, guideLineXPosition)
                    R.styleable.RowView_content_visibility -> contentVisibility = typedArray.getBoolean(index, contentVisibility)
                    R.styleable.RowView_content_padding_left -> contentPaddingLeft = typedArray.getDimension(index, contentPaddingLeft)
                    R.styleable.RowView_content_padding_right -> contentPaddingRight = typedArray.getDimension(index, contentPaddingRight)
                    R.styleable.RowView_content_text_size -> contentTextSize = typedArray.getDimensionPixelSize(index, contentTextSize)
                    R.styleable.RowView_content_text_color -> contentTextColor = typedArray.getInt(index, contentTextColor)
                }
            }
            typedArray.recycle()
        }
        // Runs even without attrs, so a row made in code still has its defaults applied to the
        // views.
        refreshViews()
    }

    /*** 调整用户设置的属性,对View的位置尺寸进行整体对齐  */
    fun refreshViews() {
        val rowLp: LayoutParams
        // A sub layout replaces the built-in content: old children are removed and a fresh copy
        // inflated on each call, so a binding from getSubViewBinding must be fetched again
        // afterwards, and the right icon, content text and contentPaddingRight are not applied.
        if (subViewId != 0) {
            binding.itemInterior.removeAllViews()
            val subView = View.inflate(context, subViewId, null)
            binding.itemInterior.addView(subView)
        } else {
            binding.itemRight.setImageDrawable(rightDrawable)
            binding.content.text = contentText
            binding.content.visibility = if (contentVisibility) View.VISIBLE else View.GONE
            binding.content.setTextColor(contentTextColor)
            // Sizes are already pixel values, so the unit is PX to avoid scaling them a second
            // time.
            binding.content.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize.toFloat())
            kotlin.with(binding) {
                blank5.layoutParams = LayoutParams(contentPaddingRight.toInt(), LayoutParams.WRAP_CONTENT)
            }
        }
        binding.itemLeft.setImageDrawable(leftDrawable)
        binding.title.text = titleText
        binding.title.setTextColor(titleTextColor)
        binding.divider.setBackgroundColor(dividerColor)
        binding.divider.visibility = if (showBottomDivider) View.VISIBLE else View.GONE
        binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize.toFloat())
        binding.divider.setBackgroundColor(dividerColor)

        kotlin.with(binding) {
            // The blank views are spacers whose widths carry the paddings, truncated to whole
            // pixels, e.g. 16.6f becomes 16.
            blank1.layoutParams = LayoutParams(leftPaddingLeft.toInt(), LayoutParams.WRAP_CONTENT)
            blank2.layoutParams = LayoutParams(titlePaddingLeft.toInt(), LayoutParams.WRAP_CONTENT)
            blank6.layoutParams = LayoutParams(rightPaddingRight.toInt(), LayoutParams.WRAP_CONTENT)
            blank7.layoutParams = LayoutParams(dividerLeftPadding.toInt(), LayoutParams.WRAP_CONTENT)
            blank8.layoutParams = LayoutParams(dividerRightPadding.toInt(), LayoutParams.WRAP_CONTENT)
        }

        // The row's root gets full width and layoutHeight pixels of height; the background color
        // is set on that root as well, not on this LinearLayout.
        rowLp = LayoutParams(LayoutParams.MATCH_PARENT, layoutHeight)
        binding.root.layoutParams = rowLp
        binding.root.setBackgroundColor(rowBackgroundColor)
    }

}
