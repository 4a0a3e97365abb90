/*
 * Declares the Retrofit endpoints for accounts, login, profile editing, phone and password
 * verification, push tokens, following lists, feedback and location lookup, and each method
 * returns an RxJava Observable of a parsed response type. Form posts send their arguments as
 * url-encoded fields, while GET calls send them as query or path values. register and
 * updateProfile take a map built by the caller, and each of its entries becomes one form field.
 * Nothing is stored here; an implementation comes from a configured Retrofit instance.
 */
package com.calsatra.api3

import com.calsatra.AppProviders
import com.calsatra.model.UserAccount
import com.calsatra.model.UserInfo
import com.calsatra.response.AppTicketResponse
import com.calsatra.api.BaseResponse
import com.calsatra.response.CountryAreaCodeResponse
import com.calsatra.response.FollowingResponse
import com.calsatra.response.RegisterResponse
import com.calsatra.response.SuggestUsersResponse
import com.calsatra.response.UpdateProfileResponse
import com.calsatra.response.UserFollowerResponse
import com.calsatra.response.UserImageResponse
import com.calsatra.response.UserPageResponse
import com.calsatra.response.VerifyCodeResponse
import com.calsatra.ui.event.CityResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * All five login methods post to the same /login path and differ only in their fields and in the
 * default method value (normal, wechat, facebook, phone or phone-verify), so a Kotlin caller that
 * omits it picks the flow by choosing the function. Path arguments are marked encoded, so a user
 * ID goes into the URL as given and must already be safe as a path segment. For paging, following
 * and suggested users default to 10 items from offset 0 and followers to 20. getUserDistrict reads
 * the stored latitude and longitude on every call that omits them. sendFeedback repeats the
 * imageTokens[] field once per token.
 */
interface ApiService {

    /**
     * Logout for user.
     */
    @GET(value = "/logout")
    fun logout(): Observable<BaseResponse>

    /**
     * Add login log
     */
    @GET(value = "/add-login-log")
    fun addLoginLog(): Observable<BaseResponse>

    /**
     * Add push token for user to receive push notification.
     */
    @FormUrlEncoded
    @POST(value = "/add-push-token")
    fun addPushToken(
            @Field(value = "type") type: String,
            @Field(value = "token") token: String,
            @Field(value = "canPush") canPush: String,
            @Field(value = "lang") lang: String,
            @Field(value = "firebaseToken") firebaseToken: String,
            @Field(value = "vivoToken") vivoToken: String,
            @Field(value = "jpushToken") jpushToken: String,
            @Field(value = "huaweiToken") huaweiToken: String,
            @Field(value = "xiaomiToken") xiaomiToken: String
    ): Observable<BaseResponse>

    /**
     * Edit user phone number.
     */
    @FormUrlEncoded
    @POST(value = "/update-phone")
    fun updatePhone(
            @Field(value = "areaCode") areaCode: Int,
            @Field(value = "phone") phoneNumber: String,
            @Field(value = "verifyCode") verifyCode: String
    ): Observable<BaseResponse>

    /**
     * Get user profile based on user access token.
     */
    @GET(value = "/profile")
    fun getProfile(): Observable<UserInfo>

    /**
     * Get user page by user ID.
     */
    @GET(value = "/user/{userID}")
    fun getUser(@Path(value = "userID", encoded = true) userID: String): Observable<UserPageResponse>

    /**
     * Get country area codes.
     */
    @GET(value = "/countryAreaCode")
    fun getCountryAreaCodes(): Observable<CountryAreaCodeResponse>

    /**
     * Register a new account.
     */
    @FormUrlEncoded
    @POST(value = "/register")
    fun register(@FieldMap body: HashMap<String, String>): Observable<RegisterResponse>

    /**
     * Edit user profile.
     */
    @FormUrlEncoded
    @POST(value = "/profile")
    fun updateProfile(@FieldMap body: HashMap<String, String>): Observable<UpdateProfileResponse>

    /**
     * Login for normal.
     */
    @FormUrlEncoded
    @POST(value = "/login")
    fun loginByNormal(
            @Field(value = "username") username: String,
            @Field(value = "password") password: String,
            @Field(value = "method") method: String = "normal"
    ): Observable<UserAccount>

    /**
     * Login for WeChat.
     */
    @FormUrlEncoded
    @POST(value = "/login")
    fun loginWechat(
            @Field(value = "accessToken") accessToken: String,
            @Field(value = "method") method: String = "wechat"
    ): Observable<UserAccount>

    /**
     * Login for Facebook.
     */
    @FormUrlEncoded
    @POST(value = "/login")
    fun loginFacebook(
            @Field(value = "accessToken") accessToken: String,
            @Field(value = "method") method: String = "facebook"
    ): Observable<UserAccount>

