/*
 * Shortens counts for display, dropping any fraction of a thousand.
 */
package com.calsatra.util

object CountFormatter {
    /**
     * 格式化数量显示
     * - < 1000: 显示原数字
     * - > 9999000: 显示 ">9999K"
     * - 其他: 除1000显示K，去掉小数
     */
    fun formatCount(count: Int): String {
        // 9999000 itself gives "9999K", and 1999 gives "1K".
        return if (count > 9999000) {
            ">9999K"
        } else if (count < 1000) {
            count.toString()
        } else {
            "${(count / 1000)}K"
        }
    }

}
