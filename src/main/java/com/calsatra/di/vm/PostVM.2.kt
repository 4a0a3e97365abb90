package com.calsatra.di.vm

import android.view.View
import com.blankj.utilcode.util.w
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.model.PostData
import com.calsatra.response.PostVisibilityResponse
import com.calsatra.api2.AnyListResult
import com.calsatra.util.AuthPrompt
import com.calsatra.util.cache.VisibilityManager

class PostVM : BaseViewModel() {

    /**
     * Adapts a no-argument action to a (View) -> Unit listener. The clicked view is ignored.
     */
    private class ClickCallback internal constructor(private val action: () -> Unit) :
        (View) -> Unit {
        override fun invoke(p1: View) {
            action.invoke()
        }
    }

    /**
     * Handles the set-visibility result, which may be a single BaseResponse or a Map of responses.
     * Any other type is ignored and leaves the state unchanged.
     */
    private class VisibilityResultCallback(
        private val showAuthPrompt: Boolean,
        private val vm: PostVM,
        private val post: PostData,
        private val visible: Boolean
    ) : (Any?) -> Unit {
        override fun invoke(p1: Any?) {
            if (p1 is BaseResponse) {
                if (p1.status.equals("success")) {
                    p1 as PostVisibilityResponse
                    // The passed-in post and VisibilityManager are updated before mutableState is
                    // set, so both already hold the new visibility when the result is posted. The
                    // visible flag goes into the result unchanged.
                    post.visibility = p1.visibility
                    VisibilityManager.updateVisibility(
                        PostData(
                            postID = p1.postID ?: "",
                            visibility = p1.visibility
                        )
                    )

                    w.a(R.string.set_successfully)
                    vm.mutableState.value = AnyListResult(
                        apiTag = "API_TAG_SETPOSTVISIBILITY",
                        value = p1,
                        visible = visible
                    )
                } else {
                    // Both sides are lowercased, so the match ignores case. A null msg never
                    // matches, so no dialog is shown.
                    if (p1.msg?.toLowerCase() == "No Authorization".toLowerCase()) {
                        if (showAuthPrompt) {
                            AuthPrompt.showAuthDialog()
                        }
                    }
                    p1 as PostVisibilityResponse
                    w.a(R.string.set_failed)
                }
            } else if (p1 is Map<*, *>) {
                // Succeeds only when no response in the map failed and at least one succeeded
                var success = false
                // Values that are not BaseResponse are skipped. An empty map, or one with no
                // BaseResponse, leaves success false and takes the failure path. The loop stops at
                // the first failed response.
                for ((k, v) in p1) {
                    if (v is BaseResponse) {
                        if (v.status.equals("success")) {
                            success = true
                        } else {
                            if (v.msg?.toLowerCase() == "No Authorization".toLowerCase()) {
                                AuthPrompt.showAuthDialog()
                            }
                            success = false
                            break
                        }
                    }
                }

                if (success) {
                    val response = p1 as PostVisibilityResponse
                    post.visibility = response.visibility
                    VisibilityManager.updateVisibility(
                        PostData(
                            postID = response.postID ?: "",
                            visibility = response.visibility
                        )
                    )

                    w.a(R.string.set_successfully)
                    vm.mutableState.value = AnyListResult(
                        apiTag = "API_TAG_SETPOSTVISIBILITY",
                        value = response,
                        visible = visible
                    )
                } else {
                    p1 as PostVisibilityResponse
                    w.a(R.string.set_failed)
                }
            }
        }
    }

    /**
     * Handles the hide-post result. Success reports post.id and failure reports originalPost.id,
     * so the posted ids differ whenever the caller passes two different objects.
     */
    private class SetVisibilityCallback(
        private val showAuthPrompt: Boolean,
        private val vm: PostVM,
        private val post: PostData,
        private val originalPost: PostData
    ) : (Any?) -> Unit {
        override fun invoke(p1: Any?) {
            if (p1 is BaseResponse) {
                if (p1.status.equals("success")) {
                    // The hidden-post cache is updated before HidePostResult is posted.
                    VisibilityManager.updateHiddenPost(post)

                    w.a(R.string.set_successfully)
                    vm.mutableState.value = HidePostResult(post.id)
                } else {
                    if (p1.msg?.toLowerCase() == "No Authorization".toLowerCase()) {
                        if (showAuthPrompt) {
                            AuthPrompt.showAuthDialog()
                        }
                    }

                    w.a(R.string.set_failed)
                    vm.mutableState.value = HidePostResultFail(originalPost.id)
                }
            } else if (p1 is Map<*, *>) {
                // Succeeds only when no response in the map failed and at least one succeeded
                var success = false
                for ((k, v) in p1) {
                    if (v is BaseResponse) {
                        if (v.status.equals("success")) {
                            success = true
                        } else {
                            if (v.msg?.toLowerCase() == "No Authorization".toLowerCase()) {
                                AuthPrompt.showAuthDialog()
                            }
                            success = false
                            break
                        }
                    }
                }

                if (success) {
                    p1 as BaseResponse
                    VisibilityManager.updateHiddenPost(post)

                    w.a(R.string.set_successfully)
                    vm.mutableState.value = HidePostResult(post.id)
                } else {
                    p1 as BaseResponse
                    w.a(R.string.set_failed)
                    vm.mutableState.value = HidePostResultFail(originalPost.id)
                }
            }
        }
    }


