package com.calsatra.owohim.business.chat

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.di.vm.ChatVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.media.video.compress.VideoCompressor
import com.calsatra.owohim.RetryCallback
import com.calsatra.owohim.SimpleCallback
import com.calsatra.owohim.business.base.BaseActivity
import com.calsatra.owohim.business.chat.message.MessageSender
import com.calsatra.owohim.business.chat.tools.forward.ForwardManager
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.owohim.event.UnreadCount
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState
import com.ralvotro.arch.binding.PermissionHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.tencent.imsdk.ext.message.TIMMessageExt
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import java.io.File

private class ChatVmProvider(private val owner: LifecycleOwner,
                             private val qualifier: Qualifier?,
                             private val parameters: ParametersDefinition?) :
        Function0<ChatVM> {
    override fun invoke(): ChatVM = createChatVm()

    fun createChatVm(): ChatVM {
        return owner.getViewModel(ChatVM::class, qualifier, parameters)
    }
}

private class ShareVmProvider(private val owner: LifecycleOwner,
                              private val qualifier: Qualifier?,
                              private val parameters: ParametersDefinition?) :
        Function0<ShareVM> {
    override fun invoke(): ShareVM = createShareVm()

    fun createShareVm(): ShareVM {
        return owner.getViewModel(ShareVM::class, qualifier, parameters)
    }
}

private object MainHandlerProvider : Function0<Handler> {
    override fun invoke(): Handler = createMainHandler()

    fun createMainHandler(): Handler {

        return Handler(Looper.getMainLooper())
    }
}

private object ForwardManagerProvider : Function0<ForwardManager> {
    override fun invoke(): ForwardManager = createForwardManager()

    fun createForwardManager(): ForwardManager {
        return ForwardManager.getInstance()
    }
}

private class RefreshListener(
        private val layout: SmartRefreshLayout) : OnLoadMoreListener {
    override fun onLoadMore(it: RefreshLayout) {
        layout.finishLoadMore()
    }
}

private class ArchCallback : PermissionHelper.PermissionListener {
}

private class RecallCallback(
        private val chatBo: ChatBo,
        private val fragment: ChatFragment,
        private val processed: Ref.IntRef,
        private val finished: Ref.IntRef,
        private val total: Int) : SimpleCallback {
    override fun onSuccess() {
        processed.element++
        val message = chatBo.data!!.message!!
        val messageExt = TIMMessageExt(message)
        messageExt.remove()
        fragment.messageList.remove(chatBo)
        if (processed.element == total) {
            ToastUtils.showLong(
                    fragment.getString(R.string.recall_suc) + "(" + (total - finished.element) + "/" + total + ")")
            fragment.chatOnClickListener.reset()
        }
    }

    override fun onError(errorCode: Int, s: String) {
        ++processed.element
        ++finished.element
        if (processed.element == total) {
            ToastUtils.showLong(if (finished.element == fragment.compressFinished) fragment.getString(R.string.recall_faied) else
                fragment.getString(R.string.recall_suc) + "(" + (total - finished.element) + "/" + total + ")")
            fragment.chatOnClickListener.reset()
        }
    }
}

private class CompressListener(private val path: String,
                               private val fragment: ChatFragment,
                               private val count: Ref.IntRef,
                               private val file: File) : VideoCompressor.VideoCompressListener {
    // last reported progress, so only the difference is forwarded
    private var progress = 0

    override fun onProgress(percent: Float) {
        val current = percent.toInt()
        fragment.updateCompressProgress(current - progress)
        progress = current
    }

    override fun onStart() {
        Log.e("AAAAAA", "time onStart $path")
    }

    override fun onFinish() {
        Log.e("AAAAAA", "time finish $path")
        MessageSender.sendVideo(
                fragment,
                fragment.roomBo,
                path,
                fragment)
        fragment.updateCompressProgress(100 - progress)
        fragment.onCompressItemDone()
    }

    override fun onError() {
        fragment.updateCompressProgress(100 - progress)
        fragment.onCompressItemDone()
    }
}

private class ServerTimeCallback : RetryCallback {
    override fun onSuccess() {
        try {
            val length = ImConfigHelper.getTotalUnreadCount(ImConfigHelper.getNonSystemConversations())
            org.greenrobot.eventbus.EventBus.getDefault().post(UnreadCount("" + length.toString()))
        } catch (e: Exception) {
        }

    }

    override fun onError(errorCode: Int, desc: String) {

    }
}

private class StateObserver(private val activity: BaseActivity,
                            private val fragment: ChatFragment) : Observer<ToastState> {

    override fun onChanged(toastState: ToastState?) {
        handleState(toastState)
    }

    fun handleState(it: ToastState?) {
        if (it == null) {
            return
        }
        when (it) {
            is FailToastState -> {
                ToastUtils.showShort(it.resId)
            }
            is SuccessToastState -> {
                ToastUtils.showShort(it.resId)
            }
            is ErrorToastState -> {
                ToastUtils.showShort(it.resId)
            }
            is DismissToastState -> {
                activity.showLoading()
            }
            is IdleToastState -> {
                activity.hideLoading()
            }
            is ChatVM.ImagesResult -> {
                fragment.groupRoomBo=it.result
                fragment.adapter.setData(it.result)
                fragment.adapter.notifyDataSetChanged()
            }
            is ChatVM.ActivityListResult -> {
                if (it.result != null) {
                    fragment.personalInfo = it.result
                }
                fragment.adapter.setData(it.result)
                fragment.adapter.notifyDataSetChanged()
                fragment.setNotifyEnabled(true)

            }
        }
    }
}
