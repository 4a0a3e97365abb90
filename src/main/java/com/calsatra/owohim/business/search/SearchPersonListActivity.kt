/*
 * Lets the user pick people either to start a new group from a one-to-one room or to invite them
 * into an existing group; the `"list"` intent extra picks the mode and fills `excludeIds`, whose
 * emptiness later steers both the list filtering and what the confirm button does. Rows come first
 * from the profiles of recent non-group conversations, and a typed search replaces them with
 * `SearchIMVM` results, paged by the `pageTitle` cursor. Tapping rows adds or removes items in
 * `selectedList`, which is the single backing list for the horizontal header strip and the input
 * for the commit. The confirm button creates a group through `ImConfigHelper`, or invites members
 * through either the view model or `ImConfigHelper`, then finishes with a result code.
 */
package com.calsatra.owohim.business.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.ItemCreateGroupSearchBinding
import com.calsatra.databinding.ItemSearchHeadBinding
import com.calsatra.databinding.SearchPersonHeadBinding
import com.calsatra.di.vm.PostVM
import com.calsatra.di.vm.SearchIMVM
import com.calsatra.owohim.ObjectListCallback
import com.calsatra.owohim.IdCallback
import com.calsatra.owohim.business.base.list.adapter.Vh
import com.calsatra.owohim.business.chat.ChatFragment
import com.calsatra.owohim.business.room.GroupRoomBo
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.util.ServerConfig
import com.calsatra.util.ImageBindingAdapters
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.ext.group.TIMGroupMemberResult
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList

/**
 * A search list of `SearchItem` rows that keeps the chosen people in order and mirrors them in a
 * header strip.
 */
class SearchPersonListActivity : SearchListActivity<SearchItem>() {

    /**
     * Second view model, resolved lazily through Koin; it is observed only for toasts, loading and
     * `GetStickerResult`.
     */
    private val postVmLazy = viewModel<PostVM>()
    private var roomBo: RoomBo = RoomBo()
    /**
     * Ids of the target group's current members in invite mode, and empty in create mode;
     * `setupBarView` and `loadConversationProfiles` both branch on whether it is empty.
     */
    private var excludeIds = ArrayList<String>()
    private var groupRoomBo: GroupRoomBo = GroupRoomBo()
    private var selectRecyclerView: RecyclerView? = null
    /**
     * The order here is the order of the header strip, so an index in this list is an adapter
     * position in `SelectHeadAdapter`.
     */
    private var selectedList = ArrayList<SearchItem>()
    private var resultList = ArrayList<SearchItem>()
    private val selectHeadAdapterLazy = lazy { SelectHeadAdapter() }
    /**
     * Peer ids of non-group conversations, built on the first load and reused afterwards; null
     * means not built yet.
     */
    private var peerIds: ArrayList<String>? = null

