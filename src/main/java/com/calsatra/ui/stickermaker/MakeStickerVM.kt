/*
 * Deletes a remote sticker pack through the injected service and reports the outcome. A failure
 * shows a toast, and a success posts a SuccessDeleteStickerPack carrying the hash and list
 * position to the base class's eventBus. The request goes through the subscribe extension with the
 * injected scheduler provider, and the subscription is passed to addDisposable.
 */
package com.calsatra.ui.stickermaker

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.network.api.WhatStickerService
import com.calsatra.ui.BaseEvent
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.ui.base.EventLiveData
import com.calsatra.util.ext.subscribe
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class MakeStickerVM(
        private val whatStickerService: WhatStickerService,
        private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    val tag = "MakeStickerVM"

    val deleteSuccessEvent = EventLiveData<Pair<String, String>>()
    val deleteErrorEvent = EventLiveData<Pair<Int, String>>()

    /**
     * The pos argument is not sent with the request; it is only echoed back in the success event
     * so an observer can find the affected item.
     */
    fun deleteStickerPack(hash: String, pos: Int) {
        addDisposable(whatStickerService.deleteStickerPack(hash)
                .subscribe(schedulerProvider)
                .subscribeBy(onError = {
                    Log.d(tag, "[deleteStickerPack] error - ${it.message}")
                    Log.d(logTag, "${it.message}     ${it.cause?.message}")
                    if (it.message?.contains("(No such file or directory)", true) == true) {
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                }, onSuccess = {
                    Log.d(tag, "[deleteStickerPack] Success: ${it.body()}")
                    eventBus.value =
                            SuccessDeleteStickerPack(hash, pos)

                }))
    }

    /**
     * Equality is by value over hash and pos, so two events for the same pack at the same position
     * compare equal.
     */
    class SuccessDeleteStickerPack(val hash: String, val pos: Int) : BaseEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other is SuccessDeleteStickerPack) {
                return this.hash == other.hash && this.pos == other.pos
            }

            return false
        }

        override fun hashCode(): Int {
            var result = hash.hashCode()
            // For example, a hash string whose hashCode is 7 and pos 2 give 31 * 7 + 2 = 219.
            result = 31 * result + pos
            return result
        }

        override fun toString(): String {
            return "SuccessDeleteStickerPack(hash=$hash, pos=$pos)"
        }

    }
}
