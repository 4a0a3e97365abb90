/*
 * A BallPulseFooter subclass that declares its own mAnimatingColor field, set from the app's
 * primary color. The @JvmOverloads constructor lets it be created with or without attributes.
 */
package com.calsatra.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.calsatra.R
import com.scwang.smartrefresh.layout.footer.BallPulseFooter

class BallPulseFooter2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BallPulseFooter(context, attrs){
    protected var mAnimatingColor = ContextCompat.getColor(context, R.color.colorPrimary)

}
