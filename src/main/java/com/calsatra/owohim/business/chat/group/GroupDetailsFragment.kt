/*
 * Shows and edits one chat group's details: name, introduction, notice, face, member grid,
 * no-disturb and pin switches, history search and clearing, and leaving or disbanding the group.
 * On view creation the group comes from the page dto, members are fetched and their profiles are
 * then loaded into the grid adapter, and an EventBus registration is made that onDestroy undoes.
 * Owner-only actions compare groupRoomBo.owner with the logged-in user id, and other users get a
 * one-button dialog or a read-only page. A face change flows from the view model upload through
 * GroupDetailsStateObserver to updateGroupFace, text edits come back as GroupTextItem events, and
 * switch states are written to MmkvStore as serialized maps.
 */
package com.calsatra.owohim.business.chat.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.ess.filepicker.model.EssFile
import com.kyleduo.switchbutton.SwitchButton
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.camera.MediaPicker
import com.calsatra.databinding.GroupDetailsBinding
import com.calsatra.databinding.ViewHeadBinding
import com.calsatra.databinding.ViewSwitchBinding
import com.calsatra.di.vm.GroupDetailsVM
import com.calsatra.owohim.ObjectListCallback
import com.calsatra.owohim.UserProfileListCallback
import com.calsatra.owohim.VoidCallback
import com.calsatra.owohim.business.chat.SearchChatHistoryListActivity
import com.calsatra.owohim.business.room.GroupRoomBo
import com.calsatra.owohim.business.search.SearchLocalActivity
import com.calsatra.owohim.business.search.SearchPersonListActivity
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.owohim.event.TimestampHolder
import com.calsatra.owohim.util.ChatPreferences
import com.calsatra.owohim.util.MapStringUtils
import com.calsatra.ui.basenew.OwohDialog
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.home.PersonalPageFragment
import com.calsatra.util.ImageBindingAdapters
import com.calsatra.util.StatsManager
import com.tencent.imsdk.TIMGroupMemberInfo
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo
import com.ralvotro.arch.binding.MmkvStore
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.Serializable

// Field types used by the edit dialog and the group text events
private const val KEY_NAME = -1
private const val KEY_INFO = -2
private const val KEY_NOTICE = -3

/**
 * Two click entry points: views wired with setSafeOnClickListener get this fragment as a Function1
 * and reach handleViewClick through invoke, while views wired with plain setOnClickListener reach
 * onClick, which acts only on the dissolve button.
 */
class GroupDetailsFragment : OwohFragment<GroupDetailsBinding, GroupDetailsVM>(), Function1<View, Unit>, View.OnClickListener {
    override fun invoke(view: View) {
        handleViewClick(view)
    }

    override fun getLayoutId() = R.layout.group_details

    override fun observeViewModel(vm: GroupDetailsVM) {
        // The fragment is passed twice: once as the generic fragment used for loading indicators,
        // and once as the owner used for updateGroupFace, setResult and finishPage.
        vm.stateLiveData.observe(this, GroupDetailsStateObserver(this, this))
    }

