/*
 * Retrofit endpoints that ask the server to generate shareable images for a post or for a pet,
 * each emitting a GetSharePosterResponse through an RxJava Observable.
 */
package com.calsatra.api3

import com.calsatra.response.GetSharePosterResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PetPosterApi {

    @GET("/post/{postID}/generate-wechat-image") fun getWechatImage(
        @Path("postID", encoded = true) postID: String
    ): Observable<GetSharePosterResponse>

    /**
     * All three query values are required, and the pet ID goes into the path without URL-encoding.
     */
    @GET("/pet-poster/{petID}/generate-pet-poster") fun generatePetPoster(
        @Path("petID", encoded = true) petID: String,
        @Query("imageID") imgID: String,
        @Query("hide-qr-code") hideQRCode: Int,
        @Query("shareID") shareID: String
    ): Observable<GetSharePosterResponse>
}
