/*
 * Shows the signed-in user's IM conversations as rooms and keeps them current. Rooms are built
 * only after the view model posts a LoginResultState with empty text, and after that again on
 * resume and whenever MessageManager notifies this observer of a message event that
 * RoomEventSwitchMap marks. Pull to refresh calls fetchRoomList, and its login reply, not the
 * refresh itself, reloads the list, while an EventBus ToggleState clears it. loadRooms fills the
 * rows from local conversations at once; then two asynchronous lookups replace the peer ids with
 * user nicknames and group names and heads.
 */
package com.calsatra.owohim.business.room

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.FragmentRoomListNewBinding
import com.calsatra.di.vm.RoomListVM
import com.calsatra.owohim.ObjectListCallback
import com.calsatra.owohim.UserProfileListCallback
import com.calsatra.owohim.business.base.list.adapter.RecyclerViewAdapter
import com.calsatra.owohim.business.base.list.adapter.Vh
import com.calsatra.owohim.business.chat.ChatFragment
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.owohim.event.MessageManager
import com.calsatra.owohim.event.ToggleState
import com.calsatra.owohim.util.ChatPreferences
import com.calsatra.owohim.util.MapStringUtils
import com.calsatra.ui.ToastState
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.basenew.popwindow.RoomListMorePop
import com.calsatra.ui.im.bannerdetails.group.GroupActivity
import com.calsatra.ui.im.bannerdetails.other.BannerActivity
import com.calsatra.ui.matching.chat.MatchChatListFragment
import com.calsatra.util.ImageBindingAdapters
import com.calsatra.util.ServerConfig
import com.ralvotro.arch.adapter.ItemClickListener
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo
import java.util.Observable
import org.greenrobot.eventbus.Subscribe

/**
 * Home tab 2: the signed-in user's conversations (one-to-one and groups), newest first with the
 * pinned ones on top, each with its last message and unread count, under shortcuts to the
 * notices, the match chats, the group list and the official notices. RoomListVM logs into the IM
 * first; MessageManager tells this list of every new or recalled message.
 */
