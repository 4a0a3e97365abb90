/*
 * Shows a post's comments in a bottom dialog. onViewCreated reads the post, source position and
 * origin from the dto, builds a CommentAdapter whose header image dismisses the dialog, and asks
 * PostVM for page 0. Results come back through stateLiveData, and observeViewModel routes them by
 * type: comment pages feed the placeholder view and move the page counter, while delete and
 * "refComment" results trigger a reload. Reply results append nested replies, and toast states
 * show messages or the loading dialog. The page field is shared by the refresh and load-more
 * listeners and the observer, so each request sends whatever page the last result left behind.
 */
package com.calsatra.ui.post.video

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api2.AnyListResult
import com.calsatra.databinding.CommentHeaderLayoutBinding
import com.calsatra.databinding.FragmentVideoCommentBinding
import com.calsatra.di.vm.PostVM
import com.calsatra.di.vm.PostVM.CommentResult
import com.calsatra.di.vm.PostVM.CommentResultFail
import com.calsatra.di.vm.PostVM.DelCommentFailResult
import com.calsatra.di.vm.PostVM.DelCommentResult
import com.calsatra.di.vm.PostVM.RefreshAdapter
import com.calsatra.di.vm.PostVM.ReplyResult
import com.calsatra.di.vm.PostVM.ReplyResultFail
import com.calsatra.model.Comment
import com.calsatra.model.PostData
import com.calsatra.owohim.business.base.list.adapter.HeadVh
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState
import com.calsatra.ui.basenew.OwohBaseDialogFragment
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragmentActivity
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.home.PersonalPageFragment
import com.calsatra.util.CommentInputPopup
import com.calsatra.util.ImageBindingAdapters
import com.calsatra.util.html.MentionTagHandler
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.shuyu.gsyvideoplayer.GSYVideoManager

class VideoCommentFragment : OwohBaseDialogFragment<FragmentVideoCommentBinding, PostVM>(), View.OnClickListener {

    /**
     * Next page index to request. Refresh resets it to 0 and the observer advances it, and every
     * request passes page == 0 as its refresh flag.
     */
    var page = 0
    lateinit var adapter: CommentAdapter
    lateinit var postData: PostData
    private var postId: String = ""
    /**
     * Only this class assigns it, from dto.tempPos in onViewCreated. It is passed to the adapter
     * as index and forced non-null whenever a comment input popup opens.
     */
    var sourceType: Int? = -1
        private set

