/*
 * Backs the circle and activity screens by turning each user action into one Rx request against
 * ActivityApi, HashtagApi or GroupChatApi and reporting results as ToastData subclasses. Every
 * request method builds the same chain: apply the scheduler provider, start loading on subscribe,
 * end loading in doFinally with the same flag, route onNext and onError to handler objects, and
 * hand the subscription to autoClear. Paged list loads pass false as that loading flag, and
 * one-shot actions pass true. Some paths skip the network and write mutableState directly:
 * publishEventGroups, publishPetTypes with a filled cache, getEventInfo with no id, ensureImLogin
 * with a known user, and loginIm's callbacks.
 */
package com.calsatra.di.vm

import android.util.Log
import android.widget.Toast
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.calsatra.AppProviders
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api3.ActivityApi
import com.calsatra.api3.GroupChatApi
import com.calsatra.api3.HashtagApi
import com.calsatra.response.IMLoginResponse
import com.calsatra.owohim.ActionCallback
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.ui.ToastData
import com.calsatra.ui.event.Event
import com.calsatra.ui.event.EventListResponse
import com.calsatra.ui.event.GroupBo
import com.calsatra.ui.event.HashTagBo
import com.calsatra.ui.event.MyEventListResponse
import com.calsatra.ui.event.PetType
import com.calsatra.ui.event.UserHashTagListResponse
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * The three APIs and the scheduler provider come in through the constructor, so each request runs
 * on whatever schedulers the injected SchedulerProvider supplies.
 */
