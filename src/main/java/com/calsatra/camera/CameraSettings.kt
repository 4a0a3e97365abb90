/*
 * Holds camera options as process-wide companion state that callers set before use. CameraFragment
 * writes all three in onCreate, and each setter simply overwrites the previous value.
 */
package com.calsatra.camera

class CameraSettings {
    companion object {
        private var pickLimit: Int = 0
        private var commentDisplay: Boolean = true
        private var language: String = "en"

        fun setPickLimit(limit: Int) {
            pickLimit = limit
        }

        /**
         * 设置语言
         */
        fun setLanguage(lang: String) {
            language = lang
        }

        /**
         * 设置是否显示评论
         */
        fun setCommentDisplay(show: Boolean) {
            commentDisplay = show
        }
    }
}
