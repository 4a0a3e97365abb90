/*
 * Computes pixel heights for media cards from the screen width. Videos get a fixed-ratio height,
 * and images follow their aspect ratio but stay between 210 dp and 280 dp.
 */
package com.calsatra.util

class ImageSizer{

    /**
     * These are used as height bounds despite their names.
     */
    private val maxWidth = com.blankj.utilcode.util.SizeUtils.dp2px(280f)
    private val minWidth = com.blankj.utilcode.util.SizeUtils.dp2px(210f)
    // ====== 屏幕区：横向内容宽度 ======
    private val screenWidth = com.blankj.utilcode.util.ScreenUtils.getScreenWidth()

    fun getVideoHeight():Int {
        // The content width is divided by 1.77, so 1000 px gives 564.
        val ranNum = getContentHeight() / 1.77
        return ranNum.toInt()
    }

    fun getContentHeight(): Int {
        return screenWidth - com.blankj.utilcode.util.SizeUtils.dp2px(64F)
    }
    // ====== 工具函数：判断是否是极端比例 ======
    fun isExtremeRatio(w: Int, h: Int): Boolean {
        val ratio = w.toFloat() / h
        // Ratios at or beyond about 16:9 either way count as extreme, so 2000x1000 (ratio 2.0)
        // does.
        return ratio >= 1.778 || ratio <= 0.562
    }

    /**
     * 输入：图片宽高
     * 输出：无脑可用的最终高度
     */
    fun computeDisplayHeight(w: Int, h: Int): Int {

        // ========== 1. 极端比例 → 统一特殊处理 ==========
        if (isExtremeRatio(w, h)) {
            // 横图 → 用最小高度（更像横屏）
            // 竖图 → 用最大高度（更像竖屏）
            return if (w > h) minWidth else maxWidth
        }

        // ========== 2. 普通图片 → 正常按比例 ==========
        val ratio = w.toFloat() / h

        // This uses the full screen width, not the content width. A 1080 px screen and a 4:3 image
        // give 810 before clamping.
        var height = (screenWidth / ratio).toInt()

        // ========== 3. 夹在最小 / 最大之间 ==========
        if (height < minWidth) height = minWidth
        if (height > maxWidth) height = maxWidth

        return height
    }
}
