/*
 * Builds a title bar from the view_bar layout. XML attributes set its height, how it handles the
 * status bar, its background colour, the title, the right text, the level label, four icon slots
 * and a bottom divider. Construction inflates the binding and reads the attributes in two passes.
 * It sizes the top padding and root height through applyStatusBarPadding, then pushes icons, texts
 * and visibilities into the child views. Public setters later change the colour, icons, texts and
 * click listeners. adjustTitleWidth is posted so that it measures after layout.
 */
package com.calsatra.view

import android.app.Activity
import android.content.Context
import androidx.databinding.DataBindingUtil
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.SizeUtils
import com.calsatra.R
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.ralvotro.arch.databinding.ViewBarBinding

/**
 * The attribute set is kept as a property because applyAttributes reads it from the init block,
 * after the superclass constructor has run.
 */
class BarView @JvmOverloads constructor(
        context: Context,
        private val attributeSet: AttributeSet?=null,
        defStyleAttr: Int = 0) : LinearLayout(context, attributeSet, defStyleAttr), View.OnClickListener {

    /**
     * These integer codes are the values of the visibility attributes, and applyVisibility maps
     * them to View constants.
     */
    val TYPE_GONE : Int = 0
    val TYPE_VISIBILITY: Int = 1
    val TYPE_INVISIBLE: Int = 2
    val binding: ViewBarBinding


    /**
     * The first left slot shows the white back arrow unless XML supplies leftDrawable1.
     */
    private var leftIcon1: Drawable? = ContextCompat.getDrawable(context, R.drawable.svg_arrow_left_white)
    private var leftIcon2: Drawable? = null
    private var rightIcon1: Drawable? = null
    private var rightIcon2: Drawable? = null
    private var showDivider = false
    /**
     * A colour of 0 means unset. Every painting branch checks for a non-zero value, so a fully
     * transparent colour int is treated as absent.
     */
    private var barBackgroundColor: Int = 0
    private var hideTitleArea = false
    private var rightText = ""
    private var titleText = ""
    /**
     * Held in pixels, 50dp by default, and forced to 0 when hideTitleArea is true.
     */
    private var titleHeight = SizeUtils.dp2px(50f)
    private var levelText = ""
    private var levelNameVisibility = TYPE_GONE
    private var dividerColor = ContextCompat.getColor(context, R.color.defaults_divider_color)
    private var immersive = true
    /**
     * This default is 10 raw pixels, not dp, unless titlePaddingTop supplies a dimension.
     */
    private var paddingTop = 10
    private var leftVisibility1 = TYPE_VISIBILITY
    private var leftVisibility2 = TYPE_VISIBILITY
    private var rightVisibility1 = TYPE_GONE
    private var rightVisibility2 = TYPE_GONE
    private var rightTextVisibility = TYPE_GONE

    /**
     * The binding must be inflated before applyAttributes touches its children. Listeners are
     * attached afterwards, so every clickable child reports to onClick.
     */
    init{
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_bar, this, true)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        applyAttributes()
        binding.leftIv1.setOnClickListener(this)
        binding.leftIv2.setOnClickListener(this)
        binding.rightIv1.setOnClickListener(this)
        binding.rightIv2.setOnClickListener(this)
        binding.rightTv.setOnClickListener(this)
    }

    /**
     * The first pass reads only the sizing attributes that applyStatusBarPadding needs. When
     * onlyNeedFitStatusBar is true, the method returns right after sizing, so no icon, text,
     * visibility or divider from XML is applied.
     */
    private fun applyAttributes() {
        if (attributeSet != null) {
            val a = context.obtainStyledAttributes(attributeSet, R.styleable.BarView)
            var attr: Int
            // Attributes of R.styleable.BarView, read by name
            for (i in 0 until a.indexCount) {
                attr = a.getIndex(i)
                when (attr) {
                    R.styleable.BarView_backgroundColor -> barBackgroundColor = a.getInt(attr, barBackgroundColor)
                    R.styleable.BarView_needFitStatusBar -> immersive = a.getBoolean(attr, true)
                    R.styleable.BarView_onlyNeedFitStatusBar -> hideTitleArea = a.getBoolean(attr, hideTitleArea)
                    // getDimension returns pixels as a float, and the result is truncated, so
                    // 10.6px becomes 10.
                    R.styleable.BarView_titlePaddingTop -> paddingTop = a.getDimension(attr, paddingTop.toFloat()).toInt()
                    R.styleable.BarView_titleHeight -> titleHeight = a.getDimension(attr, titleHeight.toFloat()).toInt()
                }
            }
            applyStatusBarPadding()
            if (hideTitleArea) {
                a.recycle()
                return
            }
            for (i in 0 until a.indexCount) {
                attr = a.getIndex(i)
                when (attr) {
                    R.styleable.BarView_dividerColor -> dividerColor = a.getColor(attr, dividerColor)
                    R.styleable.BarView_titleText -> titleText = a.getString(attr) ?: titleText
                    R.styleable.BarView_leftDrawable1 -> leftIcon1 = a.getDrawable(attr)
                    R.styleable.BarView_leftDrawable2 -> leftIcon2 = a.getDrawable(attr)
                    R.styleable.BarView_rightDrawable1 -> rightIcon1 = a.getDrawable(attr)
                    R.styleable.BarView_rightDrawable2 -> rightIcon2 = a.getDrawable(attr)
                    R.styleable.BarView_leftImage1Visibility -> leftVisibility1 = a.getInt(attr, leftVisibility1)
                    R.styleable.BarView_leftImage2Visibility -> leftVisibility2 = a.getInt(attr, leftVisibility2)
                    R.styleable.BarView_rightImage1Visibility -> rightVisibility1 = a.getInt(attr, rightVisibility1)
                    R.styleable.BarView_rightImage2Visibility -> rightVisibility2 = a.getInt(attr, rightVisibility2)
                    R.styleable.BarView_levelNameTextVisibility -> levelNameVisibility = a.getInt(attr, levelNameVisibility)
                    R.styleable.BarView_rightText -> rightText = a.getString(attr) ?: rightText
                    R.styleable.BarView_rightTextVisibility -> rightTextVisibility = a.getInt(attr, rightTextVisibility)
                    R.styleable.BarView_showBottomDivider -> showDivider = a.getBoolean(attr, false)
                    R.styleable.BarView_levelNameText -> levelText =  a.getString(attr) ?: levelText
                }
            }
            a.recycle()
        }

        // A null drawable is set as well, which leaves that slot with no image.
        binding.leftIv1.setImageDrawable(leftIcon1)
        binding.leftIv2.setImageDrawable(leftIcon2)
        binding.rightIv1.setImageDrawable(rightIcon1)
        binding.rightIv2.setImageDrawable(rightIcon2)
        if (leftIcon1 != null && leftVisibility1 == TYPE_VISIBILITY) {
            leftVisibility1 = TYPE_VISIBILITY
        }
        // A drawable forces its slot visible and overrides a gone or invisible attribute. For
        // example, rightDrawable1 combined with rightImage1Visibility set to gone still shows the
        // icon.
        if (leftIcon2 != null) {
            leftVisibility2 = TYPE_VISIBILITY
        }
        if (rightIcon1 != null) {
            rightVisibility1 = TYPE_VISIBILITY
        }
        if (rightIcon2 != null) {
            rightVisibility2 = TYPE_VISIBILITY
        }
        applyVisibility(binding.leftIv1, leftVisibility1)
        applyVisibility(binding.leftIv2, leftVisibility2)
        applyVisibility(binding.rightIv1, rightVisibility1)
        applyVisibility(binding.rightIv2, rightVisibility2)
        applyVisibility(binding.rightTv, rightTextVisibility)
        applyVisibility(binding.levelName, levelNameVisibility)
        binding.rightTv.text = rightText
        binding.title.text = titleText
        binding.levelName.text = levelText
        binding.divider.setBackgroundColor(dividerColor)
        binding.divider.visibility = if (showDivider) View.VISIBLE else View.GONE
        adjustTitleWidth()
    }

    /**
     * A code outside 0 to 2, such as 5, falls through to VISIBLE.
     */
    private fun applyVisibility(view: View, type: Int) {
        view.visibility = when (type) {
            TYPE_GONE -> View.GONE
            TYPE_VISIBILITY -> View.VISIBLE
            TYPE_INVISIBLE -> View.INVISIBLE
            else -> View.VISIBLE
        }
    }

    /**
     * Only the first left icon acts here, and it goes back only when the context itself is an
     * Activity. The other four children are registered with this listener but do nothing.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.left_iv_1) {
            if (context is Activity) (context as Activity).onBackPressed()
        }
    }

    /**
     * Rerunning the padding logic repaints both the padding view and the title row, and re-tints
     * the status bar with the new colour.
     */
    fun setBarBackgroundColor(color: Int) {
        this.barBackgroundColor = color
        applyStatusBarPadding()
        this.invalidate()
    }


    /**
     * A zero resource hides its slot. Calling this with no arguments shows only the back arrow and
     * hides the other three icons.
     */
    fun setIcon(leftIconRes1: Int = R.drawable.svg_arrow_left_white, leftIconRes2: Int = 0,
                rightIconRes1: Int = 0, rightIconRes2: Int = 0) {
        val binding = this.binding
        if (leftIconRes1 != 0) {
            binding.leftIv1.setImageResource(leftIconRes1)
            binding.leftIv1.visibility = View.VISIBLE
        } else binding.leftIv1.visibility = View.GONE
        if (leftIconRes2 != 0) {
            binding.leftIv2.setImageResource(leftIconRes2)
            binding.leftIv2.visibility = View.VISIBLE
        } else binding.leftIv2.visibility = View.GONE
        if (rightIconRes1 != 0) {
            binding.rightIv1.setImageResource(rightIconRes1)
            binding.rightIv1.visibility = View.VISIBLE
        } else binding.rightIv1.visibility = View.GONE
        if (rightIconRes2 != 0) {
            binding.rightIv2.setImageResource(rightIconRes2)
            binding.rightIv2.visibility = View.VISIBLE
        } else binding.rightIv2.visibility = View.GONE
        invalidate()
    }

    /**
     * When immersive, the root height is statusBarHeight + titleHeight + paddingTop. For example,
     * 24 + 150 + 10 gives a 184px root with a 34px padding view. This branch casts the context to
     * Activity, so it requires an Activity context.
     */
    private fun applyStatusBarPadding() {
        // With the title row collapsed to zero height, the root covers only the status bar height
        // and the padding.
        if (hideTitleArea) {
            titleHeight = 0
            binding.titleLl.visibility = View.GONE
        }
        val binding = this.binding
        if (immersive) {
            val statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(context)
            // If the status bar height or the padding is negative, the padding view keeps its size
            // from the layout, but the root height is still set from the sum.
            if (statusBarHeight >= 0 && paddingTop >= 0) {
                if (barBackgroundColor != 0)
                    QMUIStatusBarHelper.translucent(context as Activity, barBackgroundColor)
                else
                    QMUIStatusBarHelper.translucent(context as Activity)

                binding.paddingTopView.layoutParams = LinearLayout.LayoutParams(-1, paddingTop + statusBarHeight)
                if (barBackgroundColor != 0) {
                    binding.paddingTopView.setBackgroundColor(barBackgroundColor)
                }
            }
            // A width of -1 is MATCH_PARENT.
            binding.root.layoutParams = LinearLayout.LayoutParams(-1, statusBarHeight + titleHeight + paddingTop)
            QMUIStatusBarHelper.setStatusBarLightMode(context as Activity)
        } else {
            if (paddingTop >= 0) {
                binding.paddingTopView.layoutParams = LinearLayout.LayoutParams(-1, paddingTop)
            }
            binding.root.layoutParams = LinearLayout.LayoutParams(-1, paddingTop + this.titleHeight)
        }
        if (barBackgroundColor != 0) {
            binding.titleLl.setBackgroundColor(barBackgroundColor)
        }
        // During construction this runs before the second attribute pass, so a leftDrawable1
        // attribute still replaces the arrow.
        leftIcon1 = ContextCompat.getDrawable(context, R.drawable.svg_arrow_left_white)
    }

    /**
     * Blank strings and zero resources leave the current content untouched, so callers can update
     * just part of the bar. The right text takes on the bar's own visibility when it is set.
     */
    @JvmOverloads
    fun setTitleContent(titleText: String = "", leftIconRes1: Int = 0, leftIconRes2: Int = 0, rightTitleText: String = "", rightIconRes1: Int = 0) {
        if (!titleText.isBlank()) binding.title.text = titleText
        if (leftIconRes1 != 0)
            binding.leftIv1.setImageResource(leftIconRes1)
        if (leftIconRes2 != 0)
            binding.leftIv2.setImageResource(leftIconRes2)
        if (!rightTitleText.isBlank()) {
            binding.rightTv.visibility = this.getVisibility()
            binding.rightTv.text = rightTitleText
        }
        if (rightIconRes1 != 0)
            binding.rightIv1.setImageResource(rightIconRes1)
        this.invalidate()
        adjustTitleWidth()
    }

    /**
     * Posting to levelName's queue defers the work until after layout, when titleArea has a real
     * width. The title's maximum width is the area width minus the label width minus 10dp. For
     * example, 800px - 120px - 30px gives 650px at 3x density.
     */
    fun adjustTitleWidth() {
        binding.levelName.post {
            if (binding.title.text == null || binding.title.text.isEmpty()) return@post
            binding.title.invalidate()
            val widthOfRightIcon = SizeUtils.getMeasuredWidth(binding.levelName) + SizeUtils.dp2px(10f)

            binding.title.maxWidth = binding.titleArea.width - widthOfRightIcon
            this@BarView.invalidate()
        }
    }

    /**
     * These setters replace the listener. Setting one on the first left icon removes the default
     * back behaviour.
     */
    fun setLeftImage1ClickListener(l: View.OnClickListener) {
        binding.leftIv1.setOnClickListener(l)
    }

    fun setRightTextClickListener(l: View.OnClickListener) {
        binding.rightTv.setOnClickListener(l)
    }

    fun setRightImage1ClickListener(l: View.OnClickListener) {
        binding.rightIv1.setOnClickListener(l)
    }

    fun setRightImage2ClickListener(l: View.OnClickListener) {
        binding.rightIv2.setOnClickListener(l)
    }

}
