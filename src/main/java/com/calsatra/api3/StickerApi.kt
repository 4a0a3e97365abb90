/*
 * Retrofit endpoint that fetches every sticker pack in one unpaged request.
 */
package com.calsatra.api3

import com.calsatra.response.StickerPackResponse
import io.reactivex.Observable
import retrofit2.http.GET

interface StickerApi {
    @GET("/stickers") fun getStickers(): Observable<StickerPackResponse>
}
