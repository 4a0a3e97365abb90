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
import io.reactivex.p
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    /**
     * Logout for user.
     */
    @GET(value = "/logout")
    fun logout(): p<BaseResponse>

    /**
     * Add login log
     */
    @GET(value = "/add-login-log")
    fun addLoginLog(): p<BaseResponse>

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
    ): p<BaseResponse>

    /**
     * Edit user phone number.
     */
    @FormUrlEncoded
    @POST(value = "/update-phone")
    fun updatePhone(
            @Field(value = "areaCode") areaCode: Int,
            @Field(value = "phone") phoneNumber: String,
            @Field(value = "verifyCode") verifyCode: String
    ): p<BaseResponse>

    /**
     * Get user profile based on user access token.
     */
    @GET(value = "/profile")
    fun getProfile(): p<UserInfo>

    /**
     * Get user page by user ID.
     */
    @GET(value = "/user/{userID}")
    fun getUser(@Path(value = "userID", encoded = true) userID: String): p<UserPageResponse>

    /**
     * Get country area codes.
     */
    @GET(value = "/countryAreaCode")
    fun getCountryAreaCodes(): p<CountryAreaCodeResponse>

    /**
     * Register a new account.
     */
    @FormUrlEncoded
    @POST(value = "/register")
    fun register(@FieldMap body: HashMap<String, String>): p<RegisterResponse>

    /**
     * Edit user profile.
     */
    @FormUrlEncoded
    @POST(value = "/profile")
    fun updateProfile(@FieldMap body: HashMap<String, String>): p<UpdateProfileResponse>

    /**
     * Login for normal.
     */
    @FormUrlEncoded
    @POST(value = "/login")
    fun loginByNormal(
            @Field(value = "username") username: String,
            @Field(value = "password") password: String,
            @Field(value = "method") method: String = "normal"
    ): p<UserAccount>

    /**
     * Login for WeChat.
     */
    @FormUrlEncoded
    @POST(value = "/login")
    fun loginWechat(
            @Field(value = "accessToken") accessToken: String,
            @Field(value = "method") method: String = "wechat"
    ): p<UserAccount>

    /**
     * Login for Facebook.
     */
    @FormUrlEncoded
    @POST(value = "/login")
    fun loginFacebook(
            @Field(value = "accessToken") accessToken: String,
            @Field(value = "method") method: String = "facebook"
    ): p<UserAccount>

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
    ): p<UserAccount>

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
    ): p<UserAccount>

    /**
     * Send verify code.
     */
    @FormUrlEncoded
    @POST(value = "/verify-code")
    fun sendVerifyCode(
            @Field(value = "areaCode") areaCode: String,
            @Field(value = "phone") phone: String,
            @Field(value = "type") type: String
    ): p<VerifyCodeResponse>

    /**
     * Fetch user following list.
     */
    @GET(value = "/user/{userID}/following")
    fun getUserFollowing(
            @Path(value = "userID", encoded = true) userId: String,
            @Query(value = "offset") offset: Int = 0,
            @Query(value = "count") count: Int = 10
    ): p<FollowingResponse>

    /**
     * Fetch user follower list.
     */
    @GET(value = "/user/{userID}/followers")
    fun getUserFollowers(
            @Path(value = "userID", encoded = true) userId: String,
            @Query(value = "offset") offset: Int = 0,
            @Query(value = "count") count: Int = 20
    ): p<UserFollowerResponse>

    /**
     * Send feedback.
     */
    @FormUrlEncoded
    @POST(value = "/feedback")
    fun sendFeedback(@Field(value = "content") content: String, @Field(value = "imageTokens[]") tokens: List<String>): p<BaseResponse>

    /**
     * Set password.
     */
    @FormUrlEncoded
    @POST(value = "/set-password")
    fun setPassword(@Field(value = "password") password: String): p<BaseResponse>

    /**
     * Reset password.
     */
    @FormUrlEncoded
    @POST(value = "/forget")
    fun resetPassword(
            @Field(value = "areaCode") areaCode: String,
            @Field(value = "phone") phone: String
    ): p<BaseResponse>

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
    ): p<BaseResponse>

    /**
     * Edit user email.
     */
    @FormUrlEncoded
    @POST(value = "/update-email")
    fun updateEmail(
            @Field(value = "email") email: String
    ): p<BaseResponse>

    /**
     * Follow user.
     */
    @POST(value = "/follow/{userID}")
    fun followUser(
            @Path(value = "userID", encoded = true) userId: String
    ): p<BaseResponse>

    /**
     * Get user district.
     */
    @GET(value = "/get-user-district")
    fun getUserDistrict(
            @Query(value = "lat") lat: String = AppProviders.getPrefs().getLocation().getLatitude().toString(),
            @Query(value = "long") longitude: String = AppProviders.getPrefs().getLocation().getLongitude().toString()
    ): p<CityResponse>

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
    ): p<UserImageResponse>

    /**
     * Fetch recommended users.
     */
    @GET(value = "/suggested-users")
    fun getSuggestedUsers(
            @Query(value = "offset") offset: Int = 0,
            @Query(value = "count") count: Int = 10,
            @Query(value = "postCount") postCount: Int = 0
    ): p<SuggestUsersResponse>

    /**
     * 登录 App Ticket
     */
    @POST(value = "/login-mall-appticket")
    fun loginMallAppTicket(): p<AppTicketResponse>

    /**
     * 登出 App Ticket
     */
    @POST(value = "/logout-mall-appticket")
    fun logoutMallAppTicket(): p<AppTicketResponse>

}
