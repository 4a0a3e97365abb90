/*
 * Turns the outcome of a group lookup into a GetGroupInfoResult on the view model's state, and can
 * open the group's topic page first. handleResult accepts either one BaseResponse or a map of
 * responses from combined calls, and invoke only forwards to it, so an instance can be passed as a
 * callback. A map counts as successful only when some BaseResponse in it succeeded and none
 * failed. A 'No Authorization' message opens the auth dialog.
 */
package com.calsatra.di.vm

import com.calsatra.api.BaseResponse
import com.calsatra.response.GroupFromNameResponse
import com.calsatra.ui.basenew.PageArgs
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.topic.details.TopicDetailsTabFragment
import com.calsatra.util.AuthPrompt
import java.util.Locale

/**
 * checkAuth gates the auth dialog only for a single response; click is passed unchanged into the
 * success state.
 */
internal class PostDetailResultConsumer(
    private val checkAuth:Boolean,
    private val viewModel: PostVM,
    private val openGroup: Boolean,
    private val click: Boolean?
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        handleResult(p1)
    }

    fun handleResult(result: Any?) {
        when (result) {
            is BaseResponse -> when (result.status) {
                "success" -> {
                    // The cast throws if a successful response is not a GroupFromNameResponse.
                    // hashtag must also be non-null, because both the page args and the state read
                    // it.
                    result as GroupFromNameResponse
                    if (openGroup)
                        PageRouter.launchFragment(
                            TopicDetailsTabFragment::class.java,
                            PageArgs(
                                groupId = result.hashtag!!.id,
                                type = "GROUP",
                                topicTitle = result.hashtag!!.hashtag,
                                keyword = ""
                            )
                        )
                    viewModel.mutableState.value = PostVM.GetGroupInfoResult(result.hashtag, click)
                }
                else -> {
                    // Both sides are lowercased with the same locale, so 'NO AUTHORIZATION' also
                    // matches.
                    if (result.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault()) && checkAuth) {
                        AuthPrompt.showAuthDialog()
                    }
                    result as GroupFromNameResponse
                    viewModel.mutableState.value = PostVM.GetGroupInfoResult(null)
                }
            }

            is Map<*, *> -> {
                //checkAllResult
                var allSuccess = false
                // Values that are not BaseResponse are skipped, so {a: success, b: other} still
                // ends true. An empty map leaves the flag false and reports no group.
                loop@ for ((_, value) in result) {
                    if (value is BaseResponse) {
                        when (value.status) {
                            "success" -> {
                                allSuccess = true
                            }
                            else -> {
                                allSuccess = false
                                //singleError
                                if (value.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                                    AuthPrompt.showAuthDialog()
                                }
                                break@loop
                            }
                        }
                    }
                }
                when (allSuccess) {
                    true -> {
                        // first() needs at least one GroupFromNameResponse among the values and
                        // throws otherwise. With several, the earliest in the map's iteration
                        // order wins.
                        val groupResult = result.values.filterIsInstance<GroupFromNameResponse>().first()
                        if (openGroup)
                            PageRouter.launchFragment(
                                TopicDetailsTabFragment::class.java,
                                PageArgs(
                                    groupId = groupResult.hashtag!!.id,
                                    type = "GROUP",
                                    topicTitle = groupResult.hashtag!!.hashtag,
                                    keyword = ""
                                )
                            )
                        viewModel.mutableState.value =
                            PostVM.GetGroupInfoResult(groupResult.hashtag, click)
                    }
                    false -> {
                        viewModel.mutableState.value = PostVM.GetGroupInfoResult(null)
                    }
                }
            }
            else -> {
            }
        }
    }
}
