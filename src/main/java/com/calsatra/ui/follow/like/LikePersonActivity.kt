/*
 * Shows the users who liked a post in a paged list, loading pages through LikePersonVM and keeping
 * each row's follow state in step with changes made elsewhere. The activity owns `items`, and the
 * adapter holds that same list by reference, so observers and event handlers change it directly
 * and then notify the adapter. Each page request passes the current item count as its skip offset,
 * and results are appended until the count reaches the server total. Follow flags are refreshed
 * from EventBus events, from PostVM follow results, and from FollowDao on every resume after the
 * first. EventBus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.calsatra.ui.follow.like

import androidx.lifecycle.Observer
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calsatra.R
import com.calsatra.databinding.ActivityLikePersonBinding
import com.calsatra.db.dao.FollowDao
import com.calsatra.model.data.FollowUserData
import com.calsatra.owohim.event.ComposeOptions
import com.calsatra.owohim.event.UserStateChangedEvent
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseActivity
import com.calsatra.ui.community.post.PostVM
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class LikePersonActivity : BaseActivity<ActivityLikePersonBinding, LikePersonVM>() {

    /**
     * Set in onCreate from the "post_id" extra and reused as the key for every page request,
     * including reloads triggered by events.
     */
    lateinit var postId: String
    /**
     * Backing list shared with the adapter; its size is the offset for the next page, so it must
     * be cleared before any reload from offset 0.
     */
    val items = ArrayList<FollowUserData>()
    private val postVMLazy: Lazy<PostVM> = viewModel()
    private val postVM: PostVM by postVMLazy
    /**
     * Starts true so the first onResume, which directly follows onCreate's initial load, skips the
     * FollowDao merge.
     */
    private var skipNextResume = true

    private lateinit var adapter: LikePersonAdapter
    var loading = false

    override fun getVariableId() = 6
    override fun getLayoutId(): Int { return R.layout.activity_like_person }

    override fun createViewModelLazy(): Lazy<LikePersonVM> { return viewModel() }
    override fun bindViewModel(vm: LikePersonVM) {
        // The first observer handles this screen's own VM (pages and follow toggles), and the
        // second handles PostVM, which receives the follow clicks from list rows.
        vm.states.observe(this, LikePersonStateObserver(this, this))
        postVM.states.observe(this, LikePersonUpdateObserver(this, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)

        postId = intent.getStringExtra("post_id")
        val layoutManager = LinearLayoutManager(this)
        binding.rv.layoutManager = layoutManager
        adapter = LikePersonAdapter(items, vm, postVM)
        binding.rv.adapter = adapter

        // The first page starts at offset 0, and later pages skip what is already held; for
        // example, after 20 rows the next request passes 20.
        vm.loadLikers(postId, 0)
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                vm.loadLikers(postId, items.size)
            }
        }, binding.rv)

    }

    /**
     *  监听 全部关注事件
     */
    @Subscribe
    fun onAllFollowEvent(e: UserStateChangedEvent) {
        // Clearing before reloading from 0 keeps the offset consistent and stops rows already
        // shown from being appended a second time.
        items.clear()
        adapter.notifyDataSetChanged()
        vm.loadLikers(postId, 0)
    }

    /**
    监听 刷新事件
     */
    @Subscribe
    fun onEvents(postEvent: ComposeOptions) {
        // The event's title is matched against each row's userId, and pinned becomes that row's
        // isFollowing flag; only matching rows are redrawn.
        if (postEvent.enabled) {
            items.forEachIndexed { index, followOtherData ->
                if (!postEvent.title!!.isBlank() && postEvent.title == followOtherData.userId) {
                    followOtherData.isFollowing = postEvent.pinned
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (skipNextResume) {
            skipNextResume = false
        } else {
            // Copies both isFollowing and isMutual from each stored change onto every row with the
            // same userId, then redraws the whole list once; a null or empty result changes
            // nothing.
            val followDeltas = FollowDao.getAll()
            if (followDeltas != null && followDeltas.isNotEmpty()) {
                for (f in followDeltas) {
                    for (p in items) {
                        if (p.userId == f.userId) {
                            p.isFollowing = f.isFollowing
                            p.isMutual = f.isMutual
                        }
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in onCreate so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Renders LikePersonVM states by appending pages, toasting follow results and rebroadcasting
     * them, and showing error and message texts.
     */
    class LikePersonStateObserver(val activity: BaseActivity<*,*>, val likePerson: LikePersonActivity) : Observer<ViewState> {
        override fun onChanged(t: ViewState?) {
            when (t) {
                null -> return
                is LikePersonVM.LikePersonResult -> {
                    likePerson.items.addAll(t.result.list)
                    likePerson.adapter.notifyDataSetChanged()
                    // Load-more ends once the rows held equal the server total; for example, with
                    // a total of 45, holding 40 rows keeps it enabled and holding 45 ends it.
                    if (likePerson.items.size == t.result.total) {
                        likePerson.adapter.loadMoreEnd()
                    } else {
                        likePerson.adapter.loadMoreComplete()
                    }
                }
                is LikePersonVM.FollowOrUnFollowFansResult -> {
                    likePerson.loading = true
                    if (t.str == "Followed"){
                        ToastUtils.showShort(R.string.following)
                    } else {
                        ToastUtils.showShort(R.string.profile_cancel_follow)
                    }
                    // The broadcast also reaches this activity, whose onAllFollowEvent clears the
                    // list and reloads it from the first page.
                    EventBus.getDefault().post(UserStateChangedEvent(null, null, t.m))
                }
                is ErrorState -> ToastUtils.showShort(t.message)
                is ErrorState2 -> ToastUtils.showShort(t.message)
                is LoadingState -> activity.dismissDialog()
                is MessageState -> ToastUtils.showShort(t.message)
                is LoadingState2 -> {
                    activity.resetAppContext()
                }

            }
        }
    }

    /**
     * Handles PostVM states; a follow result redraws the row whose userId matches the result's
     * item.
     */
    class LikePersonUpdateObserver(val activity: BaseActivity<*,*>, val likePerson: LikePersonActivity) : Observer<ViewState> {
        override fun onChanged(t: ViewState?) {
            when (t) {
                null -> return
                is PostVM.DetailFollowOrUnFollowUserResult -> {
                    // Stays -1 if no row matches; if several rows match, the last matching
                    // position is kept.
                    var index = -1
                    likePerson.items.forEachIndexed { i, spamUserData ->
                        if (t.item?.userId == spamUserData.userId) {
                            index = i
                        }
                    }
                    likePerson.adapter.notifyItemChanged(index)

                }
                is ErrorState -> ToastUtils.showShort(t.message)
                is ErrorState2 -> ToastUtils.showShort(t.message)
                is LoadingState -> activity.dismissDialog()
                is MessageState -> ToastUtils.showShort(t.message)
                is LoadingState2 -> {
                    activity.resetAppContext()
                }

            }
        }
    }

}
