/*
 * Applies the result of a post action to the archive cache, the EventBus and vm, and shows a
 * toast. A single BaseResponse and a Map of responses share one success path and one failure path;
 * a Map is first reduced to pass or fail. The failure state carries failedPostId, a separate
 * constructor value, not postId. Null or any other result type does nothing.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.model.PostData
import com.calsatra.owohim.event.PostIdHolder
import com.calsatra.util.AuthPrompt
import com.calsatra.util.cache.VisibilityManager
import org.greenrobot.eventbus.EventBus
import java.util.Locale

/**
 * Handles the result of an action on a post. On success the post goes to VisibilityManager, its id
 * goes to the EventBus, and vm receives DelPostResult for pos.
 */
class ContentActionHandler(
    private val showAuth: Boolean,
    private val vm: PostVM,
    private val postId: String,
    private val pos: Int,
    caller: PostVM,
    private val failedPostId: String
) : Function1<Any?, Unit> {
    override fun invoke(resultObj: Any?) {
        when (resultObj) {
            is BaseResponse -> {
                // Only an exact "success" status counts; anything else is treated as a failure.
                if (resultObj.status == "success") {
                    // Only the id is set in PostData. The archive update, the PostIdHolder and the
                    // state change run in this order, before the success string is passed to ToastUtils.showLong.
                    VisibilityManager.updateArchivedPost(
                        PostData(
                            id = postId
                        )
                    )
                    EventBus.getDefault().post(
                        PostIdHolder(
                            postID = postId
                        )
                    )
                    vm.mutableState.value = PostVM.DelPostResult(postId, pos)
                    ToastUtils.showLong(AppProviders.resourceProvider.getString(R.string.common_success))
                } else {
                    // msg is compared case-insensitively under the default locale. A null msg
                    // skips the dialog, and showAuth must also be true.
                    if (resultObj.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault()) && showAuth) {
                        AuthPrompt.showAuthDialog()
                    }
                    // The failure state is set before the fail toast, in the same order as the
                    // success path.
                    vm.mutableState.value = PostVM.DelPostFailResult(failedPostId)
                    ToastUtils.showLong(AppProviders.resourceProvider.getString(R.string.common_fail))
                }
            }

            is Map<*, *> -> {
                // Succeeds only if at least one response succeeded and none failed
                var isAllSuccess = false
                // A success sets the flag, and the first failing BaseResponse clears it and
                // breaks; other values are skipped, so an empty map fails. For example, {x:
                // success, y: success} passes, while {x: fail, y: success} stops at x and fails.
                for (entry in resultObj) {
                    val item = entry.value
                    if (item !is BaseResponse) continue
                    if (item.status == "success") {
                        isAllSuccess = true
                        continue
                    }
                    // In the Map path this dialog appears whatever the value of showAuth.
                    if (item.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                        AuthPrompt.showAuthDialog()
                    }
                    isAllSuccess = false
                    break
                }
                if (isAllSuccess) {
                    // Runs the same steps in the same order as the single-response success.
                    resultObj.apply {
                        VisibilityManager.updateArchivedPost(
                            PostData(
                                id = postId
                            )
                        )
                        EventBus.getDefault().post(
                            PostIdHolder(
                                postID = postId
                            )
                        )
                        vm.mutableState.value = PostVM.DelPostResult(postId, pos)
                        ToastUtils.showLong(AppProviders.resourceProvider.getString(R.string.common_success))
                    }
                } else {
                    resultObj.apply {
                        // Reports failedPostId, as the single-response failure does.
                        vm.mutableState.value = PostVM.DelPostFailResult(failedPostId)
                        ToastUtils.showLong(AppProviders.resourceProvider.getString(R.string.common_fail))
                    }
                }
            }

            else -> {

            }
        }
    }

}
