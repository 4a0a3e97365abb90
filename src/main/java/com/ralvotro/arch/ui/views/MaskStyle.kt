package com.ralvotro.arch.ui.views

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.ralvotro.arch.App
import com.ralvotro.arch.R

/**
 * Defaults are evaluated each time an instance is created. App.context must therefore be ready
 * before a MaskStyle is built with the default tvTextColor. iconRes 0 hides the icon, and a blank
 * tvText or btnText hides that view.
 */
class MaskStyle(
    val marginTop: Int = ScreenUtils.getAppScreenHeight() / 2 - SizeUtils.dp2px(60f),
    @DrawableRes val iconRes: Int = 0,
    val iconWidth: Int = SizeUtils.dp2px(160f),
    val iconHeight: Int = SizeUtils.dp2px(160f),
    val tvText: String = "",
    @ColorInt val tvTextColor: Int = ContextCompat.getColor(App.context, R.color.fans_item_text_color),
    val tvTextSize: Int = SizeUtils.px2sp(SizeUtils.dp2px(16f).toFloat()),
    val btnText: String = "",
    @ColorInt val btnTextColor: Int = 0,
    val btnTextSize: Int = 0,
    @DrawableRes val btnBgRes: Int = 0,
    val btnClick: (button: View) -> Unit = {},

) {
    /** The album pages' form: label, square image of imgWidth, and an optional button (background, text colour, text, tap). */
    constructor(
        lableText: String,
        @DrawableRes imgResource: Int = 0,
        imgWidth: Int = SizeUtils.dp2px(160f),
        @DrawableRes btnResId: Int = 0,
        @ColorInt btnColor: Int = 0,
        btnText: String = "",
        listener: (button: View) -> Unit = {}
    ) : this(iconRes = imgResource, iconWidth = imgWidth, iconHeight = imgWidth, tvText = lableText,
        btnText = btnText, btnTextColor = btnColor, btnBgRes = btnResId, btnClick = listener)
}
