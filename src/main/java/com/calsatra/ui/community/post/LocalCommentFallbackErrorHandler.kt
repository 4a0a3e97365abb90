/*
 * On a failed comment fetch, publishes a PostWithCommentFail built from the locally cached post if
 * one exists. It then logs the error and shows a toast.
 */
package com.calsatra.ui.community.post

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.db.room.PostDao
import com.calsatra.ui.base.BaseViewModel

/**
 * Falls back to local database when comment fetch fails.
 */
class LocalCommentFallbackErrorHandler(
    private val model: BaseViewModel,
    private val vm: PostVM,
    private val fallbackKey: String
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) = handleError(throwable)

    fun handleError(throwable: Throwable) {
        // The lookup uses fallbackKey. Only the first cached row is converted into a post, and the
        // comments slot is always null.
        val cached = PostDao.findByPostId(fallbackKey)
        if (cached.isNullOrEmpty()) {
            vm.resultLiveData.value = (PostVM.PostWithCommentFail(null, null))
        } else {
            vm.resultLiveData.value = (PostVM.PostWithCommentFail(PostDao.toPost(cached[0]), null))
        }

        // Logging and the toast happen after the fail result is published.
        Log.d(model.tag, "${throwable.message}")
        if (throwable.message?.contains("(No such file or directory)", true) == true) {
            ToastUtils.showShort(R.string.empty_search)
        } else {
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