    /**
     * Handed to the adapter. A text click opens a reply input prefilled with the replied user's
     * name and targets the clicked comment's id, or "" when there is none. Long click and tag
     * click both open that user's personal page, with isShowOther false only for the current user.
     */
    private val commentClickListener =object : MentionTagHandler.TagListener<Comment> {
        override fun onTagClickWithText(view: View, content: String, commentUser: Comment, comment: Comment?) {
            CommentInputPopup().setup(context!!, R.layout.view_comment_layout_et, -1, 68)
                    .showCommentInput(view, binding.placeholderView.getRecyclerView(), viewModel, postData.id, comment?.id ?: "", "回复:${commentUser.name}", sourceType!!)

        }

        override fun onTagLongClick(view: View, commentUser: Comment) {
            PageRouter.startFragment(PersonalPageFragment::class.java, OwohDto(userId = commentUser.userId, isShowOther = commentUser.userId != AppProviders.getInstance().user.userId))
        }

        override fun onTagClick(view: View, replyUser: Comment) {
            PageRouter.startFragment(PersonalPageFragment::class.java, OwohDto(userId = replyUser.userId, isShowOther = replyUser.userId != AppProviders.getInstance().user.userId))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_comment
    }

    /**
     * 加载动画和异常处理显示
     */
    override fun observeViewModel(vm: PostVM) {
        // Bound to this fragment as lifecycle owner, so results stop arriving once it is no longer
        // active.
        vm.stateLiveData.observe(this, Observer<ToastState> { t ->
            when (t) {
                is ErrorToastState -> {
                    ToastUtils.showShort(t.resId)
                }
                is FailToastState -> {
                    ToastUtils.showShort(t.resId)
                }
                is SuccessToastState -> {
                    ToastUtils.showShort(t.resId)
                }
                is DismissToastState -> {
                    // DismissToastState shows the loading dialog and IdleToastState dismisses it,
                    // both only when hosted in an OwohFragmentActivity.
                    if (context is OwohFragmentActivity<*>) showLoading()
                }
                is IdleToastState -> {
                    if (context is OwohFragmentActivity<*>) dismissDialog()
                }
                is CommentResult -> {
                    // Worked example: a refresh result sets page to 1, so the next load-more
                    // requests page 1 with refresh false, and that result moves page to 2.
                    binding.placeholderView.showData(t.isRefresh, t.comments, t.loadFinish, true)
                    // An appended page moves the counter on; a refresh result points it at the page
                    // after the first.
                    if (!t.isRefresh) {
                        page++
                    } else {
                        page = 1
                    }
                    // Each comment-list outcome pauses the shared video player through
                    // GSYVideoManager.
                    GSYVideoManager.onPause()
                }
                is RefreshAdapter -> {
                    binding.placeholderView.showData(true, t.comments, false, true)
                    GSYVideoManager.onPause()
                }
                is CommentResultFail -> {
                    binding.placeholderView.finishLoading()
                    GSYVideoManager.onPause()
                }
                is DelCommentResult -> {
                    // After a successful delete, the list is fetched again for the same post. The
                    // resulting CommentResult then sets page from its isRefresh flag.
                    vm.getComment(postID = postData.id)
                    GSYVideoManager.onPause()
                }
                is DelCommentFailResult -> {
                    ToastUtils.showLong(getString(R.string.del_comment_failed))
                    GSYVideoManager.onPause()
                }
                is ReplyResult -> {
                    // t.pos indexes the data list, which has no header row, so the adapter row is
                    // t.pos + 1 (pos 2 is row 3). New replies are appended after the comment's
                    // existing nested replies, and a full redraw follows.
                    val dataList = binding.placeholderView.dataList as List<Comment>
                    dataList[t.pos].comments = dataList[t.pos].comments + t.comments
                    adapter.notifyItemChanged(t.pos + 1)
                    adapter.notifyDataSetChanged()
                }
                is ReplyResultFail -> {
                    ToastUtils.showLong(getString(R.string.open_failed))
                }
                is AnyListResult<*>->{
                    // Only the "refComment" tag is acted on, by reloading the comments; other
                    // AnyListResult tags fall through with no effect.
                    when(t.apiTag){
                        "refComment"->{
                            vm.getComment(postID = postData.id)
                        }
                    }
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_comment, container, false)
        // Caps the list height at the screen height minus 200dp. For example, a 2000px screen at
        // density 3 gives 2000 - 600 = 1400px.
        if (binding.placeholderView.height > ScreenUtils.getScreenHeight()-SizeUtils.dp2px(200f)) {
            binding.placeholderView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight()-SizeUtils.dp2px(200f))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to an empty PostData when no dto is present. postId actually holds
        // dto.pageFrom and reaches the adapter as fromPage.
        postData = dto?.postData ?: PostData()
        sourceType = dto?.tempPos
        postId = dto?.pageFrom ?: ""

        val context = context
        adapter = object : CommentAdapter(context!!, viewModel, postData.id, headerLayoutId = R.layout.comment_header_layout,
                listener = commentClickListener, recyclerView = binding.placeholderView.getRecyclerView(), index = sourceType, fromPage = postId) {
            override fun onBindHeader(vh: HeadVh<Comment>) {
                super.onBindHeader(vh)
                val headerBinding = vh.binding as CommentHeaderLayoutBinding
                headerBinding.topImage.setOnClickListener {
                    this@VideoCommentFragment.dismiss()
                }
            }
        }
        // The adapter's expanded mode follows whether the post has a single video.
        adapter.expanded = postData.hasSingleVideo()

        binding.placeholderView.getRecyclerView().layoutManager = LinearLayoutManager(context)

        binding.placeholderView.setEmpty(getString(R.string.empty_post_comment), R.drawable.svg_empty_post_comment, textColor = R.color.white)
        binding.placeholderView.adapter = adapter
        page = 0
        // Initial load: page is 0, so this is sent as a refresh of page 0.
        viewModel.getComment(page == 0, page, postData.id)
        ImageBindingAdapters.loadHeadImage(binding.etPanel.head, AppProviders.getInstance().user.profilePicture)
        // Load-more requests the current page, which counts as a refresh only if no result has
        // arrived since the last reset.
        binding.placeholderView.onLoadMoreListener = (OnLoadMoreListener {
            viewModel.getComment(page == 0, page, postData.id)
        })
        // Pull-to-refresh restarts from page 0. The resulting CommentResult then sets page to 1.
        binding.placeholderView.onRefreshListener = (OnRefreshListener {
            page = 0
            viewModel.getComment(page == 0, page, postData.id)
        })
        // Both views route their clicks to onClick below.
        setOnClickListeners(binding.etPanel.root, binding.outer2)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            // The input panel opens a popup for a new top-level comment, with no reply target,
            // anchored to the panel itself.
            R.id.et_panel -> CommentInputPopup().setup(context!!, R.layout.view_comment_layout_et, -1, 68)
                    .showCommentInput(binding.etPanel.root, binding.placeholderView.getRecyclerView(), viewModel, postData.id, position = sourceType!!, isNewsFeedPage = false)
            R.id.outer2 -> dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Reapplied on every start so the dialog stays anchored at the bottom of the screen.
        setParams(-1, -1, Gravity.BOTTOM, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
