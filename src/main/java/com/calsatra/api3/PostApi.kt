/*
 * Retrofit interface behind the post features: feeds and the user, hashtag, event and article
 * listings, single-post fetches, likes, comments, visibility, sharing, nearby users, media upload,
 * and post creation and deletion. Every method returns an RxJava stream, an Observable for all but
 * one Single, and the call runs only when that stream is subscribed. Most listings page with
 * offset and count, and most of those also send lastPostTime. Kotlin default arguments are
 * evaluated at each call, so location defaults read the stored phone state at that moment. Path
 * IDs use encoded = true and are inserted without further URL-encoding.
 */
package com.calsatra.api3

import com.calsatra.AppProviders
import com.calsatra.api.BaseResponse
import com.calsatra.model.CommentList
import com.calsatra.model.UserLikePostsResponse
import com.calsatra.response.ArticleSubjectResponse
import com.calsatra.response.ArticlesResponse
import com.calsatra.response.CommentResponse
import com.calsatra.response.CreatePostResponse
import com.calsatra.response.FeedResponse
import com.calsatra.response.GetShareResponse
import com.calsatra.response.ImageResponse
import com.calsatra.response.LikePersonResponse
import com.calsatra.response.NearbyResponse
import com.calsatra.response.PostNotificationResponse
import com.calsatra.response.PostVisibilityResponse
import com.calsatra.response.PostWithArticleResponse
import com.calsatra.response.PostWithoutCommentResponse
import com.calsatra.response.PostsWithEventResponse
import com.calsatra.response.VideoResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface PostApi {

    /**
     * Unlike most listings here, it sends no lastPostTime, and by default it asks for the first 20
     * liked users.
     */
    @GET("/post/{postID}/liked-users") fun postLikeUser(
        @Path("postID", encoded = true) postID: String,
        @Query("offset") offset: Int = 0,
        @Query("count") count: Int = 20): Observable<LikePersonResponse>

    /**
     * articleSubjectID has no default but follows two defaulted parameters, so callers must either
     * pass offset and count positionally or name articleSubjectID.
     */
    @GET("/articles") fun getArticles(
        @Query("offset") offset: Int = 0,
        @Query("count") count: Int = 10,
        @Query("articleSubjectID") articleSubjectID: String,
        @Query("lastPostTime") lastPostTime: String = ""
    ): Observable<ArticlesResponse>

    /**
     * hidePost and reportPost each send a POST with no body, carrying only the post ID in the
     * path, and read the outcome as a BaseResponse.
     */
    @POST("/post/{postID}/hide")
    fun hidePost(@Path("postID", encoded = true) postID: String): Observable<BaseResponse>

    @POST("/post/{postID}/report")
    fun reportPost(@Path("postID",encoded = true) postID: String): Observable<BaseResponse>

    /**
     * This method and getUserPosts below take the same required paging parameters but parse the
     * reply into different response types.
     */
    @GET("/user/{userID}/fav-posts") fun getFavPosts(
        @Path("userID", encoded = true) userID: String,
        @Query("offset") offset: Int,
        @Query("count") count: Int,
        @Query("lastPostTime") lastPostTime: String
    ): Observable<UserLikePostsResponse>


    @GET("/user/{userID}/posts") fun getUserPosts(
        @Path("userID", encoded = true) userID: String,
        @Query("offset") offset: Int,
        @Query("count") count: Int,
        @Query("lastPostTime") lastPostTime: String
    ): Observable<FeedResponse>

    /**
     * Every query has a default, so a bare feed() call asks for the public feed ordered by date,
     * 20 posts from offset 0, with the default version and platform strings. Retrofit omits a
     * query whose value is null, so hashtagId and hashtagName are sent only when given, and lat
     * and long only when they are non-null.
     */
    @GET("/feed") fun feed(
        @Query("filter") filter: String = "public",
        @Query("offset") offset: Int = 0,
        @Query("count") count: Int = 20,
        @Query("orderBy") orderBy: String = "date",
        @Query("dynamicFeedID") dynamicFeedID: String = "",
        @Query("badgeID") badgeID: Int = 0,
        @Query("petTypeID") petTypeID: Int = 0,
        @Query("hidePostID") hidePostID: String = "",
        @Query("version") version: String = "3.2.3",
        @Query("platform") platform: String = "android",

        @Query("petID") petID: String = "",
        @Query("userID") userID: String = "",
        @Query("lastPostTime") lastPostTime: String ="",
        @Query("hashtagId") hashtagId: String? = null,
        @Query("hashtagName") hashtagName: String? = null,
        @Query("lat") lat: Double? = AppProviders.prefs.phoneState.lat,
        @Query("long") long: Double? = AppProviders.prefs.phoneState.long

    ): Observable<FeedResponse>

    /**
     * Event posts default to 10 per page, the lastPostTime query is filled from the parameter
     * named postTime, and isAutoPlayVideo is sent as true unless overridden.
     */
    @GET("/event-post/{eventID}") fun getPostFromEvent(
        @Path("eventID", encoded = true) eventID: String,
        @Query("offset") offset: Int = 0,
        @Query("count") count: Int = 10,
        @Query("lastPostTime") postTime: String = "",
        @Query("isAutoPlayVideo") isAutoPlayVideo: Boolean = true
    ): Observable<PostsWithEventResponse>

    /**
     * getPostAtNotification, getPostArticle, getPostWithoutComment and getPost all GET the same
     * path. They differ only in the optional query they send, if any, and in the type the reply is
     * parsed into, so a change to that reply's shape affects all four.
     */
    @GET("/post/{postID}") fun getPostAtNotification(
        @Path("postID", encoded = true) postID: String,
        @Query("no-comment") isNoComment: String = ""
    ): Observable<PostNotificationResponse>

    @GET("/post/{postID}") fun getPostArticle(
            @Path("postID", encoded = true) postID: String,
            @Query("isAutoPlayVideo") isAutoPlayVideo: Boolean = true
    ): Observable<PostWithArticleResponse>

    @GET("/post/{postID}") fun getPostWithoutComment(
        @Path("postID", encoded = true) postID: String,
        @Query("no-comment") isNoComment: String = ""
    ): Observable<PostWithoutCommentResponse>

    /** The same endpoint as one reply, as the legacy web page's view model reads it. */
    @GET("/post/{postID}") fun getPost(
        @Path("postID", encoded = true) postID: String
    ): io.reactivex.Single<PostWithoutCommentResponse>

    /**
     * Form-encoded POST whose single field carries the new visibility string.
     */
    @POST("/post/{postID}/visibility") @FormUrlEncoded
    fun setPostVisibility(
        @Path("postID", encoded = true) postID: String,
        @Field("visibility") visibility: String
    ): Observable<PostVisibilityResponse>


    /**
     * Both like calls use GET with the action as a query; likePost requires the action, while
     * likeComment defaults it to an empty string.
     */
    @GET("/like/{postID}") fun likePost(
        @Path("postID", encoded = true) postID: String,
        @Query("action") action: String): Observable<BaseResponse>

    @GET("/like-comment/{commentID}") fun likeComment(
        @Path("commentID", encoded = true) commentID: String,
        @Query("action") action: String = ""): Observable<BaseResponse>

    /**
     * parentCommentID is a required form field, so even a top-level comment must pass some value
     * for it.
     */
    @POST("/post/{postID}/comment") @FormUrlEncoded fun createComment(
        @Path("postID", encoded = true) postID: String,
        @Field("content") content: String,
        @Field("parentCommentID") parentCommentID: String
    ): Observable<CommentResponse>


    /**
     * By default comments come as one page of up to 99999 from offset 0, while sub-comments below
     * default to pages of 10.
     */
    @GET("/post/{postID}/comments") fun getComments(
        @Path("postID", encoded = true) postID: String,
        @Query("offset") offset: Int = 0,
        @Query("count") count: Int = 99999,
        @Query("lastPostTime") postTime: String = ""
    ): Observable<CommentList>

    @GET("/comment/{commentID}/sub-comments") fun getSubComments(
        @Path("commentID", encoded = true) commentID: String,
        @Query("offset") offset: Int = 0,
        @Query("count") count: Int = 10,
        @Query("lastPostTime") postTime: String = ""
    ): Observable<CommentList>

    @DELETE("/comment/{commentID}") fun deleteComment(@Path("commentID", encoded = true) commentID: String): Observable<BaseResponse>

    /**
     * All four parameters are required, and the reply is parsed as FeedResponse, as in
     * getUserPosts.
     */
    @GET("/hashtag/{hashtagID}/posts") fun getHashtagPosts(
        @Path("hashtagID", encoded = true) hashtagID: String,
        @Query("offset") offset: Int,
        @Query("count") count: Int,
        @Query("lastPostTime") lastPostTime: String): Observable<FeedResponse>

    @GET("/article-subject") fun getArticleSubjects(): Observable<ArticleSubjectResponse>

    /**
     * lat and long here are non-null and default to the stored phone location read at call time.
     * postCount is nullable, so passing null drops it from the query, while the other defaults
     * order results by distance across all genders.
     */
    @GET("/around-users") fun getNearby(
        @Query("lat") lat: Double = AppProviders.prefs.phoneState.lat,
        @Query("long") long: Double = AppProviders.prefs.phoneState.long,
        @Query("offset") offset: Int = 0,
        @Query("count") count: Int = 20,
        @Query("orderBy") orderBy: String = "distance",
        @Query("petTypeID") petTypeID: Int = 0,
        @Query("gender") gender: String = "ALL",
        @Query("postCount") postCount: Int? = 3
    ): Observable<NearbyResponse>

    @GET("/share-post/{groupID}") fun getShareLink(
        @Path("groupID", encoded = true) groupID: String
    ): Observable<GetShareResponse>


    @DELETE("/image/{imageToken}") fun deleteImage(
        @Path("imageToken", encoded = true) imageToken: String
    ): Observable<BaseResponse>

    /**
     * The image part carries its own name and headers because the annotation gives none, and
     * Retrofit leaves a null petTypeDetect body out of the request.
     */
    @Multipart @POST("/image") fun uploadImage(
        @Part image: MultipartBody.Part,
        @Part("petTypeDetect") petTypeDetect: RequestBody?
    ): Observable<ImageResponse>


    /**
     * compress is sent as a part named compress, and job is nullable, so Retrofit skips it when
     * null and only the video part is always present.
     */
    @Multipart @POST("/video") fun uploadVideo(
        @Part video: MultipartBody.Part,
        @Part("compress") compress: Boolean,
        @Part job: MultipartBody.Part?
    ): Observable<VideoResponse>


    /**
     * Each list element becomes its own imageTokens[] or userTags[] field. A null list or a null
     * petID, postType, lat or long is omitted. With no arguments, the post goes out with empty
     * content, public visibility and coordinates of 0.0.
     */
    @POST("/post") @FormUrlEncoded
    fun createPost(
        @Field("content") content: String = "",
        @Field("imageTokens[]") imageTokens: List<String>? = null,
        @Field("visibility") visibility: String = "public",
        @Field("petID") petID: String? = null,
        @Field("postType") postType: String? = null,
        @Field("userTags[]") userTags: List<String>? = null,
        @Field("lat") lat: Double? = 0.0,
        @Field("long") long: Double? = 0.0,
        @Field("location") location: String = ""
    ): Observable<CreatePostResponse>

    /**
     * Deletes a post by ID with a bodyless HTTP DELETE.
     */
    @DELETE("/post/{postID}") fun deletePost(
        @Path("postID", encoded = true) postID: String,
    ): Observable<BaseResponse>

}
