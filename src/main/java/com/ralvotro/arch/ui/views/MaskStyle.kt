package com.ralvotro.arch.ui.views

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.e
import com.blankj.utilcode.util.r
import com.ralvotro.arch.App
import com.ralvotro.arch.R

/**
 * Defaults are evaluated each time an instance is created. App.appContext must therefore be ready
 * before a MaskStyle is built with the default tvTextColor. iconRes 0 hides the icon, and a blank
 * tvText or btnText hides that view.
 */
class MaskStyle(
    val marginTop: Int = r.d() / 2 - e.a(60f),
    @DrawableRes val iconRes: Int = 0,
    val iconWidth: Int = e.a(160f),
    val iconHeight: Int = e.a(160f),
    val tvText: String = "",
    @ColorInt val tvTextColor: Int = ContextCompat.getColor(App.appContext, R.color.fans_item_text_color),
    val tvTextSize: Int = e.d(e.a(16f)),
    val btnText: String = "",
    @ColorInt val btnTextColor: Int = 0,
    val btnTextSize: Int = 0,
    @DrawableRes val btnBgRes: Int = 0,
    val btnClick: (button: View) -> Unit = {},

)
