/*
 * Shows one user's own posts or liked posts as an image grid and pages through them with PostVM,
 * calling getPost or getUserLikePosts depending on dto.pageType. Each page comes back through
 * stateLiveData and goes to loadFinish. The first page after a reset sets the lastPostTime cursor
 * that later requests send. onViewCreated must install the adapter and the span layout before the
 * first onLoad(true). On becoming visible, and on EventBus events, the loaded posts are patched in
 * place or reloaded.
 */
package com.calsatra.ui.home.personal

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.arasthel.spannedgridlayoutmanager.SpanSize
import com.arasthel.spannedgridlayoutmanager.SpannedGridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.databinding.FragmentUserPostImageListBinding
import com.calsatra.databinding.ItemCircleAlbumBinding
import com.calsatra.di.vm.PostVM
import com.calsatra.model.PostData
import com.calsatra.model.UserInfo
import com.calsatra.model.UserLikePostsResponse
import com.calsatra.owohim.event.PostIdHolder
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.StateLayoutEvent
import com.calsatra.ui.StateLayoutFactory
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.basenew.TabSubBaseFragment
import com.calsatra.ui.basenew.decoration.GroupAlbumGridDecoration
import com.calsatra.ui.post.NormalPostListFragment
import com.calsatra.ui.post.PostCache
import com.calsatra.ui.post.PostChannel
import com.calsatra.ui.post.create.PublishFragment
import com.calsatra.util.cache.VisibilityManager
import com.ralvotro.arch.adapter.ItemClickListener
import com.ralvotro.arch.ui.base.ViewStyle
import com.ralvotro.arch.ui.views.ViewState
import org.greenrobot.eventbus.Subscribe

