/*
 * Runs the post-creation screen's server calls and local media work: it compresses picked images
 * and videos, uploads them, deletes uploaded items, loads pets and submits the post. Results are
 * not returned; each method assigns one of the nested ToastState result classes to mutableState.
 * Every network method follows the same pipeline: a service call goes through applySchedulers, is
 * wrapped by a LoadingStartConsumer/LoadingEndAction pair, and its disposable is handed to
 * autoClear. The response is either a single BaseResponse or a Map of them. Upload success stores
 * the server token in ImageItem.folderName, and deleteImage later reads it back from there.
 */
package com.calsatra.di.vm

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api3.CommonApi
import com.calsatra.api3.HashtagApi
import com.calsatra.api3.PostApi
import com.calsatra.api3.SearchApi
import com.calsatra.imagepicker.ImageItem
import com.calsatra.media.video.compress.VideoCompressor
import com.calsatra.api.BaseResponse
import com.calsatra.model.Pet
import com.calsatra.response.CreatePostResponse
import com.calsatra.response.ImageResponse
import com.calsatra.response.VideoResponse
import com.calsatra.owohim.business.ChatStorage
import com.calsatra.ui.ToastState
import com.calsatra.ui.post.create.UploadItem
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.extension.toPart
import com.calsatra.util.rx.SchedulerProvider
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * 创建帖子页面
 */
