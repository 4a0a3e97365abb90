/*
 * Deletes a sticker editor project by hash and, for each emitted response, logs its body and posts
 * SuccessDeleteStickerPack with the hash and position to mutableEvent. Errors are logged and shown
 * as a toast, and no event is posted for them. The loading hooks here are the Late variants, given
 * false.
 */
package com.calsatra.di.vm

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api3.EditorApi
import com.calsatra.ui.EmptyState
import com.calsatra.ui.basenew.SingleLiveEvent
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class MakeStickerVM(
    private val whatStickerService: EditorApi,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    val logTag = "MakeStickerVM"

    val messageEvent = SingleLiveEvent<Pair<String, String>>()
    val deleteEvent = SingleLiveEvent<Pair<Int, String>>()

    /**
     * Only the hash is sent to deleteEditorProject. pos is just echoed back in the success event.
     */
    fun deleteStickerPack(hash: String, pos: Int) {
        autoClear(
            whatStickerService.deleteEditorProject(hash)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumerLate(this, false))
                .doFinally(LoadingEndActionLate(this, false))
                .subscribeBy(onError = {
                    Log.d(logTag, "[deleteStickerPack] error - ${it.message}")

                    if (it.message?.contains("(No such file or directory)", true) == true) {
                        // A message containing "(No such file or directory)" in any letter case
                        // shows empty_search, and any other message or a null one shows
                        // net_error3.
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }

                }, onNext = {
                    Log.d(logTag, "[deleteStickerPack] Success: ${it.body()}")
                    mutableEvent.value = SuccessDeleteStickerPack(hash, pos)
                })
        )
    }

    /**
     * The success event type; as a data class, two events with the same hash and pos are equal.
     */
    data class SuccessDeleteStickerPack(val hash: String, val pos: Int) : EmptyState()

}