    /**
     * Success posts ReportPostResult with postId. Every failure, single or from the map, posts
     * ReportPostResultFail with failedPostId.
     */
    private class ReportResultCallback(
        private val showAuthPrompt: Boolean,
        private val vm: PostVM,
        private val postId: String,
        private val failedPostId: String
    ) : (Any?) -> Unit {
        override fun invoke(p1: Any?) {
            if (p1 is BaseResponse) {
                if (p1.status.equals("success")) {
                    w.a(R.string.report_suc)
                    vm.mutableState.value = ReportPostResult(postId)
                } else {
                    if (p1.msg?.toLowerCase() == "No Authorization".toLowerCase()) {
                        if (showAuthPrompt) {
                            AuthPrompt.showAuthDialog()
                        }
                    }

                    vm.mutableState.value = ReportPostResultFail(failedPostId)

                    w.a(R.string.report_failed)
                }
            } else if (p1 is Map<*, *>) {
                // Succeeds only when no response in the map failed and at least one succeeded
                var success = false
                for ((k, v) in p1) {
                    if (v is BaseResponse) {
                        if (v.status.equals("success")) {
                            success = true
                        } else {
                            if (v.msg?.toLowerCase() == "No Authorization".toLowerCase()) {
                                AuthPrompt.showAuthDialog()
                            }
                            success = false
                            break
                        }
                    }
                }

                if (success) {
                    p1 as BaseResponse
                    w.a(R.string.report_suc)
                    vm.mutableState.value = ReportPostResult(postId)
                } else {
                    p1 as BaseResponse
                    vm.mutableState.value = ReportPostResultFail(failedPostId)

                    w.a(R.string.report_failed)
                }
            }
        }
    }

    /**
     * The failure state is posted for every throwable, before the message is inspected.
     */
    private class ReportErrorCallback(
        private val model: BaseViewModel,
        private val vm: PostVM,
        private val postId: String
    ) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            w.a(R.string.report_failed)

            vm.mutableState.value = ReportPostResultFail(postId)

            val message = p1.message
            // A null message falls through to net_error3. The text match ignores case.
            if (message != null && message.contains("(No such file or directory)", true)) {
                w.b(R.string.empty_search)
            } else {
                w.b(R.string.net_error3)
            }
        }
    }

    /**
     * Posts no state. Only w.a and w.b are called, with the same message split as the other error
     * callbacks.
     */
    private class SetErrorCallback(private val model: BaseViewModel) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            w.a(R.string.set_failed)

            val message = p1.message
            if (message != null && message.contains("(No such file or directory)", true)) {
                w.b(R.string.empty_search)
            } else {
                w.b(R.string.net_error3)
            }
        }
    }

    private class SetVisibilityErrorCallback(
        private val model: BaseViewModel,
        private val vm: PostVM,
        private val post: PostData
    ) : (Throwable) -> Unit {
        /**
         * Always posts HidePostResultFail for this post, whatever the error message is.
         */
        override fun invoke(p1: Throwable) {
            w.a(R.string.set_failed)

            vm.mutableState.value = HidePostResultFail(post.id)

            val message = p1.message
            if (message != null && message.contains("(No such file or directory)", true)) {
                w.b(R.string.empty_search)
            } else {
                w.b(R.string.net_error3)
            }
        }
    }

    /**
     * A successful response has no effect. Only failures call w.a with common_fail.
     */
    private class CommonResultCallback(private val showAuthPrompt: Boolean) : (Any?) -> Unit {
        override fun invoke(p1: Any?) {
            if (p1 is BaseResponse) {
                if (p1.status.equals("success")) {

                } else {
                    if (p1.msg?.toLowerCase() == "No Authorization".toLowerCase()) {
                        if (showAuthPrompt) {
                            AuthPrompt.showAuthDialog()
                        }
                    }

                    w.a(R.string.common_fail)
                }
            } else if (p1 is Map<*, *>) {
                // Succeeds only when no response in the map failed and at least one succeeded
                var success = false
                for ((k, v) in p1) {
                    if (v is BaseResponse) {
                        if (v.status.equals("success")) {
                            success = true
                        } else {
                            if (v.msg?.toLowerCase() == "No Authorization".toLowerCase()) {
                                AuthPrompt.showAuthDialog()
                            }
                            success = false
                            break
                        }
                    }
                }

                if (success) {
                    p1 as BaseResponse
                } else {
                    p1 as BaseResponse
                    w.a(R.string.common_fail)
                }
            }
        }
    }

    /**
     * Works like SetErrorCallback but uses common_fail, and posts no state.
     */
    private class CommonErrorCallback(private val model: BaseViewModel) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            w.a(R.string.common_fail)

            val message = p1.message
            if (message != null && message.contains("(No such file or directory)", true)) {
                w.b(R.string.empty_search)
            } else {
                w.b(R.string.net_error3)
            }
        }
    }
}
