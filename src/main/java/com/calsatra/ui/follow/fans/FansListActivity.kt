/*
 * Shows a paged list of followers for the user or pet whose ids come from the launching intent, on
 * top of RecyclerRefreshViewActivity. Pages are requested from FansListVM through loadData and
 * onResume, and VmStateObserver passes the results to loadFinish. Follow toggles and the sticker
 * fetch before opening chat go through PostVM, whose states reach PostStateObserver, which redraws
 * the changed row. Any follow change sets forceRefresh, so leaving the screen posts
 * ComposeOptions(true) on EventBus. The activity stays registered on EventBus from onCreate to
 * onDestroy.
 */
package com.calsatra.ui.follow.fans

import androidx.lifecycle.Observer
import android.content.Intent
import androidx.databinding.ViewDataBinding
import android.os.Bundle
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App2
import com.calsatra.R
import com.calsatra.databinding.ActivityFansListBinding
import com.calsatra.databinding.ItemFansBinding
import com.calsatra.databinding.SelfFansEmtpyViewBinding
import com.calsatra.db.dao.FollowDao
import com.calsatra.model.data.FollowData
import com.calsatra.model.FollowersItem
import com.calsatra.owohim.business.chat.ChatFragment
import com.calsatra.owohim.business.room.ChatRoomInfo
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
import com.calsatra.ui.community.publish.PublishActivity
import com.calsatra.ui.follow.base.setPhotos
import com.calsatra.util.AnalyticsUtil
import com.calsatra.util.PrefsUtil
import com.calsatra.util.ViewExtUtil
import com.calsatra.util.getBinding
import com.calsatra.util.view.ViewClicks
import com.calsatra.view.scollerlayout.RecyclerRefreshViewActivity
import com.ralvotro.common.keys.IntentKeys
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 我的粉丝
 */
class FansListActivity : RecyclerRefreshViewActivity<FansListVM, FollowersItem>(), View.OnClickListener {
    /**
     * Both ids are read from the "bundle_tag" bundle extra on first access and then cached, so the
     * launching intent is expected to carry that bundle.
     */
    private val userIdLazy: Lazy<String?> = lazy { intent.getBundleExtra("bundle_tag").getString("user_id") }
    private val petIdLazy: Lazy<String?> = lazy { intent.getBundleExtra("bundle_tag").getString("pet_id") }

    private fun getPetId() = petIdLazy.value


    /**
     * PostVM is resolved through Koin's viewModel delegate on first use and shared by the row
     * click handlers and PostStateObserver.
     */
    private val postVMLazy = lazy { this@FansListActivity.viewModel<PostVM>().value }

    private fun getPostVM() = postVMLazy.value

    override fun getLayoutId(): Int = R.layout.activity_fans_list

    override fun createViewModelLazy(): Lazy<FansListVM> = viewModel()

    fun getUserId(): String? = userIdLazy.value

    /**
     * Both observers call this after a follow or unfollow result, so that exitPage then broadcasts
     * a refresh.
     */
    fun setForceRefresh(forceRefresh: Boolean) {
        this.forceRefresh = forceRefresh
    }

    private var shouldNotifyRefresh = false
    private var forceRefresh = false

    /**
     * Each observer receives this activity twice: once as the BaseActivity for dialog and context
     * calls, and once for list access and forceRefresh.
     */
    override fun bindViewModel(vm: FansListVM) {
        vm.states.observe(this, VmStateObserver(this, this))
        getPostVM().states.observe(this, PostStateObserver(this, this))
    }

    private var skipFirstResume = true
    override fun onResume() {
        super.onResume()

        // The first onResume comes right after onCreate, so it is skipped. Only later returns to
        // this screen re-sync the list.
        if (skipFirstResume) {
            skipFirstResume = false
            return
        }

        // For the user's own list, the follow flags are merged from the local FollowDao rows into
        // adapter rows by actorId, with no network call. For example, a DAO row with actorId "a"
        // and isFollowing=true updates the row "a". Any other user's list is reloaded from page 0
        // with the refresh indicator shown.
        if (getUserId() == App2.getInstance().getUser().getId()) {
            val list = FollowDao.getAll()
            if (list != null && list.isNotEmpty()) {
                for (item in list) {
                    for (item2 in recyclerRefreshView.rrAdapter.data) {
                        if (item2.actorId == item.actorId) {
                            item2.isFollower = item.isFollower
                            item2.isFollowing = item.isFollowing
                        }
                    }
                }
                recyclerRefreshView.rrAdapter.notifyDataSetChanged()
            }

        } else {
            recyclerRefreshView.setRefresh(true)
            vm.loadFans(getUserId(), getPetId(), 0)
        }

    }

