/*
 * Holds the share screen's pack details in LiveData and wraps the two post-service calls the share
 * flow needs. bindStickerPack fills every field and builds the share message. createPost sends
 * that message, so before binding it posts an empty string.
 */
package com.calsatra.ui.stickermaker.stickerpack

import android.arch.lifecycle.MutableLiveData
import com.calsatra.App2
import com.calsatra.R
import com.calsatra.response.ImageResponse
import com.calsatra.model.response.PostResponse
import com.calsatra.model.response.UpdateStickerResponse
import com.calsatra.remote.service.PostService
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.Single
import okhttp3.MultipartBody

class ShareWhatStickerVM(private val postService: PostService, private val schedulerProvider: SchedulerProvider) : BaseViewModel() {

    private var nameLive = MutableLiveData<String>()

    fun getNameLive(): MutableLiveData<String> = nameLive

    private var publisherLive = MutableLiveData<String>()

    fun getPublisherLive(): MutableLiveData<String> = publisherLive

    private var descriptionLive = MutableLiveData<String>()

    fun getDescriptionLive(): MutableLiveData<String> = descriptionLive

    private var linkLive = MutableLiveData<String>()

    fun getLinkLive(): MutableLiveData<String> = linkLive

    private var thumbnailLive = MutableLiveData<String>()

    private var shareMessageLive = MutableLiveData<String>()


    /**
     * Null description and link become "". With a null link, for example, the message is the
     * resource text followed by a single trailing space.
     */
    fun bindStickerPack(stickerPack: UpdateStickerResponse) {
        publisherLive.value = stickerPack.publisher
        nameLive.value = stickerPack.name
        descriptionLive.value = stickerPack.description ?: ""
        thumbnailLive.value = stickerPack.thumbnail

        linkLive.value = stickerPack.link ?: ""

        // linkLive.value is read right after being assigned on the same thread, so it already
        // holds the new link.
        shareMessageLive.value = "${App2.getResourceProvider().getString(R.string.whatsticker_share_message)} ${linkLive.value}"
    }

    fun createPost(imageTokens: List<String>): Single<PostResponse> {
        // Posts are always public with an empty link_tag, and the images list carries the tokens
        // returned by uploadImage.
        return postService.createPost(shareMessageLive.value ?: "", images = imageTokens, privacy = "public", link_tag = "")
    }

    fun uploadImage(part: MultipartBody.Part): Single<ImageResponse> {
        // Passes the multipart image with null as the second argument.
        return postService.uploadImage(part, null)
    }
}