class CircleVM(
    private val circleService: ActivityApi,
    private val hashTagService: HashtagApi,
    private val imService: GroupChatApi,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {
    /**
     * This is a getter, so TAG is read on each access rather than copied once.
     */
    override val tag: String
        get() = TAG

    private val TAG = "CircleVM"

    /**
     * While this holds any entry, publishPetTypes republishes it and makes no request. An empty list
     * always triggers getPetTypes.
     */
    val cachedPetTypes = mutableListOf<PetType>()

    /**
     * isRef carries the caller's isRefresh flag, so a screen can tell whether to replace its list
     * or append to it.
     */
    data class GetEventResult(val isRef: Boolean, val eventListResponse: EventListResponse, val isLoadFinish: Boolean) : ToastData()
    data class GetEventResultFailed(val isRef: Boolean, val eventListResponse: EventListResponse) : ToastData()

    /**
     * The coordinates default to 0.0 and the filters default to empty strings, so a call with only
     * isRefresh and pageOffset requests an unfiltered list. isRefresh goes to the success handler
     * twice and once to the error handler.
     */
    fun loadEventsByLocation(
        isRefresh: Boolean, pageOffset: Int,
        cityId: String = "",
        hashtagId: String = "",
        groupChatId: String = "",
        northLatitude: Double = 0.0,
        eastLongitude: Double = 0.0

    ) {
        // A refresh sends 0 in this slot and a later page sends pageOffset. Every paged
        // call in this class follows the same rule.
        autoClear(circleService.getActivityList(
            northLatitude,
            eastLongitude,
            if (isRefresh) 0 else pageOffset,
            cityId = cityId, hashtagId = hashtagId, groupChatId = groupChatId
        )
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, false))
            .doFinally(LoadingEndAction(this, false))
            .subscribeBy(onNext = EventListHandler(true, this, isRefresh, this, isRefresh), onError = EventListErrorHandler(this, this, isRefresh)))
    }

    /**
     * The passed Event is changed in place before it is serialized, so the caller sees the
     * adjusted startTime and groupChatName afterwards.
     */
    fun createEvent(eventBo: Event) {
        // This logs the event as received, before the two adjustments below.
        LogUtils.d("******* 新增活动 eventBo = $eventBo")
        // When isTime is false, any start time the form held is blanked so it is not sent.
        if (!eventBo.isTime) eventBo.startTime = ""
        // A groupChatId of "0" takes the activity title as the group chat name. This must happen
        // before toJson so that the name is in the body.
        if (eventBo.groupChatId == "0") eventBo.groupChatName = eventBo.title

        // Gson serializes the whole Event, so every field, including ones that are still unset,
        // shapes the JSON body sent to releaseActivity.
        val request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(eventBo))
        autoClear(circleService.releaseActivity(request)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true))
            .doFinally(LoadingEndAction(this, true))
            .subscribeBy(onNext = StateResponseHandler(true, this, this), onError = StateErrorHandler(this, this)))
    }

    /**
     * lastPostTime is a var, so it can be changed after the result is built.
     */
    data class GetHashTagListResult(val isRef: Boolean, val list: List<HashTagBo>, val isLoadFinish: Boolean, var lastPostTime: String?) : ToastData()
    data class GetUserHashTagListResult(val isRef: Boolean, val response: UserHashTagListResponse, val isLoadFinish: Boolean) : ToastData()

    /**
     * Unlike loadHashTagsSince, this call lets the caller choose the page size. lastPostTime is
     * forwarded unchanged as a named argument.
     */
    fun loadHashTags(isRefresh: Boolean, pageOffset: Int, size: Int, lastPostTime: String) {
        autoClear(hashTagService.getHashtagList(
            if (isRefresh) 0 else pageOffset,
            size,
            lastPostTime = lastPostTime
        )
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, false))
            .doFinally(LoadingEndAction(this, false))
            .subscribeBy(onNext = PagedEventHandler(true, this, isRefresh), onError = ToastErrorHandler(this)))
    }

    /**
     * This takes no size argument and uses getUserHashtagList with MemberPageHandler and
     * ErrorToastRetry in place of the plain hashtag list handlers.
     */
    fun loadHashTagsSince(isRefresh: Boolean, pageOffset: Int, lastPostTime: String) {
        autoClear(hashTagService.getUserHashtagList(
            if (isRefresh) 0 else pageOffset,
            lastPostTime = lastPostTime
        )
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, false))
            .doFinally(LoadingEndAction(this, false))
            .subscribeBy(onNext = MemberPageHandler(true, this, isRefresh), onError = ErrorToastRetry(this)))
    }

    data class CreateEventResult(val isSuccess: Boolean) : ToastData()
    /**
     * The group list is not paged, so there is no offset or refresh flag, and it uses the one-shot
     * loading flag.
     */
    fun loadCircles() {
        autoClear(circleService.getActivityGroupList()
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true))
            .doFinally(LoadingEndAction(this, true))
            .subscribeBy(onNext = CircleResultHandler(true, this), onError = CircleLoadErrorHandler(this)))
    }

    data class GetEventGroupListSuccess(val list: List<GroupBo>) : ToastData()

    /**
     * This publishes the given list synchronously without any request. The list itself is stored,
     * so later changes to it show in the state.
     */
    fun publishEventGroups(list: MutableList<GroupBo>) {
        mutableState.value = GetEventGroupListSuccess(list)
    }

    data class GetEventInfoSuccess(val eventBo: Event) : ToastData()
    data class GetEventInfoFailed(val str: String) : ToastData()

    fun getEventInfo(eventId: String?) {
        /**
         * A null or empty id publishes AnyErrorResult with an empty message and returns before any
         * loading state starts. After this check, Kotlin treats eventId as non-null for the call
         * below.
         */
        if (eventId.isNullOrEmpty()) {
            mutableState.value = AnyErrorResult("")
            return
        }
        autoClear(circleService.getActivityInfo(eventId)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true))
            .doFinally(LoadingEndAction(this, true))
            .subscribeBy(onNext = ResponseHandler(true, this, this), onError = ErrorToastHandler(this, this)))
    }

    /**
     * Only aid and userId are sent to joinActivity. eventId goes solely to MessageResultHandler.
     */
    fun joinEvent(aid: String, userId: String, eventId: String) {
        autoClear(circleService.joinActivity(aid, userId)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true))
            .doFinally(LoadingEndAction(this, true))
            .subscribeBy(onNext = MessageResultHandler(true, this, eventId), onError = ErrorToastFinal(this)))
    }

    data class JoinGroupResult(val isSuccess: Boolean) : ToastData()
    /**
     * The same two arguments go to both handlers through this view model. No id is kept aside for
     * the result.
     */
    fun joinGroup(groupChatId: String, userId: String) {
        autoClear(circleService.joinGroup(groupChatId, userId)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true))
            .doFinally(LoadingEndAction(this, true))
            .subscribeBy(onNext = AuthResponseHandler(true, this, this), onError = NetworkErrorHandler(this, this)))

    }

    data class ExitEventsResult(val isSuccess: Boolean) : ToastData()

    /**
     * Calls endActivity with only the activity id and uses SimpleResponseHandler and
     * ErrorToastHandler2.
     */
    fun endEvent(aid: String) {
        autoClear(circleService.endActivity(aid)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true))
            .doFinally(LoadingEndAction(this, true))
            .subscribeBy(onNext = SimpleResponseHandler(true, this), onError = ErrorToastHandler2(this)))
    }

    data class CancelEvent(val isSuccess: Boolean) : ToastData()

    /**
     * Despite ExitEventsResult and CancelEvent being declared nearby, the outcome here is left to
     * DataResponseHandler and CircleErrorHandler.
     */
    fun exitEvent(aId: String) {
        autoClear(circleService.exitActivity(aId)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true))
            .doFinally(LoadingEndAction(this, true))
            .subscribeBy(onNext = DataResponseHandler(true, this), onError = CircleErrorHandler(this)))
    }
    data class CancelVerify(val isSuccess: Boolean) : ToastData()
    /**
     * Calls cancelEndActivity, not a separate verify endpoint, and uses SuccessToastHandler and
     * PlainErrorToastHandler for the outcome.
     */
    fun cancelVerify(aId: String) {
        autoClear(circleService.cancelEndActivity(aId)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true))
            .doFinally(LoadingEndAction(this, true))
            .subscribeBy(onNext = SuccessToastHandler(true, this), onError = PlainErrorToastHandler(this)))
    }

    data class GetMyEventsResult(val isSuccess: Boolean, val data: MyEventListResponse) : ToastData()

    /**
     * This is the joined-activities list. It follows the same refresh-to-0 paging rule as
     * loadMyCreatedEvents but uses different handlers.
     */
    fun loadMyEvents(isRefresh: Boolean, pageOffset: Int) {
        autoClear(
            circleService.getMyJoinActs(
                if (isRefresh) 0 else pageOffset)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, false))
                .doFinally(LoadingEndAction(this, false))
                .subscribeBy(onNext = MyJoinEventsHandler(true, this, this),
                    onError = MyJoinEventsErrorHandler(this, this))
        )
    }

    fun loadMyCreatedEvents(isRefresh: Boolean, pageOffset: Int) {
        autoClear(circleService.getMyCreateActs(
            if (isRefresh) 0 else pageOffset)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, false))
            .doFinally(LoadingEndAction(this, false))
            .subscribeBy(onNext = MyCreateEventsHandler(true, this, this),
                onError = MyCreateEventsErrorHandler(this, this)))
    }

    /**
     * This is a plain class, not a data class, so two instances holding the same list are not
     * equal. An observer that compares states will see each publish as new.
     */
    class GetMyEventListSuccess(val list: List<PetType>) : ToastData()

    /**
     * With three cached entries, the branch below publishes them with no loading indicator. With
     * zero entries, getPetTypes runs with the one-shot loading flag.
     */
    fun publishPetTypes() {
        if (cachedPetTypes.size > 0) {
            // The live cachedPetTypes list is handed over, not a copy, so later changes to it show
            // through this state object.
            mutableState.value = GetMyEventListSuccess(cachedPetTypes)
        } else {
            autoClear(circleService.getPetTypes()
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, true))
                .doFinally(LoadingEndAction(this, true))
                .subscribeBy(onNext = CircleListHandler(true, this), onError = SearchErrorToast(this)))
        }
    }

    data class kickActivityUsersState(val kickUserIsSuccess: Boolean, val kickUserNum: Int) : ToastData()
    /**
     * num is never sent to kickActivityUsers. It is passed to both handlers, twice to the success
     * handler, so the result can report how many users were kicked.
     */
    fun kickEventUsers(userId: String, aid: String, num: Int) {
        autoClear(circleService.kickActivityUsers(userId, aid)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true))
            .doFinally(LoadingEndAction(this, true))
            .subscribeBy(onNext = ResultResponseHandler(true, this, num, this, num), onError = ResultErrorHandler(this, this, num)))
    }
    data class TopicEventResult(val res: EventListResponse?) : ToastData()
    /**
     * keyword has a default but lastPostTime does not, so a caller that omits keyword must name
     * lastPostTime.
     */
    fun searchHashTags(isRefresh: Boolean, pageOffset: Int, keyword: String = "", lastPostTime: String) {
        autoClear(hashTagService.searchEventHashTag(keyword,
            if (isRefresh) 0 else pageOffset,
            lastPostTime = lastPostTime)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, false))
            .doFinally(LoadingEndAction(this, false))
            .subscribeBy(onNext = PageResultHandler(true, this, isRefresh), onError = SearchErrorToastAlt(this)))
    }

    /**
     * This uses the same getActivityList endpoint as loadEventsByLocation, but fixes both
     * coordinates at 0.0, sends no cityId and routes results to DetailResultHandler and
     * DetailErrorHandler.
     */
    fun searchEventsByHashtag(isRefresh: Boolean, pageOffset: Int, hashtagId: String, groupChatId: String = "") {
        autoClear(circleService.getActivityList(
            0.0,
            0.0,
            if (isRefresh) 0 else pageOffset,
            hashtagId = hashtagId, groupChatId = groupChatId)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, false))
            .doFinally(LoadingEndAction(this, false))
            .subscribeBy(onNext = DetailResultHandler(true, this, this), onError = DetailErrorHandler(this, this)))
    }

    data class LoginIMState(val loginSuccess: Boolean) : ToastData()

    /**
     * A non-empty login user counts as already logged in and publishes success at once with no
     * request. Otherwise imService.login runs under the one-shot loading flag.
     */
    fun ensureImLogin() {
        if (ImConfigHelper.getLoginUser().isNotEmpty()) { // already logged into the IM
            mutableState.value = LoginIMState(true)
        } else {
            autoClear(imService.login()
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, true))
                .doFinally(LoadingEndAction(this, true))
                .subscribeBy(onNext = ActionResultHandler(true, this, this), onError = ActionErrorHandler(this, this)))
        }
    }

    /**
     * A missing userId is passed on as an empty string, so login is attempted even without a
     * stored user.
     */
    fun loginIm(it: IMLoginResponse) {
        ImConfigHelper.login(AppProviders.prefs.loginUser.userId ?: "", it.usersig, object : ActionCallback {
            override fun onSuccess() {
                // Offline push is set up before success is published, so observers react only
                // after it is configured.
                ImConfigHelper.setOfflinePush(AppProviders.getResourceProvider().getContext())
                mutableState.value = LoginIMState(true)
            }

            // Failure shows a short toast with the error description and publishes
            // LoginIMState(false), so screens waiting on the login state get an answer either way.
            override fun onError(code: Int, desc: String) {
                Log.e("eewqew", "$code     errmsg: $desc")
                val message = desc
                Toast.makeText(AppProviders.getResourceProvider().getContext(), "errmsg: $message", Toast.LENGTH_SHORT).show()
                mutableState.value = LoginIMState(false)
            }
        })
    }
}
