/*
 * Builds ViewPager pages as one ImageView per drawable id in images. Each page is created when the
 * pager asks for it and removed when the pager discards it.
 */
package com.calsatra.ui.splash.guide

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

class GuideAdapter(private val context: Context, private val images: List<Int>) : PagerAdapter() {
    /**
     * Each page's key object is its own view.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun getCount() = images.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // getCount equals images.size, so the modulo leaves position unchanged. An empty list
        // gives no pages to build.
        val realPosition = position % images.size
        return ImageView(context).apply {
            setImageResource(images[realPosition])
            scaleType = ImageView.ScaleType.FIT_CENTER
            container.addView(this)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) { container.removeView(obj as View)
    }
}
