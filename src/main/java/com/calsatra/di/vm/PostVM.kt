package com.calsatra.di.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.w
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api.BaseResponse
import com.calsatra.response.ArticleSubjectResponse
import com.calsatra.response.ArticlesResponse
import com.calsatra.model.FollowersItem
import com.calsatra.util.AuthPrompt
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class PostVM : BaseViewModel() {
    /**
     * This single stream carries every result type posted below: articles, subject, error and
     * follow results. Observers tell them apart by type.
     */
    val mutableState = MutableLiveData<Any>()

    private class FollowResultHandler(val showAuthPrompt: Boolean, val vm: PostVM, val notifyId: String?, val position: Int?, val item: FollowersItem?) : (Any?) -> Unit {
        override fun invoke(result: Any?) {
            if (result is BaseResponse) {
                if (result.status != "success") {
                    // The message is compared case-insensitively. A failed response with any other
                    // message posts no state here, and the auth dialog appears only when
                    // showAuthPrompt is true.
                    if (result.msg?.toLowerCase() == "No Authorization".toLowerCase()) {
                        if (showAuthPrompt) {
                            AuthPrompt.showAuthDialog()
                        }
                    }
                } else {
                    if (notifyId != null) {
                        // When notifyId and item are both non-null, two results are posted in
                        // turn, and only the second one carries the item.
                        vm.mutableState.value = DetailFollowOrUnFollowPetResult(result.msg ?: "", position)
                    }
                    item?.let {
                        // Only a message of exactly "Followed" counts as followed. Any other
                        // success message, including a differently cased one, is treated as an
                        // unfollow.
                        it.isFollowed = result.msg == "Followed"
                        // This must run after isFollowed is assigned, because the count moves with
                        // the new state. For example, followingUser 10 becomes 11 after "Followed"
                        // and 9 after anything else.
                        AppProviders.prefs.userInfo.updateInfo(
                            followingUser = if (it.isFollowed) AppProviders.prefs.userInfo.followingUser + 1 else AppProviders.prefs.userInfo.followingUser - 1
                        )
                        // Mutual following can only be kept or cleared here, never turned on. It
                        // stays true only if it was already true and the message is "Followed".
                        if (it.isMutualFollowing) {
                            it.isMutualFollowing = result.msg == "Followed"
                        } else {
                            it.isMutualFollowing = false
                        }

                        vm.mutableState.value = DetailFollowOrUnFollowPetResult(
                            result.msg ?: "",
                            position, it
                        )
                        // The last-update time is stamped only when an item was supplied.
                        AppProviders.prefs.lastUpdateTime = System.currentTimeMillis()
                    }
                }

                return
            } else if (result is Map<*, *>) {
                // stops at the first failed response
                var allSuccess = false
                // Entries that are not a BaseResponse are skipped. The loop stops at the first
                // failed response, so allSuccess ends true only when at least one BaseResponse
                // succeeded and none failed. An empty map, or one with no BaseResponse values,
                // leaves it false.
                for (entry in result.entries) {
                    val value = entry.value
                    if (value !is BaseResponse) {
                        continue
                    }
                    if (value.status == "success") {
                        allSuccess = true
                        continue
                    }
                    // In the map branch the auth dialog is shown on "No Authorization" whether or
                    // not showAuthPrompt is set.
                    if (value.msg?.toLowerCase() == "No Authorization".toLowerCase()) {
                        AuthPrompt.showAuthDialog()
                    }
                    allSuccess = false
                    break
                }

                if (allSuccess) {
                    result as BaseResponse

                    if (notifyId != null) {
                        vm.mutableState.value = DetailFollowOrUnFollowPetResult(result.msg ?: "", position)
                    }
                    item?.let {
                        it.isFollowed = result.msg == "Followed"
                        AppProviders.prefs.userInfo.updateInfo(
                            followingUser = if (it.isFollowed) AppProviders.prefs.userInfo.followingUser + 1 else AppProviders.prefs.userInfo.followingUser - 1
                        )
                        if (it.isMutualFollowing) {
                            it.isMutualFollowing = result.msg == "Followed"
                        } else {
                            it.isMutualFollowing = false
                        }

                        vm.mutableState.value = DetailFollowOrUnFollowPetResult(
                            result.msg ?: "",
                            position, it
                        )
                        AppProviders.prefs.lastUpdateTime = System.currentTimeMillis()
                    }
                }
            }
        }

    }

    private class ErrorToastHandler(val model: BaseViewModel) : ((Throwable) -> Unit) {
        override fun invoke(it: Throwable) {
            // The match is case-insensitive. A message containing "(No such file or directory)"
            // shows the empty-search toast, and every other error, including one with a null
            // message, shows the network error toast.
            if (it.message?.contains("(No such file or directory)", true) == true) {
                w.b(R.string.empty_search)
            } else {
                w.b(R.string.net_error3)
            }
        }
    }

    private class SearchErrorHandler(val model: BaseViewModel) : ((Throwable) -> Unit) {
        override fun invoke(it: Throwable) {
            if (it.message?.contains("(No such file or directory)", true) == true) {
                w.b(R.string.empty_search)
            } else {
                w.b(R.string.net_error3)
            }
        }
    }

    /**
     * This handler follows the same rules as FollowResultHandler, but posts user results that
     * carry the id and the flipped follow state.
     */
    private class FollowEventResultHandler(
        val showAuthPrompt: Boolean,
        val vm: PostVM,
        val notifyId: String?,
        val position: Int?,
        val id: String?,
        val isSelected: Boolean,
        val item: FollowersItem?
    ) : ((Any?) -> Unit) {
        override fun invoke(result: Any?) {
            if (result is BaseResponse) {
                if (result.status != "success") {
                    if (result.msg?.toLowerCase() == "No Authorization".toLowerCase()) {
                        if (showAuthPrompt) {
                            AuthPrompt.showAuthDialog()
                        }
                    }
                } else {
                    if (notifyId != null) {
                        // isFollowed is the inverse of the prior state passed in as old (null
                        // counts as false). For example, old = true gives isFollowed = false.
                        vm.mutableState.value = DetailFollowOrUnFollowUserResult(
                            result.msg ?: "",
                            position,
                            id,
                            !isSelected
                        )
                        // MessageResult goes to the default EventBus only when notifyId is
                        // non-null. It is not sent for the item-only path.
                        EventBus.getDefault().d(MessageResult(result.msg ?: ""))
                    }
                    item?.let {
                        it.isFollowed = result.msg == "Followed"
                        AppProviders.prefs.userInfo.updateInfo(
                            followingUser = if (it.isFollowed) AppProviders.prefs.userInfo.followingUser + 1 else AppProviders.prefs.userInfo.followingUser - 1
                        )
                        if (it.isMutualFollowing) {
                            it.isMutualFollowing = result.msg == "Followed"
                        } else {
                            it.isMutualFollowing = false
                        }

                        vm.mutableState.value = DetailFollowOrUnFollowUserResult(
                            result.msg ?: "",
                            position, id, !isSelected, it
                        )
                        AppProviders.prefs.lastUpdateTime = System.currentTimeMillis()
                    }
                }

                return
            } else if (result is Map<*, *>) {
                // stops at the first failed response
                var allSuccess = false
                for (entry in result.entries) {
                    val value = entry.value
                    if (value !is BaseResponse) {
                        continue
                    }
                    if (value.status == "success") {
                        allSuccess = true
                        continue
                    }
                    if (value.msg?.toLowerCase() == "No Authorization".toLowerCase()) {
                        AuthPrompt.showAuthDialog()
                    }
                    allSuccess = false
                    break
                }

                if (allSuccess) {
                    result as BaseResponse

                    if (notifyId != null) {
                        vm.mutableState.value = DetailFollowOrUnFollowUserResult(
                            result.msg ?: "",
                            position,
                            id,
                            !isSelected
                        )
                        EventBus.getDefault().d(MessageResult(result.msg ?: ""))
                    }
                    item?.let {
                        it.isFollowed = result.msg == "Followed"
                        AppProviders.prefs.userInfo.updateInfo(
                            followingUser = if (it.isFollowed) AppProviders.prefs.userInfo.followingUser + 1 else AppProviders.prefs.userInfo.followingUser - 1
                        )
                        if (it.isMutualFollowing) {
                            it.isMutualFollowing = result.msg == "Followed"
                        } else {
                            it.isMutualFollowing = false
                        }

                        vm.mutableState.value = DetailFollowOrUnFollowUserResult(
                            result.msg ?: "",
                            position, id, !isSelected, it
                        )
                        AppProviders.prefs.lastUpdateTime = System.currentTimeMillis()
                    }
                }
            }
        }
    }

    private class PostResultHandler(
        val showAuthPrompt: Boolean,
        val vm: PostVM,
        t: PostVM?
    ) :
        (Any?) -> Unit {

        override fun invoke(result: Any?) {


            if (result is BaseResponse) {
                if (result.status != "success") {
                    if (result.msg?.toLowerCase() == "No Authorization".toLowerCase()) {
                        if (showAuthPrompt) {
                            AuthPrompt.showAuthDialog()
                        }
                    }
                    // Failed responses are also cast to ArticlesResponse so that their msg can be
                    // forwarded as an AnyErrorResult.
                    result as ArticlesResponse
                    vm.mutableState.value = AnyErrorResult(result.msg)
                } else {
                    result as ArticlesResponse
                    vm.mutableState.value = ArticlesState(result)
                }

                return
            } else if (result is Map<*, *>) {
                // stops at the first failed response
                var allSuccess = false
                for (entry in result.entries) {
                    val value = entry.value
                    if (value !is BaseResponse) {
                        continue
                    }
                    if (value.status == "success") {
                        allSuccess = true
                        continue
                    }
                    if (value.msg?.toLowerCase() == "No Authorization".toLowerCase()) {
                        AuthPrompt.showAuthDialog()
                    }
                    allSuccess = false
                    break
                }

                if (allSuccess) {
                    result as ArticlesResponse
                    vm.mutableState.value = ArticlesState(result)
                } else {
                    result as ArticlesResponse
                    vm.mutableState.value = AnyErrorResult(result.msg)
                }
            }
        }

    }

    private class PostActionErrorHandler(val model: BaseViewModel, val vm: PostVM) : ((Throwable) -> Unit) {
        override fun invoke(it: Throwable) {
            // The error state is posted before the toast so observers learn of the failure even
            // though the toast is only a message to the user.
            vm.mutableState.value = AnyErrorResult(it.message)
            if (it.message?.contains("(No such file or directory)", true) == true) {
                w.b(R.string.empty_search)
            } else {
                w.b(R.string.net_error3)
            }
        }
    }

    private class PostLoadErrorHandler(val model: BaseViewModel, val vm: PostVM) : ((Throwable) -> Unit) {
        override fun invoke(it: Throwable) {
            vm.mutableState.value = AnyErrorResult(it.message)
            if (it.message?.contains("(No such file or directory)", true) == true) {
                w.b(R.string.empty_search)
            } else {
                w.b(R.string.net_error3)
            }
        }
    }

    private class DetailPostResultHandler(
        val showAuthPrompt: Boolean,
        val vm: PostVM,
        t: PostVM?
    ) :
        (Any?) -> Unit {

        override fun invoke(result: Any?) {


            if (result is BaseResponse) {
                if (result.status != "success") {
                    if (result.msg?.toLowerCase() == "No Authorization".toLowerCase()) {
                        if (showAuthPrompt) {
                            AuthPrompt.showAuthDialog()
                        }
                    }
                    result as ArticleSubjectResponse
                    vm.mutableState.value = AnyErrorResult(result.msg)
                } else {
                    result as ArticleSubjectResponse
                    vm.mutableState.value = ArticleSubjectState(result)
                }

                return
            } else if (result is Map<*, *>) {
                // stops at the first failed response
                var allSuccess = false
                for (entry in result.entries) {
                    val value = entry.value
                    if (value !is BaseResponse) {
                        continue
                    }
                    if (value.status == "success") {
                        allSuccess = true
                        continue
                    }
                    if (value.msg?.toLowerCase() == "No Authorization".toLowerCase()) {
                        AuthPrompt.showAuthDialog()
                    }
                    allSuccess = false
                    break
                }

                if (allSuccess) {
                    result as ArticleSubjectResponse
                    vm.mutableState.value = ArticleSubjectState(result)
                } else {
                    result as ArticleSubjectResponse
                    vm.mutableState.value = AnyErrorResult(result.msg)
                }
            }
        }

    }


    /**
     * Failures post an AnyErrorResult to mutableState and also show a toast. Successes post
     * ArticlesState, or AnyErrorResult when the status is not "success".
     */
    fun getPost(
        providers: AppProviders,
        vm: PostVM,
        page: Int,
        tab: String,
        page_size: Int,
        showAuthPrompt: Boolean = true,
        showLoading: Boolean = true
    ) {
        viewModelScope.launch {
            providers.apiService.articles(page, tab, page_size)
        }.doRequest(
            vm,
            showLoading = showLoading,
            onError = PostLoadErrorHandler(
                this,
                vm
            ),
            onSuccess = PostResultHandler(
                showAuthPrompt,
                vm, null
            )
        )
    }

    /**
     * position defaults to -1 in followPet and followUser. item is null on the notify-only
     * emission.
     */
    private class DetailFollowOrUnFollowPetResult(
        val message: String,
        val position: Int?,
        val item: FollowersItem? = null
    )

    private class DetailFollowOrUnFollowUserResult(
        val message: String,
        val position: Int?,
        val id: String?,
        val isFollowed: Boolean,
        val item: FollowersItem? = null,
    )

    /**
     * This is the payload sent through EventBus after a successful user follow or unfollow when
     * notifyId is set.
     */
    class MessageResult(val string: String)

    /**
     * Search failures only show a toast. Unlike getPost, SearchErrorHandler posts nothing to
     * mutableState. Success is handled the same way as in getPost.
     */
    fun searchPost(
        providers: AppProviders,
        vm: PostVM,
        page: Int,
        page_size: Int,
        keyWord: String,
        showAuthPrompt: Boolean = true,
        showLoading: Boolean = true
    ) {
        viewModelScope.launch {
            providers.apiService.getPostHashtag(page, keyWord, page_size)
        }.doRequest(
            vm,
            showLoading = showLoading,
            onError = SearchErrorHandler(
                this,
            ),
            onSuccess = PostResultHandler(
                showAuthPrompt,
                vm, null
            )
        )
    }

    /**
     * The loading flag is not passed here, so doRequest uses its default.
     */
    fun getPostSubject(
        providers: AppProviders,
        vm: PostVM,
        id: String,
        showAuthPrompt: Boolean = true
    ) {
        viewModelScope.launch {
            providers.apiService.getPostSubject(id)
        }.doRequest(
            vm,
            onError = PostActionErrorHandler(this, vm),
            onSuccess = DetailPostResultHandler(
                showAuthPrompt,
                vm, null
            )
        )
    }

    private class ArticlesState(val data: ArticlesResponse)
    private class ArticleSubjectState(val data: ArticleSubjectResponse)

    fun followPet(
        providers: AppProviders,
        vm: PostVM,
        showAuthPrompt: Boolean = true,
        notifyId: String?,
        position: Int? = -1,
        petId: String,
        item: FollowersItem? = null
    ) {
        /**
         * The request runs in the scope of the vm argument, but doRequest receives this model, so
         * the two can differ.
         */
        vm.viewModelScope.launch {
            providers.apiService.detailFollowOrUnFollowPet(petId)
        }.doRequest(
            this,
            onSuccess = FollowResultHandler(
                showAuthPrompt,
                vm,
                notifyId,
                position,
                item
            ),
            onError = ErrorToastHandler(this)
        )
    }

    fun followUser(
        providers: AppProviders,
        vm: PostVM,
        showAuthPrompt: Boolean = true,
        notifyId: String?,
        position: Int? = -1,
        userId: String?,
        old: Boolean?,
        isFollowing: Boolean?,
        item: FollowersItem? = null
    ) {
        // A null userId becomes an empty string, and toInt() then throws NumberFormatException, as
        // it does for any non-numeric id. For a numeric id, the toInt().toString() round trip
        // drops leading zeros, so "007" is sent as "7".
        val followId = userId ?: ""

        vm.viewModelScope.launch {
            // The stored flag picks the endpoint. Only the new endpoint also sends the stored
            // apiVersion.
            if (!AppProviders.prefs.isNewAPI_follow) {
                providers.apiService.detailFollowOrUnFollowUserOldMethod(
                    (followId.toInt()).toString()
                )
            } else {
                providers.apiService.detailFollowOrUnFollowUserNewMethod(
                    (followId.toInt()).toString(),
                    AppProviders.prefs.apiVersion
                )
            }

        }.doRequest(
            this,
            onSuccess = FollowEventResultHandler(
                showAuthPrompt,
                vm,
                notifyId,
                position,
                userId,
                old ?: false,
                item
            ),
            onError = SearchErrorHandler(this)
        )
    }
}
