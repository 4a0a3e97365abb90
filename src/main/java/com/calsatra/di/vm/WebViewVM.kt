/*
 * Runs three remote requests for a web view screen (fetch a post, look up a hashtag's group, get a
 * URL from duibaService.login) and turns each reply into a ToastState subclass set on
 * mutableState. All three methods share one pipeline: apply the scheduler provider, signal loading
 * start on subscribe and loading end in doFinally, then subscribe with an error branch that picks
 * one of two toasts and a next branch that inspects the reply. A reply is read either as a single
 * BaseResponse judged by its status, or as a Map whose BaseResponse values are checked in turn. A
 * msg equal to "No Authorization", ignoring case, opens the auth dialog before any failure state
 * is set.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.model.HashTag
import com.calsatra.model.PostData
import com.calsatra.response.DuiBaResponse
import com.calsatra.response.GroupFromNameResponse
import com.calsatra.response.PostWithoutCommentResponse
import com.calsatra.api3.DuibaApi
import com.calsatra.api3.PostApi
import com.calsatra.api3.SearchApi
import com.calsatra.ui.ToastState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

/**
 * The three services and the scheduler provider are only read; each public method starts one
 * request and hands its subscription to autoClear.
 */
class WebViewVM(private val postService: PostApi,
                private val searchService: SearchApi,
                private val duibaService: DuibaApi,
                private val schedulerProvider: SchedulerProvider) : BaseViewModel() {
    /**
     * Set only by loadPost on success; fromWeb is carried through from the caller unchanged, and
     * isFromWeb just reads it back.
     */
    data class GetPostResult(val data: PostData, val fromWeb: Boolean) : ToastState() { val isFromWeb get() = fromWeb }
    /**
     * result is null on every failure path of loadSearchByHashTag, network errors included, so
     * observers must handle a null hashtag; click defaults to false and is only carried through.
     */
    data class GetGroupInfoResult(val result: HashTag?, val click: Boolean? = false) : ToastState()
    /**
     * On success result holds the url from the reply, or an empty string if the url is null; on
     * failure it holds the server msg or the throwable message, also falling back to an empty
     * string.
     */
    data class GetDuibaUrlResult(var isSuccess: Boolean, var result: String) : ToastState()

    /**
     * Unlike the other two loaders, a failure here sets no state: errors and non-success replies
     * only show a toast or the auth dialog, so an observer waiting for GetPostResult receives
     * nothing.
     */
    fun loadPost(postID: String, fromWeb: Boolean) {
        /**
         * doFinally runs after error, completion or disposal, so LoadingEndAction follows
         * LoadingStartConsumer on every path.
         */
        postService.getPostWithoutComment(postID)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, false))
                .doFinally(LoadingEndAction(this, false))
                .subscribeBy(
                        onError = { throwable ->
                            if(throwable.message?.contains("(No such file or directory)", ignoreCase = true) == true){
                                // Chosen when the error message contains "(No such file or
                                // directory)" in any case; a null message makes the safe call
                                // yield null, which is not equal to true, so it falls to the else
                                // branch.
                                ToastUtils.showShort(R.string.empty_search)
                            }else{
                                ToastUtils.showShort(R.string.net_error3)
                            }
                        },
                        onNext = { result ->
                            if (result is BaseResponse) {
                                // Only the exact status "success" is accepted; any other value
                                // goes to the else branch.
                                when(result.status){
                                    "success" -> mutableState.value = GetPostResult((result as PostWithoutCommentResponse).post.post, fromWeb)
                                    else -> {
                                        // ex: "No Authorization"
                                        if (result.msg?.lowercase() ==
                                                "No Authorization".lowercase()) {
                                            // A msg of "NO AUTHORIZATION" lowercases to a match
                                            // and opens the dialog, while a null msg makes the
                                            // comparison false and nothing is shown.
                                            AuthPrompt.showAuthDialog()
                                        }
                                    }
                                }
                            } else if (result is Map<*, *>) {
                                // Succeeds only if some entry is a successful response and none before it failed
                                var isSuccess = false
                                // Keys are ignored; values are visited in the Map's iteration
                                // order, and values that are not BaseResponse are skipped without
                                // changing isSuccess.
                                loop@ for ((_, value) in result) {
                                    when (value) {
                                        is BaseResponse -> {
                                            when(value.status){
                                                "success" -> {
                                                    // This does not end the loop, so a later failing
                                                    // entry still turns the outcome back to false.
                                                    // Entries success, success, error end false; success
                                                    // followed by a non-BaseResponse value ends true; an
                                                    // empty map ends false.
                                                    isSuccess = true
                                                }
                                                else -> {
                                                    isSuccess = false
                                                    // ex: "No Authorization"
                                                    if (value.msg?.lowercase() ==
                                                            "No Authorization".lowercase()) {
                                                        AuthPrompt.showAuthDialog()
                                                    }
                                                    // Stopping at the first failure means at most one
                                                    // auth dialog is shown per reply.
                                                    break@loop
                                                }
                                            }
                                        }
                                    }
                                }

                                if (isSuccess) {
                                    mutableState.value = GetPostResult((result as PostWithoutCommentResponse).post.post, fromWeb)
                                }
                            }
                        }
                )
                .autoClear()
    }

    /**
     * click is forwarded into GetGroupInfoResult unchanged. Unlike loadPost, each failure this
     * method detects, thrown or reported by the server, sets GetGroupInfoResult(null).
     */
    fun loadSearchByHashTag(hashTag: String, click: Boolean? = false){
        searchService.getGroupFromName(hashTag)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, false))
                .doFinally(LoadingEndAction(this, false))
                .subscribeBy(
                        onError = {
                            mutableState.value = GetGroupInfoResult(null)
                            if(it.message?.contains("(No such file or directory)", ignoreCase = true) == true){
                                // mutableState is set to a null result before the toast is chosen,
                                // so both toast branches report the failure the same way.
                                ToastUtils.showShort(R.string.empty_search)
                            }else{
                                ToastUtils.showShort(R.string.net_error3)
                            }
                        },
                        onNext = { result ->
                            if (result is BaseResponse) {
                                when(result.status){
                                    "success" -> mutableState.value = GetGroupInfoResult((result as GroupFromNameResponse).hashtag, click)
                                    else -> {
                                        // ex: "No Authorization"
                                        if (result.msg?.lowercase() ==
                                                "No Authorization".lowercase()) {
                                            AuthPrompt.showAuthDialog()
                                        }
                                        // Set after the auth dialog call, so an unauthorized reply
                                        // produces both the dialog and a null result.
                                        mutableState.value = GetGroupInfoResult(null)
                                    }
                                }
                            } else if (result is Map<*, *>) {
                                // Succeeds only if some entry is a successful response and none before it failed
                                var isSuccess = false
                                // Same entry rule as in loadPost: one failing BaseResponse value
                                // stops the scan with false, and a scan that meets at least one
                                // success and no failure ends true.
                                loop@ for ((_, value) in result) {
                                    when (value) {
                                        is BaseResponse -> {
                                            when(value.status){
                                                "success" -> {
                                                    isSuccess = true
                                                }
                                                else -> {
                                                    isSuccess = false
                                                    // ex: "No Authorization"
                                                    if (value.msg?.lowercase() ==
                                                            "No Authorization".lowercase()) {
                                                        AuthPrompt.showAuthDialog()
                                                    }
                                                    break@loop
                                                }
                                            }
                                        }
                                    }
                                }

                                if (isSuccess) {
                                    mutableState.value = GetGroupInfoResult((result as GroupFromNameResponse).hashtag, click)
                                } else {
                                    // Also reached for an empty map or one holding no BaseResponse
                                    // values, since isSuccess starts false.
                                    mutableState.value = GetGroupInfoResult(null)
                                }
                            }
                        }
                )
                .autoClear()
    }

    /**
     * id, redirect and shareBy go to duibaService.login as given; the reply is set as
     * GetDuibaUrlResult, whose isSuccess tells observers whether result is a URL or an error
     * message.
     */
    fun loadDuibaUrl(id: String, redirect: String, shareBy: String) {
        duibaService.login(id, redirect, shareBy)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, false))
                .doFinally(LoadingEndAction(this, false))
                .subscribeBy(
                        onError = { throwable ->
                            mutableState.value =
                                    GetDuibaUrlResult(
                                            false,
                                            throwable.message ?: ""
                                    )

                            if(throwable.message?.contains("(No such file or directory)", ignoreCase = true) == true){
                                // The toast uses the same message test as the other loaders, while
                                // the failure state set above carries the raw throwable message,
                                // or an empty string when it is null.
                                ToastUtils.showShort(R.string.empty_search)
                            }else{
                                ToastUtils.showShort(R.string.net_error3)
                            }


                        },
                        onNext = { result ->
                            if (result is BaseResponse) {
                                // A success whose url is null still reports isSuccess true with an
                                // empty result, so observers should check for an empty string
                                // before using it.
                                when(result.status){
                                    "success" -> mutableState.value = GetDuibaUrlResult(true, (result as DuiBaResponse).url ?: "")
                                    else -> {

                                        // ex: "No Authorization"
                                        if (result.msg?.lowercase() ==
                                                "No Authorization".lowercase()) {
                                            AuthPrompt.showAuthDialog()
                                        }

                                        // The failure state carries msg from the reply, so a "No
                                        // Authorization" reply both opens the dialog and delivers
                                        // that text as result.
                                        mutableState.value =
                                                GetDuibaUrlResult(
                                                        false,
                                                        (result as DuiBaResponse).msg ?: ""
                                                )
                                    }
                                }
                            } else if (result is Map<*, *>) {
                                // Succeeds only if some entry is a successful response and none before it failed
                                var isSuccess = false
                                // Same scan as the other loaders: the first non-success
                                // BaseResponse value ends it with false, and non-BaseResponse
                                // values are passed over.
                                loop@ for ((_, value) in result) {
                                    when (value) {
                                        is BaseResponse -> {
                                            when(value.status){
                                                "success" -> {
                                                    isSuccess = true
                                                }
                                                else -> {
                                                    isSuccess = false
                                                    // ex: "No Authorization"
                                                    if (value.msg?.lowercase() ==
                                                            "No Authorization".lowercase()) {
                                                        AuthPrompt.showAuthDialog()
                                                    }
                                                    break@loop
                                                }
                                            }
                                        }
                                    }
                                }

                                if (isSuccess) {
                                    mutableState.value = GetDuibaUrlResult(true, (result as DuiBaResponse).url ?: "")
                                } else {
                                    // An empty map, or a map with no BaseResponse values, ends
                                    // here too because the scan never set isSuccess.
                                    mutableState.value =
                                            GetDuibaUrlResult(
                                                    false,
                                                    (result as DuiBaResponse).msg ?: ""
                                            )
                                }
                            }
                        }
                )
                .autoClear()
    }
}
