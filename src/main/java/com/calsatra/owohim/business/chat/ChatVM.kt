/*
 * Loads a room's messages through GroupService, on the schedulers from SchedulerProvider, and
 * turns a successful answer into a TencentGetImagesResult view state. The stream may emit either
 * one ApiResponse or a map of them. A response counts as successful only when its data equals
 * "success", and an error code equal to "No Authorization", ignoring case, logs the session out.
 * Stream errors end in one of two message resources, chosen by the error text.
 */
package com.calsatra.owohim.business.chat

import android.util.Log
import com.blankj.utilcode.util.n
import com.calsatra.R
import com.calsatra.data.service.GroupService
import com.calsatra.data.service.ImService
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.model.response.ImResult
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.SessionManager
import com.calsatra.util.ext.RxUtils
import com.calsatra.util.rx.SchedulerProvider

class ChatVM(
    private val imService: ImService,
    private val groupService: GroupService,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    fun loadRoomMessages(roomId: String) {
        val roomMessages =
            RxUtils.applySchedulers(groupService.fetchMessages(roomId = roomId), schedulerProvider)
        // The subscription is handed to addSubscription on BaseViewModel rather than kept here.
        addSubscription(roomMessages.subscribe({
            when (it) {
                is ApiResponse -> {
                    when (it.data) {
                        "success" -> {
                            // The cast assumes that a successful ApiResponse is an ImResult.
                            viewState.b(TencentGetImagesResult(it as ImResult))
                        }
                        else -> {
                            // Because the when subject is the constant, the branch matches only
                            // when the response code, lowercased, equals "no authorization". Any
                            // other failure code leaves the state unchanged.
                            when ("No Authorization".toLowerCase()) {
                                it.code.toLowerCase() -> {
                                    SessionManager.logout()
                                }
                            }
                        }
                    }

                }
                is Map<*, *> -> {
                    // Only posted when every response in the map succeeded
                    var success = false
                    // Values that are not ApiResponse are skipped. For example, with two successes
                    // success ends true, while one failure sets it false and stops the loop. An
                    // empty map leaves it false.
                    loop@ for (data in it) {
                        when (data.value) {
                            is ApiResponse -> {
                                when ((data.value as ApiResponse).data) {
                                    "success" -> {
                                        success = true
                                    }
                                    else -> {
                                        when ("No Authorization".toLowerCase()) {
                                            (data.value as ApiResponse).code.toLowerCase() -> {
                                                SessionManager.logout()
                                            }
                                        }
                                        success = false
                                        break@loop
                                    }
                                }
                            }
                        }
                    }
                    if (success) {
                        // When success is true, at least one ApiResponse exists, so last finds
                        // one. The last such value in map iteration order becomes the result.
                        viewState.b(TencentGetImagesResult(it.values.last { v -> v is ApiResponse } as ImResult))
                    }
                }
            }
        }, {
            Log.d(TAG, "${it.message}")
            // A message containing "(No such file or directory)", matched ignoring case, selects
            // empty_search. Every other error selects net_error3.
            if (it.message?.contains("(No such file or directory)", true) == true) {
                n.b(R.string.empty_search)
            } else {
                n.b(R.string.net_error3)
            }
        }))
    }

    /**
     * Wraps the room's ImResult so that it travels as a ViewState.
     */
    data class TencentGetImagesResult(val result: ImResult) : ViewState()
}
