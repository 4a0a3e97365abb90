/*
 * Builds the list of group chat rooms for the current region and writes it, newest message first,
 * to mutableState. loadGroupList first loads two maps from stored query strings, one of deleted
 * groups and one of per-conversation clear times. It then asks ImConfigHelper for the group list.
 * The callback filters groups into RoomBo items, fills each with last-message data from its
 * conversation, and sorts them. The two maps are fields written at the start of each call and read
 * inside the callback.
 */
package com.calsatra.di.vm

import com.calsatra.AppProviders
import com.calsatra.owohim.ObjectListCallback
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.owohim.util.ChatPreferences
import com.calsatra.owohim.util.QueryStringUtil
import com.calsatra.ui.ToastState
import com.calsatra.util.ServerConfig
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo
import com.ralvotro.arch.binding.MmkvStore

class GroupIMVM : BaseViewModel() {


    /**
     * Keys are group ids to leave out. It is assigned in loadGroupList, so reading it before the
     * first call throws UninitializedPropertyAccessException.
     */
    lateinit var hashMapGroupDelete: HashMap<String, String>

    /**
     * Maps a conversation peer to the time, stored as a numeric string, up to which that chat was
     * cleared.
     */
    lateinit var hashMapChatClear: HashMap<String, String>

    fun loadGroupList() {

        hashMapGroupDelete = QueryStringUtil.parseQueryString(MmkvStore.getString("record_delete_group", "")) as HashMap<String, String>

        hashMapChatClear = QueryStringUtil.parseQueryString(ChatPreferences().clearChat) as HashMap<String, String>

        // mRooms and mGroupId are filled together, so index x in one matches index x in the other,
        // and the second loop depends on this.
        val mRooms: MutableList<RoomBo> = arrayListOf()

        val mGroupId: MutableList<String> = arrayListOf()

        ImConfigHelper.getGroupList(object : ObjectListCallback {
            override fun onItems(objects: List<Any>?) {
                val iterator = (objects as List<TIMGroupBaseInfo>).iterator()

                while (iterator.hasNext()) {
                    val group = iterator.next()
                    if (!hashMapGroupDelete.containsKey(group.groupId)) {
                        // An empty faceUrl is replaced by the default group icon under
                        // ServerConfig.staticUrl. Ids starting with "owoh" in any letter case are
                        // flagged official.
                        val mItem = RoomBo(
                            group.groupId,
                            if (group.faceUrl == "") "${ServerConfig.staticUrl}/static/profile/group_icon_default.png" else group.faceUrl,
                            group.groupName, isGroup = true, isOfficial = group.groupId.startsWith("owoh", true)
                        )
                        // Region "international" keeps ids starting with "owoh-i", and every other
                        // region keeps "owoh-c". Both checks ignore case, so "OWOH-C5" passes
                        // outside the international region.
                        val region = AppProviders.prefs.region
                        when(region){
                            "international" ->{
                                if (group.groupId.startsWith("owoh-i", true)){
                                    mRooms.add(mItem)
                                    mGroupId.add(group.groupId)
                                }
                            }
                            else ->{
                                if (group.groupId.startsWith("owoh-c", true)){
                                    mRooms.add(mItem)
                                    mGroupId.add(group.groupId)
                                }
                            }
                        }
                    }
                }

                var x = 0
                while (x < mRooms.size) {
                    // Any exception is caught for this room alone, so the remaining rooms are
                    // still processed. This includes a clear time that toLong cannot parse.
                    try {
                        val conversation = ImConfigHelper.getGroupConversation(mGroupId[x])
                        val lastMsgTime = ImConfigHelper.getLastMessageTime(conversation, 1)
                        val chatDeleteTime: String? = hashMapChatClear[conversation.peer]
                        // The comparison uses the raw time, and only the stored time is multiplied
                        // by 1000. Example: a clear time of 100 with a last message at 90 blanks
                        // the room, while a last message at 120 is shown with lastMsgTime 120000.
                        if (chatDeleteTime!=null){
                            if(lastMsgTime <= chatDeleteTime.toLong()){
                                mRooms[x].lastMsgTime = 0L
                                mRooms[x].lastMsg = ""
                                mRooms[x].unreadNum = "0"
                            }else{
                                mRooms[x].lastMsg = ImConfigHelper.getLastMessageSummary(AppProviders.resourceProvider.getContext(),conversation, 1)
                                mRooms[x].unreadNum = ImConfigHelper.getUnreadCount(conversation).toString() + ""
                                mRooms[x].lastMsgTime = ImConfigHelper.getLastMessageTime(conversation, 1) * 1000
                            }
                        }else{
                            // Without a clear entry, the helpers are called with 20 instead of 1
                            // as their second argument.
                            mRooms[x].lastMsg = ImConfigHelper.getLastMessageSummary(AppProviders.resourceProvider.getContext(), conversation, 20)
                            mRooms[x].unreadNum = ImConfigHelper.getUnreadCount(conversation).toString() + ""
                            mRooms[x].lastMsgTime = ImConfigHelper.getLastMessageTime(conversation, 20) * 1000
                        }

                        mRooms[x].isGroup = true
                    } catch (e: Exception) {
                        // a room whose conversation can't be read is left as it is
                    }

                    x++
                }
                //排序
                if (mRooms.size > 1){
                    // Sorting is by lastMsgTime, descending, so cleared rooms with time 0 sink to
                    // the end. sortWith is stable, so rooms with equal times keep their filtering
                    // order.
                    mRooms.sortWith(Comparator { o1: RoomBo, o2: RoomBo -> compareValues(o2.lastMsgTime, o1.lastMsgTime) })
                }

                mutableState.value = GroupListSuccessResult(mRooms)
            }

            // The numeric code is dropped, and only desc reaches GroupListFailureResult.
            override fun onError(code: Int, desc: String) {
                mutableState.value = GroupListFailureResult(desc)
            }

        })


    }

    data class GroupListFailureResult(private val desc: String) : ToastState()

    data class GroupListSuccessResult(val result: List<RoomBo>) : ToastState()
}
