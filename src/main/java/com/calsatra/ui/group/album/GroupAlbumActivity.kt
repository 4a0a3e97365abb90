/*
 * Shows a group's album as a four-column image grid with occasional 2x2 tiles, loaded page by page
 * through GroupVM, and opens a post detail popup through PostVM when an image is tapped.
 * GroupAlbumStateObserver handles GroupVM states: it appends each page, advances the page counter
 * and switches between the data, empty and fail views. GroupAlbumPostObserver handles PostVM
 * states: it fills the popup, starts sharing and shows delete and report toasts. A successful
 * delete is posted on EventBus as PostIdHolder, and onEvent, registered between onCreate and
 * onDestroy, closes the popup and drops the matching image. The popup is created once in onCreate
 * and reused for every tap.
 */
package com.calsatra.ui.group.album

import androidx.lifecycle.Observer
import android.os.Bundle
import android.util.Log
import android.view.View
import com.arasthel.spannedgridlayoutmanager.SpanSize
import com.arasthel.spannedgridlayoutmanager.SpannedGridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.data.model.MediaInfo
import com.calsatra.databinding.ActivityCircleAlbumBinding
import com.calsatra.databinding.ItemCircleAlbumBinding
import com.calsatra.owohim.event.PostIdHolder
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseActivity
import com.calsatra.ui.base.list.ListActivity
import com.calsatra.ui.base.list.OnItemClickListener
import com.calsatra.ui.base.list.adapter.RecyclerViewAdapter
import com.calsatra.ui.base.list.adapter.ViewHolder
import com.calsatra.ui.community.post.PostVM
import com.calsatra.ui.group.GroupVM
import com.calsatra.ui.share.ShareHelper
import com.calsatra.util.AlbumDetailPopup
import com.calsatra.util.CountFormatter
import com.calsatra.util.ImageLoader
import com.ralvotro.common.constant.IntentKeys
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as its own item click listener, so a tap on any grid image goes straight to onItemClick.
 */
