/*
 * Shows one of four looks, each made of a background, an icon, a text and a text colour, chosen by
 * an integer state read from XML. The constructor inflates the layout and reads the attributes
 * into four sets of fields. applyState then copies the set matching state into the root
 * background, the image view and the text view. State is read only during construction, and
 * nothing shown here changes it later. A state outside 0 to 3 leaves the views as inflated.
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
import com.calsatra.databinding.ViewIconButton1Binding

class IconButton1 @JvmOverloads constructor(
        context: Context,
        private val attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attributeSet, defStyleAttr), View.OnClickListener{


    /**
     * Values 0 to 3 select the first to fourth set of background, icon, text and colour.
     */
    private var state = 0

    private var firstBackground: Drawable? = null
    private var secondBackground: Drawable? = null
    private var thirdBackground: Drawable? = null
    private var fourthBackground: Drawable? = null

    private var firstIcon: Drawable? = null
    private var secondIcon: Drawable? = null
    private var thirdIcon: Drawable? = null
    private var fourthIcon: Drawable? = null

    private var firstText: String = ""
    private var secondText: String = ""
    private var thirdText: String = ""
    private var fourthText: String = ""

    /**
     * A colour of 0 is fully transparent ARGB, so a state without its colour attribute draws its
     * text invisibly.
     */
    private var firstTextColor: Int = 0
    private var secondTextColor: Int = 0
    private var thirdTextColor: Int = 0
    private var fourthTextColor: Int = 0

    val binding: ViewIconButton1Binding
    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_icon_button_1, this, true)
        firstText = ""
        secondText = ""
        thirdText = ""
        fourthText = ""
        applyAttributes()
    }

    private fun applyAttributes() {
        if (attributeSet != null) {
            var attr: Int
            val a = context.obtainStyledAttributes(attributeSet, R.styleable.IconButton1)
            // Attribute indices within R.styleable.IconButton1
            for (i in 0 until a.indexCount) {
                // getIndex covers only the attributes present in XML, so the fields of absent
                // attributes keep their defaults.
                attr = a.getIndex(i)
                when (attr) {
                    0 -> state = a.getInteger(attr, state)
                    1 -> firstBackground = a.getDrawable(attr)
                    2 -> firstIcon = a.getDrawable(attr)
                    3 -> firstText = a.getString(attr) ?: firstText
                    4 -> firstTextColor = a.getInt(attr, firstTextColor)

                    5 -> secondBackground = a.getDrawable(attr)
                    6 -> secondIcon = a.getDrawable(attr)
                    7 -> secondText = a.getString(attr) ?: secondText
                    8 -> secondTextColor = a.getInt(attr, secondTextColor)

                    9 -> thirdBackground = a.getDrawable(attr)
                    10 -> thirdIcon = a.getDrawable(attr)
                    11 -> thirdText = a.getString(attr) ?: thirdText
                    12 -> thirdTextColor = a.getInt(attr, secondTextColor)


                    13 -> fourthBackground = a.getDrawable(attr)
                    14 -> fourthIcon = a.getDrawable(attr)
                    15 -> fourthText = a.getString(attr) ?: fourthText
                    16 -> fourthTextColor = a.getInt(attr, secondTextColor)
                }
            }
            a.recycle()
        }
        // This also runs when no attributes are given, which yields state 0 with null background
        // and icon and an empty text.
        applyState()
    }

    /**
     * Each branch sets all four properties, so nothing from another state remains. A null drawable
     * clears the background or image.
     */
    private fun applyState() {
        when (state) {
            0 -> {
                binding.root.background = firstBackground
                binding.iv.setImageDrawable(firstIcon)
                binding.tv.text = firstText
                binding.tv.setTextColor(firstTextColor)
            }
            1 -> {
                binding.root.background = secondBackground
                binding.iv.setImageDrawable(secondIcon)
                binding.tv.text = secondText
                binding.tv.setTextColor(secondTextColor)
            }
            2 -> {
                binding.root.background = thirdBackground
                binding.iv.setImageDrawable(thirdIcon)
                binding.tv.text = thirdText
                binding.tv.setTextColor(thirdTextColor)
            }
            3 -> {
                binding.root.background = fourthBackground
                binding.iv.setImageDrawable(fourthIcon)
                binding.tv.text = fourthText
                binding.tv.setTextColor(fourthTextColor)
            }
            else ->{

            }
        }


    }

    override fun onClick(view: View) {

    }
}
