/*
 * Builds a top title bar. It inflates a bar layout into itself, reads its XML attributes in two
 * passes and pushes the results into the bound child views. The first pass covers status-bar
 * fitting, padding, height and background, and ends in updateLayout, which sizes the padding strip
 * and the bar and can make the host Activity's status bar translucent. The second pass fills
 * icons, texts, divider and visibility codes. Public setters later change the child views directly
 * without updating the stored fields, and adjustTitleWidth caps the title width once layout has
 * run.
 */
package com.ralvotro.arch.ui.views

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.SizeUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.ralvotro.arch.R
import com.ralvotro.arch.binding.view.setPaddingRight
import com.ralvotro.arch.databinding.ViewBarBinding

/**
 * @Description title
 */
class BarView @JvmOverloads constructor(
    context: Context,
    private val attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr), View.OnClickListener {

    /**
     * Visibility codes compared against the values of the XML visibility attributes. They are 0, 1
     * and 2, not the View.GONE, VISIBLE and INVISIBLE constants, so they must pass through
     * applyVisibility before reaching a view.
     */
    val TYPE_GONE = 0
    val TYPE_VISIBILITY = 1
    val TYPE_INVISIBLE = 2

    /**
     * Declared before the init block, so the bar layout is already inflated and attached to this
     * view when init reads attributes and binds listeners; the TYPE_ codes above are set by then
     * too.
     */
    val binding: ViewBarBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_bar, this, true)

    //Icons
    private var leftDrawable1: Drawable? = null
    private var leftDrawable2: Drawable? = null
    private var rightDrawable1: Drawable? = null
    private var rightDrawable2: Drawable? = null

    //texts
    private var rightText: String
    private var titleText: String
    private var titleTextColor: Int
    /**
     * Bar height in pixels, not counting the status bar or the top padding; starts at 50dp and
     * becomes 0 when only the status bar is fitted.
     */
    private var titleHeight: Int
    private var levelNameText: String
    private var levelNameTextVisibility: Int
    private var dividerColor: Int
    private var needFitStatusBar: Boolean
    /**
     * Height in pixels of the strip above the title; the init default of 10 is raw pixels, while
     * the XML attribute is read as a dimension and converted to pixels.
     */
    private var titlePaddingTop: Int
    private var showBottomDivider: Boolean

    //VEWS VISIBILITIES
    private var leftImage1Visibility: Int
    private var leftImage2Visibility: Int
    private var rightImage1Visibility: Int
    private var rightImage2Visibility: Int
    private var rightTextVisibility: Int

    //other
    private var backgroundColor: Int = 0
    /**
     * When true, the bar shrinks to the status-bar strip alone: updateLayout hides the title row
     * and zeroes titleHeight, and applyAttributes stops before the icon and text pass.
     */
    private var onlyNeedFitStatusBar: Boolean = false


    /**
     * Runs after the property initializers above; these defaults are set before applyAttributes,
     * so any attribute absent from the XML keeps the value given here, e.g. the title stays white
     * without titleTextColor.
     */
    init {
        rightText = ""
        titleText = ""
        titleTextColor = ContextCompat.getColor(context, R.color.white)
        titleHeight = SizeUtils.dp2px(50f)
        levelNameText = ""
        levelNameTextVisibility = TYPE_GONE
        dividerColor = ContextCompat.getColor(context, R.color.defaults_divider_color)
        needFitStatusBar = true
        titlePaddingTop = 10
        showBottomDivider = false

        //Views visibilities
        leftImage1Visibility = TYPE_VISIBILITY
        leftImage2Visibility = TYPE_VISIBILITY
        rightImage1Visibility = TYPE_GONE
        rightImage2Visibility = TYPE_GONE
        rightTextVisibility = TYPE_GONE

        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        applyAttributes()

        // Every icon and the right text start with this view as listener, but onClick acts only
        // for the first left icon; the set...ClickListener methods replace this listener on their
        // view, since a view holds one click listener.
        binding.leftIv1.setOnClickListener(this)
        binding.leftIv2.setOnClickListener(this)
        binding.rightIv1.setOnClickListener(this)
        binding.rightIv2.setOnClickListener(this)
        binding.rightTv.setOnClickListener(this)
    }

    /**
     * Without an attribute set, both passes and updateLayout are skipped, so the strip and bar
     * keep the layout file's sizes and leftDrawable1 stays null, while the binding code after the
     * block still applies the init defaults.
     */
    private fun applyAttributes() {
        attributeSet?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.BarView)
            //status bar fitting and title size
            val count = ta.indexCount
            // getIndex visits only attributes actually present in the XML, so each field keeps its
            // default unless the layout names it.
            for (i in 0 until count) {
                val attr = ta.getIndex(i)
                when (attr) {
                    R.styleable.BarView_needFitStatusBar -> needFitStatusBar =
                        ta.getBoolean(attr, true)

                    R.styleable.BarView_titlePaddingTop -> titlePaddingTop =
                        ta.getDimension(attr, titlePaddingTop.toFloat()).toInt()

                    R.styleable.BarView_titleHeight -> titleHeight =
                        ta.getDimension(attr, titleHeight.toFloat()).toInt()

                    R.styleable.BarView_backgroundColor -> backgroundColor =
                        ta.getInt(attr, backgroundColor)

                    R.styleable.BarView_onlyNeedFitStatusBar -> onlyNeedFitStatusBar =
                        ta.getBoolean(attr, onlyNeedFitStatusBar)

                    else -> {
                    }
                }
            }
            // Runs between the passes so the bar is sized from the first-pass values; it also sets
            // leftDrawable1 to the white left arrow, which the second pass replaces only if
            // leftDrawable1 is given in XML.
            updateLayout()
            if (onlyNeedFitStatusBar) {
                ta.recycle()
                // Returns from applyAttributes itself because let is inline, so drawables, texts,
                // divider and adjustTitleWidth are all skipped and those views keep what the
                // layout file gives them.
                return
            }
            //icons, texts, visibilities
            val count2 = ta.indexCount
            // Second pass over the same TypedArray, which stays readable until the recycle below.
            for (i in 0 until count2) {
                val attr = ta.getIndex(i)
                when (attr) {
                    R.styleable.BarView_leftDrawable1 -> leftDrawable1 = ta.getDrawable(attr)
                    R.styleable.BarView_leftDrawable2 -> leftDrawable2 = ta.getDrawable(attr)
                    R.styleable.BarView_rightDrawable1 -> rightDrawable1 = ta.getDrawable(attr)
                    R.styleable.BarView_rightDrawable2 -> rightDrawable2 = ta.getDrawable(attr)
                    R.styleable.BarView_rightText -> rightText = ta.getString(attr)!!
                    R.styleable.BarView_titleText -> titleText = ta.getString(attr)!!
                    R.styleable.BarView_titleTextColor -> titleTextColor =
                        ta.getColor(attr, titleTextColor)


                    R.styleable.BarView_levelNameText -> levelNameText = ta.getString(attr)!!
                    R.styleable.BarView_levelNameTextVisibility -> levelNameTextVisibility =
                        ta.getInt(attr, levelNameTextVisibility)

                    R.styleable.BarView_dividerColor -> dividerColor =
                        ta.getColor(attr, dividerColor)
                    R.styleable.BarView_showBottomDivider -> showBottomDivider =
                        ta.getBoolean(attr, false)

                    R.styleable.BarView_leftImage1Visibility -> leftImage1Visibility =
                        ta.getInt(attr, leftImage1Visibility)

                    R.styleable.BarView_leftImage2Visibility -> leftImage2Visibility =
                        ta.getInt(attr, leftImage2Visibility)

                    R.styleable.BarView_rightImage1Visibility -> rightImage1Visibility =
                        ta.getInt(attr, rightImage1Visibility)

                    R.styleable.BarView_rightImage2Visibility -> rightImage2Visibility =
                        ta.getInt(attr, rightImage2Visibility)

                    R.styleable.BarView_rightTextVisibility -> rightTextVisibility =
                        ta.getInt(attr, rightTextVisibility)

                    else -> {
                    }
                }
            }
            ta.recycle()
        }

        //set default images
        if (leftDrawable1 != null) {
            binding.leftIv1.setImageDrawable(leftDrawable1)
        }
        // Unlike the first left icon, these three are set even when null, which clears any image
        // the layout file gave them.
        binding.leftIv2.setImageDrawable(leftDrawable2)
        binding.rightIv1.setImageDrawable(rightDrawable1)
        binding.rightIv2.setImageDrawable(rightDrawable2)

        //maybe modify the visibilities
        if (leftDrawable1 != null && leftImage1Visibility == TYPE_VISIBILITY) {
            leftImage1Visibility = TYPE_VISIBILITY
        }

        // A drawable forces its slot visible whatever its XML visibility says; the two right icons
        // default to gone and appear only with a drawable or an explicit visibility code.
        if (leftDrawable2 != null) {
            leftImage2Visibility = TYPE_VISIBILITY
        }
        if (rightDrawable1 != null) {
            rightImage1Visibility = TYPE_VISIBILITY
        }
        if (rightDrawable2 != null) {
            rightImage2Visibility = TYPE_VISIBILITY
        }

        applyVisibility(binding.leftIv1, leftImage1Visibility)
        applyVisibility(binding.leftIv2, leftImage2Visibility)
        applyVisibility(binding.rightIv1, rightImage1Visibility)
        applyVisibility(binding.rightIv2, rightImage2Visibility)

        //set rightText and title
        applyVisibility(binding.rightTv, rightTextVisibility)
        // The level name defaults to gone, so it shows only when levelNameTextVisibility is set to
        // the visible code 1.
        applyVisibility(binding.levelName, levelNameTextVisibility)
        binding.rightTv.text = rightText
        binding.title.text = titleText
        binding.title.setTextColor(titleTextColor)
        //levelNameText
        binding.levelName.text = levelNameText

        binding.divider.setBackgroundColor(dividerColor)
        binding.divider.visibility = if (!showBottomDivider) View.GONE else View.VISIBLE

        // Called last so the title cap sees the final title text and level name visibility.
        adjustTitleWidth()
    }

    /**
     * Maps codes 0, 1 and 2 to GONE, VISIBLE and INVISIBLE; any other number, say 5, falls through
     * to VISIBLE.
     */
    private fun applyVisibility(targetView: View, visibilityType: Int) {
        targetView.visibility = when (visibilityType) {
            TYPE_GONE -> View.GONE
            TYPE_VISIBILITY -> View.VISIBLE
            TYPE_INVISIBLE -> View.INVISIBLE
            else -> View.VISIBLE
        }
    }

    override fun onClick(v: View) {
        // Only the first left icon has a default action, and only when the view was created with
        // an Activity context; with any other context the tap does nothing.
        if (v.id == R.id.left_iv_1 && context is Activity) {
            (context as Activity).onBackPressed()
        }
    }

    // 设置背景颜色
    fun setBarBackgroundColor(@ColorInt barBackgroundColor: Int) {
        // Reruns updateLayout so the new colour reaches the status bar, padding strip and title
        // row; a colour of 0 counts as unset there and leaves earlier colours in place.
        backgroundColor = barBackgroundColor
        updateLayout()
        invalidate()
    }

    /**
     * A zero resource hides its slot with GONE, and the first left icon defaults to the white
     * arrow; e.g. setIcon(rightIcon1Res = r) shows the arrow and r and hides the second left and
     * second right icons. The stored visibility fields stay unchanged.
     */
    fun setIcon(
        leftIcon1Res: Int = R.drawable.svg_arrow_left_white,
        @DrawableRes leftIcon2Res: Int = 0,
        @DrawableRes rightIcon1Res: Int = 0, @DrawableRes rightIcon2Res: Int = 0
    ) {
        if (leftIcon1Res != 0) {
            binding.leftIv1.setImageResource(leftIcon1Res)
            binding.leftIv1.visibility = View.VISIBLE
        } else {
            binding.leftIv1.visibility = View.GONE
        }
        if (leftIcon2Res != 0) {
            binding.leftIv2.setImageResource(leftIcon2Res)
            binding.leftIv2.visibility = View.VISIBLE
        } else {
            binding.leftIv2.visibility = View.GONE
        }
        if (rightIcon1Res != 0) {
            binding.rightIv1.setImageResource(rightIcon1Res)
            binding.rightIv1.visibility = View.VISIBLE
        } else {
            binding.rightIv1.visibility = View.GONE
        }
        if (rightIcon2Res != 0) {
            binding.rightIv2.setImageResource(rightIcon2Res)
            binding.rightIv2.visibility = View.VISIBLE
        } else {
            binding.rightIv2.visibility = View.GONE
        }
        invalidate()
    }

    /**
     * Sizes the padding strip and the inflated root; when fitting, a 72px status bar, 10px padding
     * and a 150px bar give a 232px root. The fitting branch casts the context to Activity, so it
     * needs an Activity context.
     */
    private fun updateLayout() {
        if (onlyNeedFitStatusBar) {
            titleHeight = 0
            binding.titleLl.visibility = View.GONE
        }
        if (needFitStatusBar) {
            val statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(context)
            // With a negative status bar height the strip and translucency are skipped, yet that
            // height still goes into the root height below.
            if (statusBarHeight >= 0 && titlePaddingTop >= 0) {
                // A backgroundColor of 0 means no colour was chosen, so the status bar is made
                // translucent without a tint.
                if (backgroundColor != 0) {
                    QMUIStatusBarHelper.translucent(context as Activity, backgroundColor)
                } else {
                    QMUIStatusBarHelper.translucent(context as Activity)
                }
                binding.paddingTopView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    statusBarHeight + titlePaddingTop
                )
                if (backgroundColor != 0) {
                    binding.paddingTopView.setBackgroundColor(backgroundColor)
                }
            }
            binding.root.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                statusBarHeight + titlePaddingTop + titleHeight
            )
            // Light status-bar mode is applied on every fitting pass, whatever the background
            // colour.
            QMUIStatusBarHelper.setStatusBarLightMode(context as Activity)
        } else {
            if (titlePaddingTop >= 0) {
                binding.paddingTopView.layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titlePaddingTop)
            }
            binding.root.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                titlePaddingTop + titleHeight
            )
        }

        if (backgroundColor != 0) {
            binding.titleLl.setBackgroundColor(backgroundColor)
        }

        // Runs on every call, including from setBarBackgroundColor, but only changes the field;
        // the first left image view takes it only in applyAttributes.
        leftDrawable1 = ContextCompat.getDrawable(getContext(), R.drawable.svg_arrow_left_white)
    }

    @JvmOverloads
    fun setTitleContent(
        titleText: String = "",
        @DrawableRes leftIcon1Res: Int = 0,
        @DrawableRes leftIcon2Res: Int = 0,
        rightTitleText: String = "",
        @DrawableRes rightIcon1Res: Int = 0,
        @ColorInt titleColor: Int = -1,
        @ColorInt rightTextColor: Int = -1,
        @DrawableRes rightTextBackgroundRes: Int = 0
    ) {
        if (!titleText.isBlank()) {
            binding.title.text = titleText
        }
        if (leftIcon1Res != 0) {
            binding.leftIv1.setImageResource(leftIcon1Res)
        }
        if (leftIcon2Res != 0) {
            binding.leftIv2.setImageResource(leftIcon2Res)
        }
        if (!rightTitleText.isBlank()) {
            binding.rightTv.visibility = View.VISIBLE
            binding.rightTv.text = rightTitleText
        }
        if (rightIcon1Res != 0) {
            binding.rightIv1.setImageResource(rightIcon1Res)
        }
        if (titleColor != -1) {
            binding.title.setTextColor(titleColor)
        }
        if (rightTextColor != -1) {
            binding.rightTv.setTextColor(rightTextColor)
        }
        if (rightTextBackgroundRes != 0) {
            // A background resource turns the right text into a fixed 78 by 30dp button with no
            // right padding; the edited params are set back so the new size is requested.
            binding.rightTv.setBackgroundResource(rightTextBackgroundRes)
            val layoutParams = binding.rightTv.layoutParams
            layoutParams.width = SizeUtils.dp2px(78f)
            layoutParams.height = SizeUtils.dp2px(30f)
            binding.rightTv.setPaddingRight(0)
            binding.rightTv.layoutParams = layoutParams
        }
        invalidate()
        // Follows the text changes so the cap is recomputed for the new title.
        adjustTitleWidth()
    }


    /**
     * Posting to the level name delays the work until after the pending layout pass, when
     * titleArea has a width. The title's max width is that width minus the level name's measured
     * width and 10dp; e.g. a 900px area, a 120px level name and a 30px gap give 750px. An empty
     * title is left as is.
     */
    fun adjustTitleWidth() {
        binding.levelName.post {
            binding.title.text?.let {
                if (it.isNotEmpty()) {
                    binding.title.invalidate()
                    // A hidden level name takes no room (its 10dp gap cut every title short).
                    val levelNameWidth: Int = if (binding.levelName.visibility == View.GONE) 0 else SizeUtils.getMeasuredWidth(binding.levelName) + SizeUtils.dp2px(10f)
                    val maxTitleWidth = binding.titleArea.width - levelNameWidth
                    binding.title.maxWidth = maxTitleWidth
                    invalidate()
                }
            }
        }
    }

    /**
     * Replaces the default back action on the first left icon.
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

    /**
     * Hiding uses GONE, so the slot gives up its space in the row.
     */
    fun setRightImage1Visibility(visible: Boolean) {
        binding.rightIv1.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setRightImage2Visibility(visible: Boolean) {
        binding.rightIv2.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
