package com.calsatra.imagepicker.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.calsatra.imagepicker.ImageItem

/**
 * Pages through the picked pictures, each shown as edited (bucketName) when it has an edited copy,
 * else as picked.
 */
class ImagePreViewAdapter(private val context: Context, private val images: List<ImageItem>?) : PagerAdapter() {

    private val pages = HashMap<Int, ImageView>()

    override fun getCount() = images?.size ?: 0

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        pages[position] = page
        show(position)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        pages.remove(position)
    }

    /** Shows the picture at position as picked, dropping its edits. */
    fun resetImage(position: Int) {
        images?.getOrNull(position)?.bucketName = null
        show(position)
    }

    /** Shows the edited copy at path for the picture at position. */
    fun replaceImage(position: Int, path: String?) {
        val page = pages[position] ?: return
        Glide.with(context).load(path).into(page)
    }

    private fun show(position: Int) {
        val item = images?.getOrNull(position) ?: return
        val page = pages[position] ?: return
        Glide.with(context).load(item.bucketName ?: item.path).into(page)
    }
}
