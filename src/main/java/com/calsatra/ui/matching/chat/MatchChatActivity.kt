package com.calsatra.ui.matching.chat

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.w
import com.calsatra.R
import com.calsatra.di.vm.ChatVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.media.video.compress.VideoCompressor
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.owohim.event.UnreadCount
import com.calsatra.owohim.business.base.BaseActivity
import com.calsatra.owohim.business.chat.ChatBo
import com.calsatra.owohim.business.chat.message.MessageSender
import com.calsatra.owohim.business.chat.tools.forward.ForwardManager
import com.calsatra.owohim.RetryCallback
import com.calsatra.owohim.SimpleCallback
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState
import com.tencent.imsdk.ext.message.TIMMessageExt
import com.ralvotro.arch.binding.PermissionHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.c_2
import java.io.File

class MatchChatActivity {

    class PermissionCallback : PermissionHelper.PermissionListener {

        /**
         * 权限申请成功的回调
         */
        override fun onGranted() {
            super.onGranted()
        }

        /**
         * 权限申请失败的回调
         */
        override fun onDenied() {
            super.onDenied()
        }
    }

    class ReadReportCallback : RetryCallback {
        override fun onError(code: Int, desc: String) {
            Log.e("im_tecent_read", "消息已读上报失败  code:    $code +        原因:    $desc")
        }

        /**
         * The unread total is recomputed over non-system conversations only and posted as a
         * string.
         */
        override fun onSuccess() {
            Log.e("im_tecent_read", "消息已读上报成功")
            // Any failure while counting is ignored, so no unread count is posted.
            try {
                val totalUnreadCount: Long = ImConfigHelper.getTotalUnreadCount(ImConfigHelper.getNonSystemConversations())
                Log.e("im_tecent_read", totalUnreadCount.toString())
                c_2.a().d(UnreadCount("" + totalUnreadCount.toString()))
            } catch (e: Exception) {
            }
        }
    }

    object ForwardManagerProvider : () -> ForwardManager {
        override fun invoke(): ForwardManager {
            return ForwardManager.getInstance()
        }
    }

    class ChatViewModelProvider(private val owner: LifecycleOwner,
                                private val qualifier: org.koin.a.h.a_2?,
                                private val parameters: (() -> Any)?) : () -> ViewModel {
        override fun invoke(): ViewModel {
            return org.koin.android.viewmodel.b.a.b_2.a(owner, ChatVM::class, qualifier, parameters)
        }
    }

    class ShareVmProvider(private val owner: LifecycleOwner,
                                private val qualifier: org.koin.a.h.a_2?,
                                private val parameters: (() -> Any)?) : () -> ViewModel {
        override fun invoke(): ViewModel {
            return org.koin.android.viewmodel.b.a.b_2.a(owner, ShareVM::class, qualifier, parameters)
        }
    }

    /**
     * Each item of one recall batch gets its own callback, but all share doneCount and failCount.
     * The summary toast fires once, when successes plus failures reach total. For example, total 3
     * with one failure shows "(2/3)".
     */
    class RecallCallback(private val chatBo: ChatBo,
                         private val activity: MatchChatActivity,
                         private val doneCount: Ref.IntRef,
                         private val failCount: Ref.IntRef,
                         private val total: Int) : SimpleCallback {
        override fun onSuccess() {
            // Count before the total check, so the last callback to return is the one that
            // reports.
            doneCount.element = doneCount.element + 1
            val message = chatBo.chatData!!
            val msg = message.timMessage!!
            val ext = TIMMessageExt(msg)
            // Only a successful recall removes the local copy and drops the item from the list.
            // Failed items stay visible.
            ext.remove()
            activity.messageList.remove(chatBo)
            if (doneCount.element == total) {
                w.a(activity.getString(R.string.recall_suc) + "(" + (total - failCount.element) + "/" + total + ")")
                activity.chatClickListener.onRecallFinished()
            }
        }

        override fun onError(i: Int, s: String) {
            doneCount.element = doneCount.element + 1
            failCount.element = failCount.element + 1
            if (doneCount.element == total) {
                w.a(
                        if (failCount.element == activity.compressDone)
                            activity.getString(R.string.recall_faied)
                        else (activity.getString(R.string.recall_suc) + "(" + (total - failCount.element) + "/" + total + ")")
                )
                activity.chatClickListener.onRecallFinished()
            }
        }
    }

    class StateObserver(private val activity: BaseActivity, private val chatActivity: MatchChatActivity) : Observer<Any> {
        override fun onChanged(state: Any?) {
            // The observed value must be a ToastState or null. Any other type fails the cast.
            handleState(state as ToastState?)
        }

        fun handleState(state: ToastState?) {
            // A null state is ignored.
            state?.apply {
                when (this) {
                    is ErrorToastState -> w.b(this.resId)
                    is FailToastState -> w.b(this.resId)
                    is SuccessToastState -> w.b(this.resId)
                    is DismissToastState -> activity.showLoading()
                    is IdleToastState -> activity.hideLoading()
                    is ChatVM.ImagesResult -> {
                        // Results are appended, then every row is rebound.
                        chatActivity.adapter.addBb(this.result)
                        chatActivity.adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Upload progress is reported as deltas. Each file therefore adds exactly 100 in total,
     * whether it finishes or is cancelled.
     */
    class VideoCompressListener(private val tag: String, private val activity: MatchChatActivity, private val counter: Ref.IntRef, private val file: File) : VideoCompressor.VideoCompressListener {
        override fun onStart() {
            Log.e("AAAAAA", "time onStart $tag")
        }

        override fun onFinish() {
            Log.e("AAAAAA", "time finish $tag")
            // The video is sent only after compression finishes. A cancelled file is never sent.
            MessageSender.sendVideo(activity, activity.roomBo, tag, activity, true)
            // Adds the share not yet reported. For example, with the last progress at 40,
            // finishing adds 60.
            activity.updateUploadProgress((100 - progress))
            activity.onVideoDone()
        }

        /**
         * Last whole percent reported for this file. The next delta is measured from it.
         */
        private var progress: Int = 0

        override fun onProgress(percent: Float) {
            val currentProgress = percent.toInt()
            activity.updateUploadProgress((currentProgress - progress))
            progress = currentProgress
        }

        override fun onCancel() {
            // A cancelled file still counts as complete, so overall progress can reach its end.
            activity.updateUploadProgress((100 - progress))
            activity.onVideoDone()
        }
    }

    class SmartRefreshListener(private val layout: SmartRefreshLayout) : OnLoadMoreListener {
        override fun onLoadMore(it: RefreshLayout) {
            layout.finishLoadMore()
        }
    }
}
