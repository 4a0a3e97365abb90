/*
 * Requests the next hashtag page when the list is pulled up. It uses the count of loaded items as
 * the offset, together with the popup's current keyword and the lastPostTime from when the picker
 * opened.
 */
package com.calsatra.util

import com.calsatra.databinding.PopSelectEventTopicBinding
import com.calsatra.di.vm.CircleVM
import com.calsatra.ui.event.HashTagBo
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.ralvotro.arch.adapter.ItemClickListener

internal class LoadMoreListener(
    private val binding: PopSelectEventTopicBinding,
    private val popup: CommentInputPopup,
    private val circleVM: CircleVM,
    private val lastPostTime: String,
    private val flowList: List<HashTagBo>,
    private val itemClickListener: ItemClickListener<HashTagBo>
) : OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With 20 items loaded, for example, the next request starts at 20.
        circleVM.searchHashTags(false, binding.placeholder.dataList.size, popup.searchKeyword, lastPostTime)
    }
}
