/*
 * Holds the editable fields for sharing a sticker pack as a post and hands out the network
 * observables for posting. bindStickerPack copies fields from the pack into LiveData and builds
 * the share message. createPost then sends that message, so binding must come first or the post
 * text is empty. Neither createPost nor uploadImage subscribes; the caller runs the returned
 * streams.
 */
package com.calsatra.di.vm

import androidx.lifecycle.MutableLiveData
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api3.PostApi
import com.calsatra.response.CreatePostResponse
import com.calsatra.response.ImageResponse
import com.calsatra.response.WhatStickerPackResponse
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.Observable
import okhttp3.MultipartBody

class ShareWhatStickerVM(
    private val postService: PostApi,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    val title = MutableLiveData<String>()
    val name = MutableLiveData<String>()
    val description = MutableLiveData<String>()
    val author = MutableLiveData<String>()
    private val coverUrl = MutableLiveData<String>()

    private val shareMessage = MutableLiveData<String>()

    fun bindStickerPack(stickerPack: WhatStickerPackResponse) {
        name.value = stickerPack.publisher
        title.value = stickerPack.name
        // A null or empty trayImageFile becomes "", so the field never holds null after binding;
        // the same rule applies to url.
        description.value = if (!stickerPack.trayImageFile.isNullOrEmpty()) stickerPack.trayImageFile else ""
        coverUrl.value = stickerPack.owohImage
        author.value = if (!stickerPack.url.isNullOrEmpty()) stickerPack.url else ""
        // The message is the resource text, a space, then author's value (the pack url), read
        // after the assignment above so it is current.
        shareMessage.value = "${AppProviders.resourceProvider.getString(R.string.whatsticker_share_message)} ${author.value}"
    }

    fun createPost(imageTokens: List<String>): Observable<CreatePostResponse> {
        // orEmpty sends "" if bindStickerPack was never called; the post is always "public".
        return postService.createPost(shareMessage.value.orEmpty(), imageTokens, "public", "")
    }

    fun uploadImage(part: MultipartBody.Part): Observable<ImageResponse> {
        return postService.uploadImage(part, null)
    }
}