    override fun observeViewModel(vm: SearchIMVM) {
        vm.stateLiveData.observe(this, Observer {
            it?.let { state ->
                when (state) {
                    is ErrorToastState -> ToastUtils.showShort(state.resId)
                    is FailToastState -> ToastUtils.showShort(state.resId)
                    is SuccessToastState -> ToastUtils.showShort(state.resId)
                    is DismissToastState -> hideLoading()
                    is IdleToastState -> showLoading()
                    is SearchIMVM.SearchUserResult -> {
                        // A null result only shows the search failure toast and leaves the current
                        // rows untouched.
                        state.bo?.let { bo ->
                            val list = ArrayList<SearchItem>()
                            val results = ArrayList<SearchItem>()
                            bo.users!!.forEach {
                                // skip the current user; system accounts "1" and "3" only get a display name
                                if (it.id != AppProviders.prefs.loginUser.userId ?: "") {
                                    if (it.id == "1" || it.id == "3") {
                                        it.name = getString(R.string.owohhelper_item)
                                    } else {
                                        // `list` and `results` hold the same item objects, so
                                        // setting `isEnable = false` through `list` below also
                                        // changes the rows passed to `showData`.
                                        list.add(it)
                                        results.add(it)
                                    }
                                }
                            }
                            // Rows for people already in the group stay visible but disabled;
                            // `updateItemState` then never shows them as selected.
                            excludeIds.forEach { nodeId ->
                                list.forEach {
                                    if (nodeId == it.id) {
                                        it.isEnable = false
                                    }
                                }
                            }
                            // `pageTitle` acts as the paging cursor that `search()` sends; it is
                            // filled from the first response's `lastPostTime` and cleared by
                            // `showPlaceholder(true)`.
                            if (pageTitle.isEmpty()) {
                                pageTitle = bo.lastPostTime ?: ""
                            }
                            showData(results)
                            // Safe to call after every load, because the strip is attached only
                            // once.
                            initRecyclerView()
                        } ?: let {
                            ToastUtils.showLong(getString(R.string.failed_to_search))
                        }
                    }
                    is SearchIMVM.InviteUserState -> {
                        if (state.success) {
                            // Result code 66 reports a successful invite to the caller, the same
                            // code that `inviteMembers` sets.
                            setResult(66)
                            finish()
                        } else {
                            ToastUtils.showLong(getString(R.string.failed_to_invite_member))
                        }
                    }
                }
            }
        })
        postVm.stateLiveData.observe(this, Observer { state ->
            state?.let {
                when (it) {
                    is ErrorToastState -> ToastUtils.showShort(it.resId)
                    is FailToastState -> ToastUtils.showShort(it.resId)
                    is SuccessToastState -> ToastUtils.showShort(it.resId)
                    is DismissToastState -> hideLoading()
                    is IdleToastState -> showLoading()
                    is PostVM.GetStickerResult -> it.intent?.let { intent ->
                        startActivity(intent)
                        // The sticker result opens the returned intent and closes this screen with
                        // `RESULT_OK`.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        })
    }

    override fun bindItem(vh: Vh<SearchItem>, t: SearchItem, i: Int) {
        val chk = vh.getTypedBinding<ItemCreateGroupSearchBinding>().chk
        // The check view's look is recomputed on every bind, so recycled views follow the current
        // selection.
        updateItemState(chk, t)
    }


    /**
     * Selected state is membership in `selectedList`, compared with `SearchItem` equality rather
     * than the item's own `isSelected` flag.
     */
    fun updateItemState(v: View, bo: SearchItem) {
        if (bo.isEnable) {
            v.isSelected = selectedList.contains(bo)
            v.isEnabled = bo.isEnable
        } else {
            v.isEnabled = bo.isEnable
        }
    }

    override fun getSearchLayoutId(): Int = R.layout.search_person_head

    override fun getItemLayoutId(): Int = R.layout.item_create_group_search

    // data binding variable id of the list item
    override fun getVariableId(): Int = 9

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun createAdapter() =
        when {
            // When the `"list"` extra is present, the screen is in invite mode and `"bo"` must be
            // a `GroupRoomBo`; otherwise `"bo"` must be a `RoomBo`. Both casts throw if the extra
            // has another type.
            intent?.getSerializableExtra("list") as ArrayList<String>? != null -> {
                excludeIds = intent?.getSerializableExtra("list") as ArrayList<String>
                groupRoomBo = intent?.getSerializableExtra("bo") as GroupRoomBo
                // The bar is set up here, before the base adapter is built, so the confirm handler
                // exists once the list appears.
                setupBarView()
                super.createAdapter()
            }
            else -> {
                roomBo = intent?.getSerializableExtra("bo") as RoomBo
                setupBarView()
                super.createAdapter()
            }
        }

    private fun setupBarView() {
        barView?.binding?.rightTv?.setTextColor(ContextCompat.getColor(this, R.color.color_black))
        barView?.setTitleContent(getString(R.string.owohchat_group_member_add_title), R.drawable.svg_arrow_left_black, 0, getString(R.string.common_ok))
        // The confirm handler reads `selectedList` at click time, not when the listener is set.
        barView?.binding!!.rightTv.setSafeOnClickListener {

            // No excluded ids means create mode, and any excluded ids means invite mode.
            when (excludeIds.size) {
                0 -> createGroup()
                else -> {
                    if (groupRoomBo.isOfficial) {
                        val inviteIds = selectedList

                        // Builds a comma-joined id string and cuts the trailing comma, so ids `a`
                        // and `b` give `"a,"`, then `"a,b,"`, and finally `"a,b"`; with nothing
                        // selected no request is made.
                        val sb = StringBuffer("")
                        if (inviteIds.isNotEmpty()) {
                            inviteIds.forEach {
                                sb.append(it.id + ",")
                            }
                        }
                        if (sb.isNotEmpty())
                            viewModel.inviteUsers(groupRoomBo.groupId, sb.toString().substring(0, (sb.toString().length - 1)))
                    } else {
                        // Groups that are not official invite through the IM SDK helper instead of
                        // the view model.
                        inviteMembers()

                    }

                }
            }
        }
    }


    override fun search() {
        // Sends the current cursor, so an empty `pageTitle` asks for the first page.
        viewModel.searchUsers(getSearchText(), pageTitle)
    }

    override fun onItemClick(v: View, item: SearchItem, i: Int) {
        // Position 0 is skipped, and rows whose ids are already group members can't be toggled.
        if ((i > 0) && (!excludeIds.contains(item.id))) {
            // The limit check runs before adding, so a tap is refused only at 11 or more selected:
            // at size 10 one more still gets in, making 11. Deselecting is always allowed.
            if (selectedList.size > 10 && !item.isSelected) {
                ToastUtils.showLong(getString(R.string.select_error))
                return
            }
            // The item's own flag is flipped here, so every other place that removes a selection
            // must reset it too.
            item.isSelected = !item.isSelected
            if (item.isSelected) {
                selectedList.add(item)
                selectHeadAdapter.notifyItemInserted(selectedList.size - 1)
            } else {
                // The index is read before removal so that the strip is told the position the item
                // had.
                selectedList.indexOf(item).apply {
                    if (this >= 0) {
                        selectHeadAdapter.notifyItemRemoved(this)
                        selectedList.remove(item)
                    }
                }
            }
            adapter.notifyItemChanged(i)

            // The header background and the strip are shown only while at least one person is
            // selected.
            if (selectedList.isNotEmpty()) {
                (headerBinding as SearchPersonHeadBinding).bgView.visibility = View.VISIBLE
                selectRecyclerView?.visibility = View.VISIBLE
            } else {
                (headerBinding as SearchPersonHeadBinding).bgView.visibility = View.GONE
                selectRecyclerView?.visibility = View.GONE
            }
        }
    }

    override fun showPlaceholder(show: Boolean) {
        // Clearing the cursor makes the next search start from the first page; the conversation
        // list is reloaded whether or not `show` is true.
        if (show) pageTitle = ""
        loadConversationProfiles()
    }

    private fun loadConversationProfiles() {

        if (peerIds == null) {
            peerIds = ArrayList()
            // Only non-group conversations are gathered, and peer `"1"` is then dropped from the
            // ids.
            ImConfigHelper.getNonGroupConversations().forEach {
                peerIds?.add(it.peer)
            }
            if (peerIds?.contains("1") == true) {
                peerIds?.remove("1")
            }

        }
        // No peers at all shows an empty list without calling the profile fetcher.
        if (peerIds?.size == 0) {
            showData(null)
            return
        }
        ProfileFetcher.fetchProfiles(peerIds!!, object : ProfileFetcher.ProfileLoadListener {
            override fun onProfilesLoaded(propfileList: List<TIMUserProfile>) {
                val results = ArrayList<SearchItem>()
                val duplicated = ArrayList<SearchItem>()
                propfileList.forEach {
                    val item = SearchItem(id = it.identifier, name = it.nickName, profilePicture = it.faceUrl)
                    results.add(item)
                    // Invite mode hides current group members, and create mode hides the room's
                    // own peer.
                    if (excludeIds.size != 0) {
                        if (excludeIds.contains(it.identifier)) {
                            duplicated.add(item)
                        }
                    } else {
                        if (roomBo.roomId == it.identifier) {
                            duplicated.add(item)
                        }
                    }

                }
                // The room's peer (added to a new group anyway) or the group's members are not offered again.
                results.removeAll(duplicated)
                showData(results)
                initRecyclerView()
            }

        })
    }

    private fun createGroup() {
        // Display names and ids are collected in selection order, so index `i` of `list` belongs
        // to index `i` of `ids`.
        val list = ArrayList<String?>()
        val ids = ArrayList<String>()
        selectedList.forEach {
            list.add(it.name)
            ids.add(it.id)
        }
        // The current room's peer joins the new group unless its `roomId` is `"-1"`.
        if (roomBo.roomId != "-1") {
            list.add(roomBo.name)
            ids.add(roomBo.roomId)
        }
        val group: StringBuilder = StringBuilder(10)
        // Names are joined with `"、"` and no separator after the last name.
        for (i in 0 until list.size) {
            if (i == list.size - 1) {
                group.append(list[i])
            } else {
                group.append(list[i] + "、")
            }
        }
        val grouplength = group.length
        // The group name is cut to 10 characters, so `Alice`, `Bob`, `Carol` give
        // `"Alice、Bob、Carol"` (15 characters), which becomes `"Alice、Bob、"`.
        if (grouplength > 10) {
            val sub = group.substring(0, 10)
            group.setLength(0)
            group.append(sub)
        }
        // The empty-selection toast can only appear when `roomId` is `"-1"`, since otherwise the
        // room peer is always in `ids`.
        if (ids.size <= 0) {
            ToastUtils.showShort("请选择成员")

        } else {

            ImConfigHelper.createGroup(group.toString(), "", "", ids, "${ServerConfig.staticUrl}/static/profile/group_icon_default.png", object : IdCallback {
                override fun onSuccess(id: String) {
                    // The new group's room uses the returned id, the default icon and the same cut
                    // name that was sent to the create call.
                    val roomBo = RoomBo(roomId = id, head = "${ServerConfig.staticUrl}/static/profile/group_icon_default.png", name = group.toString(), isGroup = true)
                    val intent = Intent(this@SearchPersonListActivity, ChatFragment::class.java)
                    // The chat screen gets the room as JSON under `"bo"` and the flag `"boolean"`
                    // set to true.
                    intent.putExtra("bo", GsonUtils.toJson(roomBo))
                    intent.putExtra("boolean", true)
                    startActivity(intent)
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                override fun onError(code: Int, desc: String) {
                    ToastUtils.showLong(getString(R.string.failed_to_creat_group))
                }

            })

        }
    }


    private fun inviteMembers() {
        val ids = ArrayList<String>()
        // Ids are sent in selection order; on success the result code 66 matches the view model
        // invite path.
        selectedList.forEach { ids.add(it.id) }
        ImConfigHelper.inviteMembers(groupRoomBo.groupId, ids, object : ObjectListCallback {
            override fun onItems(items: List<Any>?) {
                items as List<TIMGroupMemberResult>
                setResult(66)
                finish()
            }

            override fun onError(code: Int, desc: String) {
                Log.e("im_tecent", code.toString() + "     " + desc)
                ToastUtils.showLong(getString(R.string.failed_to_invite_member))
            }

        })
    }

    private fun initRecyclerView() {
        // The strip is attached to the header binding only once, because `headerBinding` exists
        // only after the base list has shown data.
        if (selectRecyclerView == null) {

            selectRecyclerView = (headerBinding as SearchPersonHeadBinding).selectHead
            selectRecyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            selectRecyclerView?.adapter = selectHeadAdapter

        }
    }


    override fun createViewModelLazy(): Lazy<SearchIMVM> = viewModel()


    private val postVm: PostVM
        get() = postVmLazy.value

    private val selectHeadAdapter: SelectHeadAdapter
        get() = selectHeadAdapterLazy.value


    /**
     * The adapter reads `selectedList` directly, so every change to that list must come with the
     * matching notify call, with removals notified at the index the item had before it was
     * removed.
     */
    inner class SelectHeadAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindHeadViewHolder(holder as SelectHeadVh, position)
        }

        override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createHeadViewHolder(group, viewType)
        }

        fun createHeadViewHolder(parent: ViewGroup, viewType: Int): SelectHeadVh {
            // The view is inflated without a parent, so layout params from the parent are not
            // applied.
            return SelectHeadVh(DataBindingUtil.inflate(LayoutInflater.from(this@SearchPersonListActivity), R.layout.item_search_head, null, false))
        }

        override fun getItemCount(): Int {
            return selectedList.size
        }

        fun bindHeadViewHolder(holder: SelectHeadVh, position: Int) {
            with(selectedList[position]) {
                holder.bindItem(this)
            }
        }

        inner class SelectHeadVh(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bindItem(bo: SearchItem) {

                ImageBindingAdapters.loadHeadImage((binding as ItemSearchHeadBinding).head, bo.profilePicture)
                (binding as ItemSearchHeadBinding).name.text = bo.name

                (binding as ItemSearchHeadBinding).root.setSafeOnClickListener {
                    // The index is taken before removal so the strip animates the right position.
                    val headIndex = selectedList.indexOf(bo)
                    selectHeadAdapter.notifyItemRemoved(headIndex)
                    selectedList.remove(bo)

                    // The same person is looked up in the main list's items, and its row flag is
                    // cleared so that a later tap on that row selects it again instead of
                    // deselecting it.
                    val rowIndex = adapter.items?.indexOf(bo)
                    if (rowIndex != null && rowIndex >= 0) {
                        adapter.items?.get(rowIndex)?.isSelected = false
                        // The main adapter's positions are one ahead of `items` because of the
                        // leading header row, so item index 2 is refreshed at position 3.
                        adapter.notifyItemChanged(rowIndex + 1)
                    }

                    (headerBinding as SearchPersonHeadBinding).bgView.visibility = if (selectedList.size <= 0) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            }

        }
    }
}
