/*
 * Debounces the picker's search box. Each edit cancels the pending search and schedules a new one
 * a second later, so only a pause in typing sends a first-page query with the latest text.
 */
package com.calsatra.util

import android.text.Editable
import android.text.TextWatcher
import com.calsatra.databinding.PopSelectEventTopicBinding
import com.calsatra.di.vm.CircleVM
import com.calsatra.ui.event.HashTagBo
import com.ralvotro.arch.adapter.ItemClickListener

class SearchTextWatcher(
    private val binding: PopSelectEventTopicBinding,
    private val popup: CommentInputPopup,
    private val circleVM: CircleVM,
    private val lastPostTime: String,
    private val flowList: List<HashTagBo>,
    private val itemClickListener: ItemClickListener<HashTagBo>
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Cancelling the previous runnable makes fast typing produce a single query.
        if (popup.pendingRunnable != null) {
            popup.handler.removeCallbacks(popup.pendingRunnable)
            // reset pendingRunnable
            popup.pendingRunnable = null
        }
        popup.pendingRunnable = Runnable {
            // Reads the field when the runnable runs, not the text from this call, and stores it
            // so that refresh and load-more reuse it.
            popup.searchKeyword = binding.search.text.toString()
            // Passes an empty lastPostTime, unlike refresh and load-more, which pass the one given
            // when the picker opened.
            circleVM.searchHashTags(true, 0, popup.searchKeyword, "")
        }
        popup.handler.postDelayed(popup.pendingRunnable, 1000)
    }

    override fun afterTextChanged(s: Editable?) {}
}
