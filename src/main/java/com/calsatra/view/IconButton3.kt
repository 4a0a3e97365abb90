/*
 * The same four-state icon button as IconButton2, but built on view_icon_button_3 and reading its
 * XML attributes through R.styleable.IconButton1. Construction inflates the layout, copies any
 * present attributes into the four background, icon, text and text-color sets, and shows the set
 * picked by state. setState later swaps which set the bound views display. Every set lives only in
 * fields, so switching states reapplies stored values without rereading XML.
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
import com.calsatra.databinding.IconButton3Binding

class IconButton3 @JvmOverloads
constructor(context: Context, private val attributes: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attributes, defStyle), View.OnClickListener {

    // Created in init before anything touches it; the root, icon and tv views all come from this
    // binding.
    val binding: IconButton3Binding

    // Index of the set on screen, taken from attribute 0 or from setState; values outside 0 to 3
    // fall through applyState untouched.
    private var state = 0

    private var firstBackground: Drawable? = null
    private var firstImage: Drawable? = null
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

    // The fields above are initialized before this block runs, so readAttributes overwrites their
    // defaults rather than the reverse; inflating first lets applyState reach the child views.
    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_icon_button_3, this, true)
        readAttributes()
    }

    private fun readAttributes() {
        // With a null AttributeSet, as from code-only construction, nothing is read and every set
        // keeps its defaults.
        attributes?.run {
            val array = context.obtainStyledAttributes(this, R.styleable.IconButton1)
            // Only attributes present in XML are visited, each mapped by getIndex to its styleable
            // position. For instance, attribute 13 lands in fourthBackground, and a repeated read
            // simply replaces the earlier value.
            for (i in 0..(array.indexCount - 1)) {
                val attr = array.getIndex(i)
                // Attribute indices within the IconButton1 styleable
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
            // Returns the TypedArray to the pool; reads after this are not allowed.
            array.recycle()
        }
        applyState()
    }

    private fun applyState() {
        // Each branch sets all four properties, so switching never leaves parts of an earlier set
        // on screen.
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

    // Stores the new index, pushes that set into the views, then invalidates so the change is
    // drawn.
    fun setState(newState: Int) {
        state = newState
        applyState()
        invalidate()
    }

}