class GroupAlbumActivity : ListActivity<ActivityCircleAlbumBinding, GroupVM, MediaInfo>(),
        android.view.View.OnClickListener,
        OnItemClickListener<MediaInfo> {


    /**
     * Read lazily because the intent is only available once the activity is running; a missing
     * extra gives 0, which is passed unchanged to loadGroupAlbum.
     */
    private val showAlbumType by lazy { intent.getIntExtra(IntentKeys.SHOW_ALBUM_TYPE, 0) }
    private val id by lazy { intent.getStringExtra(IntentKeys.ID) }
    private val pageType by lazy { intent.getStringExtra("PAGE") }
    /**
     * Filled once in init with 21 values, one from each block of seven consecutive positions.
     */
    val randomIds: ArrayList<Int> =  ArrayList()
    val postVM by viewModel<PostVM>()

    private var popup: AlbumDetailPopup? = null

    init {
        // positions (modulo 147) that get a 2x2 tile in the grid
        for (i in 0..20) {
            // Math.random() * 7 truncates to 0..6, so entry i falls in 7i..7i+6; for example i = 3
            // with value 4 gives 25, and together the 21 entries stay within 0..146.
            val value = (Math.random() * 7).toInt()
            val id = value + i*7
            randomIds.add(id)
        }
    }

    override fun getViewModel(): Lazy<GroupVM> = viewModel()

    override fun getAdapter(): RecyclerViewAdapter<MediaInfo> {
        val layoutManager = SpannedGridLayoutManager(
                orientation = SpannedGridLayoutManager.Orientation.VERTICAL,
                spans = 4)
        // Because the lookup compares position % 147, the pattern repeats every 147 items: if 25
        // was drawn, positions 25, 172 and 319 are 2x2 and their neighbours 1x1.
        layoutManager.spanSizeLookup = SpannedGridLayoutManager.SpanSizeLookup({ position ->

            if (randomIds.contains(position%147)) {
                SpanSize(2, 2)
            } else {
                SpanSize(1, 1)
            }
        })
        layoutManager.setItemPrefetchEnabled(true)
        placeholderView.setMLayoutManager(layoutManager)
        recyclerView.addItemDecoration(SpacingItemDecoration(12, 4))
        // Each item first gets the base binding, then its image is loaded from mediaInfo.url into
        // the cell's image view.
        val list = object : RecyclerViewAdapter<MediaInfo>(this, R.layout.item_circle_album) {
            override fun bindItem(vh: ViewHolder<MediaInfo>, mediaInfo: MediaInfo, position: Int) {
                super.bindItem(vh, mediaInfo, position)
                val binding = vh.binding as ItemCircleAlbumBinding
                ImageLoader.load(binding.image, mediaInfo.url)
            }
        }
        list.bindFooter(this)
        return list
    }

    @Subscribe
    fun onEvent(event: PostIdHolder) {
        // Copying the property into a local val lets the null checks smart-cast, and the window is
        // dismissed only if it is actually showing.
        val popup = popup
        if (popup != null) {
            val window = popup.window
            if (window != null) {
                if (window.isShowing) {
                    window.dismiss()
                }
            }
        }
        // forEachIndexed keeps overwriting index, so when several items share the postId only the
        // last one is removed; -1 means no match, and the list is left as it is.
        var index = -1
        dataList.forEachIndexed { itemIndex, mediaInfo ->
            if (mediaInfo.postId == event.postId) {
                index = itemIndex
            }
        }
        if (index != -1) {
            dataList.removeAt(index)
        }
        // The adapter and counters are refreshed even when nothing was removed; passing false
        // shows the empty view if this removal emptied the list.
        notifyAdapter()
        updateLayoutState(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus rejects registering the same subscriber twice, so any earlier registration is
        // dropped before registering again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        EventBus.getDefault().register(this)
        binding.barView.setTitleContent(intent.getStringExtra(IntentKeys.NAME))
        placeholderView.smartRefreshLayout.setEnableRefresh(false)
        popup = AlbumDetailPopup()
    }

    override fun getLayoutId(): Int = R.layout.activity_circle_album

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so a destroyed activity no longer receives
        // PostIdHolder events.
        EventBus.getDefault().unregister(this)
    }


    override fun loadPage(refresh: Boolean, page: Int) {
        // Sends the activity's page field rather than the page argument; GroupAlbumStateObserver
        // advances that field after each successful result, so successive calls move forward.
        vm.loadGroupAlbum(showAlbumType, refresh, id, this.page)
    }

    override fun bindViewModel(vm: GroupVM) {
        // Both observers are tied to this activity's lifecycle, so they stop receiving states once
        // it is destroyed.
        vm.states.observe(this, GroupAlbumStateObserver(this, this))
        postVM.states.observe(this, GroupAlbumPostObserver(this, this))
    }

    override fun onItemClick(v: View, t: MediaInfo, position: Int) {
        // The tapped item's post is fetched; the answer arrives in GroupAlbumPostObserver as
        // OnePostResult, which opens the popup, or OnePostResultFail, which shows a toast.
        postVM.loadPostOfImage(t)
    }


    override fun getVariableId(): Int = 6

    /**
     * Always updates the count text; true shows only the fail view, while false shows the empty
     * view when dataList is empty and the data layout otherwise.
     */
    private fun updateLayoutState(isRefresh: Boolean) {
        binding.sum.text = CountFormatter.format(dataList.size)
        if (isRefresh) {
            binding.dataLayout.visibility = View.GONE
            binding.emptyView.visibility = View.GONE
            binding.failView.visibility = View.VISIBLE
        } else if (!isRefresh) {
            if (dataList.isEmpty()) {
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

    override fun onClick(v: View) {

    }

    class GroupAlbumPostObserver(private val activity: BaseActivity,
                                 private val groupActivity: GroupAlbumActivity) : Observer<ViewState> {
        /**
         * Null states are ignored, and each remaining state type is checked in order, with at most
         * one branch acting.
         */
        override fun onChanged(viewState: ViewState?) {
            if (viewState == null) return
            if (viewState is ErrorState) {
                ToastUtils.showShort(viewState.message)
            } else if (viewState is ErrorState2) {
                ToastUtils.showShort(viewState.message)
            } else if (viewState is MessageState) {
                ToastUtils.showShort(viewState.message)
            } else if (viewState is LoadingState2) {
                activity.resetAppContext()
            } else if (viewState is LoadingState) {
                activity.dismissDialog()
            } else if (viewState is PostVM.OnePostResult) {
                // The popup exists only after onCreate; when present it is shown first and then
                // filled with the post, its group, postVM and the PAGE extra.
                val popup = groupActivity.popup
                if (popup != null) {
                    popup.show(groupActivity, R.layout.pop_circle_album_details, 337, -2)
                    popup.showDetails(groupActivity.binding.root,
                            viewState.group,
                            viewState.postData, groupActivity.postVM, groupActivity.pageType)
                }
            } else if (viewState is PostVM.OnePostResultFail) {
                ToastUtils.showLong(groupActivity.getString(R.string.get_post_failed))
            } else if (viewState is PostVM.ShareUrlSuccess) {
                ShareHelper.share(viewState.shareData, groupActivity)
            } else if (viewState is PostVM.DelPostResult) {
                // Only a negative pos is handled. It posts PostIdHolder, which this activity's
                // onEvent receives to close the popup and remove the post's item.
                if (viewState.pos < 0) {
                    ToastUtils.showLong(groupActivity.getString(R.string.del_suc))
                    EventBus.getDefault().post(PostIdHolder(viewState.postID))
                }
            } else if (viewState is PostVM.DelPostFailResult) {
                ToastUtils.showLong(groupActivity.getString(R.string.del_post_faled))
            } else if (viewState is PostVM.ReportPostResult) {
                ToastUtils.showLong(groupActivity.getString(R.string.report_suc))
            } else if (viewState is PostVM.ReportPostResultFail) {
                ToastUtils.showLong(groupActivity.getString(R.string.report_failed))
            }
        }
    }


    /**
     * Handles GroupVM states for the album pages and keeps the page counter and visible layout in
     * step with them.
     */
    class GroupAlbumStateObserver(private val activity: BaseActivity, private val groupActivity: GroupAlbumActivity) : Observer<ViewState> {
        override fun onChanged(viewState: ViewState?) {
            if (viewState == null) return
            if (viewState is ErrorState) {
                ToastUtils.showShort(viewState.message)
            } else if (viewState is ErrorState2) {
                ToastUtils.showShort(viewState.message)
            } else if (viewState is MessageState) {
                ToastUtils.showShort(viewState.message)
            } else if (viewState is LoadingState2) {
                activity.resetAppContext()
            } else if (viewState is LoadingState) {
                activity.dismissDialog()
            } else if (viewState is GroupVM.GroupImageResult) {
                // An empty page turns off load-more on the placeholder before loadDataFinish
                // receives the view model's own hasMore flag.
                if (viewState.groups.isEmpty()) {
                    groupActivity.placeholderView.setHasMore(false)
                }
                Log.e("devtag", "it.groups = ${viewState.groups}")
                groupActivity.loadDataFinish(viewState.isRefresh, viewState.groups, viewState.hasMore, true)
                // Incremented after every result, including an empty one, so the next loadPage
                // requests the following page.
                groupActivity.setPage(groupActivity.page + 1)
                groupActivity.updateLayoutState(false)
            } else if (viewState is GroupVM.GroupResultFail) {
                ToastUtils.showLong(groupActivity.getString(R.string.get_post_failed))
                // On failure the loading indicator is reset and updateLayoutState(true) hides the
                // data and empty views in favour of the fail view.
                groupActivity.resetLoading()
                groupActivity.updateLayoutState(true)
            }
        }
    }
}