class UserPostImageListFragment :
        TabSubBaseFragment<FragmentUserPostImageListBinding, PostVM, ItemCircleAlbumBinding, PostData>(),
        ItemClickListener<PostData>{

    override fun getLayoutId(): Int = R.layout.fragment_user_post_image_list

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * lazy loading
     */
    private val viewStateLazy = lazy {
        // Built once, on the first read of params, so dto must already hold its values by then;
        // every state-layout event is routed to onStateEvent.
        val tag = UserPostImageListFragment::class.java.simpleName
        StateLayoutFactory.buildStateLayout(tag, dto, { type1: StateLayoutEvent, postion: Int, dto: OwohDto? ->
            onStateEvent(type1, postion, dto)
        })
    }

    override val params: ViewStyle
        get() = viewStateLazy.value

    override fun onStateEvent(type1: StateLayoutEvent, postion: Int, dto: OwohDto?) {
        super.onStateEvent(type1, postion, dto)
        // Every state-layout event opens PublishFragment after the base handling, whatever its
        // type or position.
        PageRouter.launchFragment(targetFragment = PublishFragment::class.java)
    }

    override fun onItemClick(v: View, t: PostData, i: Int) {
        // The whole loaded list is cached under the user id, or under an empty key when the id is
        // null, before the tapped post is opened in NormalPostListFragment.
        PostCache.cachePosts(dto.userId ?: "", adapter?.items ?: ArrayList())
        val postDto = OwohDto(
                pageType = dto.pageType,
                userId = dto.userId,
                postData = t,
                title = if (dto.isShowOther) {
                    // Any pageType other than MY_POST_TYPE gets a likes title; another user's
                    // title is their name followed by the other_posts or other_likes string.
                    dto.name + getString(if (dto.pageType == "MY_POST_TYPE") R.string.other_posts else R.string.other_likes)
                } else {
                    getString(if (dto.pageType == "MY_POST_TYPE") R.string.my_posts else R.string.my_likes)
                },
                typeStr = "PERSONAL"
        )
        PageRouter.launchFragment(targetFragment = NormalPostListFragment::class.java, dto = postDto)
    }

    override fun observeViewModel(vm: PostVM) {
        super.observeViewModel(vm)
        vm.stateLiveData.observe(this, Observer {
            it?.let {
                when (it) {
                    is ErrorToastState -> ToastUtils.showShort(it.resId)
                    is FailToastState -> ToastUtils.showShort(it.resId)
                    is SuccessToastState -> ToastUtils.showShort(it.resId)
                    is DismissToastState -> showLoading()
                    is IdleToastState -> hideLoading()
                    is PostVM.PostResult -> {
                        // Only the first page after a reset sets the cursor; later pages leave it
                        // alone until onLoad(true) clears it to "".
                        if (lastPostTime.isNullOrEmpty()) {
                            lastPostTime = it.lastPostTime
                        }
                        loadFinish(it.result)

                        // An empty page with items already loaded scrolls once to the last item.
                        // With 30 items, an empty page scrolls to index 29 and sets the flag. A
                        // second empty page in a row takes the else branch and clears the flag, so
                        // a third would scroll again. Any non-empty page also clears it.
                        if (it.result.size == 0 && (adapter?.items?.size ?: 0) > 0 && !autoScrolled) {
                            binding.rv.smoothScrollToPosition((adapter?.items?.size ?: 0) - 1)
                            autoScrolled = true
                        } else {
                            autoScrolled = false
                        }
                    }
                    is PostVM.PostResultFail -> {
                        setLoadState(ViewState.ERROR)
                        resetList()
                    }
                    is AnyListResult<*> -> {
                        // Only the liked-posts tag is handled and other tags are ignored; the
                        // unchecked cast throws ClassCastException if resultT has another type.
                        when (it.apiTag) {
                            "API_TAG_GETUSERLIKEPOSTS" -> {
                                val resp = it.resultT as UserLikePostsResponse
                                if (lastPostTime.isNullOrEmpty()) {
                                    lastPostTime = resp.lastPostTime
                                }
                                // Liked posts use getPostsWithComments, with the same cursor and
                                // auto-scroll rules as PostResult.
                                loadFinish(resp.getPostsWithComments())

                                if (resp.getPostsWithComments().isEmpty() && (adapter?.items?.size ?: 0) > 0 && !autoScrolled) {
                                    binding.rv.smoothScrollToPosition((adapter?.items?.size ?: 0) - 1)
                                    autoScrolled = true
                                } else {
                                    autoScrolled = false
                                }
                            }
                        }
                    }
                    is AnyErrorResult -> {
                        setLoadState(ViewState.ERROR)
                        resetList()
                    }
                }
            }
        })
    }

    /**
     * Set after an auto-scroll to the last item so that the next empty page does not scroll again.
     */
    private var autoScrolled = false

    /** The paging cursor: the lastPostTime of the first page since the last reset. */
    private var lastPostTime: String = ""
    /**
     * Holds 21 entries, the i-th a random value from 7i to 7i+6 (for example i=3 gives 21 to 27).
     * The values are drawn once per fragment instance, so the large-cell pattern changes when the
     * fragment is recreated.
     */
    val largeItemPositions = ArrayList<Int>().apply {
        for (i in 1..21) {
            add((Math.random() * 7).toInt() + i * 7)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = PostImageListAdapter().apply {
            setHasStableIds(true)
        }
        adapter?.setClickListener(this)
        binding.rv.adapter = adapter

        binding.rv.let {
            it.setHasFixedSize(true)
            val layoutManager = SpannedGridLayoutManager(
                    orientation = SpannedGridLayoutManager.Orientation.VERTICAL,
                    spans = 4
            )
            // On the 4-span grid, a position whose value mod 147 is in largeItemPositions gets a
            // 2x2 cell, unless it is one of the last six items. With 30 items, positions 24 to 29
            // stay 1x1 and position 20 can be 2x2.
            layoutManager.spanSizeLookup = SpannedGridLayoutManager.SpanSizeLookup { position ->
                 if(largeItemPositions.contains(position % 147)) {
                     if (position > (it.adapter as PostImageListAdapter).items.size - 7) SpanSize(1, 1) else SpanSize(2, 2)
                 } else {
                     SpanSize(1, 1)
                 }
            }
            layoutManager.setItemPrefetchEnabled(true)
            it.layoutManager = layoutManager
            it.addItemDecoration(GroupAlbumGridDecoration(4, 4))
        }
        // The first page is requested with reset only once the adapter and layout manager are
        // attached.
        onLoad(true)
    }

    fun showLoggedOut() {
        // Clears the id and the rows so the grid shows the NO_LOGIN state and no posts are left
        // from the previous account.
        dto.userId = ""
        adapter?.items?.clear()
        adapter?.notifyDataSetChanged()
        setLoadState(ViewState.NO_LOGIN)
    }

    fun reloadForUser(userID: String) {
        dto.userId = userID
        // Sets the new id before the reset load, so the request and the post cache both use it.
        onLoad(true)
    }

    fun updateUserInfo(userInfo: UserInfo?) {
        // A null userInfo leaves the name unchanged; the name is used in onItemClick titles when
        // another user is shown.
        userInfo?.let {
            dto.name = it.name
        }
    }


    override fun onLoad(reset: Boolean, size: Int) {
        super.onLoad(reset, size)
        // Your own page with no login shows EMPTY and sends no request.
        if (dto.isShowOther.not() && !AppProviders.prefs.account.isLoggedIn()) {
            setLoadState(ViewState.EMPTY)
            return
        }

        if (reset) {
            // Clearing the cursor lets the next first-page response set it again.
            lastPostTime = ""
        }
        // Nothing is requested when the adapter or pageType is null or pageType matches neither
        // case. For own posts, 40 loaded items send offset 40 and the id of item 39, or "" for
        // lastPostId when the list is empty. Likes send only the offset and the cursor.
        adapter?.items?.let { data ->
            dto.pageType?.let { type ->
                when (type) {
                    "MY_POST_TYPE" -> {
                        viewModel.getPost(
                                PostChannel.PERSONAL,
                                reset,
                                data.size,
                                lastPostId = if (data.size >= 1) data[data.size - 1].id else "",
                                type = "",
                                userId = dto.userId,
                                lastPostTime = lastPostTime
                        )
                    }
                    "LIKE_POST_TYPE" -> {
                        viewModel.getUserLikePosts(
                                dto.userId ?: "",
                                reset,
                                data.size,
                                lastPostTime = lastPostTime
                        )
                    }
                }
            }
        }
    }

    override fun onVisible() {
        super.onVisible()
        // Copies visibility from every matching VisibilityManager state onto the loaded posts; if
        // several states share a post id, the last one wins.
        adapter?.items?.forEachIndexed { index, post ->
            for (vs in VisibilityManager.visibilityStates) {
                if (post.id == vs.postId) {
                    post.visibility = vs.visibility
                }
            }
        }
        // Removes every loaded post whose id matches a hidden post. The full notifyDataSetChanged
        // is needed because removals shift positions.
        VisibilityManager.hiddenPosts.forEach { toberemoved ->
            adapter?.items?.removeAll {
                it.id == toberemoved.id
            }
        }
        adapter?.notifyDataSetChanged()
    }

    @Subscribe
    fun deletePostToRefresh(event: PostIdHolder) {
        // Reloads only when this fragment shows the posts of the logged-in account; liked-posts
        // pages and other users' pages ignore the event.
        if (dto.pageType == "MY_POST_TYPE" && !dto.userId.isNullOrEmpty() && dto.userId == AppProviders.prefs.account.getIdentity()) {
            onLoad(true)
        }
    }

    @Subscribe
    fun onEvents(event: PostVM.CommentRequest) {
        adapter?.items?.forEachIndexed { index, postData ->
            if (postData.id == event.postId && event.comment != null) {
                // A root comment is inserted only when the post has no comments yet, and a
                // non-root event removes comments with the same id. totalComment still moves
                // either way, so a post at 5 that already has comments goes to 6 on a root event
                // while its list stays the same.
                if (event.isRoot) {
                    if (postData.comments.size == 0) {
                        postData.comments.add(0, event.comment)
                    }
                } else {
                    if (postData.comments.size > 0) {
                        postData.comments.removeAll {
                            it.id == event.comment.id
                        }
                    }
                }
                // totalComment moves by one for each added or removed comment.
                postData.totalComment = (postData.totalComment ?: 0) + if (event.isRoot) 1 else -1
                // Redraws only the changed cell.
                adapter?.notifyItemChanged(index)
            }
        }
    }

}
