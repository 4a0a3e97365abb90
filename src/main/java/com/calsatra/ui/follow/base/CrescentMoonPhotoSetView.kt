/*
 * Shows a row of overlapping round photos with an optional "+N" counter bubble, sized and styled
 * from XML attributes read once by the constructors. setPhotos picks one source list, and
 * addPhotoViews adds one child per slot. Each child is placed by a left margin that steps by
 * spacing, so neighbours overlap when spacing is smaller than itemWidth. isLeft decides where the
 * counter goes and which way the photos stack.
 */
package com.calsatra.ui.follow.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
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
 *
 * 照片母版
 */
class CrescentMoonPhotoSetView: RelativeLayout{

    private var defaultTextStyle: Int = 0
    private var itemWidth: Int = 0
    private var itemHeight: Int = 0
    private var spacing: Int = 0
    private var oval: Boolean = true
    private var borderWidth: Int = 0
    private var borderColor: Int = Color.WHITE
    private var maxCount: Int = 0
    private var textSize: Float = 0f
    private var textColor: Int = Color.WHITE
    private var textStyle: Int = defaultTextStyle
    private val mode: Int = 1

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr){
        parseAttributes(context, attrs)
    }

    private fun parseAttributes(context: Context, attrs: AttributeSet?) {
        if(attrs != null){
            val a = context.obtainStyledAttributes(attrs, R.styleable.CrescentMoonPhotoSetView)
            if(null != a){
                itemWidth = a.getDimensionPixelOffset(8, 0)
                itemHeight = a.getDimensionPixelOffset(2, 0)
                // Spacing defaults to the item width, which places items edge to edge with no
                // overlap.
                spacing = a.getDimensionPixelOffset(9, itemWidth)
                oval = a.getBoolean(3, true)
                borderWidth = a.getDimensionPixelOffset(1, 0)
                borderColor = a.getColor(0, Color.WHITE)
                maxCount = a.getInt(4, 0)
                // The fallback 14 is treated as pixels, because the size is later applied with
                // COMPLEX_UNIT_PX.
                textSize = a.getDimension(6,
                                                    14f)
                textColor = a.getColor(5, Color.WHITE)
                textStyle = a.getInt(7, defaultTextStyle)
                //recycle
                a.recycle()
            }
        }
    }

    /**
     * 填充数据
     */
    fun setPhotos(urls: List<String>? = null, bitmaps: List<Bitmap>? = null, drawables: List<Drawable>? = null, isLeft: Boolean = false){
        // Throws when all three lists are null or empty. Otherwise only the first non-empty list,
        // in the order urls, bitmaps, drawables, is shown.
        if(urls.isNullOrEmpty() && bitmaps.isNullOrEmpty() && drawables.isNullOrEmpty()){
            throw NullPointerException("urls, bitmaps and drawables is null")
        }
        if(!urls.isNullOrEmpty()){
            addPhotoViews(urls as List<Any>, isLeft)
        }else if(!bitmaps.isNullOrEmpty()){
            addPhotoViews(bitmaps as List<Any>, isLeft)
        }else if(!drawables.isNullOrEmpty()){
            addPhotoViews(drawables as List<Any>, isLeft)
        }
    }

    private fun addPhotoViews(photos: List<Any>, isLeft: Boolean){
        var size = photos.size
        var number = 0
        // When there are more photos than maxCount, one of the maxCount slots goes to the counter.
        // For example, 7 photos with maxCount 5 give 4 photos and "+3".
        if(maxCount < size){
            number = size - maxCount + 1
            size = maxCount
        }
        // With isLeft, the first child sits rightmost and the margins shrink; otherwise they grow
        // from 0. Later children draw above earlier ones, so the leftmost photo ends up on top in
        // the first case and the rightmost in the second.
        var margin = if(isLeft){
            (size - 1) * spacing
        }else{
            0
        }
        val tv = TextView(context)
        val tvLp = LayoutParams(itemWidth, itemHeight)
        // This is the rightmost slot's margin. The counter lands there in both modes, because it
        // fills index 0 when isLeft and the last index otherwise.
        tvLp.leftMargin = (size - 1) * spacing
        tv.gravity = Gravity.CENTER
        tv.setPadding(0, 0, 0, 0)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        tv.setTextColor(textColor)
        if(number >= 99){
            tv.text = "99+"
        }else{
            tv.text = "+$number"
        }
        tv.background = context.resources.getDrawable(R.drawable.shape_oval_gray_bg)
        tv.typeface = Typeface.defaultFromStyle(textStyle)
        tv.layoutParams = tvLp
        for(index in 0..(size - 1)){
            if(index == 0 && isLeft && number > 0){
                addView(tv)
            }else if(index == (size - 1) && !isLeft && number > 0){
                addView(tv)
            }else{
                // When the counter takes index 0, the photo index shifts back by one. In both
                // modes this shows photos 0 through size-2 beside the counter.
                val it = photos[if (isLeft && number > 0) index - 1 else index]
                val itemView = QMUIRadiusImageView(context)
                val itemVlp = LayoutParams(itemWidth, itemHeight)
                itemVlp.leftMargin = margin
                itemView.isOval = oval
                itemView.layoutParams = itemVlp
                itemView.borderWidth = borderWidth
                itemView.borderColor = borderColor
                when(it){
                    is Bitmap ->{
                        itemView.setImageBitmap(it)
                    }
                    is Drawable ->{
                        itemView.setImageDrawable(it)
                    }
                    is String ->{
                        Glide.with(context).load(it).into(itemView)
                    }
                }
                addView(itemView)
            }
            if(isLeft){
                margin -= spacing
            }else{
                margin += spacing
            }
        }
    }



}