    /**
     * The base class calls this with the page index to fetch. Results come back as FansListResult
     * or PetFansListResult.
     */
    override fun loadData(page: Int) {
        vm.loadFans(getUserId(), getPetId(), page)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unregistering first means a second register call cannot throw EventBus's
        // already-registered exception.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
        val fansBinding = getBinding<ActivityFansListBinding>(binding)

        // The empty view depends on whose list this is. Only the user's own empty view has the
        // publish button, so its click is wired only in that branch.
        if (getUserId() != App2.getInstance().getUser().getId()) {
            fansBinding.recyclerRefresh.setEmptyView(R.layout.other_fans_empty_view)
        } else {
            fansBinding.recyclerRefresh.setEmptyView(R.layout.self_fans_emtpy_view)
            ViewClicks.click(getBinding<SelfFansEmtpyViewBinding>(fansBinding.recyclerRefresh.emptyBinding).publishCurrentlyTv) { onClick(it) }
        }

        ViewClicks.click(fansBinding.barView.binding.leftIv1) { onClick(it) }

    }

    override fun convert(itemBinding: ViewDataBinding, item: FollowersItem, position: Int, viewType: Int) {
        super.convert(itemBinding, item, position, viewType)
        // Each bound row is stamped with the list owner's id, or "" when none was passed.
        item.ownerId = getUserId() ?: ""
        val binding = getBinding<ItemFansBinding>(itemBinding)

        binding.photoSetView.removeAllViews()
        // Avatars are drawn only when photoCount is positive. buildAvatarUrls then fills any
        // missing photo slots.
        if (item.photoCount > 0)
            binding.photoSetView.setPhotos(buildAvatarUrls(item.photoCount, item.photos), isShowAddAvatar = true)

        val btn1 = binding.btn1
        val btn2 = binding.btn2

        // 0: 未关注, 1: 已关注, 2: 对方已关注我
        if (item.isOneWay) {
            if (item.isFollowing)
                btn1.setState(1)
            else
                btn1.setState(0)
        } else {
            if (item.isFollowing)
                btn1.setState(1)
            else {
                if (!item.isFollowing && item.isFollower) {
                    btn1.setState(2)
                } else {
                    btn1.setState(0)
                }

            }
        }


        ViewClicks.click(btn1) {

            // The item's flags are toggled first and then sent to the server with its actorId and
            // type. PostStateObserver redraws the row once DetailFollowOrUnFollowUserResult
            // arrives.
            val model = getPostVM().toggleFollowFlags(item) as FollowersItem
            getPostVM().followOrUnFollowPet(model.actorId, model.type, item = model)
            AnalyticsUtil.logFollow(this, "FOLLOWER", item.actorId)


        }

        ViewClicks.click(btn2) {
            val context = this@FansListActivity.binding.root.context
            // The chat screen starts at once if the "API_STICKER" preference exists. Otherwise
            // PostVM fetches stickers first, and PostStateObserver starts the intent carried back
            // in GetStickerResult.
            val intent = Intent(context, ChatFragment::class.java)
            val roomInfo = ChatRoomInfo(item.actorId, item.iconUrl, item.name, isGroup = false, isTop = false)
            intent.putExtra(IntentKeys.ROOM_INFO, roomInfo)
            if (PrefsUtil.contains("API_STICKER")) {
                this@FansListActivity.binding.root.context.startActivity(intent)
            } else {
                getPostVM().getSticker(intent)
            }
        }

        // For "user" rows the actorId is the second argument of bindText. For any other type it is
        // the third, with null in between.
        if (item.type == "user") {
            ViewExtUtil.bindText(itemBinding.root, item.actorId)
        } else {
            ViewExtUtil.bindText(itemBinding.root, null, item.actorId)

        }
        // 我自己
        if (item.actorId == App2.getInstance().getUser().getId()) {
            btn1.visibility = View.GONE
            btn2.visibility = View.GONE
            // pet
        } else if (getPetId() != null) {
            btn1.visibility = View.VISIBLE
            btn2.visibility = View.GONE
        } else if (getUserId() == App2.getInstance().getUser().getId()) {
            btn1.visibility = View.VISIBLE
            btn2.visibility = View.VISIBLE
        } else {
            btn1.visibility = View.VISIBLE
            btn2.visibility = View.GONE
        }

    }

