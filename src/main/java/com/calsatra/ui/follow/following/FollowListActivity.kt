/*
 * Shows a paged list of the accounts and pets that either the signed-in account or another user
 * follows, with follow buttons on each row. The base class calls loadPage, and StateObserver turns
 * the loaded pages into showList calls. Before each showList call it sets showFollowActions, which
 * bindItem reads to choose the button layout of every row. A button click goes through postVM, and
 * PostStateObserver redraws the matching row when the result arrives. In onResume, the signed-in
 * account's list reapplies follow flags stored in FollowDao, and another user's list reloads page
 * 0. Closing the screen posts ComposeOptions when isFollowChanged was set.
 */
package com.calsatra.ui.follow.following

import androidx.databinding.ViewDataBinding
import android.os.Bundle
import android.util.Log
import android.view.View
import com.calsatra.App
import com.calsatra.R
import com.calsatra.databinding.ActivityListBinding
import com.calsatra.databinding.ItemFollowBinding
import com.calsatra.db.dao.FollowDao
import com.calsatra.model.data.FollowData
import com.calsatra.model.FollowersItem
import com.calsatra.owohim.event.CloseEvent
import com.calsatra.owohim.event.ComposeOptions
import com.calsatra.ui.community.post.PostVM
import com.calsatra.util.AnalyticsUtil
import com.calsatra.util.cast
import com.calsatra.util.ext.clicks
import com.calsatra.util.loadHeaderNet
import com.calsatra.util.setOnViewClick
import com.calsatra.view.scollerlayout.RecyclerRefreshViewActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class FollowListActivity : RecyclerRefreshViewActivity<FollowListVM, FollowersItem>(), View.OnClickListener {
    /**
     * Read once from the "bundle_tag" extras. It is true when the key is absent, so the screen
     * then loads the signed-in account's follows.
     */
    val isMySelf: Boolean by lazy {
        return@lazy intent.getBundleExtra("bundle_tag").getBoolean("is_myself_follow", true)
    }

    /**
     * Falls back to "" when the extra has no "user_id". bindItem copies this id onto every item,
     * and other users' lists load with it.
     */
    private val userId: String by lazy {
        return@lazy intent.getBundleExtra("bundle_tag").getString("user_id") ?: ""
    }

    override fun createVm(): Lazy<FollowListVM> {
        return viewModel()
    }

    private val postVM: PostVM by viewModel()

    /**
     * Lets onResume skip its refresh on the first resume, which comes right after onCreate.
     */
    private var isFirstResume = true
    /**
     * Set by StateObserver before it calls showList. For the signed-in account's list, bindItem
     * uses it to choose between the two-button layout and the single btn1 layout.
     */
    internal var showFollowActions = false

    /**
     * A buffer that StateObserver fills with suggested users before passing it to showList. It is
     * also shown with count 0 when a following response has no body.
     */
    val items = arrayListOf<FollowersItem>()

    /**
     * Set by pet follow results; finishWithRefresh then posts ComposeOptions.
     */
    internal var isFollowChanged: Boolean = false

    /**
     * Assigned in onCreate, and StateObserver toggles its group view, so it must be set before any
     * state arrives.
     */
    internal lateinit var mainBinding: ActivityListBinding

    /**
     * Set to true by StateObserver after each user follow result.
     */
    internal var isLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws when a subscriber registers twice, so unregistering first keeps register
        // from failing.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
        mainBinding = binding.cast()
        // The bar's left icon goes through onClick, which matches R.id.left_iv_1 and closes
        // through finishWithRefresh.
        mainBinding.barView.binding.leftIv1.clicks {
            onClick(it)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_list_follow
    }

    override fun getVariableId(): Int {
        return 6
    }

    @Subscribe
    @Suppress("UNUSED")
    fun onEvents(event: CloseEvent) {
        // A CloseEvent with isClose false is ignored.
        if (event.isClose) {
            finish()
        }
    }

    override fun loadPage(page: Int) {
        // Chooses the signed-in account's id or the extras' userId, and passes the page number
        // through unchanged.
        vm.followUser(if (isMySelf) App.inst().account().userId else userId, page)
    }

    // Exposes the inherited list update to the state observers.
    internal fun showList(list: List<FollowersItem>?, count: Int) {
        applyList(list, count)
    }

    override fun bindItem(itemBinding: ViewDataBinding, item: FollowersItem, position: Int, page: Int) {
        super.bindItem(itemBinding, item, position, page)
        // Stamps the viewed user's id on the item on every bind.
        item.ownerId = userId
        val itemFollowBinding = itemBinding.cast<ItemFollowBinding>()
        itemFollowBinding.root.apply {
            // Both the row and the avatar pass the item id, and pets also pass their id as the
            // second argument. For users the second argument is null.
            setOnViewClick(item.id, if (item.type == "pet") item.id else null)
        }
        itemFollowBinding.ivUserImg.apply {
            setOnViewClick(item.id, if (item.type == "pet") item.id else null)
        }
        itemFollowBinding.ivUserImg.loadHeaderNet(item.avatar)
        itemFollowBinding.tvUserName.text = item.name
        // This case covers an item whose id equals the signed-in user id. A "user" item gets no
        // buttons, and so does one of the account's own pets. Any other item shows only btn1, with
        // state 2 when it is followed and 0 when it is not.
        if (item.id == App.inst().account().userId) {
            if (item.type == "user") {
                itemFollowBinding.btn1.visibility = View.GONE
                itemFollowBinding.btn2.visibility = View.GONE
            } else {
                if (App.inst().account().isMyPet(item.id)) {
                    itemFollowBinding.btn1.visibility = View.GONE
                    itemFollowBinding.btn2.visibility = View.GONE
                } else {
                    itemFollowBinding.btn1.visibility = View.VISIBLE
                    itemFollowBinding.btn2.visibility = View.GONE
                    when {
                        item.isFollowed -> itemFollowBinding.btn1.setState(2)
                        else -> itemFollowBinding.btn1.setState(0)
                    }
                }
            }
        } else {
            // Other items get one of three layouts. In the own list with showFollowActions set,
            // btn2 always shows, and btn1 shows only for mutual items. In the own list without it,
            // and in another user's list, only btn1 shows, and its state comes from the item's
            // flags.
            when {
                isMySelf -> {
                    when {
                        showFollowActions -> {
                            itemFollowBinding.btn2.visibility = View.VISIBLE
                            when {
                                item.isMutual -> {
                                    itemFollowBinding.btn1.visibility = View.VISIBLE
                                    itemFollowBinding.btn1.setState(1)
                                }
                                else -> {
                                    itemFollowBinding.btn1.visibility = View.GONE
                                }
                            }
                            when {
                                // btn2 gets state 0 when the item is followed and 1 when it is
                                // not. This is the reverse of the order btn1 uses.
                                item.isFollowed -> itemFollowBinding.btn2.setState(0)
                                else -> itemFollowBinding.btn2.setState(1)
                            }
                            // toggleFollowFlags returns the item, cast to FollowersItem, and the
                            // request is sent with that item and its type. PostStateObserver later
                            // redraws the row by matching the item's id.
                            itemFollowBinding.btn2.clicks {
                                (postVM.toggleFollowFlags(item) as FollowersItem).let {
                                    postVM.followOrUnFollowPet(it.id, it.type, item = it)
                                    AnalyticsUtil.logFollow(this, "FOLLOWER", item.id)
                                }
                            }
                        }
                        else -> {
                            itemFollowBinding.btn2.visibility = View.GONE
                            itemFollowBinding.btn1.visibility = View.VISIBLE
                            when {
                                item.isMutual -> itemFollowBinding.btn1.setState(1)
                                item.isFollowed -> itemFollowBinding.btn1.setState(2)
                                else -> itemFollowBinding.btn1.setState(0)
                            }
                            itemFollowBinding.btn1.clicks {
                                (postVM.toggleFollowFlags(item) as FollowersItem).let {
                                    postVM.followOrUnFollowPet(it.id, it.type, item = it)
                                    AnalyticsUtil.logFollow(this, "FOLLOWER", item.id)
                                }
                            }
                        }
                    }
                }
                else -> {
                    itemFollowBinding.btn2.visibility = View.GONE
                    itemFollowBinding.btn1.visibility = View.VISIBLE
                    when {
                        // In another user's list, state 1 needs both isFollowed and isFollower
                        // instead of isMutual.
                        item.isFollowed && item.isFollower -> itemFollowBinding.btn1.setState(1)
                        item.isFollowed -> itemFollowBinding.btn1.setState(2)
                        else -> itemFollowBinding.btn1.setState(0)
                    }
                    itemFollowBinding.btn1.clicks {
                        (postVM.toggleFollowFlags(item) as FollowersItem).let {
                            postVM.followOrUnFollowPet(it.id, it.type, item = it)
                            AnalyticsUtil.logFollow(this, "FOLLOWER", item.id)
                        }
                    }
                }
            }
            // Applied after every branch above, so the account's own pets never show buttons in
            // any layout.
            if (App.inst().account().isMyPet(item.id)) {
                itemFollowBinding.btn1.visibility = View.GONE
                itemFollowBinding.btn2.visibility = View.GONE
            }
        }

        if (item.petCount > 0) {
            // Rows are recycled, so the pet photos are cleared on every bind before new ones are
            // added.
            itemFollowBinding.photoSetView.removeAllViews()
            itemFollowBinding.photoSetView.setPhotos(avatarUrls(item.pets, item.petCount), null, null, true)
        } else {
            itemFollowBinding.photoSetView.removeAllViews()
        }
    }

    /**
     * Returns exactly len entries and pads with "" once the list runs out. For example, 2 pets
     * with len 3 gives [avatar0, avatar1, ""]. A null list gives an empty result whatever len is.
     */
    private fun avatarUrls(list: List<FollowData>?, len: Int): List<String> {
        val results = arrayListOf<String>()
        list?.let {
            for (i in 0 until len) {
                if (i < it.size) {
                    results.add(it[i].avatar)
                } else {
                    results.add("")
                }
            }
        }
        return results
    }

    override fun observeViewModel(vm: FollowListVM) {
        // Two separate observers are attached. StateObserver handles list loading and FollowListVM
        // follow results, and PostStateObserver handles the follow results from the row buttons.
        vm.states.observe(this, StateObserver(this, this, vm))
        postVM.states.observe(this, PostStateObserver(this, this))
    }

    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
        } else {
            // For the signed-in account's list, the items whose ids appear in the FollowDao
            // records get their follow flags overwritten, and all rows are redrawn. When the DAO
            // returns nothing, the screen is left as it is.
            if (isMySelf) {
                val users = FollowDao.query()
                if (!users.isNullOrEmpty()) {
                    users.forEach { follow ->
                        recyclerRefreshView.rrAdapter.data.forEach { recommend ->
                            if (recommend.id == follow.id) {
                                recommend.isFollowed = follow.isFollowed
                                recommend.isMutual = follow.isMutual
                            }
                        }
                    }
                    recyclerRefreshView.rrAdapter.notifyDataSetChanged()
                }
            } else {
                recyclerRefreshView.setRefresh(true)
                // In this branch isMySelf is false, so page 0 is reloaded for userId.
                vm.followUser(if (isMySelf) App.inst().account().userId else userId, 0)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in onCreate.
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_iv_1 -> finishWithRefresh()
        }
    }

    override fun onBackPressed() {
        // The back press does not call super, so it always closes through finishWithRefresh.
        finishWithRefresh()
    }

    private fun finishWithRefresh() {
        // Only a pet follow result in StateObserver sets this flag, so only pet follows make the
        // screen post ComposeOptions(true) on close.
        if (isFollowChanged) {
            EventBus.getDefault().post(ComposeOptions(true))
            Log.e("seven", "发送FollowToRefreshEvent")
        }
        finish()
    }
}
