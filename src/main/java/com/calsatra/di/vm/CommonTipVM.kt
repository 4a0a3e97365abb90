package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api3.PetMatchingApi
import com.calsatra.api.BaseResponse
import com.calsatra.response.CreateChatResponse
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.ui.ToastState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy
import androidx.lifecycle.MutableLiveData

class CommonTipVM(
    private val matchService: PetMatchingApi,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    val ownPetName = MutableLiveData<String>()
    val otherPetName = MutableLiveData<String>()
    val ownPetAvatar = MutableLiveData<String>()
    val otherPetAvatar = MutableLiveData<String>()

    val chatResult = MutableLiveData<String>()

    val loadingState = MutableLiveData<String>()

    /**
     * Failure results omit sayHi, so it stays false; only a successful result carries the caller's
     * flag.
     */
    data class MatchingChatResult(val result: RoomBo?, val isSuccess: Boolean = false, var sayHi: Boolean = false): ToastState()

    val errorMessage = MutableLiveData<String>()

    private var pendingInput = ""

    fun startMatch(ownPetId: String, otherPetId: String, sayHi: Boolean) {

        addDisposable(matchService.createMatchingChat(ownPetId, otherPetId).applySchedulers(schedulerProvider)
        .doOnSubscribe(LoadingStartConsumer(this, true)).doFinally(LoadingEndAction(this, true))
        .subscribeBy(onNext = { response: Any ->
            when (response) {
                is BaseResponse -> {
                    // Only the exact status "success" counts; any other value, including null,
                    // takes the failure path.
                    when (response.status == "success") {
                        true -> {
                            response as CreateChatResponse
                            val data = response.data!!
                            val roomBo = RoomBo(
                                roomId = data.tcChatId!!,
                                head = data.profilePicture, name = data.name ?: "", petId = data.petId ?: "",
                                bothLike = data.bothLike, isGroup = true, isCircle = true, distance = data.distance)
                            val conversation = ImConfigHelper.getGroupConversation(data.tcChatId)
                            // Last-message fields are filled only when the conversation has a
                            // peer; otherwise RoomBo keeps its defaults.
                            if (conversation.peer != null) {
                                roomBo.lastMsg = ImConfigHelper.getLastMessageSummary(AppProviders.getResourceProvider().getContext(), conversation, 1)
                                // The helper's time is multiplied by 1000 before storing, e.g. 42
                                // becomes 42000.
                                roomBo.lastMsgTime = ImConfigHelper.getLastMessageTime(conversation, 1) * 1000
                                roomBo.unreadNum = ImConfigHelper.getUnreadCount(conversation).toString()
                            }
                            mutableState.value = MatchingChatResult(roomBo, true, sayHi)
                        } else -> {
                        // Both sides are lowercased, so any casing of "No Authorization" triggers
                        // the auth handler before the failure state is posted.
                        if (response.msg?.lowercase() == "No Authorization".lowercase()) AuthPrompt.showAuthDialog()
                        response as CreateChatResponse
                        mutableState.value = MatchingChatResult(null, false)
                    }
                    }
                }
                is Map<*, *> -> {
                    // Entries that are not responses are skipped; the first failed response ends the check
                    var needCreate = false
                    // An empty map, or one holding no responses, leaves needCreate false and posts
                    // a failure.
                    for ((_, value) in response) {
                        if (value !is BaseResponse) continue
                        if (value.status == "success") {
                            needCreate = true
                            continue
                        }
                        if (value.msg?.lowercase() == "No Authorization".lowercase()) AuthPrompt.showAuthDialog()
                        needCreate = false
                        break
                    }
                    // True only when at least one entry succeeded and none failed before the loop
                    // ended.
                    when (needCreate) {
                        true -> {
                            response as CreateChatResponse
                            val data = response.data!!
                            val roomBo = RoomBo(
                                roomId = data.tcChatId!!,
                                head = data.profilePicture, name = data.name ?: "", petId = data.petId ?: "",
                                bothLike = data.bothLike, isGroup = true, isCircle = true, distance = data.distance)
                            val conversation = ImConfigHelper.getGroupConversation(data.tcChatId)
                            if (conversation.peer != null) {
                                roomBo.lastMsg = ImConfigHelper.getLastMessageSummary(AppProviders.getResourceProvider().getContext(), conversation, 1)
                                roomBo.lastMsgTime = ImConfigHelper.getLastMessageTime(conversation, 1) * 1000
                                roomBo.unreadNum = ImConfigHelper.getUnreadCount(conversation).toString()
                            }
                            mutableState.value = MatchingChatResult(roomBo, true, sayHi)                        }
                        false -> {
                            response as CreateChatResponse
                            mutableState.value = MatchingChatResult(null, false)
                        }
                    }
                }
            }
        }, onError = {error ->
            mutableState.value = MatchingChatResult(null, false)
            if (error.message?.contains("(No such file or directory)", true) == true) ToastUtils.showShort(R.string.empty_search)
            else ToastUtils.showShort(R.string.net_error3)
        }))
    }

}
