/*
 * A LinearLayout that inflates view_icon_button_2 and shows one of four appearances, each made of
 * a background, an icon, a text and a text color. At construction, readAttributes fills the four
 * sets from XML and then calls applyState. Afterwards, setState switches between the sets. The
 * only state shared between these steps is the state field and the per-set fields, all of them
 * written before applyState reads them.
 */
package com.calsatra.view

import android.content.Context
import androidx.databinding.DataBindingUtil
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.calsatra.R
import com.calsatra.databinding.IconButton2Binding

class IconButton2 @JvmOverloads
constructor(context: Context, private val attributes: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attributes, defStyle), View.OnClickListener {

    // Inflated with attachToRoot true, so the layout sits inside this view; applyState writes into
    // its root, icon and tv.
    val binding: IconButton2Binding

    // Picks the shown set: 0 first, 1 second, 2 third, 3 fourth. Any other value makes applyState
    // change nothing.
    private var state = 0

    private var firstBackground: Drawable? = null
    private var firstImage: Drawable? = null
    // Stays 0 (a fully transparent ARGB color) unless the attribute supplies one; the same holds
    // for the other three colors.
    private var firstTextColor = 0

    private var secondBackground: Drawable? = null
    private var secondImage: Drawable? = null
    private var secondTextColor = 0

    private var thirdBackground: Drawable? = null
    private var thirdImage: Drawable? = null
    private var thirdTextColor = 0

    private var fourthBackground: Drawable? = null
    private var fourthImage: Drawable? = null
    private var fourthTextColor = 0

    private var firstText = ""
    private var secondText = ""
    private var thirdText = ""
    private var fourthText = ""

    // This block follows every property initializer, so values read from XML overwrite the
    // defaults instead of being reset by them; binding must be set first because readAttributes
    // ends in applyState.
    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_icon_button_2, this, true)
        readAttributes()
    }

    private fun readAttributes() {
        attributes?.run {
            val array = context.obtainStyledAttributes(this, R.styleable.IconButton2)
            // indexCount counts only attributes actually present, and getIndex gives each one's
            // styleable position, so absent attributes keep their defaults. Example: XML giving
            // state 2 and the third text runs cases 0 and 11 only, and applyState then shows
            // thirdText with null third drawables.
            for (i in 0..(array.indexCount - 1)) {
                val attr = array.getIndex(i)
                // Attribute indices within the IconButton2 styleable
                when (attr) {
                    0 -> state = array.getInteger(attr, state)
                    1 -> firstBackground = array.getDrawable(attr)
                    2 -> firstImage = array.getDrawable(attr)
                    3 -> firstText = array.getString(attr)
                    4 -> firstTextColor = array.getInt(attr, firstTextColor)

                    5 -> secondBackground = array.getDrawable(attr)
                    6 -> secondImage = array.getDrawable(attr)
                    7 -> secondText = array.getString(attr)
                    8 -> secondTextColor = array.getInt(attr, secondTextColor)

                    9 -> thirdBackground = array.getDrawable(attr)
                    10 -> thirdImage = array.getDrawable(attr)
                    11 -> thirdText = array.getString(attr)
                    12 -> thirdTextColor = array.getInt(attr, secondTextColor)

                    13 -> fourthBackground = array.getDrawable(attr)
                    14 -> fourthImage = array.getDrawable(attr)
                    15 -> fourthText = array.getString(attr)
                    16 -> fourthTextColor = array.getInt(attr, secondTextColor)
                }
            }
            // The TypedArray is handed back for reuse and must not be read afterwards.
            array.recycle()
        }
        // Called even when no attributes exist, which shows set 0 with its default values.
        applyState()
    }

    private fun applyState() {
        when (state) {
            0 -> {
                binding.root.setBackground(firstBackground)
                binding.icon.setImageDrawable(firstImage)
                binding.tv.text = firstText
                binding.tv.setTextColor(firstTextColor)
            }
            1 -> {
                binding.root.setBackground(secondBackground)
                binding.icon.setImageDrawable(secondImage)
                binding.tv.text = secondText
                binding.tv.setTextColor(secondTextColor)
            }
            2 -> {
                binding.root.setBackground(thirdBackground)
                binding.icon.setImageDrawable(thirdImage)
                binding.tv.text = thirdText
                binding.tv.setTextColor(thirdTextColor)
            }
            3 -> {
                binding.root.setBackground(fourthBackground)
                binding.icon.setImageDrawable(fourthImage)
                binding.tv.text = fourthText
                binding.tv.setTextColor(fourthTextColor)
            }
        }
    }

    override fun onClick(v: View?) {
    }

    // Switches sets after inflation, for example setState(1) shows secondImage and secondText;
    // invalidate requests a redraw.
    fun setState(newState: Int) {
        state = newState
        applyState()
        invalidate()
    }

}
