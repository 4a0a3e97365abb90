package com.calsatra.api3

import com.calsatra.owohim.business.chat.group.ImageInfo
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.*

/**
 * 图片上传 API 接口
 */
interface ImageUploadApi {

    /**
     * 上传图片
     *
     * @param token 认证令牌
     * @param image 图片文件
     * @return 图片信息
     */
    @Multipart
    @POST("/image")
    fun uploadImage(
        @Header("Authorization") token: String,
        @Part image: MultipartBody.Part
    ): Observable<ImageInfo>
}
