/*
 * Loads a pet's match lists and chat rooms and publishes them as one AllListResult through
 * mutableState. It also offers helpers that scroll a RecyclerView onto a LinearSnapHelper
 * position. fetchMatches runs the like-list and matching-chat requests together and checks each
 * response's status. On success it hands both responses to publishMatchList. That method turns the
 * chat list into RoomBo rows filled from the local IM conversation and filters out rooms stored in
 * ChatPreferences. The error and non-success paths publish an AllListResult whose two lists are
 * null.
 */
package com.calsatra.di.vm

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api3.PetMatchingApi
import com.calsatra.api.BaseResponse
import com.calsatra.response.ChatNewMatchResponse
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.owohim.util.ChatPreferences
import com.calsatra.owohim.util.QueryStringUtil
import com.calsatra.ui.ToastState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.extension.zipWithMap
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

class MatchChatVM (
    private val matchService: PetMatchingApi,
    private val schedulerProvider: SchedulerProvider)
    : BaseViewModel(){
    fun fetchMatches(petId:String){
        // Both requests are keyed by name, so the combined result can be read back as "newMatch"
        // and "chatMatch". The chat request also sends the latitude and longitude held in
        // AppProviders.prefs.phoneState.
        val source = mapOf(
            "newMatch" to matchService.getLikeList(petId),
            "chatMatch" to matchService.getMatchingChatList(petId, AppProviders.prefs.phoneState.lat, AppProviders.prefs.phoneState.long)
        )
        // Loading start is signalled on subscribe and loading end in doFinally, so the loading
        // indicator is cleared after success, error or disposal.
        val request = Observables.zipWithMap(source)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true))
            .doFinally(LoadingEndAction(this, true))
        // addDisposable ties the subscription's lifetime to this view model. On error the lists
        // are cleared first, then the toast is chosen from the exception message. A message
        // containing "(No such file or directory)", compared case-insensitively, shows
        // empty_search. Any other message, including a null one, shows net_error3.
        addDisposable(request.subscribeBy(onError = {
            this@MatchChatVM.mutableState.value = AllListResult(newMatchList = null, roomBoList = null)
            val msg = it.message
            if (msg != null && msg.contains("(No such file or directory)", ignoreCase=true)) {
                ToastUtils.showShort(R.string.empty_search)
            } else {
                ToastUtils.showShort(R.string.net_error3)
            }
        }, onNext = { result: Any ->
            if (result is BaseResponse) {
                if (result.status == "success") {
                    // success
                    val resultMap = result as Map<*, *>
                    val newMatchResponse = resultMap["newMatch"] as ChatNewMatchResponse
                    val chatMatchResponse = resultMap["chatMatch"] as ChatNewMatchResponse
                    publishMatchList(newMatchResponse, chatMatchResponse)
                } else {
                    // failure
                    if (result.msg?.lowercase() == "No Authorization".lowercase()) {
                        // A failure whose msg equals "No Authorization", ignoring case, also opens
                        // the authorization dialog before the lists are cleared.
                        AuthPrompt.showAuthDialog()
                    }
                    this@MatchChatVM.mutableState.value = AllListResult(newMatchList = null, roomBoList = null)
                }
            } else if (result is Map<*, *>) {
                // every response in the map has to report success
                var allSuccess = false
                // Each successful BaseResponse sets allSuccess to true, and the loop stops at the
                // first failing one. So the result is true only if no BaseResponse failed and at
                // least one succeeded. Values that are not BaseResponse are skipped, and an empty
                // map leaves it false. For example, if either response fails, the loop ends on
                // false.
                for ((_, value) in result) {
                    if (value !is BaseResponse) {
                        continue
                    }
                    if (value.status == "success") {
                        allSuccess = true
                        continue
                    }
                    if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                        AuthPrompt.showAuthDialog()
                    }
                    allSuccess = false
                    break
                }
                if (allSuccess) {
                    // success
                    val newMatchResponse = result["newMatch"] as ChatNewMatchResponse
                    val chatMatchResponse = result["chatMatch"] as ChatNewMatchResponse
                    publishMatchList(newMatchResponse, chatMatchResponse)
                } else {
                    // failure
                    this@MatchChatVM.mutableState.value = AllListResult(newMatchList = null, roomBoList = null)
                }
            }
        })
        )
    }

    /**
     * Builds one RoomBo per entry of chatMatchResponse.data, in that order, and publishes the list
     * alongside newMatchResponse. A null chatMatchResponse publishes null for both lists.
     */
    private fun publishMatchList(newMatchResponse: ChatNewMatchResponse, chatMatchResponse: ChatNewMatchResponse?) {
        val roomBoList = ArrayList<RoomBo>()
        // deleteGroup is parsed as a query string, and any room whose id is a key in it is left
        // out of the published list.
        val excludedRooms = QueryStringUtil.parseQueryString(ChatPreferences().deleteGroup) as HashMap<String, String>
        if (chatMatchResponse == null) {
            this@MatchChatVM.mutableState.value = AllListResult(newMatchList = null, roomBoList = null)
        } else {
            val allList = chatMatchResponse.data
            for (member in allList.orEmpty()) {
                //remove expeed group
                val expeedId = member.tcChatId ?: ""
                val head = member.descImage?.thumbnailURL ?: ""
                val name = member.name ?: ""
                val petId = member.petId ?: ""
                val bothLike = member.bothLike
                val distance = member.distance
                val roomBo=RoomBo(roomId = expeedId, isGroup =  true,head = head, isCircle = true, name = name, petId = petId,bothLike = bothLike,distance = distance)
                // The message preview, time and unread count come from the local group
                // conversation and are set only when it has a peer. Otherwise the RoomBo keeps the
                // values its constructor gave it.
                val conversation= ImConfigHelper.getGroupConversation(expeedId)
                if (conversation.peer != null) {
                    // clearChat maps a chat id to a stored time, and the preview is blanked when
                    // the conversation's last message time is not later than it. With a stored
                    // 500, a last message at 400 or 500 shows no message and "0" unread, while 600
                    // shows the summary and count. Chats without an entry show the conversation's
                    // data.
                    val mapContent = QueryStringUtil.parseQueryString(ChatPreferences().clearChat) as HashMap<String, String>
                    val conversationLastMessageTime = ImConfigHelper.getLastMessageTime(
                        conversation,
                        1L
                    )
                    val dateTime = mapContent[member.tcChatId]
                    if (dateTime != null) {
                        if (conversationLastMessageTime <= dateTime.toLong()) {
                            roomBo.lastMsgTime = 0L
                            roomBo.lastMsg=""
                            roomBo.unreadNum = "0"
                        } else {
                            roomBo.lastMsg=ImConfigHelper.getLastMessageSummary(
                                AppProviders.resourceProvider.getContext(), conversation, 1L)?:""
                            roomBo.unreadNum = ImConfigHelper.getUnreadCount(conversation).toString()+""
                            // The time is multiplied by 1000 before it is stored, while the
                            // comparison above uses the unscaled value.
                            roomBo.lastMsgTime=
                                ImConfigHelper.getLastMessageTime(conversation, 1L) * 1000
                        }
                    } else {
                        roomBo.lastMsg=ImConfigHelper.getLastMessageSummary(
                            AppProviders.resourceProvider.getContext(), conversation, 1L)
                        roomBo.lastMsgTime=
                            ImConfigHelper.getLastMessageTime(conversation, 1L) * 1000
                        roomBo.unreadNum = ImConfigHelper.getUnreadCount(conversation).toString()
                    }
                }
                //check if group is expeed
                if(!excludedRooms.containsKey(roomBo.roomId)){
                    roomBoList.add(roomBo)
                }
            }
            // The room order follows chatMatchResponse.data, minus any excluded rooms.
            this@MatchChatVM.mutableState.value = AllListResult(newMatchList = newMatchResponse, roomBoList = roomBoList)
        }
    }


    /**
     * Smoothly scrolls rv so the view chosen by snapHelper lands on its snap position. A null rv,
     * layout manager or snap view ends the call without scrolling.
     */
    fun snapToNearestView(rv: RecyclerView?, snapHelper: LinearSnapHelper) {
        rv ?: return

        val layoutManager:androidx.recyclerview.widget.RecyclerView.LayoutManager? = rv!!.layoutManager
        layoutManager ?: return

        val view: View? = snapHelper.findSnapView(layoutManager)
        view ?: return

        // The array holds the x and y distances. For example, [120, 0] scrolls 120 pixels
        // horizontally, and [0, 0] means the view is already snapped, so no scroll starts.
        val snapDistance: IntArray = snapHelper.calculateDistanceToFinalSnap(layoutManager!!, view)!!
        if (snapDistance[0] != 0 || snapDistance[1] != 0) {
            rv!!.smoothScrollBy(snapDistance[0], snapDistance[1])
        }
    }

    /**
     * Works like snapToNearestView, but snaps the given view instead of the one snapHelper finds.
     */
    fun snapToView(rv: RecyclerView?, snapHelper: LinearSnapHelper, view:View) {
        rv ?: return

        val layoutManager = rv.layoutManager
        layoutManager ?: return

        val snapDistance: IntArray = snapHelper.calculateDistanceToFinalSnap(layoutManager, view)!!
        if (snapDistance[0] != 0 || snapDistance[1] != 0) {
            rv.smoothScrollBy(snapDistance[0], snapDistance[1])
        }
    }





    data class CreateMatchGroupResult(
        var result: RoomBo? = null
    ): ToastState()

    /**
     * Published after each fetch. Null lists mean the fetch failed or gave no chat data.
     */
    data class AllListResult(
        val newMatchList: ChatNewMatchResponse?,
        val roomBoList: List<RoomBo>?
    ): ToastState()



}
