/*
 * Lays out a horizontal row of image views from URLs, bitmaps or drawables, each shifted by
 * itemSpacing from the last. A gray oval marker showing an ellipsis stands in for items beyond
 * maxVisible. Sizes, spacing, border, shape, marker text style and the visible limit come from
 * styled attributes read once during construction. setImages picks the first non-empty source list
 * and passes it to addImageViews. addImageViews appends children without removing existing ones,
 * so repeated calls add to what is already shown.
 */
package com.calsatra.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.calsatra.R
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

/**
 * @describe 横向叠放的图片组
 */
class CrescentMoonPhotoSetView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    RelativeLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var itemWidth = 0
    private var itemHeight = 0
    // 图片之间的距离
    private var itemSpacing = 0
    private var oval = true
    private val minVisible = 1
    private var borderWidth = 0
    private var borderColor = -0x1
    private var maxVisible = 0   //最大显示数目
    private var textSize = 0f      //剩余提示文字的大小
    private var textColor = -0x1   //剩余提示文字的颜色
    private var typefaceStyle = Typeface.NORMAL
    private var defaultTypefaceStyle = Typeface.NORMAL

    init {
        readAttributes(context, attrs)
    }

    /**
     * 读取相关属性
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Without attributes every field keeps its default, including maxVisible 0. With that
        // value any non-empty list gives visibleCount 0, and no views are added.
        if (attrs == null) return
        val array = context.obtainStyledAttributes(attrs, R.styleable.CrescentMoonPhotoSetView)
        if (array != null) {
            // Values are read by index into the CrescentMoonPhotoSetView styleable, so these
            // numbers must match the order of its declared attributes.
            itemWidth = array.getDimensionPixelOffset(8, 0)
            itemHeight = array.getDimensionPixelOffset(2, 0)
            // Spacing defaults to itemWidth, which places items edge to edge with no overlap.
            itemSpacing = array.getDimensionPixelOffset(9, itemWidth)
            oval = array.getBoolean(3, true)
            borderWidth = array.getDimensionPixelOffset(1, 0)
            borderColor = array.getColor(0, -0x1)
            maxVisible = array.getInt(4, 0)//默认0
            // The default of 14 is in pixels, because the text size is later applied with
            // COMPLEX_UNIT_PX.
            textSize = array.getDimension(6, 14f)
            textColor = array.getColor(5, -0x1)
            typefaceStyle = array.getInt(7, defaultTypefaceStyle)
            array.recycle()
        }
    }

    /**
     * 设置Url集合 ， Bitmap集合， Drawable集合， reverse表示是否反向
     */
    fun setImages(urls: List<String>? = null, bitmaps: List<Bitmap>? = null, drawables: List<Drawable>? = null, reverse: Boolean = false) {
        // Throws when all three lists are null or empty. When several lists are given, only the
        // first non-empty one, in the order urls, bitmaps, drawables, is shown.
        if (urls.isNullOrEmpty() && bitmaps.isNullOrEmpty() && drawables.isNullOrEmpty()) throw NullPointerException("urls, bitmaps and drawables is null")
       if(  !urls.isNullOrEmpty()  ){
            addImageViews(urls, reverse)
        }
        else if (!bitmaps.isNullOrEmpty()){
            addImageViews(bitmaps, reverse)
       }
       else if (!drawables.isNullOrEmpty()){
            addImageViews(drawables, reverse)
       }
    }

    /**
     * 添加相关的控件
     *
     * @param list    图片列表
     * @param reverse 位置是否翻转
     */
    private fun addImageViews(list: List<Any>, reverse: Boolean) {
        val visibleCount: Int
        var interval = 0
        // A longer list gives one visible slot to the marker, so interval is the number of items
        // not shown as images. For example, 7 items with maxVisible 4 shows 3 images plus the
        // marker, with interval 4. A list exactly maxVisible long shows every item and no marker.
        if (maxVisible < list.size) {
            visibleCount = maxVisible
            interval = list.size - maxVisible + 1
        } else {
            visibleCount = list.size
        }
        // start is the slot index used for each image's left margin. In reverse it counts down
        // from the rightmost slot.
        var start = if (reverse) visibleCount - 1 else 0          //第一个头像左边距
        val tv = TextView(context)                     //剩余数目的提示
        val lp = LayoutParams(itemWidth, itemHeight)
        // The marker always takes the rightmost slot, in both directions.
        lp.leftMargin = (visibleCount - 1) * itemSpacing
        tv.gravity = Gravity.CENTER
        tv.setPadding(0, 0, 0, 0)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        tv.setTextColor(textColor)
        if (interval >= 99) {
            tv.setText("\u2026")
        } else {
            tv.setText("\u2026")
        }
        tv.setBackground(getContext().getResources().getDrawable(R.drawable.shape_oval_gray_bg))
        tv.setTypeface(Typeface.defaultFromStyle(typefaceStyle))
        tv.setLayoutParams(lp)
        // Children added later draw on top. Forward order leaves each image overlapping the one on
        // its left, with the marker on top. Reverse adds the marker first and then images from
        // right to left.
        for (i in 0 until visibleCount ) {
            if (i == 0 && reverse && interval > 0) {       //如果反转且有剩余，第一个显示剩余提示
                addView(tv)
            } else if (i == visibleCount - 1 && !reverse && interval > 0) {//如果未反转，到末端
                addView(tv)
            } else {
                // In reverse with a marker, slot 0 went to the marker, so slot i takes item i - 1
                // and item 0 sits just left of the marker.
                val item = list[if (reverse && interval > 0) i - 1 else i]
                val iv = QMUIRadiusImageView(getContext())
                val ilp = LayoutParams(itemWidth, itemHeight)
                ilp.leftMargin = start * itemSpacing
                iv.setOval(oval)
                iv.setLayoutParams(ilp)
                iv.setBorderWidth(borderWidth)
                iv.setBorderColor(borderColor)
                // Only Bitmap, Drawable and String items get an image, and a String is handed to
                // Glide to load. Any other item leaves the view empty.
                if (item is Bitmap) iv.setImageBitmap(item)
               else if (item is Drawable)
                    iv.setImageDrawable(item)
               else if (item is String){
                   Glide.with(context).load(item).into(iv)
               }
                addView(iv)

            }
            // start also moves on the marker's turn, which keeps later image positions in step
            // with their slots.
            if (reverse) {
                start--
            } else {
                start++
            }
        }
    }

}
