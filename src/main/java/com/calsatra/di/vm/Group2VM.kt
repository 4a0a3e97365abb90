/*
 * Loads paged media for a group, user or pet, searches a hashtag, joins a topic's group chat and
 * signs the user into IM, publishing each outcome as a ToastState in mutableState. Every request
 * follows the same pipeline: applySchedulers, the loading start and end hooks, then a success
 * handler and an error handler, with the subscription registered through autoClear. A reply
 * succeeds only when its status is "success"; a message equal to "No Authorization" in any letter
 * case also opens the auth dialog. Sign-in runs in order: loadData, then fetchImUserSig, which
 * stores the signature in MmkvStore, then loginIm, which enables offline push once IM accepts the
 * login.
 */
package com.calsatra.di.vm

import android.widget.Toast
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.model.HashTag
import com.calsatra.model.Image
import com.calsatra.response.GroupFromNameResponse
import com.calsatra.response.GroupImageResponse
import com.calsatra.response.IMLoginResponse
import com.calsatra.response.PetImageResponse
import com.calsatra.response.UserImageResponse
import com.calsatra.api3.ActivityApi
import com.calsatra.api3.ApiService
import com.calsatra.api3.GroupChatApi
import com.calsatra.api3.HashtagImageApi
import com.calsatra.api3.PetApi
import com.calsatra.api3.SearchApi
import com.calsatra.owohim.ActionCallback
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.ui.ToastState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import com.ralvotro.arch.binding.MmkvStore
import io.reactivex.Observable

