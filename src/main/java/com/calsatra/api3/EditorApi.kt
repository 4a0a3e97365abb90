/*
 * Declares the Retrofit endpoints of a sticker-pack editor. createProject makes a project from
 * multipart parts, and the other calls act on an existing project named by its hash in the path.
 * Calls typed Response<ResponseBody> hand back the raw status and body unparsed.
 */
package com.calsatra.api3

import com.calsatra.response.CreateWhatStickerPackResponse
import com.calsatra.response.CreateWhatStickerResponse
import com.calsatra.response.WhatStickerPackResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface EditorApi {
    @GET(value = "/editor/{hash}/delete/{stickerID}")
    fun deleteSticker(@Path("hash", encoded = true) hash: String, @Path("stickerID", encoded = true) stickerId: String): Observable<Response<ResponseBody>>

    /**
     * Unlike the other GET calls here, this one parses its body into a pack response.
     */
    @GET(value = "/api/editor/{hash}")
    fun getEditorProject(@Path("hash", encoded = true) hash: String): Observable<WhatStickerPackResponse>

    @GET(value = "/editor/{hash}/purge")
    fun purgeEditor(@Path("hash", encoded = true) hash: String): Observable<Response<ResponseBody>>

    @Multipart
    @POST(value = "/editor/{hash}/upload")
    fun uploadEditorImage(@Path("hash", encoded = true) hash: String, @Part image: MultipartBody.Part): Observable<CreateWhatStickerResponse>

    @GET(value = "/publish/{hash}")
    fun publishProject(@Path("hash", encoded = true) hash: String): Observable<Response<ResponseBody>>

    /**
     * The text fields travel as RequestBody parts named by their annotations.
     */
    @Multipart
    @POST(value = "/api/create-project")
    fun createProject(
            @Part(value = "name") name: RequestBody,
            @Part(value = "publisher") publisher: RequestBody,
            @Part image: MultipartBody.Part,
            @Part(value = "facebook") facebook: RequestBody,
            @Part(value = "instagram") instagram: RequestBody): Observable<CreateWhatStickerPackResponse>

    @GET(value = "/editor/{hash}/delete")
    fun deleteEditorProject(@Path("hash", encoded = true) hash: String): Observable<Response<ResponseBody>>
}
