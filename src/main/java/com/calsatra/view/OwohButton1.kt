/*
 * A LinearLayout that inflates view_owoh_button_1 and shows one of four text-only appearances,
 * each a background, a text and a text color, with no icon. During construction readAttributes
 * copies XML values from the OwohButton1 styleable into the sets and calls applyState. setState
 * changes which set is shown later. Because there is no image, the attribute positions run 0 to
 * 12, three per set after the state.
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
import com.calsatra.databinding.OwohButton1Binding

class OwohButton1
@JvmOverloads
constructor(context: Context, private val attributes: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attributes, defStyle), View.OnClickListener {

    // Bound layout whose root gets the background and whose tv gets the text and color.
    val binding: OwohButton1Binding

    // 0 to 3 choose the first to fourth set; other values leave the views unchanged.
    private var state = 0

    private var firstBackground: Drawable? = null
    private var firstTextColor = 0
    private var secondBackground: Drawable? = null
    private var secondTextColor = 0
    private var thirdBackground: Drawable? = null
    private var thirdTextColor = 0
    private var fourthBackground: Drawable? = null
    private var fourthTextColor = 0

    private var firstText = ""
    private var secondText = ""
    private var thirdText = ""
    private var fourthText = ""

    // Placed after all field initializers so values read here are not reset; the binding must
    // exist before applyState runs.
    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_owoh_button_1, this, true)
        readAttributes()
    }

    private fun readAttributes() {
        attributes?.run {
            val array = context.obtainStyledAttributes(this, R.styleable.OwohButton1)
            // Visits only attributes set in XML. Each set takes three positions: background, text,
            // color. Example: position 7 is thirdBackground and 9 is thirdTextColor; an absent
            // text leaves its field at its default.
            for (i in 0..(array.indexCount - 1)) {
                val attr = array.getIndex(i)
                // Attribute indices within the OwohButton1 styleable
                when (attr) {
                    0 -> state = array.getInteger(attr, state)
                    1 -> firstBackground = array.getDrawable(attr)
                    2 -> firstText = array.getString(attr)
                    3 -> firstTextColor = array.getInt(attr, firstTextColor)

                    4 -> secondBackground = array.getDrawable(attr)
                    5 -> secondText = array.getString(attr)
                    6 -> secondTextColor = array.getInt(attr, secondTextColor)

                    7 -> thirdBackground = array.getDrawable(attr)
                    8 -> thirdText = array.getString(attr)
                    9 -> thirdTextColor = array.getInt(attr, secondTextColor)

                    10 -> fourthBackground = array.getDrawable(attr)
                    11 -> fourthText = array.getString(attr)
                    12 -> fourthTextColor = array.getInt(attr, secondTextColor)
                }
            }
            // Released for reuse; it must not be read after this call.
            array.recycle()
        }
        applyState()
    }

    private fun applyState() {
        // Every branch writes background, text and color together, so no stale value from the
        // previous set remains.
        when (state) {
            0 -> {
                binding.root.setBackground(firstBackground)
                binding.tv.text = firstText
                binding.tv.setTextColor(firstTextColor)
            }
            1 -> {
                binding.root.setBackground(secondBackground)
                binding.tv.text = secondText
                binding.tv.setTextColor(secondTextColor)
            }
            2 -> {
                binding.root.setBackground(thirdBackground)
                binding.tv.text = thirdText
                binding.tv.setTextColor(thirdTextColor)
            }
            3 -> {
                binding.root.setBackground(fourthBackground)
                binding.tv.text = fourthText
                binding.tv.setTextColor(fourthTextColor)
            }
        }
    }

    override fun onClick(v: View?) {
    }

    // Applies the new set immediately and requests a redraw; call it on the UI thread because it
    // touches views.
    fun setState(newState: Int) {
        state = newState
        applyState()
        invalidate()
    }

}
