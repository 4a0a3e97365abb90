/*
 * Reacts to FeedBackVM states for FeedBackActivity and chains the image pipeline. A compressed
 * file is sent to uploadImage, each upload result advances the activity's progress and finished
 * count, and successful uploads and deletions edit vm.images and refresh the adapter. Error and
 * message states become toasts, the two loading states reset the context or dismiss the dialog,
 * and a commit result closes the screen.
 */
package com.calsatra.ui.setting.feedback

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseActivity

/**
 * FeedBackActivity passes itself as both activity and feedBackActivity.
 */
class FeedBackStateObserver(private val activity: BaseActivity<*, *>,
                            private val feedBackActivity: FeedBackActivity,
                            private val vm: FeedBackVM)
    : Observer<ViewState> {
    override fun onChanged(t: ViewState?) {
        if (t == null) {
            return
        }
        when (t) {
            is ErrorState -> ToastUtils.showShort(t.message)
            is ErrorState2 -> ToastUtils.showShort(t.message)
            is MessageState -> ToastUtils.showShort(t.message)
            is LoadingState2 -> activity.resetAppContext()
            is LoadingState -> activity.dismissDialog()
            is FeedBackVM.CompressPicResult -> {
                // A result is treated as a failure only when file is null and msg is set. Every
                // other case goes to upload, so file must be non-null there.
                if (t.file == null && t.msg != null) {
                    ToastUtils.showShort(t.msg)
                } else {
                    vm.uploadImage(t.file!!)
                }
            }
            is FeedBackVM.UploadImageResult -> {
                // Progress and the finished count move for failed uploads too, so the dialog can
                // still close; only a success adds the returned image.
                feedBackActivity.updateProgress(100)
                feedBackActivity.onUploadFinished()
                if (t.isSuccess) {
                    // 把网络图片路径添加到list中
                    vm.images.add(t.imageResponse)
                    feedBackActivity.adapter?.notifyDataSetChanged()
                }
            }
            is FeedBackVM.DeleteImageResult -> {
                if (t.type == "delete_success") {
                    val images = vm.images
                    // index of the last image carrying the deleted token
                    var index = -1
                    // Example: tokens [a, b, a] with a deleted give index 2, leaving [a, b]. At
                    // most one entry is removed per result, and none if no token matches.
                    images.forEachIndexed { i, image ->
                        if (image.token == t.token) {
                            index = i
                        }
                    }
                    if (index >= 0) {
                        images.removeAt(index)
                        feedBackActivity.adapter?.notifyDataSetChanged()
                    }
                }
            }
            is FeedBackVM.CommitResult -> feedBackActivity.finish()
            else -> {
            }
        }
    }

}
