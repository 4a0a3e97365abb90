/*
 * Shows a group's images in a four-column grid where one item in each run of seven may take a 2x2
 * cell, and loads them page by page. onLoadData asks Group2VM for media, and observeViewModel
 * turns each GroupImageResult into appended list data, a page step and the count, empty and fail
 * views. Tapping an image asks PostVM for its post and opens a PostPop. A successful delete is
 * posted as a PostIdHolder event over EventBus, and onEvent removes the matching image here. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.calsatra.ui.album

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.arasthel.spannedgridlayoutmanager.SpanSize
import com.arasthel.spannedgridlayoutmanager.SpannedGridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.model.Image
import com.calsatra.model.ShareCommonData
import com.calsatra.databinding.ActivityCircleAlbumBinding
import com.calsatra.databinding.ItemCircleAlbumBinding
import com.calsatra.di.vm.Group2VM
import com.calsatra.di.vm.Group2VM.GroupImageResult
import com.calsatra.di.vm.Group2VM.GroupResultFail
import com.calsatra.di.vm.PostVM
import com.calsatra.di.vm.PostVM.DelPostFailResult
import com.calsatra.di.vm.PostVM.DelPostResult
import com.calsatra.di.vm.PostVM.OnShareUrlSuccess
import com.calsatra.di.vm.PostVM.OnePostResult
import com.calsatra.di.vm.PostVM.OnePostResultFail
import com.calsatra.di.vm.PostVM.ReportPostResult
import com.calsatra.di.vm.PostVM.ReportPostResultFail
import com.calsatra.di.vm.ShareVM
import com.calsatra.owohim.business.base.list.ListActivity
import com.calsatra.owohim.business.base.list.adapter.RecyclerViewAdapter
import com.calsatra.owohim.business.base.list.adapter.Vh
import com.calsatra.owohim.event.PostIdHolder
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.decoration.GroupAlbumGridDecoration
import com.calsatra.ui.basenew.popwindow.PostPop
import com.calsatra.ui.share.ShareManager
import com.calsatra.util.CommentInputPopup
import com.calsatra.util.ImageBindingAdapters
import com.ralvotro.arch.adapter.ItemClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 圈子图片媒体列表
 *
 */
