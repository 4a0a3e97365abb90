/*
 * Three callbacks for page scroll offsets, page selection and scroll-state changes.
 */
package com.ralvotro.browsepictures

interface OnPageChangeListener {
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
    fun onPageSelected(position: Int)
    fun onPageScrollStateChanged(state: Int)
}