    /**
     * Set in onViewCreated from the dto, or to an empty GroupRoomBo when the dto has none;
     * requestGroupInfo later replaces it with a freshly fetched instance.
     */
    private lateinit var groupRoomBo: GroupRoomBo
    /**
     * Total member count from the last member fetch; it stays 0 when the fetch fails or returns
     * null.
     */
    private var memberCount = 0
    /**
     * 14 (five grid columns times three rows, minus one); it caps how many member ids are
     * collected and decides whether the expand row is shown.
     */
    private val maxShownMembers = 5 * 3 - 1
    /**
     * One UserInfo per loaded profile, sent to the chat history search as its member list.
     */
    val memberProfiles = arrayListOf<UserInfo>()
    /**
     * Created lazily, so its constructor arguments (the owner flag and isOfficial) are read from
     * groupRoomBo only once, at first access.
     */
    val memberAdapter by lazy { GroupMemberAdapter() }
    /**
     * User ids of at most maxShownMembers members, in fetch order; the list is only appended to
     * and is copied into the intents of the add and remove pickers.
     */
    val idList = arrayListOf<String>()
    /**
     * In the no-disturb and pin maps the group id is both key and value, so the presence of the
     * key is the flag; the clear-chat map stores a last message time per group instead.
     */
    lateinit var hashMapDisturb: HashMap<String, String>
    lateinit var hashMapChatClear: HashMap<String, String>
    lateinit var hashMapTop: HashMap<String, String>
    lateinit var switch: SwitchButton
    lateinit var switchTop: SwitchButton

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        groupRoomBo = dto.groupRoomBo ?: GroupRoomBo()
        binding.detailInfo = groupRoomBo
        // Starts the asynchronous member fetch; the grid fills later, when the profile callback
        // adds items to the adapter.
        loadMemberList()
        bindGroupInfo()
        setupViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in bindGroupInfo.
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 111 is used for the add and remove member pickers, and result code 66 from them
        // closes this page; because 66 is not RESULT_OK, the method then returns.
        if (requestCode == 111 && resultCode == 66) {
            finishPage()
        }
        if (resultCode != Activity.RESULT_OK) return
        // 888 is the chat history search; its data is handed to this page's caller before the page
        // closes.
        when (requestCode) {
            888 -> {
                setResult(Activity.RESULT_OK, data)
                finishPage()
            }
        }
    }

    /**
     * Same handling as onActivityResult, plus request 23, which carries the picked group face
     * file.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (requestCode == 111 && resultCode == 66) {
            finishPage()
        }
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            888 -> {
                setResult(Activity.RESULT_OK, data)
                finishPage()
            }
            // Only the first selected file is used. When isImage() is false, the only_image toast is
            // shown and nothing is uploaded. The upload result comes back as UpLoadHeadState in
            // GroupDetailsStateObserver. The `!!` throws if the selection extra is missing.
            23 -> {
                data ?: return
                val essFileList = data.getParcelableArrayListExtra<EssFile>("extra_result_selection")!!
                if (essFileList.size > 0) {
                    if (essFileList[0].isImage()) {
                        viewModel.uploadHead(essFileList[0].absolutePath)
                    } else ToastUtils.showLong(getString(R.string.only_image))
                }
            }
        }
    }

    fun handleViewClick(view: View) {
        when (view.id) {
            R.id.clean_history -> {
                hashMapChatClear = MapStringUtils.parseQueryString(ChatPreferences().clearChat) as HashMap<String, String>
                val conversation = ImConfigHelper.getGroupConversation(groupRoomBo.groupId)
                val lastTime = ImConfigHelper.getLastMessageTime(conversation, 1L)
                // lastTime is read when the dialog opens, not when it is confirmed. When it is 0
                // nothing is stored, but the TimestampHolder event still fires and onEvent still
                // shows the erased toast.
                OwohDialog().showDialog(
                    contentText = getString(R.string.group_chat_delete_alert),
                    positiveListener = object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (lastTime != 0L) {
                                // Example: a lastTime of 1234 is stored as "1234" under the group
                                // id, and the whole map is then serialized back to
                                // record_clear_chat.
                                hashMapChatClear[groupRoomBo.groupId] = "" + lastTime
                                MmkvStore.put("record_clear_chat", MapStringUtils.getMapToString(hashMapChatClear))
                            }
                            EventBus.getDefault().post(TimestampHolder())
                        }
                    },
                    positiveText = getString(R.string.common_ok),
                    negativeText = getString(R.string.common_cancel)
                )?.show(owohActivity)
            }
            R.id.head -> {
                // Elvis binds tighter than !=, so a null login id compares as the empty string.
                // Non-owners only get a one-button notice.
                if (groupRoomBo.owner != AppProviders.prefs.loginUser.userId ?: "") {
                    OwohDialog().showDialog(
                        contentText = getString(R.string.edit_group_head),
                        buttonMode = 1,
                        positiveText = getString(R.string.group_chat_iknow)
                    )?.show(owohActivity)
                } else {
                    // Picks at most one file; the request 23 branch of onFragmentResult is where a
                    // selected image is uploaded.
                    val mediaPicker  = MediaPicker()
                    mediaPicker.openPickerWithLimit(owohActivity, 1)
                }
            }
            R.id.name -> editGroupField(KEY_NAME);
            R.id.info -> editGroupField(KEY_INFO);
            R.id.notice -> editGroupField(KEY_NOTICE);
            R.id.expand -> {
                // Both branches open GroupMemeberFragment with the same group, so the member count
                // does not change the outcome.
                if (memberCount <= maxShownMembers) {
                    PageRouter.startFragment(GroupMemeberFragment::class.java, OwohDto(groupRoomBo = groupRoomBo))
                }
                else{
                    PageRouter.startFragment(GroupMemeberFragment::class.java, OwohDto(groupRoomBo = groupRoomBo))
                }
            }
            R.id.search_history -> {
                var intent = Intent(owohActivity, SearchChatHistoryListActivity::class.java)
                intent.putExtra("id", groupRoomBo.groupId)
                intent.putExtra("is_group", true)
                // Only the profiles loaded so far are passed, which is at most maxShownMembers.
                intent.putExtra("list", memberProfiles as Serializable)
                startActivityForResult(intent, 888)
            }
        }
    }

    private fun showEditDialog(type: Int) {
        // pageFrom carries the current text of the chosen field, so the dialog starts from it, and
        // unknown types get an empty string; onEvent(GroupTextItem) applies results keyed by these
        // same type ids.
        EditextInfoDialog().show(owohActivity, OwohDto(
            id = groupRoomBo.groupId,
            pageFrom = when (type) {
                KEY_NOTICE -> groupRoomBo.groupNotification
                KEY_INFO -> groupRoomBo.groupIntroduction
                KEY_NAME -> groupRoomBo.groupName
                else -> ""
            },
            type = type
        ), f = 0.5f)
    }

    private fun editGroupField(type: Int) {

        // Only the owner may edit. Others can read the notice or introduction on
        // IMGroupInfoFragment (the notice is passed as obj, the introduction as groupRoomBo),
        // while the name shows a one-button notice.
        if (groupRoomBo.owner == AppProviders.prefs.loginUser.userId ?: "") {
            showEditDialog(type)
        } else {
            if (type == KEY_NOTICE) {
                Log.e("Jordan", "groupNotification: " + groupRoomBo.groupNotification)
                PageRouter.startFragment(IMGroupInfoFragment::class.java, OwohDto(obj = groupRoomBo, title = resources.getString(
                    R.string.group_chat_notifi)))
            } else if (type == KEY_INFO) {
                Log.e("Jordan", "introduction: " + groupRoomBo.groupIntroduction)
                PageRouter.startFragment(IMGroupInfoFragment::class.java, OwohDto(groupRoomBo = groupRoomBo, title = resources.getString(
                    R.string.group_chat_introduct)))
            } else if (type == KEY_NAME) {
                OwohDialog().showDialog(
                    contentText = getString(R.string.group_chat_groupname_alert),
                    buttonMode = 1,
                    positiveText = getString(R.string.group_chat_iknow)
                )?.show(owohActivity)
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.dissolve -> {
                OwohDialog().showDialog(
                    contentText = if (groupRoomBo.owner == AppProviders.prefs.loginUser.userId) {
                        getString(R.string.tip_disbanded_group)
                    } else {
                        getString(R.string.group_chat_exit_alert)
                    },
                    positiveListener = object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // A group id of EVENT, in any letter case, goes through the view
                            // model, and its outcome arrives as ExitGroupState in
                            // GroupDetailsStateObserver.
                            if(groupRoomBo.groupId.equals("EVENT",true)){
                                viewModel.exitGroup(groupRoomBo.groupId)
                            }else{
                                if (groupRoomBo.owner == AppProviders.prefs.loginUser.userId ?: "") {
                                    // An owner with other loaded members first hands ownership to
                                    // the first loaded member who is not the current user, then
                                    // quits. Example: items [me, A, B] filter to [A, B], so A
                                    // becomes owner. Quitting runs only after the transfer
                                    // succeeds; either failure shows the failure toast and the
                                    // page stays open.
                                    if (memberAdapter.items.size > 1) {
                                        // Hand the group over to another member before quitting
                                        val myId = AppProviders.prefs.loginUser.userId ?: ""
                                        val removes = memberAdapter.items.filter {
                                            it.identifier != myId
                                        }
                                        val newOwnerId = ArrayList(removes)[0].identifier
                                        ImConfigHelper.transferGroupOwner(groupRoomBo.groupId, newOwnerId, object : VoidCallback {
                                            override fun onSuccess() {
                                                ImConfigHelper.quitGroup(groupRoomBo.groupId, object : VoidCallback {
                                                    override fun onSuccess() {
                                                        StatsManager.trackImDelete(owohActivity, "GROUP", groupRoomBo.groupId)
                                                        ToastUtils.showLong(getString(R.string.exit_group_suc))
                                                        // 10010 is the result code set on every successful
                                                        // exit path, both here and in
                                                        // GroupDetailsStateObserver.
                                                        setResult(10010)
                                                        finishPage()
                                                    }

                                                    override fun onError(errorCode: Int, desc: String) {
                                                        ToastUtils.showLong(getString(R.string.exit_group_failed))
                                                    }
                                                })
                                            }

                                            override fun onError(errorCode: Int, desc: String) {
                                                ToastUtils.showLong(getString(R.string.exit_group_failed))
                                            }
                                        })
                                    } else {
                                        // An owner who is the only loaded member quits without a
                                        // transfer.
                                        ImConfigHelper.quitGroup(groupRoomBo.groupId, object : VoidCallback {
                                            override fun onSuccess() {
                                                StatsManager.trackImDelete(owohActivity, "GROUP", groupRoomBo.groupId)
                                                ToastUtils.showLong(R.string.exit_group_suc)
                                                setResult(10010)
                                                finishPage()
                                            }

                                            override fun onError(errorCode: Int, desc: String) {
                                                ToastUtils.showLong(R.string.exit_group_failed)
                                            }
                                        })
                                    }
                                } else {
                                    // Non-owners quit directly, and this path records no stats
                                    // event.
                                    ImConfigHelper.quitGroup(groupRoomBo.groupId, object : VoidCallback {
                                        override fun onSuccess() {
                                            ToastUtils.showLong(R.string.exit_group_suc)
                                            setResult(10010)
                                            finishPage()
                                        }

                                        override fun onError(errorCode: Int, desc: String) {
                                            ToastUtils.showLong(R.string.exit_group_failed)
                                        }
                                    })
                                }
                            }
                            
                        }
                    },
                    positiveText = getString(R.string.common_ok),
                    negativeText = getString(R.string.common_cancel)
                )?.show(owohActivity)
            }
        }
    }
    private fun bindGroupInfo() {
        binding.check.visibility = View.GONE
        // Unregister first so the fragment is never registered twice
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
        with(binding) {
            check.visibility = View.GONE
            // The label switches between disband for the owner and exit for others, matching the
            // owner test made when the button is confirmed.
            dissolve.text = if (groupRoomBo.owner == AppProviders.prefs.loginUser.userId ?: "") {
                resources.getString(R.string.disbanded_group)
            } else {
                resources.getString(R.string.group_chat_exit)
            }
            // truncateName cuts each text to 18 characters plus an ellipsis.
            name.setContent(truncateName(groupRoomBo.groupName))
            info.setContent(truncateName(groupRoomBo.groupIntroduction))
            notice.setContent(truncateName(groupRoomBo.groupNotification))
        }
    }
    private fun setupViews() {
        // Parsed once here; later switch changes update these maps in memory and rewrite the whole
        // serialized map each time.
        hashMapDisturb = MapStringUtils.parseQueryString(ChatPreferences().noDisturb) as HashMap<String, String>
        hashMapTop = MapStringUtils.parseQueryString(ChatPreferences().top) as HashMap<String, String>
        with(binding) {
            head.setSafeOnClickListener(this@GroupDetailsFragment)
            name.setSafeOnClickListener(this@GroupDetailsFragment)
            info.setSafeOnClickListener(this@GroupDetailsFragment)
            notice.setSafeOnClickListener(this@GroupDetailsFragment)
            check.setOnClickListener(this@GroupDetailsFragment)
            member.setOnClickListener(this@GroupDetailsFragment)
            searchHistory.setSafeOnClickListener(this@GroupDetailsFragment)
            cleanHistory.setSafeOnClickListener(this@GroupDetailsFragment)
            forbidVoice.setOnClickListener(this@GroupDetailsFragment)
            dissolve.setOnClickListener(this@GroupDetailsFragment)
            expand.setSafeOnClickListener(this@GroupDetailsFragment)
            // Both rows use the same sub-layout, so sbIos is the switch inside each row.
            switch = forbidVoice.getSubViewBinding<ViewSwitchBinding>().sbIos
            switchTop = roomTop.getSubViewBinding<ViewSwitchBinding>().sbIos
            loadHeadImage(groupRoomBo.head)
            memberList.layoutManager = GroupGridLayoutManger(owohActivity, 5);
            memberList.setHasFixedSize(true)
            memberList.adapter = memberAdapter
            // The initial state is set before the listener is attached, so restoring it does not
            // write preferences back.
            switch.isChecked = hashMapDisturb.containsKey(groupRoomBo.groupId)
            // Checking stores groupId as both key and value, and unchecking removes the key;
            // either way the full map is serialized to record_no_disturb.
            switch.setOnCheckedChangeListener { _, isChecked ->
                if(isChecked){
                    hashMapDisturb[groupRoomBo.groupId] = groupRoomBo.groupId
                    MmkvStore.put("record_no_disturb", MapStringUtils.getMapToString(hashMapDisturb))
                }else{
                    hashMapDisturb.remove(groupRoomBo.groupId)
                    MmkvStore.put("record_no_disturb", MapStringUtils.getMapToString(hashMapDisturb))
                }
            }
            switchTop.isChecked = hashMapTop.containsKey(groupRoomBo.groupId)
            // Same scheme as the no-disturb switch, stored under record_top.
            switchTop.setOnCheckedChangeListener { _, isChecked ->
                if(isChecked){
                    hashMapTop[groupRoomBo.groupId] = groupRoomBo.groupId
                    MmkvStore.put("record_top", MapStringUtils.getMapToString(hashMapTop))
                }else{
                    hashMapTop.remove(groupRoomBo.groupId)
                    MmkvStore.put("record_top", MapStringUtils.getMapToString(hashMapTop))
                }
            }
        }
    }
    /**
     * Inner, so it reads this fragment's groupRoomBo and starts activities from it. The second
     * argument is 1 for non-owners and 0 for the owner.
     */
    inner class GroupMemberAdapter : VariableAdapter(
        owohActivity, if (groupRoomBo.owner != AppProviders.prefs.loginUser.userId ?: "") 1 else 0,
        groupRoomBo.isOfficial, R.layout.item_member_head, false
    ) {
        // what: 1 adds members, -1 removes members, anything else opens the member's page
        override fun onMemberClick(view: View, what: Int, profile: TIMUserProfile?) {
            var intent:Intent
            val list = ArrayList<String>()
            // Each click gets a fresh copy of idList, so the picker receives the ids as they are
            // at that moment.
            list.addAll(idList)
            when (what) {
                -1 -> {
                    intent = Intent(owohActivity, SearchLocalActivity::class.java)
                    intent.putExtra("list",list as Serializable)
                    intent.putExtra("bo",groupRoomBo as Serializable)
                    // Both pickers use request 111, and a result code of 66 from either closes
                    // this page in onActivityResult.
                    this@GroupDetailsFragment.startActivityForResult(intent, 111)
                }
                1 -> {
                    // Official groups refuse adding members with a toast.
                    if(groupRoomBo.isOfficial) ToastUtils.showShort(R.string.chat_permission1)
                    else{
                        intent = Intent(owohActivity, SearchPersonListActivity::class.java)
                        intent.putExtra("list",list as Serializable)
                        intent.putExtra("bo",groupRoomBo as Serializable)
                        this@GroupDetailsFragment.startActivityForResult(intent, 111)
                    }
                }
                else -> {
                    val bo = profile
                    // profile must be non-null here or !! throws. Accounts whose identifier is
                    // admin, in any letter case, are not opened, and isShowOther is false only for
                    // the current user's own id.
                    if (!bo!!.identifier.equals("admin",true)) {
                        val isOtherUser = bo.identifier != AppProviders.prefs.loginUser.userId
                        PageRouter.startFragment(PersonalPageFragment::class.java, OwohDto(userId = bo.identifier, isShowOther = isOtherUser))
                    }
                }
            }
        }
    }
    private fun loadHeadImage(url: String?) {
        ImageBindingAdapters.loadHeadImage(binding.head.getSubViewBinding<ViewHeadBinding>().headImage, url)
    }


    private fun requestGroupInfo() {
        // Rebuilds groupRoomBo from the first returned TIMGroupDetailInfo and rebinds the header
        // and grid; a null list throws at !!, and an empty one changes nothing.
        ImConfigHelper.fetchGroupDetail(groupRoomBo.groupId, object : ObjectListCallback {
            override fun onItems(items: List<Any>?) {
                if (items!!.isNotEmpty()) {
                    val timGroupDetailInfo = items[0] as TIMGroupDetailInfo;
                    val groupId = timGroupDetailInfo.groupId;
                    val groupName = timGroupDetailInfo.groupName;
                    val faceUrl = timGroupDetailInfo.faceUrl;
                    val introduction = if (timGroupDetailInfo.groupIntroduction == "") "" else timGroupDetailInfo.groupIntroduction;
                    val notification = if (timGroupDetailInfo.groupNotification == "") "" else timGroupDetailInfo.groupNotification;
                    val ownerId = timGroupDetailInfo.groupOwner;
                    // The new object is built from just these six values.
                    groupRoomBo = GroupRoomBo(groupId, faceUrl, groupName, introduction, notification, ownerId)
                    binding.detailInfo = groupRoomBo
                    loadHeadImage(groupRoomBo.head)
                    memberAdapter.notifyDataSetChanged()
                }

            }

            override fun onError(errorCode: Int, desc: String) {
                ToastUtils.showLong(desc)
            }
        })

    }

    private fun loadMemberList() {
        // Loading is hidden on both the error path and the items path of the callback.
        showLoading()
        ImConfigHelper.loadGroupMembers(groupRoomBo.groupId, object : ObjectListCallback {
            override fun onError(errorCode: Int, desc: String) {
                ToastUtils.showLong(desc)
                binding.expand.visibility = View.GONE
                hideLoading()
            }

            override fun onItems(items: List<Any>?) {
                // A null list leaves memberCount at its previous value and idList unchanged, but
                // the label, the expand row and the profile load below still run.
                items?.apply {
                    memberCount = items.size
                    // Example: 20 members give memberCount 20 and showIdCount 14, so 14 ids are
                    // collected and expand is shown; 9 members give 9 ids and expand stays hidden.
                    val showIdCount = if (items.size > maxShownMembers) maxShownMembers else items.size
                    Log.e("Morgan", "showIdCount:$showIdCount")
                    (0 until showIdCount).forEach {
                        idList.add((items[it] as TIMGroupMemberInfo).user)
                    }
                    Log.e("Morgan", "idList:" + idList.size)
                }
                binding.member.setContent("${memberCount}${getString(R.string.group_chat_people)}")
                binding.expand.visibility = if (memberCount > maxShownMembers) View.VISIBLE else View.GONE
                hideLoading()
                // Profiles are requested only for the collected ids, so at most 14 appear in the
                // grid.
                loadMemberProfiles(idList)
            }

        })
    }

    /**
     * Example: a 25-character name becomes its first 18 characters plus "..." (21 in all); names
     * of 18 or fewer characters are kept as they are, and an empty one stays empty.
     */
    fun truncateName(str: String): String {
        var content = str
        if (content.length > 0) {
            if (content.length > 18) {
                content = content.substring(0, 18) + "..."
            }
            return content
        } else {
            return ""
        }
    }
    private fun loadMemberProfiles(ids: ArrayList<String>) {
        ImConfigHelper.getUserProfiles(ids, object : UserProfileListCallback {
            override fun onProfiles(result: List<TIMUserProfile>) {
                // Appends rather than replaces, so the adapter items and memberProfiles grow with
                // each call; errors are ignored and leave the grid as it was.
                memberAdapter.items.addAll(result)
                memberAdapter.notifyDataSetChanged()
                with(memberProfiles) {
                    for (item: TIMUserProfile in result) {
                        add(UserInfo(item.identifier, item.faceUrl, item.nickName))
                    }
                }
            }


            override fun onError(errorCode: Int, desc: String) {}

        })
    }


    /**
     * Called from GroupDetailsStateObserver after a successful upload. Only the face is passed,
     * and the name, introduction and notification arguments are null. On success the new face is
     * shown at once and the group is fetched again through requestGroupInfo.
     */
    internal fun updateGroupFace(face:String?) {
        ImConfigHelper.modifyGroupInfo(groupRoomBo.groupId, null, null,null,face, object : VoidCallback {
            override fun onError(errorCode: Int, desc: String) {
                ToastUtils.showLong(desc)
            }
            override fun onSuccess() {
                loadHeadImage(face)
                requestGroupInfo()
            }
        })
    }


    @Subscribe
    fun onEvent(bo: TimestampHolder) {
        ToastUtils.showLong(getString(R.string.erased_suc))
    }

    @Subscribe
    fun onEvent(bo: GroupTextItem) {
        when (bo.id) {
            KEY_NOTICE -> {
                groupRoomBo.groupNotification = bo.content
                binding.notice.setContent(truncateName(bo.content))
            }
            KEY_INFO -> {
                groupRoomBo.groupIntroduction = bo.content
                binding.info.setContent(truncateName(bo.content))
            }
            KEY_NAME -> {
                groupRoomBo.groupName = bo.content
                binding.name.setContent(truncateName(bo.content))

            }
        }
    }

}
