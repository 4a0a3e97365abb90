/*
 * Loads group lists, a group's media grid and a preview of a group's members through the three
 * injected services, and turns each reply into one of four view-state data classes handed to
 * states.b. Each public load method picks a request by a type code, turns page and pageSize into
 * an offset and limit, applies schedulerProvider and registers the subscription with
 * addSubscription. All three share the same reply handling: a thrown error, a non-success status
 * or a failing entry in a map reply yields GroupResultFail, and a "No Authorization" message also
 * calls SessionManager.AuthManager.onUnauthorized.
 */
package com.calsatra.ui.group

import android.util.Log
import com.blankj.utilcode.util.n
import com.calsatra.R
import com.calsatra.api.service.GroupService
import com.calsatra.api.service.PetService
import com.calsatra.api.service.UserService
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.model.entity.FollowUserData
import com.calsatra.model.entity.HashTagItem
import com.calsatra.model.entity.MediaInfo
import com.calsatra.ui.event.GroupListResponse
import com.calsatra.model.response.GroupMediaResponse
import com.calsatra.model.response.GroupMembersResponse
import com.calsatra.model.response.PetMediaResponse
import com.calsatra.model.response.UserMediaResponse
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.SessionManager
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.f.a
import io.reactivex.k

/**
 * Holds no fields besides the injected services and scheduler provider, so every call builds its
 * own request and keeps nothing between calls.
 */