    /**
     * Returns exactly count URLs and pads any slot past the list's end with the default image. For
     * example, count=3 with one photo gives [icon0, default, default]. The list must be non-null
     * whenever count is positive.
     */
    private fun buildAvatarUrls(count: Int, list: List<FollowData>?): List<String?> {
        val urls = ArrayList<String?>()
        (0 until count).forEach {
            if (it < list!!.size) {
                urls.add(list[it].iconUrl)
            } else {
                urls.add("https://media.example/default.jpg")
            }
        }
        return urls
    }


    /**
     * Routes clicks by view id: the bar's back icon exits through exitPage, and the empty view's
     * publish text opens PublishActivity.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_iv_1 -> exitPage()
            R.id.publish_currently_tv -> {
                val intent = Intent(this, PublishActivity::class.java)
                startActivity(intent)
            }
        }
    }

    @Subscribe
    fun onEvents(event: ComposeOptions) {}

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Back also goes through exitPage, so a pending refresh event is posted.
     */
    override fun onBackPressed() {
        exitPage()
    }

    private fun exitPage() {
        // ComposeOptions is posted before finish() only when shouldNotifyRefresh or forceRefresh is set.
        if (shouldNotifyRefresh || forceRefresh) {
            EventBus.getDefault().post(ComposeOptions(true))
            Log.e("FansListActivity", "发送FollowToRefreshEvent")
        }
        finish()
    }


    /**
     * Turns FansListVM states into UI work. Error and message states show a toast, the two loading
     * states call activity helpers, list results pass items and total to loadFinish, and follow
     * results set forceRefresh and rebroadcast pos, str and model as UserStateChangedEvent.
     */
    class VmStateObserver(
            private val activity: BaseActivity<*, *>,
            private val fansActivity: FansListActivity
    ) : Observer<ViewState> {

        override fun onChanged(viewState: ViewState?) {
            viewState?.let {
                when (viewState) {
                    is ErrorState -> {
                        ToastUtils.showShort(viewState.a())
                    }
                    is ErrorState2 -> {
                        ToastUtils.showShort(viewState.a())
                    }
                    is MessageState -> {
                        ToastUtils.showShort(viewState.a())
                    }
                    is LoadingState2 -> {
                        activity.resetAppContext()
                    }
                    is LoadingState -> {
                        activity.dismissDialog()
                    }
                    is FansListVM.FansListResult -> {
                        fansActivity.loadFinish(viewState.list.items, viewState.list.total)
                    }
                    is FansListVM.PetFansListResult -> {
                        fansActivity.loadFinish(viewState.list.items, viewState.list.total)
                    }
                    is FansListVM.FollowOrUnFollowFansResult -> {

                        fansActivity.setForceRefresh(true)
                        EventBus.getDefault().post(UserStateChangedEvent(viewState.pos, viewState.str, viewState.model))
                    }
                    is FansListVM.FollowOrUnFollowPetResult -> {


                        fansActivity.setForceRefresh(true)
                        EventBus.getDefault().post(UserStateChangedEvent(viewState.pos, viewState.str, viewState.model))
                    }
                }
            }
        }
    }

    /**
     * Handles PostVM states. The messages and loading states are handled as in VmStateObserver. A
     * follow result redraws the matching row and sets forceRefresh, and a sticker result starts
     * the chat intent it carries.
     */
    class PostStateObserver(
            private val activity: BaseActivity<*, *>,
            private val fansActivity: FansListActivity
    ) : Observer<ViewState> {

        override fun onChanged(viewState: ViewState?) {
            viewState?.let {
                when (viewState) {
                    is ErrorState -> {
                        ToastUtils.showShort(viewState.a())
                    }
                    is ErrorState2 -> {
                        ToastUtils.showShort(viewState.a())
                    }
                    is MessageState -> {
                        ToastUtils.showShort(viewState.a())
                    }
                    is LoadingState2 -> {
                        activity.resetAppContext()
                    }
                    is LoadingState -> {
                        activity.dismissDialog()
                    }
                    is PostVM.DetailFollowOrUnFollowUserResult -> {
                        // pos ends up as the last row index whose actorId matches the result
                        // item's actorId.
                        var pos = -1

                        fansActivity.recyclerRefreshView.rrAdapter.data.forEachIndexed { index, user ->
                            if (viewState.item?.actorId == (user as FollowersItem).actorId) pos = index
                        }

                        fansActivity.recyclerRefreshView.rrAdapter.notifyItemChanged(pos)
                        fansActivity.setForceRefresh(true)


                    }
                    is PostVM.GetStickerResult -> {
                        // The chat screen starts only when the result carries a non-null intent.
                        viewState.intent?.apply {
                            fansActivity.binding.root.context.startActivity(viewState.intent)
                        }
                    }
                }
            }
        }
    }



}
