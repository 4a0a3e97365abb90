/*
 * Loads a single post by id and reports the outcome through mStates as a GetPostResult. The
 * service response is accepted in two shapes: a single API response, or a map whose values include
 * API responses and the post response. Failed requests go to PostErrorHandler, and a "No
 * Authorization" message logs the session out.
 */
package com.calsatra.ui.base.webview

import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.model.PostData as Post
import com.calsatra.response.PostWithoutCommentResponse as PostResponse
import com.calsatra.api3.PostApi as PostService
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.SessionManager
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class WebViewVM(private val postService: PostService,
             private val schedulerProvider: SchedulerProvider) : BaseViewModel() {

    /**
     * The fromWeb flag travels with the post so the observer can decide how to show it.
     */
    data class GetPostResult(private val data: Post, private val fromWeb: Boolean) : ViewState() {
        fun getData(): Post = data
        fun isFromWeb(): Boolean = fromWeb
    }

    fun loadPost(postID: String, fromWeb: Boolean) {
        val checkAuth = true
        addDisposable(postService.getPost(postID)
                .applySchedulers(schedulerProvider)
                .subscribeBy(onError = PostErrorHandler(this),
                        onSuccess = { response: Any ->
                            if (response is ApiResponse) {
                                // Only a "success" status emits a result. Any other status emits
                                // nothing, and logs out when the message equals "No
                                // Authorization", ignoring case.
                                when (response.status) {
                                    "success" -> {
                                        // Assumes a successful single response is the post
                                        // response; any other type makes this cast throw inside
                                        // onSuccess.
                                        response as PostResponse
                                        mStates.value = GetPostResult(response.data, fromWeb)
                                    }

                                    else ->{
                                        if (response.message.lowercase() == "No Authorization".lowercase() && checkAuth) {
                                            SessionManager.authManager.logout()
                                        }
                                    }
                                }
                                return@subscribeBy
                            }
                            if (response is Map<*, *>) {
                                // Every API response value must succeed: the first failing one
                                // stops handling, and at least one success is needed before a post
                                // is looked for.
                                var isSuc = false
                                for ((k, v) in response) {
                                    when (v) {
                                        is ApiResponse -> {
                                            when (v.status) {
                                                "success" -> isSuc = true
                                                else -> {
                                                    if (v.message.lowercase() == "No Authorization".lowercase()) {
                                                        SessionManager.authManager.logout()
                                                    }
                                                    return@subscribeBy
                                                }
                                            }
                                        }
                                    }
                                }
                                if (isSuc) {
                                    // Takes the first post response among the map values; if there
                                    // is none, no state is emitted.
                                    val post = response.values.filterIsInstance<PostResponse>().firstOrNull()
                                    if (post != null) mStates.value = GetPostResult(post.data, fromWeb)
                                }
                            }
                        }))
    }
}