class RoomListFragment : OwohFragment<FragmentRoomListNewBinding, RoomListVM>(), java.util.Observer,
        ItemClickListener<RoomBo> {

    /**
     * Set as the adapter's item list in onViewCreated, so changes here show once
     * notifyDataSetChanged runs.
     */
    val rooms = ArrayList<RoomBo>()
    lateinit var adapter: RecyclerViewAdapter<RoomBo>
    /**
     * Becomes true only after a login result with empty text; until then, resume and logins call
     * the view model instead of loadRooms.
     */
    private var imReady = false

    override fun getLayoutId(): Int = R.layout.fragment_room_list_new

    override val variableId: Int get() = -999

    override fun isEventBusEnabled(): Boolean = true

    /**
     * Wires the banner shortcuts, the room adapter and the refresh; the first load waits for the
     * login result seen in observeViewModel.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.barView.setTitleContent(getString(R.string.room_list_title))
        binding.barView.setRightImage1Visibility(true)
        binding.barView.setRightImage1ClickListener(View.OnClickListener {
            RoomListMorePop(requireContext()).showAtAnchor(it)
        })
        with(binding.bannerBinding) {
            fastBtn1Name.text = getString(R.string.social_live)
            fastBtn2Name.text = getString(R.string.room_list_match)
            fastBtn3Name.text = getString(R.string.social_group)
            fastBtn4Name.text = getString(R.string.setting_notification)
            // Both notice shortcuts open BannerActivity, and only the "filter" extra differs
            // between them.
            bannerDynamic.setOnClickListener { openNotices("general") }
            bannerMatch.setOnClickListener { PageRouter.startFragment(MatchChatListFragment::class.java, com.calsatra.ui.basenew.OwohDto(fromRoomList = true), context = requireActivity()) }
            bannerCircle.setOnClickListener { startActivity(Intent(requireContext(), GroupActivity::class.java)) }
            bannerNotification.setOnClickListener { openNotices("official") }
        }
        // An anonymous subclass runs bindRoom after the default binding, so each row's views are
        // filled by hand from its RoomBo.
        adapter = object : RecyclerViewAdapter<RoomBo>(requireContext(), R.layout.item_room) {
            override fun bindContent(holder: Vh<RoomBo>, item: RoomBo, position: Int) {
                super.bindContent(holder, item, position)
                bindRoom(holder.itemView, item)
            }
        }
        adapter.items = rooms
        adapter.setItemClickListener(this)
        binding.bcl.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.bcl.recyclerView.adapter = adapter
        // Load more stays off because the rooms come from one local read of the conversations.
        binding.bcl.smartRefreshLayout.setEnableLoadMore(false)
        binding.bcl.smartRefreshLayout.setOnRefreshListener { viewModel.fetchRoomList() }
        // Registers as a java.util.Observer of MessageManager, and onDestroyView removes it, so
        // each view creation adds exactly one registration.
        MessageManager.setAppContext(requireContext())?.addObserver(this)
    }

    override fun observeViewModel(vm: RoomListVM) {
        vm.stateLiveData.observe(viewLifecycleOwner, Observer<ToastState> {
            // Other ToastState values are ignored. The refresh spinner stops whatever the result,
            // and a non-empty text is treated as the error and shown as a toast.
            if (it is RoomListVM.LoginResultState) {
                binding.bcl.smartRefreshLayout.finishRefresh()
                imReady = it.text.isEmpty()
                if (imReady) loadRooms() else ToastUtils.showShort(it.text)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Back from a chat: its messages are read now. Until the IM login has worked (first open, or
        // opened logged out and signed in since), it is tried again.
        if (imReady) loadRooms() else viewModel.fetchRoomList()
    }

    /** A logout empties the list; a login (another user, maybe) logs into the IM again and loads theirs. */
    @Subscribe
    fun onLoginOutEvent(event: ToggleState) {
        // The rows are cleared for both a login and a logout, so the previous user's rooms do not
        // stay on screen; only enabled = true resets imReady and asks for a new login.
        rooms.clear()
        adapter.notifyDataSetChanged()
        if (event.enabled) {
            imReady = false
            viewModel.fetchRoomList()
        }
    }

    private fun openNotices(filter: String) {
        startActivity(Intent(requireContext(), BannerActivity::class.java).putExtra("filter", filter))
    }

    /** A new or recalled message changes the last message and the unread count of its room. */
    override fun update(o: Observable?, arg: Any?) {
        val event = arg as? MessageManager.MessageEvent ?: return
        // A message event reloads only when its type's entry in RoomEventSwitchMap is not 0, the
        // IM is ready and the fragment is attached. Events that arrive before login or after
        // detaching change nothing.
        if (RoomEventSwitchMap.messageEventTypeMap[event.type.ordinal] != 0 && imReady && isAdded) loadRooms()
    }

    override fun onItemClick(view: View, item: RoomBo, position: Int) {
        // The room is passed to ChatFragment as JSON in the "bo" extra.
        startActivity(Intent(requireContext(), ChatFragment::class.java).putExtra("bo", GsonUtils.toJson(item)))
    }

    /** Builds the rooms from the IM conversations, then names them from the users' profiles and the groups' details. */
    fun loadRooms() {
        // The pinned set is ChatPreferences.top parsed as a query string, and only its keys
        // matter: a room is pinned when its peer id is one of them.
        val pinned = MapStringUtils.parseQueryString(ChatPreferences().top)
        val conversations = ImConfigHelper.getNonSystemConversations()
        val list = conversations.map { toRoom(it, pinned.containsKey(it.peer)) }
        rooms.clear()
        // Pinned rooms sort first, then by newest last message. For example, a pinned room last
        // used yesterday stays above an unpinned one used a minute ago.
        rooms.addAll(list.sortedWith(compareByDescending<RoomBo> { it.top }.thenByDescending { it.lastMsgTime }))
        adapter.notifyDataSetChanged()

        // Names start as the peer id, and the lookups below overwrite name and head in place, each
        // followed by notifyDataSetChanged; on a lookup error the callbacks do nothing, so the
        // peer id stays shown.
        val users = rooms.filter { !it.isGroup }.map { it.roomId }
        if (users.isNotEmpty()) ImConfigHelper.getUserProfiles(users, object : UserProfileListCallback {
            override fun onProfiles(profiles: List<TIMUserProfile>) {
                profiles.forEach { p ->
                    rooms.filter { !it.isGroup && it.roomId == p.identifier }.forEach {
                        it.name = p.nickName.ifEmpty { p.identifier }
                        it.head = p.faceUrl
                    }
                }
                adapter.notifyDataSetChanged()
            }

            override fun onError(code: Int, desc: String) {}
        })
        val groups = rooms.filter { it.isGroup }.map { it.roomId }
        if (groups.isNotEmpty()) ImConfigHelper.getGroupDetails(groups, object : ObjectListCallback {
            override fun onItems(items: List<Any>?) {
                items?.filterIsInstance<TIMGroupDetailInfo>()?.forEach { g ->
                    rooms.filter { it.isGroup && it.roomId == g.groupId }.forEach {
                        it.name = g.groupName
                        // A group with no face URL gets the default group icon from the static
                        // server.
                        it.head = if (g.faceUrl.isNullOrEmpty()) "${ServerConfig.staticUrl}/static/profile/group_icon_default.png" else g.faceUrl
                    }
                }
                adapter.notifyDataSetChanged()
            }

            override fun onError(code: Int, desc: String) {}
        })
    }

    private fun toRoom(c: TIMConversation, top: Boolean): RoomBo {
        val context = AppProviders.resourceProvider.getContext()
        // The last message time is multiplied by 1000 (for example, 60 becomes 60000), the scale
        // the sort in loadRooms compares. Official rooms are peers starting with "owoh" in any
        // letter case, and the unread count is stored as text.
        return RoomBo(
                roomId = c.peer,
                name = c.peer,
                lastMsg = ImConfigHelper.getLastMessageSummary(context, c, 1),
                lastMsgTime = ImConfigHelper.getLastMessageTime(c, 1) * 1000,
                unreadNum = ImConfigHelper.getUnreadCount(c).toString(),
                isGroup = c.type == TIMConversationType.Group,
                isOfficial = c.peer.startsWith("owoh", true),
                top = top
        )
    }

    private fun bindRoom(view: View, room: RoomBo) {
        ImageBindingAdapters.loadHeadImage(view.findViewById<ImageView>(R.id.room_head), room.head)
        view.findViewById<TextView>(R.id.room_name).text = room.name
        view.findViewById<TextView>(R.id.room_last_msg).text = room.lastMsg
        view.findViewById<TextView>(R.id.room_time).text = room.formatLastMsgTime()
        view.findViewById<TextView>(R.id.room_unread).apply {
            visibility = if (room.hasUnread()) View.VISIBLE else View.GONE
            text = room.getUnreadNumText()
        }
    }

    override fun onDestroyView() {
        // Unregisters before super, so a message arriving after the view is gone does not reach
        // this fragment.
        MessageManager.setAppContext(requireContext())?.deleteObserver(this)
        super.onDestroyView()
    }
}
