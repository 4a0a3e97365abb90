/*
 * Shows a full-width drop-down popup under an anchor view, listing subject titles in a
 * three-column grid and reporting which one was tapped. showSubjects opens the window first and
 * then fills its RecyclerView with a SubjectAdapter. That adapter sends each item click straight
 * to the caller's OnSubjectSelectedListener, and EvenItemDecoration sets the spacing between grid
 * cells.
 */
package com.calsatra.ui.post.article

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsatra.R
import com.calsatra.databinding.ItemPopArticleSubjectBinding
import com.calsatra.databinding.PopArticleSubjectBinding
import com.ralvotro.arch.ui.base.BindingPopupWindow

class ArticleSubjectPop : BindingPopupWindow<PopArticleSubjectBinding>(R.layout.pop_article_subject, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    /**
     * Builds the grid each time it is shown: three vertical columns with the titles in the order
     * given, so a reported position is an index into strs.
     */
    fun showSubjects(anchor: View, strs: List<String>, listener: OnSubjectSelectedListener) {
        anchorView = anchor
        anchor.getLocationInWindow(IntArray(2))
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.START)
        val manager = GridLayoutManager(anchor.context, 3, GridLayoutManager.VERTICAL, false)
        binding.rvSub.layoutManager = manager
        binding.rvSub.addItemDecoration(EvenItemDecoration(16, 3))
        binding.rvSub.adapter = SubjectAdapter(strs, listener)
    }

    inner class SubjectAdapter(
        private val list: List<String>, val listener: OnSubjectSelectedListener
    ) : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.item_pop_article_subject, list
    ) {

        /**
         * Binds the item view on every convert call and sets a click listener that reports the
         * holder's current layoutPosition together with the title; helper must not be null or the
         * !! throws.
         */
        override fun convert(helper: BaseViewHolder?, item: String?) {
            val binding = DataBindingUtil.bind<ItemPopArticleSubjectBinding>(helper?.itemView!!)
            binding?.subjectText?.text = item
            binding?.root?.setOnClickListener { listener.onSubjectSelected(helper.layoutPosition, item) }
        }
    }

    /**
     * Spreads spacing over the columns so each column gets the same total horizontal inset.
     */
    class EvenItemDecoration(private val spacing: Int, private val spanCount: Int) :
        RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // The position is reduced modulo 3 before the column is taken, which gives the column
            // because the grid in showSubjects uses spanCount 3.
            val position = parent.getChildAdapterPosition(view) % 3
            val column = position % spanCount
            // share of the total spacing that each column takes
            val itemSpacing = (spanCount + 1) * spacing / spanCount
            // With spacing 16 and spanCount 3, itemSpacing is 64 / 3 = 21 in integer math, so
            // columns 0, 1 and 2 get left/right insets of 16/5, 11/10 and 6/15, each adding up to
            // 21.
            outRect.left = spacing * (column + 1) - column * itemSpacing
            outRect.right = itemSpacing * (column + 1) - spacing * (column + 1)
            // Items from index 3 on, meaning every row after the first, get a fixed top gap of 14
            // pixels.
            if (parent.getChildAdapterPosition(view) / 3 >= 1) {
                outRect.top = 14
            }
        }
    }

    interface OnSubjectSelectedListener {
        /**
         * pos is the tapped cell's layout position in the grid and subject is its title.
         */
        fun onSubjectSelected(pos: Int, subject: String?)
    }
}
