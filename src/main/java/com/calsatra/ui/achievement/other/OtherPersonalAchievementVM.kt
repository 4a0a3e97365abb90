/*
 * Loads another user's profile and that user's product list through RxJava requests, then reports
 * each outcome as a ViewState on resultLiveData from BaseViewModel. Each request runs through
 * RxUtils.applySchedulers with the scheduler provider and is registered with addSubscription, and
 * fetchUser is also passed through wrapRequest. An emission is either a single ApiResponse or a
 * Map of responses. In both cases a "success" status counts as success, and a "No Authorization"
 * message calls SessionManager.onAuthorizationExpired before a fail state is posted. When the
 * requested profile belongs to the signed-in user, the user and fans are also written to the local
 * database.
 */
package com.calsatra.ui.achievement.other

import androidx.lifecycle.MutableLiveData
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App2
import com.calsatra.R
import com.calsatra.c.ApiResponse
import com.calsatra.c.a.UserInfo
import com.calsatra.c.b.OtherPersonalResponse
import com.calsatra.c.b.ProductListResponse
import com.calsatra.d.a.AchievementService
import com.calsatra.d.a.UserService
import com.calsatra.db.a.AppDatabase
import com.calsatra.db.a.FollowDao
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.SessionManager
import com.calsatra.util.b.RxUtils
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class OtherPersonalAchievementVM(
    private val userService: UserService,
    private val acheivementService: AchievementService,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {
    /**
     * Set only on the success paths and never cleared on failure, so observers keep the last
     * loaded user after a later request fails.
     */
    val userLiveData = MutableLiveData<UserInfo>()
    fun fetchUser(userId: String) {
        // On a stream error, a GetOtherPersonalFail is posted first. The toast is empty_search if
        // the message contains "(No such file or directory)", ignoring case, and net_error3 in
        // every other case, including a null message.
        addSubscription(
            wrapRequest(RxUtils.applySchedulers(userService.getUser(userId), schedulerProvider))
                .subscribeBy(
                    onError = {
                        resultLiveData.value = GetOtherPersonalFail(false)
                        Log.d(tag, "${it.message}")
                        if (it.message?.contains("(No such file or directory)", true) == true)
                            ToastUtils.showShort(R.string.empty_search)
                        else
                            ToastUtils.showShort(R.string.net_error3)
                    },
                    onNext = {
                        when (it) {
                            is ApiResponse<*> -> when (it.getStatus()) {
                                "success" -> {
                                    // Assumes that a successful single response is always an
                                    // OtherPersonalResponse, since any other ApiResponse subtype
                                    // would throw a ClassCastException inside onNext.
                                    val otherPersonalResponse = it as OtherPersonalResponse
                                    // Caching happens only when the requested id equals the
                                    // signed-in user's id. The safe calls skip both inserts if
                                    // getUserDao returns null.
                                    if (userId == App2.getInstance().getUser().getUserId()) {
                                        AppDatabase.DbManager.getUserDao()?.insert(FollowDao.toEntity(otherPersonalResponse.getUser()))
                                        AppDatabase.DbManager.getUserDao()?.insert(FollowDao.toEntity(otherPersonalResponse.getFans()))
                                    }
                                    // userLiveData is set before resultLiveData, so an observer
                                    // reacting to GetOtherPersonalResult already finds the new
                                    // user in userLiveData.
                                    userLiveData.value = otherPersonalResponse.getUser()
                                    resultLiveData.value = GetOtherPersonalResult(otherPersonalResponse.getUser())
                                }
                                else -> {
                                    // Both sides are lowercased, so "no authorization" and "NO
                                    // AUTHORIZATION" also trigger expiry. A fail state is still
                                    // posted afterwards either way.
                                    if (it.getMessage().lowercase() == "No Authorization".lowercase()) {
                                        SessionManager.onAuthorizationExpired()
                                    }
                                    val otherPersonalResponse = it as OtherPersonalResponse
                                    resultLiveData.value = GetOtherPersonalFail(false)
                                }
                            }
                            is Map<*, *> -> {
                                // Succeeds when it holds at least one response and none of them failed
                                var response = false
                                // Values that are not ApiResponse are skipped. For example, {a:
                                // success, b: error} sets the flag to true at a, then resets it to
                                // false and stops at b. A map that holds no ApiResponse at all
                                // leaves the flag false, so it fails.
                                for ((_, value) in it) {
                                    if (value !is ApiResponse<*>) {
                                        continue
                                    }
                                    if (value.getStatus() == "success") {
                                        response = true
                                        continue
                                    }
                                    if (value.getMessage().lowercase() == "No Authorization".lowercase()) {
                                        SessionManager.onAuthorizationExpired()
                                    }
                                    response = false
                                    break
                                }
                                // Picks the first OtherPersonalResponse in the map's iteration
                                // order. Success needs both the flag and this value, so a map that
                                // succeeds but holds no OtherPersonalResponse still posts a fail
                                // state.
                                val otherPersonalResponse = it.values.filterIsInstance<OtherPersonalResponse>().firstOrNull()
                                if (response && otherPersonalResponse != null) {
                                    if (userId == App2.getInstance().getUser().getUserId()) {
                                        AppDatabase.DbManager.getUserDao()?.insert(FollowDao.toEntity(otherPersonalResponse.getUser()))
                                        AppDatabase.DbManager.getUserDao()?.insert(FollowDao.toEntity(otherPersonalResponse.getFans()))
                                    }
                                    userLiveData.value = otherPersonalResponse.getUser()
                                    resultLiveData.value = GetOtherPersonalResult(otherPersonalResponse.getUser())
                                } else {
                                    resultLiveData.value = GetOtherPersonalFail(false)
                                }
                            }
                            else -> {

                            }
                        }
                    }
                )
        )
    }

    /**
     * Passes all five arguments unchanged to the service. On error it first toasts the raw
     * exception message, then shows the same empty_search or net_error3 toast as fetchUser, so two
     * toasts appear in a row.
     */
    fun fetchProductList(userID: String, page: Int, ownerType: String, productType: String, pageSize: Int) {
        addSubscription(
            RxUtils.applySchedulers(acheivementService.getProductList(userID, page, ownerType, productType, pageSize), schedulerProvider)
                .subscribeBy(
                    onError = {
                        resultLiveData.value = GetProductListFail(false)

                        val msg = it.message.orEmpty()
                        ToastUtils.showShort(msg)
                        Log.d(tag, "${it.message}")
                        if (it.message?.contains("(No such file or directory)", true) == true)
                            ToastUtils.showShort(R.string.empty_search)
                        else
                            ToastUtils.showShort(R.string.net_error3)
                    },
                    onNext = {
                        when (it) {
                            is ApiResponse<*> -> when (it.getStatus()) {
                                "success" -> {
                                    val productListResponse = it as ProductListResponse
                                    // Assumes that a successful single response is a
                                    // ProductListResponse. The whole response object is handed to
                                    // the observer inside the result state.
                                    resultLiveData.value = GetProductListResult(true, productListResponse)
                                }
                                else -> {
                                    if (it.getMessage().lowercase() == "No Authorization".lowercase()) {
                                        SessionManager.onAuthorizationExpired()
                                    }
                                    val productListResponse = it as ProductListResponse
                                    // Two states are set back to back. An observer active at that
                                    // moment receives GetProductListFail and then ErrorState2, and
                                    // resultLiveData is left holding ErrorState2.
                                    resultLiveData.value = GetProductListFail(false)
                                    resultLiveData.value = ErrorState2(R.string.get_product_fail)
                                }
                            }
                            is Map<*, *> -> {
                                // Succeeds when it holds at least one response and none of them failed
                                var response = false
                                // Follows the same rule as the profile map: any non-success
                                // ApiResponse ends the scan as a failure, and at least one success
                                // is required.
                                for ((_, value) in it) {
                                    if (value !is ApiResponse<*>) {
                                        continue
                                    }
                                    if (value.getStatus() == "success") {
                                        response = true
                                        continue
                                    }
                                    if (value.getMessage().lowercase() == "No Authorization".lowercase()) {
                                        SessionManager.onAuthorizationExpired()
                                    }
                                    response = false
                                    break
                                }
                                // Uses the first ProductListResponse in iteration order. If none
                                // is present, the fail and error states are posted even when every
                                // response succeeded.
                                val productListResponse = it.values.filterIsInstance<ProductListResponse>().firstOrNull()
                                if (response && productListResponse != null) {
                                    resultLiveData.value = GetProductListResult(true, productListResponse)
                                } else {
                                    // The same two-state sequence as the single-response failure,
                                    // so observers handle both shapes in the same way.
                                    resultLiveData.value = GetProductListFail(false)
                                    resultLiveData.value = ErrorState2(R.string.get_product_fail)
                                }
                            }
                            else -> {

                            }
                        }
                    }
                )
        )
    }


    /**
     * Every construction in this class passes false, so observers can tell a failed request by its
     * type alone.
     */
    data class GetOtherPersonalFail(val isSuccess: Boolean):ViewState()
    /**
     * The default UserInfo applies only when the state is built without an argument. fetchUser
     * always passes the user from the response.
     */
    data class GetOtherPersonalResult(val user: UserInfo = UserInfo()) : ViewState()
    /**
     * Every construction here passes true and a non-null response, whether from the single
     * response or from the map.
     */
    data class GetProductListResult(val isSuccess: Boolean, val VproductListResponse: ProductListResponse) : ViewState()
    /**
     * Always constructed with false, and always followed by an ErrorState2 carrying
     * get_product_fail whenever the response itself reports failure.
     */
    data class GetProductListFail(val isSuccess: Boolean) : ViewState()
}