    /**
     * Login for phone.
     */
    @FormUrlEncoded
    @POST(value = "/login")
    fun loginByPhone(
            @Field(value = "areaCode") areaCode: String,
            @Field(value = "phone") phone: String,
            @Field(value = "password") password: String,
            @Field(value = "method") method: String = "phone"
    ): Observable<UserAccount>

    /**
     * Login for phone with otp verification.
     */
    @FormUrlEncoded
    @POST(value = "/login")
    fun loginByOTP(
            @Field(value = "areaCode") areaCode: String,
            @Field(value = "phone") phone: String,
            @Field(value = "verifyCode") verifyCode: String,
            @Field(value = "method") method: String = "phone-verify"
    ): Observable<UserAccount>

    /**
     * Send verify code.
     */
    @FormUrlEncoded
    @POST(value = "/verify-code")
    fun sendVerifyCode(
            @Field(value = "areaCode") areaCode: String,
            @Field(value = "phone") phone: String,
            @Field(value = "type") type: String
    ): Observable<VerifyCodeResponse>

    /**
     * Fetch user following list.
     */
    @GET(value = "/user/{userID}/following")
    fun getUserFollowing(
            @Path(value = "userID", encoded = true) userId: String,
            @Query(value = "offset") offset: Int = 0,
            @Query(value = "count") count: Int = 10
    ): Observable<FollowingResponse>

    /**
     * Fetch user follower list.
     */
    @GET(value = "/user/{userID}/followers")
    fun getUserFollowers(
            @Path(value = "userID", encoded = true) userId: String,
            @Query(value = "offset") offset: Int = 0,
            @Query(value = "count") count: Int = 20
    ): Observable<UserFollowerResponse>

    /**
     * Send feedback.
     */
    @FormUrlEncoded
    @POST(value = "/feedback")
    fun sendFeedback(@Field(value = "content") content: String, @Field(value = "imageTokens[]") tokens: List<String>): Observable<BaseResponse>

    /**
     * Set password.
     */
    @FormUrlEncoded
    @POST(value = "/set-password")
    fun setPassword(@Field(value = "password") password: String): Observable<BaseResponse>

    /**
     * Reset password.
     */
    @FormUrlEncoded
    @POST(value = "/forget")
    fun resetPassword(
            @Field(value = "areaCode") areaCode: String,
            @Field(value = "phone") phone: String
    ): Observable<BaseResponse>

    /**
     * Change password.
     */
    @FormUrlEncoded
    @POST(value = "/profile-password")
    fun changePassword(
            @Field(value = "method") type: String,
            @Field(value = "currentPassword") currentPassword: String,
            @Field(value = "newPassword") newPassword: String,
            @Field(value = "verifyCode") verifyCode: String
    ): Observable<BaseResponse>

    /**
     * Edit user email.
     */
    @FormUrlEncoded
    @POST(value = "/update-email")
    fun updateEmail(
            @Field(value = "email") email: String
    ): Observable<BaseResponse>

    /**
     * Follow user.
     */
    @POST(value = "/follow/{userID}")
    fun followUser(
            @Path(value = "userID", encoded = true) userId: String
    ): Observable<BaseResponse>

    /**
     * Get user district.
     */
    @GET(value = "/get-user-district")
    fun getUserDistrict(
            @Query(value = "lat") lat: String = AppProviders.prefs.phoneState.lat.toString(),
            @Query(value = "long") longitude: String = AppProviders.prefs.phoneState.long.toString()
    ): Observable<CityResponse>

    /**
     * Fetch user images.
     */
    @GET(value = "/user/{userID}/images")
    fun getUserImages(
            @Path(value = "userID", encoded = true) userId: String,
            @Query(value = "offset") offset: Int,
            @Query(value = "count") count: Int,
            @Query(value = "lastPostTime") lastPostTime: String,
            @Query(value = "mediaType") mediaType: String
    ): Observable<UserImageResponse>

    /**
     * Fetch recommended users.
     */
    @GET(value = "/suggested-users")
    fun getSuggestedUsers(
            @Query(value = "offset") offset: Int = 0,
            @Query(value = "count") count: Int = 10,
            @Query(value = "postCount") postCount: Int = 0
    ): Observable<SuggestUsersResponse>

    /**
     * 登录 App Ticket
     */
    @POST(value = "/login-mall-appticket")
    fun loginMallAppTicket(): Observable<AppTicketResponse>

    /**
     * 登出 App Ticket
     */
    @POST(value = "/logout-mall-appticket")
    fun logoutMallAppTicket(): Observable<AppTicketResponse>

}
