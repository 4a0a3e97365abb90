/*
 * Sets a ListView's layout height to the sum of its rows, padding and dividers. The work is
 * posted, so it runs later on the UI thread rather than inside the caller.
 */
package com.calsatra.ui.post.subcomment

import android.view.View
import android.widget.ListAdapter
import android.widget.ListView

object ListViewMeasurer {

    fun fitToContent(listView: ListView) {
        listView.post(MeasureRunnable(listView))
    }

    private class MeasureRunnable(internal val listView: ListView) : Runnable {

        override fun run() {
            val listAdapter: ListAdapter = listView.adapter
            var totalHeight = listView.paddingTop + listView.paddingBottom
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(listView.measuredWidth, View.MeasureSpec.EXACTLY)
            // Each row is inflated fresh with no recycled view and measured at the list's exact
            // width with unbounded height, which gives its natural height.
            for (i in 0 until listAdapter.count) {
                val listItem: View = listAdapter.getView(i, null, listView)
                listItem.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                totalHeight += listItem.measuredHeight
            }

            val params = listView.layoutParams
            // Dividers sit only between rows: 3 rows with dividerHeight 2 add 4, and an empty
            // adapter adds 0 through coerceAtLeast.
            params.height = totalHeight + listView.dividerHeight * (listAdapter.count - 1).coerceAtLeast(0)
            listView.layoutParams = params
            listView.requestLayout()
        }
    }
}