class PublishVM(
        private val hashTagService: HashtagApi,
        private val postService: PostApi,
        private val searchService: SearchApi,
        private val generalService: CommonApi,
        private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    private var lastQuery: String = ""

    /**
     * 创建帖子
     */
    fun publishPost(content: String,
                    imgToken: List<String>,
                    topicId: String?,
                    locationName: String?,
                    tags: List<String>?,
                    latitude: Double?,
                    longitude: Double?,
                    extra: String?,
                    visibility: String) {
        // With no tokens the method shows a toast and returns, so no request is sent and no state
        // is published.
        if (imgToken.isNullOrEmpty()) {
            ToastUtils.showShort(R.string.social_create_post_error_no_attachment)
            return
        }
        // A null extra is sent as an empty string. doFinally runs after success, error or
        // disposal, so the end action always follows the start action from doOnSubscribe.
        autoClear(postService.createPost(content, imgToken, visibility, topicId, locationName, tags, latitude, longitude, extra.orEmpty())
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, true))
                .doFinally(LoadingEndAction(this, true))
                .subscribe({
                    // The response may be a single BaseResponse or a Map of responses. Any other
                    // type falls into the empty else branch and is ignored.
                    when (it) {
                        is BaseResponse -> {
                            // Only the exact status "success" counts as success. On any other
                            // status no PostDataResult is published.
                            when (it.status) {
                                "success" -> {
                                    val result = it as CreatePostResponse
                                    mutableState.value = PostDataResult(result)
                                }
                                else -> {
                                    // The message is compared case-insensitively by lowercasing
                                    // both sides. A null msg never matches, so no dialog is shown
                                    // for it.
                                    if (((it.msg?.lowercase()) == "No Authorization".lowercase())) {
                                        AuthPrompt.showAuthDialog()
                                    }
                                }
                            }
                        }
                        is Map<*, *> -> {
                            // The flag keeps the result of the last BaseResponse entry read before
                            // a failure stops the scan. For {a: success, b: failed, c: success}
                            // the scan stops at b with false. Entries that are not BaseResponse
                            // are skipped, and an empty map leaves the flag false.
                            var hasSuccess = false
                            loop@ for (entry in it) {
                                when (entry.value) {
                                    is BaseResponse -> {
                                        val response = entry.value as BaseResponse
                                        when (response.status) {
                                            "success" -> {
                                                hasSuccess = true
                                            }
                                            else -> {
                                                hasSuccess = false
                                                if (((response.msg?.lowercase()) == "No Authorization".lowercase())) {
                                                    AuthPrompt.showAuthDialog()
                                                }
                                                break@loop
                                            }
                                        }
                                    }
                                }
                            }
                            // Only a successful scan publishes a result. A failed scan publishes
                            // no state and shows no toast here.
                            when (hasSuccess) {
                                true -> {
                                    val result = it as CreatePostResponse
                                    mutableState.value = PostDataResult(result)
                                }
                                else -> {
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }, {
                    // The match is case-insensitive. A message containing "(No such file or
                    // directory)" shows the empty_search string, and every other error, including
                    // one with a null message, shows net_error3.
                    if (it.message?.contains("(No such file or directory)", true) == true) {
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                }))
    }

    /**
     * No request is made. The pets of the current user stored in prefs are published at once, and
     * the list may be null.
     */
    fun loadPets() {
        mutableState.value = PetDataResult(AppProviders.prefs.currentUser.pets)
    }

    /**
     * 上传图片
     */
    fun uploadImageFile(file: File, index: Int, mediaFile: ImageItem?) {
        // The file is sent as a multipart part named "image", with null for the second argument.
        autoClear(postService.uploadImage(file.toPart("image"), null)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, true))
                .doFinally(LoadingEndAction(this, true))
                .subscribe({
                    when (it) {
                        is BaseResponse -> {
                            when (it.status) {
                                "success" -> {
                                    val result = it as ImageResponse
                                    ToastUtils.showShort(AppProviders.resourceProvider().getString(R.string.video_upload_success));
                                    // The returned token is written into the picked item, and
                                    // deleteImage later sends folderName back to the server.
                                    mediaFile?.folderName = result.imageToken
                                    // Success carries the token, type code 10010 and the caller's
                                    // index. The failure states below leave type null and index -1
                                    // and carry an empty token, so a listener can tell the two
                                    // apart.
                                    mutableState.value = UpLoadResult(result.imageToken, file, 10010, index = index, mediaFile = mediaFile)
                                }
                                else -> {
                                    if (((it.msg?.lowercase()) == "No Authorization".lowercase())) {
                                        AuthPrompt.showAuthDialog()
                                    }
                                    val result = it as ImageResponse
                                    // A failed upload still publishes the file and item, so the
                                    // caller learns which entry did not upload.
                                    mutableState.value = UpLoadResult("", file, mediaFile = mediaFile)
                                    ToastUtils.showShort(AppProviders.resourceProvider().getString(R.string.upload_failed))
                                }
                            }
                        }
                        is Map<*, *> -> {
                            // This scan works the same way as the one in publishPost: the first
                            // failing BaseResponse ends it with false.
                            var hasSuccess = false
                            loop@ for (entry in it) {
                                when (entry.value) {
                                    is BaseResponse -> {
                                        val response = entry.value as BaseResponse
                                        when (response.status) {
                                            "success" -> {
                                                hasSuccess = true
                                            }
                                            else -> {
                                                hasSuccess = false
                                                if (((response.msg?.lowercase()) == "No Authorization".lowercase())) {
                                                    AuthPrompt.showAuthDialog()
                                                }
                                                break@loop
                                            }
                                        }
                                    }
                                }
                            }
                            // Both outcomes publish a state here, and the failure case also shows
                            // the upload_failed toast.
                            when (hasSuccess) {
                                true -> {
                                    val result = it as ImageResponse
                                    ToastUtils.showShort(AppProviders.resourceProvider().getString(R.string.video_upload_success));
                                    mediaFile?.folderName = result.imageToken
                                    mutableState.value = UpLoadResult(result.imageToken, file, 10010, index = index, mediaFile = mediaFile)
                                }
                                else -> {
                                    val result = it as ImageResponse
                                    mutableState.value = UpLoadResult("", file, mediaFile = mediaFile)
                                    ToastUtils.showShort(AppProviders.resourceProvider().getString(R.string.upload_failed))
                                }
                            }
                        }
                    }
                }, {
                    // Errors also publish a failed UpLoadResult. Two toasts follow: the raw
                    // message (or an empty string) and then either empty_search or net_error3.
                    mutableState.value = UpLoadResult("", file, mediaFile = mediaFile)
                    ToastUtils.showShort(it.message ?: "")
                    if (it.message?.contains("(No such file or directory)", true) == true) {
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                }))
    }

    /**
     * 上传图片
     */
    fun uploadImagePath(path: String) {
        // This variant takes a path instead of a File and has no ImageItem, so no token is stored
        // for deleteImage. Success publishes UpLoadResult2 with the server url and thumbnailURL.
        autoClear(postService.uploadImage(File(path).toPart("image"), null)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, true))
                .doFinally(LoadingEndAction(this, true))
                .subscribe({
                    when (it) {
                        is BaseResponse -> {
                            when (it.status) {
                                "success" -> {
                                    val result = it as ImageResponse
                                    ToastUtils.showShort(AppProviders.resourceProvider().getString(R.string.video_upload_success));
                                    mutableState.value = UpLoadResult2(result.imageToken, path, result.url, result.thumbnailURL, 10010)
                                }
                                else -> {
                                    // On a non-success status only the toasts are shown, and no
                                    // state is published for this path.
                                    if (((it.msg?.lowercase()) == "No Authorization".lowercase())) {
                                        AuthPrompt.showAuthDialog()
                                    }
                                    val result = it as ImageResponse
                                    ToastUtils.showShort(AppProviders.resourceProvider().getString(R.string.upload_failed))
                                }
                            }
                        }
                        is Map<*, *> -> {
                            // This scan works the same way as in the methods above. Only a true
                            // result publishes UpLoadResult2.
                            var hasSuccess = false
                            loop@ for (entry in it) {
                                when (entry.value) {
                                    is BaseResponse -> {
                                        val response = entry.value as BaseResponse
                                        when (response.status) {
                                            "success" -> {
                                                hasSuccess = true
                                            }
                                            else -> {
                                                hasSuccess = false
                                                if (((response.msg?.lowercase()) == "No Authorization".lowercase())) {
                                                    AuthPrompt.showAuthDialog()
                                                }
                                                break@loop
                                            }
                                        }
                                    }
                                }
                            }
                            when (hasSuccess) {
                                true -> {
                                    val result = it as ImageResponse
                                    ToastUtils.showShort(AppProviders.resourceProvider().getString(R.string.video_upload_success));
                                    mutableState.value = UpLoadResult2(result.imageToken, path, result.url, result.thumbnailURL, 10010)
                                }
                                else -> {
                                    val result = it as ImageResponse
                                    ToastUtils.showShort(AppProviders.resourceProvider().getString(R.string.upload_failed))
                                }
                            }
                        }
                    }
                }, {
                    // On an error this method publishes no state; it only shows the raw message
                    // followed by one of the two fixed strings.
                    ToastUtils.showShort(it.message ?: "")
                    if (it.message?.contains("(No such file or directory)", true) == true) {
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                }))
    }

    /**
     * 上传视频
     */
    fun uploadVideoFile(file: File, mediaFile: ImageItem?) {
        // The frame is taken before the upload. The thumbnail file name uses the current
        // millisecond count, so two calls in the same millisecond would use the same name.
        val bitmap = getVideoFrame(file.absolutePath)
        val dest = File(ChatStorage.photoDir + System.currentTimeMillis() + ".jpg")
        // Because && short-circuits, writeThumbnail runs only when a frame was extracted. A null
        // bitmap gives false without touching dest.
        val thumbWritten = bitmap != null && writeThumbnail(bitmap, dest)

        // The boolean tells uploadVideo whether no thumbnail could be written. The thumbnail part
        // is attached only when the JPEG was written completely.
        autoClear(postService.uploadVideo(file.toPart("video"), !thumbWritten, if (thumbWritten) dest?.toPart("thumbnail") else null)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, true))
                .doFinally(LoadingEndAction(this, true))
                .subscribe({
                    // The response is handled in the same two shapes as for images, but on success
                    // it is cast to VideoResponse.
                    when (it) {
                        is BaseResponse -> {
                            when (it.status) {
                                "success" -> {
                                    val result = it as VideoResponse
                                    ToastUtils.showShort(AppProviders.resourceProvider().getString(R.string.video_upload_success));
                                    mediaFile?.folderName = result.imageToken
                                    // The token may be null and falls back to "". Success uses
                                    // type code 10086. It extracts the frame from the local file
                                    // again instead of reusing bitmap, and it attaches the full
                                    // VideoResponse.
                                    mutableState.value = UpLoadResult(result.imageToken.orEmpty(), file, 10086, getVideoFrame(file.absolutePath), result, mediaFile = mediaFile)
                                }
                                else -> {
                                    if (((it.msg?.lowercase()) == "No Authorization".lowercase())) {
                                        AuthPrompt.showAuthDialog()
                                    }
                                    val result = it as VideoResponse
                                    // As with images, the failure state keeps the file and item
                                    // and uses an empty token, type null and index -1.
                                    mutableState.value = UpLoadResult("", file, mediaFile = mediaFile)
                                    ToastUtils.showShort(AppProviders.resourceProvider().getString(R.string.video_upload_faild));
                                }
                            }
                        }
                        is Map<*, *> -> {
                            // A failing entry ends the scan with false, so a later success in the
                            // map cannot override it.
                            var hasSuccess = false
                            loop@ for (entry in it) {
                                when (entry.value) {
                                    is BaseResponse -> {
                                        val response = entry.value as BaseResponse
                                        when (response.status) {
                                            "success" -> {
                                                hasSuccess = true
                                            }
                                            else -> {
                                                hasSuccess = false
                                                if (((response.msg?.lowercase()) == "No Authorization".lowercase())) {
                                                    AuthPrompt.showAuthDialog()
                                                }
                                                break@loop
                                            }
                                        }
                                    }
                                }
                            }
                            when (hasSuccess) {
                                true -> {
                                    val result = it as VideoResponse
                                    ToastUtils.showShort(AppProviders.resourceProvider().getString(R.string.video_upload_success));
                                    mediaFile?.folderName = result.imageToken
                                    mutableState.value = UpLoadResult(result.imageToken.orEmpty(), file, 10086, getVideoFrame(file.absolutePath), result, mediaFile = mediaFile)
                                }
                                else -> {
                                    val result = it as VideoResponse
                                    mutableState.value = UpLoadResult("", file, mediaFile = mediaFile)
                                    ToastUtils.showShort(AppProviders.resourceProvider().getString(R.string.video_upload_faild));
                                }
                            }
                        }
                    }
                }, {
                    // The error path publishes a failed UpLoadResult before showing the two
                    // toasts.
                    mutableState.value = UpLoadResult("", file, mediaFile = mediaFile)
                    ToastUtils.showShort(it.message ?: "")
                    if (it.message?.contains("(No such file or directory)", true) == true) {
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                }))
    }

    /**
     * 上传视频
     */
    fun uploadVideoPath(path: String) {
        // This path variant builds the File itself and then follows the same thumbnail steps as
        // uploadVideoFile.
        val file = File(path)
        val bitmap = getVideoFrame(file.absolutePath)
        val dest = File(ChatStorage.photoDir + System.currentTimeMillis() + ".jpg")
        // Because && short-circuits, no thumbnail file is written when the video yields no frame.
        val thumbWritten = bitmap != null && writeThumbnail(bitmap, dest)

        autoClear(postService.uploadVideo(file.toPart("video"), !thumbWritten, if (thumbWritten) dest?.toPart("thumbnail") else null)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, true))
                .doFinally(LoadingEndAction(this, true))
                .subscribe({
                    when (it) {
                        is BaseResponse -> {
                            when (it.status) {
                                "success" -> {
                                    val result = it as VideoResponse
                                    ToastUtils.showShort(AppProviders.resourceProvider().getString(R.string.video_upload_success));
                                    // Null url and thumbnailURL become "". Width and height come
                                    // from the frame taken before the upload and are 0 when no
                                    // frame was extracted.
                                    mutableState.value = UpLoadResult2(result.imageToken.orEmpty(), path, result.url
                                            ?: "", result.thumbnailURL
                                            ?: "", 10086, getVideoFrame(file.absolutePath), result, width = bitmap?.width ?: 0, height = bitmap?.height
                                            ?: 0)
                                }
                                else -> {
                                    // Failures in this path variant only show toasts and publish
                                    // no state.
                                    if (((it.msg?.lowercase()) == "No Authorization".lowercase())) {
                                        AuthPrompt.showAuthDialog()
                                    }
                                    val result = it as VideoResponse
                                    ToastUtils.showShort(AppProviders.resourceProvider().getString(R.string.video_upload_faild));
                                }
                            }
                        }
                        is Map<*, *> -> {
                            // This scan uses the same rule as the other Map branches.
                            var hasSuccess = false
                            loop@ for (entry in it) {
                                when (entry.value) {
                                    is BaseResponse -> {
                                        val response = entry.value as BaseResponse
                                        when (response.status) {
                                            "success" -> {
                                                hasSuccess = true
                                            }
                                            else -> {
                                                hasSuccess = false
                                                if (((response.msg?.lowercase()) == "No Authorization".lowercase())) {
                                                    AuthPrompt.showAuthDialog()
                                                }
                                                break@loop
                                            }
                                        }
                                    }
                                }
                            }
                            when (hasSuccess) {
                                true -> {
                                    val result = it as VideoResponse
                                    ToastUtils.showShort(AppProviders.resourceProvider().getString(R.string.video_upload_success));
                                    mutableState.value = UpLoadResult2(result.imageToken.orEmpty(), path, result.url
                                            ?: "", result.thumbnailURL
                                            ?: "", 10086, getVideoFrame(file.absolutePath), result, width = bitmap?.width ?: 0, height = bitmap?.height
                                            ?: 0)
                                }
                                else -> {
                                    val result = it as VideoResponse
                                    ToastUtils.showShort(AppProviders.resourceProvider().getString(R.string.video_upload_faild));
                                }
                            }
                        }
                    }
                }, {
                    // No state is published on an error here, only the raw message and one of the
                    // two fixed strings.
                    ToastUtils.showShort(it.message ?: "")
                    if (it.message?.contains("(No such file or directory)", true) == true) {
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                }))
    }

    /**
     * 压缩图片
     */
    fun compressImages(mediaFileList: MutableList<ImageItem>, resultList: MutableList<UploadItem>) {
        // Each item gives one path, with bucketName used in preference to path. An item where both
        // are null throws at the !! assertion.
        val mediaPathList: MutableList<String> = arrayListOf()
        mediaFileList.forEach {
            if (it.bucketName != null) {
                mediaPathList.add(it.bucketName!!)
            } else {
                mediaPathList.add(it.path!!)
            }
        }
        // Output indexes continue after entries already in resultList. With 2 existing results and
        // 3 new images, the successes are published with indexes 2, 3 and 4.
        var index = resultList.size
        val initSize = resultList.size
        // The target directory is created first so the compressor has somewhere to write. mkdirs
        // does nothing if it already exists.
        val outFile = File(ChatStorage.sentPhotoDir)
        outFile.mkdirs()
        // ignoreBy(100) sets Luban's size threshold, in kilobytes, below which an image is not
        // compressed. The outputs go to the sent-photo directory.
        Luban.with(AppProviders.resourceProvider().getContext())
                .load(mediaPathList)
                .ignoreBy(100)
                .setTargetDir(outFile.absolutePath)
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {
                    }

                    // Each compressed file is matched to its picked item by the running counter.
                    // This relies on onSuccess calls arriving in the same order as the loaded
                    // paths.
                    override fun onSuccess(file: File) {
                        if (mediaPathList.isNotEmpty()) {
                            // Both branches pick the same element: when resultList is empty
                            // initSize is 0, so index - initSize equals index. With initSize 2,
                            // index 3 maps to mediaFileList[1].
                            mutableState.value = CompressPicResult(file, index = index, mediaFile = if (resultList.isEmpty()) {
                                mediaFileList[index]
                            } else {
                                mediaFileList[index - initSize]
                            })
                            // The counter advances only after a success, so the next callback maps
                            // to the next picked item.
                            index++
                        } else {
                            mutableState.value = CompressPicResult(str = AppProviders.resourceProvider().getString(R.string.compress_failed))
                        }
                    }

                    // A failure publishes only the compress_failed message, with no file, index or
                    // item, so the caller cannot tell which image failed.
                    override fun onError(e: Throwable) {
                        mutableState.value = CompressPicResult(str = AppProviders.resourceProvider().getString(R.string.compress_failed))
                    }
                }).launch()
    }

    /**
     * 压缩视频
     */
    fun compressVideos(mediaFileList: MutableList<ImageItem>) {
        // Each item must have a non-null path, or the !! assertion throws.
        val mediaPathList: MutableList<String> = arrayListOf()
        mediaFileList.forEach {
            mediaPathList.add(it.path!!)
        }
        // The counter both names the output file and selects the matching item, so it must advance
        // once per path.
        var index = 0
        val outFile = File(ChatStorage.sentVideoDir)
        outFile.mkdirs()
        mediaPathList.toList().forEach {
            // The extension starts at the last dot of the file name, so "/sdcard/com.calsatra/clip.mp4"
            // gives ".mp4" and a name without a dot gives "".
            val ext = File(it).extension.let { e -> if (e.isEmpty()) "" else ".$e" }
            // Adding the index keeps names distinct when two videos start in the same millisecond.
            // For example, index 1 with clip.mp4 at time T becomes .../video_compress_T_1.mp4.
            val compressVideoPath = outFile.absolutePath + "/video_compress_${System.currentTimeMillis()}_${index}$ext"
            val currentItem = mediaFileList[index]
            // A source already inside the sent-video dir with the video_compress_ prefix counts as
            // compressed. It is reported as type -1 with its own path and item, and it
            // is not compressed again. The comparison ignores case.
            if (it.lowercase().contains((outFile.absolutePath + "/video_compress_").lowercase())) {
                mutableState.value = CompressVideoResult(it, null, -1, mediaFile = currentItem)
            } else {
                // Each listener captures its own output path and item, so its callbacks report for
                // the right video whenever they arrive.
                VideoCompressor.compress(it, compressVideoPath, object : VideoCompressor.VideoCompressListener {
                    private val path = compressVideoPath

                    private var lastPercent: Int = 0

                    override fun onStart() {
                    }

                    override fun onFinish() {
                        // Completion is type 0. It carries the output path, a frame read from the
                        // compressed file, the item and the last percent reported.
                        mutableState.value = CompressVideoResult(compressVideoPath, getVideoFrame(compressVideoPath), 0, mediaFile = currentItem, currentPercent = lastPercent)
                    }

                    override fun onError() {
                        // Failure is type -2 and carries no path or item, only the last percent
                        // reached.
                        mutableState.value = CompressVideoResult(currentPercent = lastPercent, type = -2)
                    }

                    // Progress is type 1. currentPercent holds the previous value and percent
                    // holds the new one, truncated toward zero. If the first call is 12.8, it
                    // publishes currentPercent 0 and percent 12, and a later call starts from 12.
                    override fun onProgress(progress: Float) {
                        val percent = progress.toInt()
                        mutableState.value = CompressVideoResult(currentPercent = lastPercent, percent = percent, type = 1)
                        lastPercent = percent
                    }
                })
            }
            // The counter advances on both branches, so skipped videos keep the names and items of
            // later videos aligned.
            index++
        }
    }

    fun deleteImage(file: ImageItem, isVideo: Boolean) {
        // The item must carry the token stored by a successful upload in folderName. An item that
        // was never uploaded throws at the !! assertion before any request is made.
        autoClear(postService.deleteImage(file.folderName!!)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, true))
                .doFinally(LoadingEndAction(this, true))
                .subscribe({
                    when (it) {
                        is BaseResponse -> {
                            when (it.status) {
                                "success" -> {
                                    // Success reports the token and the item so the caller can
                                    // remove that entry. Failure reports only the type string and
                                    // isVideo.
                                    mutableState.value = DeleteImageResult("delete_success", file.folderName, isVideo, file)
                                }
                                else -> {
                                    if (((it.msg?.lowercase()) == "No Authorization".lowercase())) {
                                        AuthPrompt.showAuthDialog()
                                    }
                                    mutableState.value = DeleteImageResult("delete_failure", isVideo = isVideo)
                                }
                            }
                        }
                        is Map<*, *> -> {
                            // A failing entry ends the scan with false, as in the upload methods.
                            var hasSuccess = false
                            loop@ for (entry in it) {
                                when (entry.value) {
                                    is BaseResponse -> {
                                        val response = entry.value as BaseResponse
                                        when (response.status) {
                                            "success" -> {
                                                hasSuccess = true
                                            }
                                            else -> {
                                                hasSuccess = false
                                                if (((response.msg?.lowercase()) == "No Authorization".lowercase())) {
                                                    AuthPrompt.showAuthDialog()
                                                }
                                                break@loop
                                            }
                                        }
                                    }
                                }
                            }
                            when (hasSuccess) {
                                true -> {
                                    val result = it as BaseResponse
                                    mutableState.value = DeleteImageResult("delete_success", file.folderName, isVideo, file)
                                }
                                else -> {
                                    val result = it as BaseResponse
                                    mutableState.value = DeleteImageResult("delete_failure", isVideo = isVideo)
                                }
                            }
                        }
                    }
                }, {
                    // Network errors report delete_failure and then show either empty_search or
                    // net_error3.
                    mutableState.value = DeleteImageResult("delete_failure", isVideo = isVideo)
                    if (it.message?.contains("(No such file or directory)", true) == true) {
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                }))
    }

    /**
     * 获取视频第一帧
     */
    /** Writes the frame to dest as a JPEG; true only when it was written completely. */
    private fun writeThumbnail(bitmap: Bitmap, dest: File): Boolean {
        // On the normal path the stream is closed and set to null, so the finally block does not
        // close it a second time.
        var os: BufferedOutputStream? = null
        try {
            os = BufferedOutputStream(FileOutputStream(dest))
            // JPEG quality 100 is the highest setting Bitmap.compress accepts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
            os.flush()
            os.close()
            os = null
            return true
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                os?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Reached only after an IOException. The finally block has already tried to close the
        // stream, and a failure there is only printed.
        return false
    }

    /**
     * getFrameAtTime takes microseconds, so 500 asks for the sync frame closest to half a
     * millisecond in. Each listed exception is swallowed and gives null, and the retriever is
     * released in finally while any error during release is ignored.
     */
    fun getVideoFrame(videoPath: String): Bitmap? {
        var bitmap: Bitmap? = null
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(videoPath)
            bitmap = retriever.getFrameAtTime(500, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        } catch (e1: IllegalArgumentException) {
        } catch (e1: RuntimeException) {
        } catch (e1: FileNotFoundException) {
        } finally {
            try {
                retriever.release()
            } catch (e2: RuntimeException) {
            }
        }
        return bitmap
    }

    /**
     * 将字符列表转为string拼接
     */
    fun joinStrings(list: List<String>): String {
        // The strings are joined with no separator: ["a", "b"] gives "ab", and an empty list gives
        // "".
        val buffer = StringBuffer("")
        list.forEach {
            buffer.append(it)
        }
        return buffer.toString()
    }

    /**
     * This is published only when the post request reports success.
     */
    data class PostDataResult(val result: CreatePostResponse) : ToastState()

    /**
     * Holds the current user's pets exactly as stored in prefs, possibly null.
     */
    data class PetDataResult(val result: List<Pet>?) : ToastState()

    /**
     * Result of a File-based upload. Success sets type 10010 for an image or 10086 for a video;
     * failure has an empty imgToken, a null type and index -1. videoThumb and videoResponse are
     * set only for video success.
     */
    data class UpLoadResult(val imgToken: String, val file: File, val type: Int? = null, val videoThumb: Bitmap? = null, val videoResponse: VideoResponse? = null, val index: Int = -1, val mediaFile: ImageItem? = null) : ToastState()

    /**
     * Result of a path-based upload. url and urlThumb come from the server, and width and height
     * are filled only by uploadVideoPath.
     */
    data class UpLoadResult2(val imgToken: String, val path: String, val url: String, val urlThumb: String, val type: Int? = null, val videoThumb: Bitmap? = null, val videoResponse: VideoResponse? = null, val index: Int = -1, val width: Int = 0, val height: Int = 0) : ToastState()

    /**
     * Success carries file, index and mediaFile. Failure carries only str, with index left at -1.
     */
    data class CompressPicResult(val file: File? = null, val str: String? = null, val index: Int = -1, var mediaFile: ImageItem? = null) : ToastState()

    /**
     * 视频压缩结果
     * @param type -1: 已经压缩过; 0: 压缩完成
     */
    data class CompressVideoResult(val path: String? = null, val videoThumb: Bitmap? = null, val type: Int? = null, val currentPercent: Int? = null, val percent: Int? = null, val mediaFile: ImageItem? = null) : ToastState()

    /**
     * type is "delete_success" or "delete_failure". token and file are set only on success.
     */
    data class DeleteImageResult(val type: String, val token: String? = null, val isVideo: Boolean, var file: ImageItem? = null) : ToastState()
}