class GroupVM(
    private val groupService: GroupService,
    private val userService: UserService,
    private val petService: PetService,
    private val schedulerProvider: SchedulerProvider) : BaseViewModel() {

    /**
     * Type 1 requests the "update" list and any other type, including 0, requests the plain list;
     * the type is echoed back in GroupResult so the observer can tell which list a reply belongs
     * to.
     */
    fun loadGroups(isRefresh: Boolean,type:Int, page: Int = 0, pageSize: Int = 10) {
        var flowable: k<GroupListResponse>? = null
        when (type) {
            0 -> {
                flowable = fetchGroups(isRefresh,page, pageSize)
            }
            1 -> flowable = updateGroups(isRefresh,page, pageSize)
            else -> {
                flowable = fetchGroups(isRefresh,page, pageSize)
            }
        }
        // The when always assigns through its else branch, so the non-null assertion cannot fail.
        flowable = flowable!!.applySchedulers(schedulerProvider)

        // On error the failure state carries no data, then one of two string resources is passed
        // to n.b depending on the message.
        addSubscription(flowable.a({ throwable ->
            states.b(GroupResultFail(null))
            Log.d(tag, throwable.message ?: "")
            // The match ignores case, so a message such as "open failed: (no such file or
            // directory)" picks empty_search; a null message fails the == true check and falls to
            // net_error3.
            if (throwable.message?.contains("(No such file or directory)", true) == true){
                n.b(R.string.empty_search)
            }
            else{
                n.b(R.string.net_error3)
            }
        }, { response ->
            when(response){
                is ApiResponse -> when (response.status) {
                    "success" -> {
                        // isLoadFinish is true when the page came back short: with pageSize 10, 7
                        // items give true, while exactly 10 give false and the next page must
                        // still be requested, even if it turns out empty.
                        states.b(GroupResult(isRefresh,(response as GroupListResponse).data,type,response.data.size < pageSize))
                    }
                    else -> {
                        // Both sides are lower-cased, so any casing of "No Authorization" triggers
                        // the unauthorized handling before the failure state is emitted.
                        if (response.message.toLowerCase() == "No Authorization".toLowerCase() ) {
                            SessionManager.AuthManager.onUnauthorized()
                        }
                        states.b(GroupResultFail((response as GroupListResponse).data))
                    }
                }
                is Map<*,*> ->{
                    // Succeeds only if the map holds responses and none of them failed
                    var success = false
                    // Entries that are not ApiResponse are skipped without changing success; for
                    // example, entries [success, failed] set success true and then false and stop,
                    // while [success, non-response] end as true.
                    for (entry in response.entries) {
                        val data = entry.value as? ApiResponse
                        if (data != null){
                            if (data.status != "success"){
                                success = false
                                if (data.message.toLowerCase() == "No Authorization".toLowerCase() ) {
                                    SessionManager.AuthManager.onUnauthorized()
                                }
                                break
                            }
                            success = true
                        }
                    }
                    if (success){
                        states.b(GroupResult(isRefresh,(response as GroupListResponse).data,type,response.data.size < pageSize))
                    }
                    else{
                        states.b(GroupResultFail((response as GroupListResponse).data))
                    }
                }
            }

        }))
    }

    /**
     * Offset is page times pageSize, so page 2 with pageSize 10 asks for items 20 to 29.
     */
    private fun fetchGroups(isRefresh: Boolean,page: Int, pageSize: Int): k<GroupListResponse> {
        return groupService.getGroups(offset = page * pageSize, limit = pageSize)
    }

    /**
     * Same paging as fetchGroups, but passes "update" as the first argument positionally instead
     * of naming offset and limit.
     */
    private fun updateGroups(isRefresh: Boolean,page: Int, pageSize: Int): k<GroupListResponse> {
        return groupService.getGroups("update", page * pageSize, pageSize)
    }


    /**
     * Type 1 loads user media and type 2 pet media for the given id; type 0 and any other value
     * load the group's own media, with a default page size of 30.
     */
    fun loadGroupList(type:Int, isRefresh: Boolean,groupId: String,page: Int = 0, pageSize: Int = 30) {

        var flowable: k<out ApiResponse>? = null
        when (type) {
            0 -> {
                flowable = fetchGroupsById(isRefresh,groupId,page, pageSize)
            }
            1 -> flowable = fetchMembers( isRefresh,groupId, page, pageSize)
            2 -> flowable = fetchPetGroups(isRefresh,groupId, page, pageSize)
            else -> {
                flowable = fetchGroupsById( isRefresh,groupId, page, pageSize)
            }
        }
        // Only this loader wraps its stream with applyLoadingStateFlowable; loadGroups and
        // loadGroupInfo do not.
        flowable = applyLoadingStateFlowable(flowable!!.applySchedulers(schedulerProvider))

        addSubscription(flowable.a({ throwable ->
            states.b(GroupResultFail(null))
            Log.d(tag, throwable.message ?: "")
            if (throwable.message?.contains("(No such file or directory)", true) == true){
                n.b(R.string.empty_search)
            }
            else{
                n.b(R.string.net_error3)
            }
        }, { response ->
            when(response){
                is ApiResponse -> when (response.status) {
                    "success" -> {
                        // The three media reply types all map to GroupImageResult; a success reply
                        // of any other type emits no state at all.
                        if (response is GroupMediaResponse)
                            states.b(GroupImageResult(isRefresh,response.data,response.data.size < pageSize))
                        else if (response is PetMediaResponse)
                            states.b(GroupImageResult(isRefresh,response.data,response.data.size < pageSize))
                        else if (response is UserMediaResponse)
                            states.b(GroupImageResult(isRefresh,(response as UserMediaResponse).data,response.data.size < pageSize))
                    }
                    else -> {
                        if (response.message.toLowerCase() == "No Authorization".toLowerCase() ) {
                            SessionManager.AuthManager.onUnauthorized()
                        }
                        // Unlike loadGroups, the failure state here never carries the reply's
                        // data.
                        states.b(GroupResultFail(null))
                    }
                }
                is Map<*,*> ->{
                    // Succeeds only if the map holds responses and none of them failed
                    var success = false
                    for (entry in response.entries) {
                        val data = entry.value as? ApiResponse
                        if (data != null){
                            if (data.status != "success"){
                                success = false
                                if (data.message.toLowerCase() == "No Authorization".toLowerCase() ) {
                                    SessionManager.AuthManager.onUnauthorized()
                                }
                                break
                            }
                            success = true
                        }
                    }
                    if (success){
                        // Same type dispatch as the single-reply branch, applied to the map reply
                        // after all its entries passed.
                        if (response is GroupMediaResponse)
                            states.b(GroupImageResult(isRefresh,response.data,response.data.size < pageSize))
                        else if (response is PetMediaResponse)
                            states.b(GroupImageResult(isRefresh,response.data,response.data.size < pageSize))
                        else if (response is UserMediaResponse)
                            states.b(GroupImageResult(isRefresh,(response as UserMediaResponse).data,response.data.size < pageSize))
                    }
                    else{
                        states.b(GroupResultFail(null))
                    }
                }
            }
        }))
    }

    /**
     * The isRefresh parameter is not used by this or the two fetchers below; they differ only in
     * which service and endpoint they call.
     */
    private fun fetchGroupsById( isRefresh: Boolean,groupId: String,page: Int, pageSize: Int): k<GroupMediaResponse> {
        return groupService.getGroupMedia(groupId, page * pageSize, pageSize)
    }
    private fun fetchMembers( isRefresh: Boolean,groupId: String, page: Int, pageSize: Int): k<UserMediaResponse> {
        return userService.getUserMedia(groupId, page * pageSize, pageSize)
    }

    private fun fetchPetGroups(isRefresh: Boolean,groupId: String, page: Int, pageSize: Int): k<PetMediaResponse> {
        return petService.getPetMedia(groupId, page * pageSize, pageSize)
    }

    /**
     * Fetches only a fixed preview from offset 0 with limit 4, without paging or isRefresh,
     * alongside the count the reply reports in num.
     */
    fun loadGroupInfo(groupId:String){
        val flowable = groupService.getGroupMembers(groupId,0,4)
                .applySchedulers(schedulerProvider)

        addSubscription(flowable.a({ throwable ->
            states.b(GroupResultFail(null))
            Log.d(tag, throwable.message ?: "")
            if (throwable.message?.contains("(No such file or directory)", true) == true){
                n.b(R.string.empty_search)
            }
            else{
                n.b(R.string.net_error3)
            }
        }, { response ->
            when(response){
                is ApiResponse -> when (response.status) {
                    "success" -> {
                        // Passes the member list together with the reply's num string, which the
                        // caller can show as the total rather than the preview size.
                        states.b(GroupMemberResult((response as GroupMembersResponse).members,response.num))
                    }
                    else -> {
                        if (response.message.toLowerCase() == "No Authorization".toLowerCase() ) {
                            SessionManager.AuthManager.onUnauthorized()
                        }
                        states.b(GroupResultFail(null))
                    }
                }
                is Map<*,*> ->{
                    // Succeeds only if the map holds responses and none of them failed
                    var success = false
                    for (entry in response.entries) {
                        val data = entry.value as? ApiResponse
                        if (data != null){
                            if (data.status != "success"){
                                success = false
                                if (data.message.toLowerCase() == "No Authorization".toLowerCase() ) {
                                    SessionManager.AuthManager.onUnauthorized()
                                }
                                break
                            }
                            success = true
                        }
                    }
                    if (success){
                        states.b(GroupMemberResult((response as GroupMembersResponse).members,response.num))
                    }
                    else{
                        states.b(GroupResultFail(null))
                    }
                }
            }
        }))

    }

    /**
     * Success state for a list page; groups is the page's items and isLoadFinish marks a short
     * last page.
     */
    data class GroupResult(val isRefresh: Boolean,val groups: MutableList<HashTagItem>,val type:Int,val isLoadFinish: Boolean) : ViewState()
    /**
     * Failure state; groups is null except when loadGroups got a non-success single reply, where
     * it carries that reply's data.
     */
    data class GroupResultFail(val groups: MutableList<HashTagItem>?) : ViewState()
    /**
     * Success state for a media page from any of the three media sources, with the same short-page
     * rule for isLoadFinish.
     */
    data class GroupImageResult(val isRefresh: Boolean,val groups: MutableList<MediaInfo>,val isLoadFinish: Boolean) : ViewState()
    /**
     * Success state for the member preview of at most four entries plus the reported count as
     * text.
     */
    data class GroupMemberResult(val groups: List<FollowUserData>,val num:String) : ViewState()

}
