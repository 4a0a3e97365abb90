/*
 * Shows the same group album grid as GroupAlbumActivity on top of RecyclerRefreshViewActivity,
 * which asks this class for its layout manager, item decoration, item binding and page loading. A
 * single SpannedGridLayoutManager is built at construction, given the random 2x2 tile lookup in
 * init, and returned to the base on each request. Page requests go to GroupVM, and
 * NewGroupAlbumStateObserver sends the returned images to loadFinish or reports a failure through
 * loadFailed.
 */
package com.calsatra.ui.group.album

import androidx.lifecycle.Observer
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.arasthel.spannedgridlayoutmanager.SpanSize
import com.arasthel.spannedgridlayoutmanager.SpannedGridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.data.model.MediaInfo
import com.calsatra.databinding.ItemCircleAlbumBinding
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseActivity
import com.calsatra.ui.community.post.PostVM
import com.calsatra.ui.group.GroupVM
import com.calsatra.util.BindingUtils
import com.calsatra.util.ImageLoader
import com.calsatra.view.scollerlayout.RecyclerRefreshViewActivity
import com.ralvotro.common.constant.IntentKeys
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewGroupAlbumActivity : RecyclerRefreshViewActivity<GroupVM, MediaInfo>() {


    private val showAlbumType by lazy { intent.getIntExtra(IntentKeys.SHOW_ALBUM_TYPE, 0) }
    private val id by lazy { intent.getStringExtra(IntentKeys.ID) }
    private val pageType by lazy { intent.getStringExtra("PAGE") }
    private val postVM by viewModel<PostVM>()
    val randomIds: ArrayList<Int> =  ArrayList()
    /**
     * Created once per activity, so every getLayoutManager call returns this same instance along
     * with its span lookup.
     */
    val spanLayoutManager = SpannedGridLayoutManager(
            orientation = SpannedGridLayoutManager.Orientation.VERTICAL,
            spans = 4)

    /**
     * Property initializers and init blocks run in source order, so randomIds and
     * spanLayoutManager already exist here; moving this block above them would touch uninitialized
     * properties.
     */
    init {
        // positions (modulo 147) that get a 2x2 tile in the grid
        for (i in 0..20) {
            val value = (Math.random() * 7).toInt()
            val id = value + i*7
            randomIds.add(id)
        }
        // Same lookup as in GroupAlbumActivity: with 25 drawn, positions 25, 172 and 319 become
        // 2x2 tiles, and the pattern repeats every 147 items.
        spanLayoutManager.spanSizeLookup = SpannedGridLayoutManager.SpanSizeLookup({ position ->

            if (randomIds.contains(position%147)) {
                SpanSize(2, 2)
            } else {
                SpanSize(1, 1)
            }
        })
    }

    class NewGroupAlbumStateObserver(private val activity: BaseActivity,
                                        private val groupActivity: NewGroupAlbumActivity) : Observer<ViewState> {
        /**
         * Null states are ignored; for a result, the image list goes to loadFinish, and a failure
         * shows a toast before loadFailed.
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
            } else if (viewState is GroupVM.GroupImageResult) {
                groupActivity.loadFinish(viewState.groups)
            } else if (viewState is GroupVM.GroupResultFail) {
                ToastUtils.showLong(groupActivity.getString(R.string.get_post_failed))
                groupActivity.loadFailed()
            }
        }
    }

    override fun getViewModel(): Lazy<GroupVM> = viewModel()

    override fun getLayoutManager(): RecyclerView.LayoutManager = spanLayoutManager

    override fun getItemDecoration(): RecyclerView.ItemDecoration = createItemDecoration()

    /**
     * Uses the same spacing values, 12 and 4, as GroupAlbumActivity, so both grids are spaced
     * alike.
     */
    fun createItemDecoration() = SpacingItemDecoration(12, 4)

    override fun bindViewModel(vm: GroupVM) {
        vm.states.observe(this, NewGroupAlbumStateObserver(this, this))
    }

    override fun loadPage(page: Int) {
        // Always sends refresh as true and no page number, whatever page the base class passes in.
        vm.loadGroupAlbum(showAlbumType,  true, id)
    }

    override fun bindItem(itemBinding: ViewDataBinding, t: MediaInfo, position: Int, viewType: Int) {
        super.bindItem(itemBinding, t, position, viewType)
        // The item binding goes through BindingUtils.unwrap before the cast to
        // ItemCircleAlbumBinding, then the image is loaded from t.url.
        val binding = BindingUtils.unwrap(itemBinding) as ItemCircleAlbumBinding
        ImageLoader.load(binding.image, t.url)
    }

    override fun getVariableId(): Int = 6

    override fun getLayoutId(): Int = R.layout.activity_circle_album2
}