class Group2VM(
  private val groupService: HashtagImageApi,
  private val userService: ApiService, private val petService: PetApi,
  private val circleService: ActivityApi, private val searchService: SearchApi, private val imService: GroupChatApi,
  private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {


  /**
   * Every value of type other than 1 or 2 falls back to group media. The last two defaults can be
   * omitted, but lastPostTime must always be passed.
   */
  fun loadGroupMedia(
    type: Int,
    isRefresh: Boolean,
    groupId: String,
    page: Int = 0,
    pageSize: Int = 30,
    mediaType: String = "all",
    lastPostTime: String
  ) {
    // 0: group media, 1: user media, 2: pet media
    val stream = when (type) {
      0 -> fetchGroupMedia( isRefresh, groupId, page, pageSize,mediaType, lastPostTime)
      1 -> fetchUserMedia( isRefresh, groupId, page, pageSize, mediaType,lastPostTime)
      2 -> fetchPetMedia( isRefresh, groupId, page, pageSize,mediaType, lastPostTime)
      else -> fetchGroupMedia( isRefresh, groupId, page, pageSize,mediaType, lastPostTime)
    }

    // Media loads pass true to the loading start and end hooks, while every other request here
    // passes false.
    stream.applySchedulers(schedulerProvider)
      .doOnSubscribe(LoadingStartConsumer(this, true))
      .doFinally(LoadingEndAction(this, true))
      .subscribe(
        {
          // A reply arrives either as a single BaseResponse or as a Map whose values are checked
          // one by one.
          when (it) {
            is BaseResponse -> {
              when (it.status) {
                "success" -> {
                  when (it) {
                    is GroupImageResponse -> {
                      // Only group replies carry imageCount and lastPostTime, and a null
                      // lastPostTime becomes "". isLoadFinish is true when the page came back
                      // short: with pageSize 30, 12 images give true, while exactly 30 give false,
                      // so one more page may be requested.
                      mutableState.value = GroupImageResult(
                        isRefresh,
                        it.images, it.images.size < pageSize, it.imageCount, it.lastPostTime ?: ""
                      )
                    }
                    is PetImageResponse -> {
                      // Pet and user replies may have null images, which count as an empty list;
                      // their imageCount and lastPostTime are left as empty strings.
                      mutableState.value = GroupImageResult(
                        isRefresh,
                        it.images.orEmpty(), it.images.orEmpty().size < pageSize,"" ,""
                      )
                    }
                    is UserImageResponse -> {
                      mutableState.value = GroupImageResult(
                        isRefresh,
                        it.images.orEmpty(), it.images.orEmpty().size < pageSize,"","")
                    }
                  }

                }
                else -> {

                  // Both sides are lowercased, so "NO AUTHORIZATION" also matches, but the message
                  // must equal the phrase exactly and not merely contain it.
                  if (it.msg?.lowercase() == "No Authorization".lowercase()) {
                    AuthPrompt.showAuthDialog()
                  }
                  mutableState.value = GroupResultFail(null )
                }
              }
            }
            is Map<*, *> -> {
              // the map counts as a success only until one of its responses fails
              var isSuccess = false
              // Values that are not BaseResponse are skipped. An empty map, or one with no
              // BaseResponse in it, leaves isSuccess false.
              for ((_, value) in it) {
                if(value is BaseResponse){
                  if(value.status == "success")
                  {
                    isSuccess = true
                  }else{
                    if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                      AuthPrompt.showAuthDialog()
                    }
                    isSuccess = false
                    break
                  }
                }
              }

              when(isSuccess){
                true->{
                  val response = it as BaseResponse
                  when(response){
                    is GroupImageResponse -> {
                      mutableState.value = GroupImageResult(
                        isRefresh,
                        response.images, response.images.size < pageSize, response.imageCount, response.lastPostTime ?: ""
                      )
                    }
                    is PetImageResponse -> {
                      mutableState.value = GroupImageResult(
                        isRefresh,
                        response.images.orEmpty(), response.images.orEmpty().size < pageSize,"" ,""
                      )
                    }
                    is UserImageResponse -> {
                      mutableState.value = GroupImageResult(
                        isRefresh,
                        response.images.orEmpty(), response.images.orEmpty().size < pageSize,"","")
                    }
                  }
                }
                false->{
                  mutableState.value = GroupResultFail(null )
                }
              }
            }
          }


        },
        {
          // A thrown error publishes the same failure state as a non-success status, then shows a
          // toast.
          mutableState.value = GroupResultFail(null )


          // The null check runs before the !! dereference. A message containing "(No such file or
          // directory)" in any case shows the empty-search string, and everything else, a null
          // message included, shows the network error.
          if (null != it.message && it.message!!.contains(
              "(No such file or directory)",
              ignoreCase = true
            )
          ) {
            ToastUtils.showShort(R.string.empty_search);
          } else {
            ToastUtils.showShort(R.string.net_error3);
          }
        }
      ).autoClear()
  }

  private fun fetchGroupMedia(

    isRefresh: Boolean, groupId: String, page: Int, pageSize: Int,mediaType:String, lastPostTime: String
  ): Observable<GroupImageResponse> {
    // The server takes an item offset, not a page number: page 2 with pageSize 30 requests offset
    // 60. The user and pet helpers below compute it the same way.
    return groupService.getHashtagImages(groupId, page * pageSize, pageSize, lastPostTime,mediaType)
  }

  private fun fetchUserMedia(
    isRefresh: Boolean, groupId: String, page: Int, pageSize: Int,  mediaType:String,lastPostTime: String
  ): Observable<UserImageResponse> {
    return userService.getUserImages(groupId, page * pageSize, pageSize, lastPostTime,mediaType)
  }

  private fun fetchPetMedia(
    isRefresh: Boolean, groupId: String, page: Int, pageSize: Int,  mediaType:String,lastPostTime: String
  ): Observable<PetImageResponse> {
    return petService.getPetImages(groupId, page * pageSize, pageSize, lastPostTime,mediaType)
  }

  //搜索话题
  fun searchByHashTag(hashTag: String) {
    // The search result always goes out as a TopicDetailResult. A null res marks every failure
    // path, so observers can tell failure from success only by that null.
    searchService.getGroupFromName(hashTag).applySchedulers(schedulerProvider)
      .doOnSubscribe(LoadingStartConsumer(this, false))
      .doFinally(LoadingEndAction(this, false))
      .subscribe(
        {
          when (it) {
            is BaseResponse -> {
              when (it.status) {

                "success" -> {
                  // A successful reply is published unchanged as the topic detail.
                  mutableState.value = TopicDetailResult(it)

                }
                else -> {
                  if (it.msg?.lowercase() == "No Authorization".lowercase()) {
                    AuthPrompt.showAuthDialog()
                  }
                  mutableState.value = TopicDetailResult(null)

                }
              }
            }
            is Map<*, *> -> {
              var isSuccess = false
              for ((_, value) in it) {
                if(value is BaseResponse){
                  if(value.status == "success")
                  {
                    isSuccess = true
                  }else{
                    if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                      AuthPrompt.showAuthDialog()
                    }
                    isSuccess = false
                    break
                  }
                }
              }

              when(isSuccess){
                true ->
                  mutableState.value = TopicDetailResult(it as GroupFromNameResponse)
                false ->  mutableState.value = TopicDetailResult(null)
              }
            }
          }


        },
        {
          mutableState.value = TopicDetailResult(null)
          if (null != it.message && it.message!!.contains(
              "(No such file or directory)",
              ignoreCase = true
            )
          ) {
            ToastUtils.showShort(R.string.empty_search);
          } else {
            ToastUtils.showShort(R.string.net_error3);
          }
        }
      ).autoClear()
  }


  //加入话题
  fun joinTopic(groupId: String,isJoined:Boolean) {
    // When isJoined is true, no request is made. The result carries a newly built BaseResponse
    // rather than a server reply.
    if (isJoined){
        mutableState.value = AddUserToTopicResult(BaseResponse())
    }else{
      // Only a user who has not yet joined triggers the add-user request on the group chat
      // service.
      imService.addGroupChatUser(groupId).applySchedulers(schedulerProvider)
        .doOnSubscribe(LoadingStartConsumer(this, false))
        .doFinally(LoadingEndAction(this, false))
        .subscribe(
          {
            when (it) {
              is BaseResponse -> {
                when (it.status) {

                  "success" -> {
                    // The server's success reply is passed through, so observers get a non-null
                    // res on success and null on any failure.
                    mutableState.value = AddUserToTopicResult(it)
                  }
                  else -> {
                    if (it.msg?.lowercase() == "No Authorization".lowercase()) {
                      AuthPrompt.showAuthDialog()
                    }
                    mutableState.value = AddUserToTopicResult(null)

                  }
                }
              }
              is Map<*, *> -> {
                var isSuccess = false
                for ((_, value) in it) {
                  if(value is BaseResponse){
                    if(value.status == "success")
                    {
                      isSuccess = true
                    }else{
                      if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                        AuthPrompt.showAuthDialog()
                      }
                      isSuccess = false
                      break
                    }
                  }
                }

                when(isSuccess){
                  true ->  mutableState.value = AddUserToTopicResult(it as BaseResponse)

                  false ->    mutableState.value = AddUserToTopicResult(null)
                }
              }
            }
          },
          {
            mutableState.value = AddUserToTopicResult(null)
            if (null != it.message && it.message!!.contains(
                "(No such file or directory)",
                ignoreCase = true
              )
            ) {
              ToastUtils.showShort(R.string.empty_search);
            } else {
              ToastUtils.showShort(R.string.net_error3);
            }
          }
        ).autoClear()
    }

  }

  /** The event page's start: a signed-in user without an IM session gets one, for the event's group chat. */
  fun loadData() {
    // Signature fetching is skipped for guests and whenever the IM helper already reports a
    // logged-in user.
    if (AppProviders.prefs.getLoginUser().isLoggedIn() && ImConfigHelper.getLoginUser().isEmpty()) fetchImUserSig()
  }

  //登录IM获取UsersSig
  fun fetchImUserSig() {
    imService.login().applySchedulers(schedulerProvider)
      .doOnSubscribe(LoadingStartConsumer(this, false))
      .doFinally(LoadingEndAction(this, false))
      .subscribe(
        {
          when (it) {
            is BaseResponse -> {
              when (it.status) {

                "success" -> {
                  // The signature is saved under "im_user_sig" before the IM login starts, so it
                  // is stored even if that login later fails.
                  MmkvStore.put("im_user_sig", it.usersig)
                  loginIm(it)

                }
                else -> {
                  if (it.msg?.lowercase() == "No Authorization".lowercase()) {
                    AuthPrompt.showAuthDialog()
                  }
                  // On a non-success status the server's own message is toasted, with no fallback
                  // text.
                  Toast.makeText(AppProviders.resourceProvider.getContext(), it.msg, Toast.LENGTH_SHORT)
                    .show()
                }
              }
            }
            is Map<*, *> -> {
              var isSuccess = false
              for ((_, value) in it) {
                if(value is BaseResponse){
                  if(value.status == "success")
                  {
                    isSuccess = true
                  }else{
                    if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                      AuthPrompt.showAuthDialog()
                    }
                    isSuccess = false
                    break
                  }
                }
              }

              when(isSuccess){
                true -> {
                  val response = it as IMLoginResponse
                  MmkvStore.put("im_user_sig", response.usersig)
                  loginIm(response)
                }

                false -> Toast.makeText(
                  AppProviders.resourceProvider.getContext(),
                  (it as IMLoginResponse).msg,
                  Toast.LENGTH_SHORT
                ).show()
              }

            }
          }


        },
        {
          // A thrown error first toasts its raw message, then shows one of the two ToastUtils
          // messages chosen below, so two toasts appear.
          Toast.makeText(AppProviders.resourceProvider.getContext(), it?.message, Toast.LENGTH_SHORT)
            .show()
          if (null != it.message && it.message!!.contains(
              "(No such file or directory)",
              ignoreCase = true
            )
          ) {
            ToastUtils.showShort(R.string.empty_search);
          } else {
            ToastUtils.showShort(R.string.net_error3);
          }
        }
      ).autoClear()
  }

  /**
   * Logs into IM with the stored user id and the signature from the reply. The login result is not
   * written to mutableState.
   */
  fun loginIm(it: IMLoginResponse) {
    ImConfigHelper.login(AppProviders.prefs.userInfo.userId ?: "", it.usersig,
      object : ActionCallback {
        override fun onSuccess() {
          // Offline push is set up only after IM confirms the login.
          ImConfigHelper.setOfflinePush(AppProviders.resourceProvider.getContext())
        }

        override fun onError(code: Int, desc: String) {

        }
      })
  }

  /**
   * Carries one page of media. isRefresh is echoed from the request so the observer can replace
   * the list instead of appending to it, and lastPostTime holds the server's value for group
   * media.
   */
  data class GroupImageResult(
    val isRefresh: Boolean,
    val groups: List<Image>,
    val isLoadFinish: Boolean,
    val imageCount: String,
    val lastPostTime: String
  ) : ToastState()

  /**
   * Every failure path in this class builds this state with null groups.
   */
  data class GroupResultFail(
    val groups: List<HashTag>?
  ) : ToastState()

  //搜索话题
  data class TopicDetailResult(val res: GroupFromNameResponse?) : ToastState()

  //添加用户到话题
  data class AddUserToTopicResult(val res: BaseResponse?) : ToastState()



}