class GroupAlbumActivity : ListActivity<ActivityCircleAlbumBinding, Group2VM, Image>(),
        View.OnClickListener, ItemClickListener<Image> {

    /**
     * Read once from the intent, with 0 when absent, and passed unchanged to every loadGroupMedia
     * call.
     */
    private val showAlbumType: Int by lazy { (intent.getIntExtra("showAlbumType", 0)) }
    /**
     * May be null, in which case onLoadData sends an empty group id.
     */
    private val groupId by lazy { intent.getStringExtra("id") }
    /**
     * Passed unchanged to PostPop.show.
     */
    private val pageType by lazy { intent.getStringExtra("PAGE") }
    override fun getLayoutId() = R.layout.activity_circle_album
    override fun getVariableId(): Int = 9
    /**
     * Holds 21 offsets, filled in init before any layout runs. The span lookup reads them modulo
     * 147 (21 blocks of seven), so the same 2x2 pattern repeats every 147 items.
     */
    val spannedPositions = ArrayList<Int>()
    val postVm: PostVM by viewModel()
    val shareVm: ShareVM by viewModel()

    init {
        //初始化一些item的位置 做成2*2的布局
        for (i in 0..20) {
            // Each entry falls in the block of seven from 7*i, so i = 0 gives 0..6 and i = 1
            // gives 7..13. This puts one 2x2 cell in each run of seven items, at random offsets
            // chosen per activity instance.
            spannedPositions.add((7 * i) + (Math.random() * 7).toInt())
        }
    }

    override fun createViewModelLazy(): Lazy<Group2VM> = viewModel()

    private var popupHelper: CommentInputPopup? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus rejects a second registration of the same subscriber, so any earlier
        // registration is removed first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        EventBus.getDefault().register(this)
        binding.barView.setTitleContent(resources.getString(R.string.group_alum))
        placeholderView.smartRefreshLayout.setEnableLoadMore(true)
        popupHelper = CommentInputPopup()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: PostIdHolder) {
        // Any open comment input popup is closed before the list changes.
        val popupWindowWithEditText = popupHelper?.popupWindow
        if (popupWindowWithEditText?.isShowing == true) {
            popupWindowWithEditText.dismiss()
        }
        // Scans the whole list, so i ends at the last match: with postIds [a, b, a] and event a, i
        // is 2 and only index 2 is removed.
        var i = -1
        getDataList().forEachIndexed { index, image ->
            if (image.postId == event.postID) {
                i = index
            }
        }
        if (i >= 0) getDataList().removeAt(i)
        refreshAdapter()
        // Passing "-1" leaves the count text as it is and only re-checks whether the list is now
        // empty.
        updateStateView(false, "-1")
    }

    override fun createAdapter(): RecyclerViewAdapter<Image> {
        recyclerView.apply {
            setHasFixedSize(true)
            addItemDecoration(GroupAlbumGridDecoration(4, 4))
        }

        val adapter = object : RecyclerViewAdapter<Image>(this@GroupAlbumActivity, R.layout.item_circle_album) {
            override fun bindContent(vh: Vh<Image>, item: Image, position: Int) {
                super.bindContent(vh, item, position)
                Log.e("Kestrel", "time:" + item.createdDate)
                // Binding is fetched per item, and the thumbnailUrl, not a full image, is loaded
                // into the cell.
                val binding = vh.getTypedBinding<ItemCircleAlbumBinding>()
                ImageBindingAdapters.loadWhatSticker(binding.image, item.thumbnailUrl, null)
            }
        }
        val layoutManager = SpannedGridLayoutManager(
                orientation = SpannedGridLayoutManager.Orientation.VERTICAL,
                spans = 4)
        // An index gets a 2x2 cell when index % 147 is one of the stored offsets and the index is
        // not past the item count. Example: with offset 3 stored and 200 items, index 150 gives
        // 150 % 147 = 3 and so 2x2. When items is null, the bound is -7, so every index is 1x1.
        layoutManager.spanSizeLookup = SpannedGridLayoutManager.SpanSizeLookup { index ->
                if (spannedPositions.contains(index % 147)) {
                    when {
                        index > (adapter.items?.size ?: -7) -> SpanSize(1, 1)
                        else -> SpanSize(2, 2)
                    }
                } else {
                    SpanSize(1, 1)
                }
                    //1：1 代表一个item占一个格子，2：2代表占4个格子
        }
        // The manager is handed to placeholderView rather than set on recyclerView here.
        placeholderView.mLayoutManager = layoutManager.apply { isItemPrefetchEnabled = true }
        adapter.setItemClickListener(this)
        return adapter
    }

    override fun onItemClick(view: View, post: Image, position: Int) {
        // Only starts the request; the post arrives later as OnePostResult in the PostVM observer,
        // which opens the popup.
        postVm.getPostOfImage(post)
    }


    override fun onLoadData(isRefresh: Boolean, pageIndex: Int) {
        Log.e("Kestrel", "showAlbumty" + showAlbumType + "   id:" + groupId)
        // Clearing the cursor on refresh lets the next GroupImageResult store a fresh
        // lastPostTime.
        if (isRefresh) pageTitle = ""
        // Sends the activity's pageIndex field, which the observer advances, and not the pageIndex
        // argument.
        viewModel.loadGroupMedia(
                showAlbumType,
                isRefresh = isRefresh,
                groupId = groupId ?: "",
                page = this.pageIndex,
                lastPostTime = pageTitle)

    }

    override fun observeViewModel(a2Vm: Group2VM) {
        a2Vm.stateLiveData.observe(this, Observer {
            when (it) {
                is ErrorToastState -> {
                    ToastUtils.showShort(it.resId)
                }
                is FailToastState -> {
                    ToastUtils.showShort(it.resId)
                }
                is SuccessToastState -> {
                    ToastUtils.showShort(it.resId)
                }
                is DismissToastState -> showLoading()
                is IdleToastState -> hideLoading()
                is GroupImageResult -> {
                    // An empty page marks the placeholder as having no data, but it is still
                    // passed to showData below.
                    if (it.groups.isEmpty()) {
                        placeholderView.setHasData(false)
                    }
                    Log.e("Marlow", "it.groups = " + it.groups)
                    // The cursor is stored only while empty, so after a refresh it keeps the first
                    // page's lastPostTime for all later pages.
                    if (pageTitle.isEmpty()) {
                        pageTitle = it.lastPostTime
                    }
                    showData(it.isRefresh, it.groups, it.isLoadFinish, true)

                    // Advances after every successful result, empty pages included.
                    pageIndex += 1
                    // imageCount from the result becomes the count text, and the views switch
                    // between list and empty.
                    updateStateView(false, it.imageCount)
                }
                is GroupResultFail -> {
                    ToastUtils.showLong(getString(R.string.get_post_failed))
                    // Ends the refresh or load-more spinner, then shows the fail view and keeps
                    // the old count.
                    finishLoading()
                    updateStateView(true, "-1")
                }
            }
        })
        postVm.stateLiveData.observe(this, Observer {
            when (it) {
                is ErrorToastState -> {
                    ToastUtils.showShort(it.resId)
                }
                is FailToastState -> {
                    ToastUtils.showShort(it.resId)
                }
                is SuccessToastState -> {
                    ToastUtils.showShort(it.resId)
                }
                is DismissToastState -> showLoading()
                is IdleToastState -> hideLoading()
                is OnePostResult -> {
                    // A new popup is built per result and given the same postVm and shareVm
                    // instances this activity observes.
                    val pop = PostPop(this)
                    pop.show(binding.root, it.group, it.postData, postVm, pageType, shareVm)
                }
                is OnePostResultFail -> ToastUtils.showLong(getString(R.string.get_post_failed))

                is DelPostResult -> {
                    // Only a negative pos leads to the toast and event. The event comes back to
                    // this activity's onEvent, which removes the image.
                    if (it.pos < 0) {
                        ToastUtils.showLong(getString(R.string.del_suc))
                        EventBus.getDefault().post(PostIdHolder(it.postID))
                    }
                }
                is DelPostFailResult -> ToastUtils.showLong(getString(R.string.del_post_faled))
                is ReportPostResult -> ToastUtils.showLong(getString(R.string.report_suc))
                is ReportPostResultFail -> {
                    ToastUtils.showLong(getString(R.string.report_failed))
                }
                is OnShareUrlSuccess -> {
                    // A null shareData shows no dialog.
                    it.shareData?.apply {
                        ShareManager.showShareDialog(
                                ShareCommonData(
                                        id = postID,
                                        shareUrl = shareUrl,
                                        title = title,
                                        postContent =
                                        when {
                                            // Null or blank post text is replaced by a common tip
                                            // string, so the share dialog always has content.
                                            postContent.isNullOrBlank() -> getString(R.string.share_content_common_post_tip)
                                            else -> postContent
                                        },
                                        image = image
                                ),
                                this@GroupAlbumActivity
                        )
                    }
                }
            }
        })
    }


    override fun onClick(v: View?) {
    }

    /**
     * "-1" is the marker for keeping the current count text. In each branch exactly one of
     * dataLayout, emptyView and failView is visible. The else-if branch is reached whenever
     * isError is false.
     */
    private fun updateStateView(isError: Boolean, total: String) {
        if (total != "-1") binding.sum.text = total
        if (isError) {
            binding.dataLayout.visibility = View.GONE
            binding.emptyView.visibility = View.GONE
            binding.failView.visibility = View.VISIBLE
        } else if (!isError) {
            if (getDataList().isEmpty()) {
                binding.dataLayout.visibility = View.GONE
                binding.failView.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.dataLayout.visibility = View.VISIBLE
                binding.failView.visibility = View.GONE
                binding.emptyView.visibility = View.GONE
            }
        }
    }
}
