/*
 * Holds the state for composing a community post: it checks attachments, uploads images and
 * videos, compresses media on the device, deletes uploaded items, searches hashtags and creates
 * the post. Each network call is chained through applySchedulers, and some also through
 * applyLoadingState. Results go to mStates as ViewState subclasses, and requests to open the
 * gallery or camera go to mEvents as BaseEvent subclasses. A reply comes either as one ApiResponse
 * or as a Map whose ApiResponse values are checked together, and a "no authorization" message in
 * either form logs the session out. publishPost needs at least one image token, such as the one
 * uploadImage sends back in UpLoadResult.
 */
package com.calsatra.ui.community.publish

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App
import com.calsatra.R
import com.calsatra.AppProviders
import com.calsatra.api3.CommonApi
import com.calsatra.api3.HashtagApi
import com.calsatra.api3.PostApi
import com.calsatra.api3.SearchApi
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.model.HashTag
import com.calsatra.model.Pet
import com.calsatra.model.UserInfo
import com.calsatra.response.SearchResponse
import com.calsatra.response.ImageResponse
import com.calsatra.response.CreatePostResponse
import com.calsatra.response.VideoResponse
import com.calsatra.owohim.business.ChatStorage
import com.calsatra.ui.post.create.UploadItem
import com.calsatra.ui.BaseEvent
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.SessionManager
import com.calsatra.util.extension.toPart
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import com.vincent.videocompressor.VideoCompress
import io.reactivex.rxkotlin.subscribeBy
import top.zibin.luban.OnCompressListener
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * The constructor receives the API services and the scheduler provider. mStates, mEvents,
 * addSubscription and tag are used here but are not declared in this class.
 */
class PublishVM(private val hashTagService: HashtagApi,
                private val postService: PostApi,
                private val searchService: SearchApi,
                private val generalService: CommonApi,
                private val schedulerProvider: SchedulerProvider) : BaseViewModel() {
    /**
     * Creates the post from content, the image tokens and the location. On success it emits
     * PostDataResult. An unsuccessful reply emits nothing, and only a "no authorization" message
     * leads to a logout.
     */
    fun publishPost(content: String, imgToken: List<String>, video_path: String?, location_str: String?, hashTags: List<String>?) {
        //图片为空
        if (imgToken.isEmpty()) {
            //必须带一个图片、视频
            ToastUtils.showShort(R.string.social_create_post_error_no_attachment)
            return
        }
        // A null location is sent as an empty string.
        val disposable = postService.createPost(content = content, imageTokens = imgToken, location = location_str ?: "").applySchedulers(schedulerProvider).applyLoadingState()

        // An error whose message contains "(No such file or directory)", in any letter case, shows
        // empty_search. Any other error, including one with a null message, shows net_error3.
        addSubscription(disposable.subscribeBy(
                onError = { t: Throwable ->
                    Log.d(tag, "${t.message}");
                    if (t.message?.contains("(No such file or directory)", true) == true) ToastUtils.showShort(R.string.empty_search) else ToastUtils.showShort(R.string.net_error3)

                },
                onNext = { response: Any ->
                    when (response) {
                        is ApiResponse -> if (response.status == "success") {
                            // The cast assumes that a successful ApiResponse from createPost is a
                            // CreatePostResponse.
                            mStates.setValue(PostDataResult(response as CreatePostResponse))
                        } else {
                            // Lowercasing first means "No Authorization" and "NO AUTHORIZATION"
                            // also match.
                            if (response.msg.lowercase() == "no authorization") {
                                SessionManager.logout()
                            }
                        }
                        is Map<*, *> -> {
                            var allSucceeded = false;
                            // Each ApiResponse value in the map is checked in turn. allSucceeded
                            // stays true only if every one succeeded; the first failure sets it to
                            // false and stops the loop. A map with no ApiResponse values leaves it
                            // false, and nothing is emitted.
                            for ((key, value) in response) {
                                // Values that are not ApiResponse fall through this when and leave
                                // the flag unchanged.
                                when (value) {
                                    is ApiResponse -> {
                                        if (value.status == "success") {
                                            allSucceeded = true;
                                        } else {
                                            //无权限
                                            if (value.msg.lowercase() == "no authorization") {
                                                SessionManager.logout()
                                            }
                                            allSucceeded = false;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (allSucceeded) {
                                // first() throws if none of the map's values is a
                                // CreatePostResponse, so a successful map must hold one.
                                mStates.setValue(PostDataResult(response.values.filterIsInstance<CreatePostResponse>().first()))
                            }
                        }
                    }
                }))
    }

    data class PostDataResult(val result: CreatePostResponse) : ViewState()


    fun loadUserInfo() {
        /**
         * Reads the cached user profile from prefs, with no network call.
         */
        mStates.setValue(UserDataResult(result = AppProviders.prefs.userInfo))
    }

    data class UserDataResult(val result: UserInfo?) : ViewState()


    fun loadPets() {
        /**
         * Reads the pet list from the same cached profile that loadUserInfo uses.
         */
        mStates.setValue(PetDataResult(result = AppProviders.prefs.userInfo.pets))
    }

    data class PetDataResult(val result: List<Pet>?) : ViewState()


    data class HashTagListResult(var result: MutableList<HashTag>? = null) : ViewState()


    /**
     * Sends the file as a multipart part named "image". On success it emits UpLoadResult with the
     * returned token, the same File, type 10010 and fileIndex, which is passed back unchanged so
     * each reply can be matched to its request.
     */
    fun uploadImage(file: File, fileIndex: Int) {
        val multipartBody = file.toPart("image")

        val observable = postService.uploadImage(multipartBody, null).applySchedulers(schedulerProvider).applyLoadingState()

        /**
         * A non-null message is first shown as a toast exactly as received, and then a second
         * fixed toast follows.
         */
        addSubscription(observable.subscribeBy(
                onError = { t: Throwable ->
                    t.message?.let { ToastUtils.showShort(it) }
                    Log.d(tag, "${t.message}");
                    if (t.message?.contains("(No such file or directory)", true) == true) ToastUtils.showShort(R.string.empty_search) else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                },
                onNext = { response: Any ->
                    when (response) {
                        is ApiResponse -> if (response.status == "success") {
                            var imageResponse = response as ImageResponse
                            // UpLoadResult's videoThumb and videoResponse stay null for images.
                            mStates.setValue(UpLoadResult(imageResponse.imageToken, file, 10010, index = fileIndex))
                        } else {
                            if (response.msg.lowercase() == "no authorization") {
                                SessionManager.logout()
                            }
                            var imageResponse = response as ImageResponse
                            // Any unsuccessful single reply shows upload_failed, even after a
                            // logout.
                            ToastUtils.showShort(App.appContext.getString(R.string.upload_failed))
                        }
                        is Map<*, *> -> {
                            // The success rule matches publishPost's map branch, but here a failed
                            // map, or one with no ApiResponse values, shows upload_failed instead
                            // of staying silent.
                            var allSucceeded = false;
                            for ((key, value) in response) {
                                when (value) {
                                    is ApiResponse -> {
                                        if (value.status == "success") {
                                            allSucceeded = true;
                                        } else {
                                            //无权限
                                            if (value.msg.lowercase() == "no authorization") {
                                                SessionManager.logout()
                                            }
                                            allSucceeded = false;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (allSucceeded) {
                                // Needs at least one ImageResponse among the map's values, or
                                // first() throws.
                                var imageResponse = response.values.filterIsInstance<ImageResponse>().first()
                                mStates.setValue(UpLoadResult(imageResponse.imageToken, file, 10010, index = fileIndex))
                            } else {
                                ToastUtils.showShort(App.appContext.getString(R.string.upload_failed))
                            }
                        }
                    }
                }))
    }

    /**
     * imgToken holds the image token for images, or the video URL ("" when null) for videos.
     * uploadImage sets type to 10010 and uploadVideo sets it to 10086. index is left at -1 by
     * uploadVideo.
     */
    data class UpLoadResult(val imgToken: String, val file: File, val type: Int? = null, val videoThumb: Bitmap? = null, val videoResponse: VideoResponse? = null, val index: Int = -1) : ViewState()

    /**
     * Emits LoadingState2.SHOW, then takes a frame, writes it to a JPEG and uploads the video with
     * that thumbnail. Every outcome later emits LoadingState.HIDE. The frame is taken and the JPEG
     * written on the calling thread before the request starts.
     */
    fun uploadVideo(file: File) {
        mStates.setValue(LoadingState2.SHOW)
        /**
         * Null when the retriever cannot read the file. In that case no JPEG is written and no
         * thumbnail part is sent.
         */
        var videoFrame = getVideoFrame(file.absolutePath)
        /**
         * The name is ChatStorage.photoDir followed directly by the current milliseconds and
         * ".jpg", with no separator added.
         */
        val cameraImageTempFile = File(ChatStorage.photoDir + System.currentTimeMillis() + ".jpg")
        try {
            if (videoFrame != null) {
                // The stream is closed in the inner finally even if compress throws.
                val bos = BufferedOutputStream(FileOutputStream(cameraImageTempFile))
                try {
                    // JPEG at quality 100, so the thumbnail is not shrunk by lossy compression.
                    videoFrame.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                    bos.flush()
                } finally {
                    bos.close()
                }
            }
        } catch (e: IOException) {
            // An IOException from opening or writing the file is printed and not rethrown, so the
            // upload still goes ahead.
            e.printStackTrace()
        }
        val multipartBody = file.toPart("video");
        Log.e("qwewe211212", file.absolutePath);
        /**
         * The thumbnail part is built only when a frame was taken, so the second argument below is
         * true exactly when this part is null.
         */
        val imageMultipartBody = if (videoFrame == null) null else cameraImageTempFile.toPart("thumbnail")
        val observable = postService.uploadVideo(multipartBody, videoFrame == null, imageMultipartBody).applySchedulers(schedulerProvider)

        /**
         * Hides the loading state first, then shows the raw message and the fixed error toast, as
         * uploadImage does.
         */
        addSubscription(observable.subscribeBy(
                onError = { t: Throwable ->
                    mStates.setValue(LoadingState.HIDE)
                    t.message?.let { ToastUtils.showShort(it) }
                    Log.d(tag, "${t.message}");
                    if (t.message?.contains("(No such file or directory)", true) == true) ToastUtils.showShort(R.string.empty_search) else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                },
                onNext = { response: Any ->
                    when (response) {
                        is ApiResponse -> if (response.status == "success") {
                            var videoResponse = response as VideoResponse
                            mStates.setValue(LoadingState.HIDE)
                            ToastUtils.showShort(App.appContext.getString(R.string.video_upload_success))
                            // The thumbnail sent to the screen is read again from the source file
                            // rather than taken from videoFrame. A null url becomes "".
                            mStates.setValue(UpLoadResult(videoResponse.url.orEmpty(), file, 10086, getVideoFrame(file.absolutePath), videoResponse))

                        } else {
                            if (response.msg.lowercase() == "no authorization") {
                                SessionManager.logout()
                            }
                            var videoResponse = response as VideoResponse
                            mStates.setValue(LoadingState.HIDE)
                            // Hides the loading state and shows video_upload_faild. No
                            // UpLoadResult is emitted.
                            ToastUtils.showShort(App.appContext.getString(R.string.video_upload_faild))
                        }
                        is Map<*, *> -> {
                            var allSucceeded = false;
                            for ((key, value) in response) {
                                when (value) {
                                    is ApiResponse -> {
                                        if (value.status == "success") {
                                            allSucceeded = true;
                                        } else {
                                            //无权限
                                            if (value.msg.lowercase() == "no authorization") {
                                                SessionManager.logout()
                                            }
                                            allSucceeded = false;
                                            break;
                                        }
                                    }
                                }
                            }
                            // Same success rule as the other map branches. On failure the loading
                            // state is still hidden.
                            if (allSucceeded) {
                                var videoResponse = response.values.filterIsInstance<VideoResponse>().first()
                                mStates.setValue(LoadingState.HIDE)
                                ToastUtils.showShort(App.appContext.getString(R.string.video_upload_success))
                                mStates.setValue(UpLoadResult(videoResponse.url.orEmpty(), file, 10086, getVideoFrame(file.absolutePath), videoResponse))
                            } else {
                                mStates.setValue(LoadingState.HIDE)
                                ToastUtils.showShort(App.appContext.getString(R.string.video_upload_faild))
                            }
                        }
                    }
                }))
    }

    /**
     * 批量压缩图片
     *
     * @param pathList 图片路径集合
     */
    fun compressImages(pathList: MutableList<String>, resultList: MutableList<UploadItem>) {
        // Numbering starts after the items already in resultList, which is only read for its size.
        // For example, with 3 items there and 2 paths, successes are numbered 3 and 4 in the order
        // onSuccess fires.
        var index = resultList.size
        var compressedPath: String = ChatStorage.sentPhotoDir
        //提前建好压缩本地图片的文件夹
        val saveFolder = File(compressedPath)
        // Creates the target folder before Luban writes to it. The call returns false if the
        // folder already exists, and that result is ignored.
        saveFolder.mkdirs()
        top.zibin.luban.Luban.with(App.appContext)
                .load(pathList)
                .ignoreBy(100)
                .setTargetDir(saveFolder.absolutePath)
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {
                    }

                    // pathList is the same list given to load, so if it is emptied before the
                    // callbacks arrive, their results are dropped.
                    override fun onSuccess(file: File?) {
                        if (!pathList.isEmpty()) {
                            mStates.setValue(CompressPicResult(file, index = index))
                            // index only advances on success, so an error does not leave a gap in
                            // the numbers of later files.
                            index++
                        }
                    }

                    override fun onError(e: Throwable?) {
                        // The error result has no file and keeps the default index of -1, so it
                        // cannot be tied to a slot.
                        mStates.setValue(CompressPicResult(str = App.appContext.getString(R.string.compress_failed)))
                    }
                }).launch()
    }

    /**
     * Either file and index are set (success) or str is set (error).
     */
    data class CompressPicResult(val file: File? = null, val str: String? = null, val index: Int = -1) : ViewState()

    /**
     * Unlike compressImages, numbering restarts at 0 on every call and is used only in output file
     * names.
     */
    public fun compressVideos(pathList: MutableList<String>) {
        var index = 0
        val dirPath = ChatStorage.sentVideoDir
        val saveVideoFolder = File(dirPath)
        saveVideoFolder.mkdirs()

        /**
         * Iterates over a copy, so changes to pathList during the loop do not affect it.
         */
        pathList.toList().forEach {
            // The extension is the file name's, from its last "." (none without one). For example,
            // "/a/clip.mp4" at index 0 becomes "<videoDir>/video_compress_<millis>_0.mp4".
            val outputPath = saveVideoFolder.absolutePath + "/video_compress_" + System.currentTimeMillis() + "_" + index + File(it).extension.let { e -> if (e.isEmpty()) "" else ".$e" };
            // a file that already lies in the compress folder is reported as is
            if (it.lowercase().contains((saveVideoFolder.absolutePath + "/video_compress_").lowercase())) {
                // Emitted at once with no thumbnail. The check above compares lowercase strings
                // and matches the folder prefix anywhere in the path.
                mStates.setValue(CompressVideoResult(path = it, videoThumb = null, type = -1))
            } else {
                // Each path gets its own listener, and so its own currentPercent, and each
                // outputPath is fixed before index advances.
                VideoCompress.compressVideoLow(it, outputPath, object : VideoCompress.CompressListener {
                    // Holds the previous progress value. With progress 12.7 then 30.2, the first
                    // result carries currentPercent 0 and percent 12, and the second carries
                    // currentPercent 12 and percent 30.
                    private var currentPercent = 0

                    override fun onStart() {
                        Log.e("AAAAAA", "time onStart $outputPath");
                    }

                    override fun onSuccess() {
                        Log.e("AAAAAA", "time finish $outputPath");
                        // Type 0 carries the output path, a thumbnail read from the compressed
                        // file, and the last progress value seen.
                        mStates.setValue(CompressVideoResult(path = outputPath, videoThumb = getVideoFrame(outputPath), type = 0, currentPercent = currentPercent))
                    }

                    override fun onProgress(p0: Float) {
                        // Type 1 is sent for each progress step; the fraction is dropped by toInt.
                        mStates.setValue(CompressVideoResult(type = 1, currentPercent = currentPercent, percent = p0.toInt()))
                        currentPercent = p0.toInt()
                    }

                    override fun onFail() {
                        Log.e("qwewewqe222", "22222");
                        // type -2 is sent from onFail() along with the last progress seen. Type -1 is
                        // used only for a path that is already compressed.
                        mStates.setValue(CompressVideoResult(type = -2, currentPercent = currentPercent))
                    }
                })
            }
            // index also advances for paths that are skipped, so each output name reflects the
            // path's position in pathList.
            index++
        }
    }

    /**
     * path is set only for types -1 and 0, videoThumb only for type 0, and percent only for type
     * 1.
     */
    data class CompressVideoResult(val path: String? = null, val videoThumb: Bitmap? = null, val type: Int? = null, val currentPercent: Int? = null, val percent: Int? = null) : ViewState()


    /**
     * 删除图片
     */
    fun deleteImage(imgToken: String, isVideo: Boolean) {
        /**
         * No loading state is used. Every outcome emits DeleteImageResult: "delete_success" with
         * the token, or "delete_failure" with a null token, and both carry isVideo.
         */
        val observable = postService.deleteImage(imgToken).applySchedulers(schedulerProvider)

        addSubscription(observable.subscribeBy(
                onError = { t: Throwable ->
                    mStates.setValue(DeleteImageResult("delete_failure", isVideo = isVideo))
                    Log.d(tag, "${t.message}");
                    if (t.message?.contains("(No such file or directory)", true) == true) ToastUtils.showShort(R.string.empty_search) else ToastUtils.showShort(R.string.net_error3)
                },
                onNext = { response: Any ->
                    when (response) {
                        is ApiResponse -> if (response.status == "success") {
                            mStates.setValue(DeleteImageResult("delete_success", imgToken, isVideo))
                        } else {
                            if (response.msg.lowercase() == "no authorization") {
                                SessionManager.logout()
                            }
                            mStates.setValue(DeleteImageResult("delete_failure", isVideo = isVideo))
                        }
                        is Map<*, *> -> {
                            var allSucceeded = false;
                            for ((key, value) in response) {
                                when (value) {
                                    is ApiResponse -> {
                                        if (value.status == "success") {
                                            allSucceeded = true;
                                        } else {
                                            //无权限
                                            if (value.msg.lowercase() == "no authorization") {
                                                SessionManager.logout()
                                            }
                                            allSucceeded = false;
                                            break;
                                        }
                                    }
                                }
                            }
                            // Same all-values rule as the other map branches. A map with no
                            // ApiResponse values counts as a failure.
                            if (allSucceeded) {
                                mStates.setValue(DeleteImageResult("delete_success", imgToken, isVideo))
                            } else {
                                mStates.setValue(DeleteImageResult("delete_failure", isVideo = isVideo))
                            }
                        }
                    }
                }))
    }

    /**
     * type is either "delete_success" or "delete_failure".
     */
    data class DeleteImageResult(val type: String, val token: String? = null, val isVideo: Boolean) : ViewState()


    /**
     * 根据URI返回文件绝对路径
     */
    fun getPathFromUri(uri: Uri): String? {
        /**
         * Queries the content resolver with all columns. When there is no cursor, or no MediaStore
         * DATA column, it falls back to uri.path. The finally block closes the cursor on every
         * return after the query.
         */
        val contentResolver = App.appContext.contentResolver
        val cursor = contentResolver.query(uri, null, null, null, null)
        if (cursor == null) {
            return uri.path
        }
        try {
            // The first row is the one read. The return value of moveToFirst is not checked.
            cursor.moveToFirst()
            val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            if (columnIndex == -1) {
                return uri.path
            }
            return cursor.getString(columnIndex)
        } finally {
            cursor.close()
        }
    }

    /**
     * 获取视频第一帧
     */
    fun getVideoFrame(videoPath: String): Bitmap? {
        // Asks for the sync frame closest to 500 microseconds, which in practice is an early key
        // frame. A RuntimeException or FileNotFoundException gives null, and a failure in release
        // is swallowed so it cannot hide the result.
        val media = MediaMetadataRetriever();
        return try {
            media.setDataSource(videoPath);//传入文件路径
            val image = media.getFrameAtTime(500, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            image
        } catch (ex: RuntimeException) {
            null
        } catch (ex: FileNotFoundException) {
            null
        } finally {
            try {
                media.release()
            } catch (ex: RuntimeException) {
            }
        }
    }

    /**
     * Defaults search for hashtags from offset 0, 20 at a time, and limit is passed as count.
     * Success emits GetSearchHashTagResult with the keyword included, so each reply can be matched
     * to the query that produced it. An unsuccessful reply is silent apart from a logout.
     */
    fun searchHashTags(offset: Int = 0, countType: String = "hashtag", keyword: String = "", limit: Int = 20) {
        val disposable = searchService.search(keyword = keyword, searchType = countType, offset = offset, count = limit).applySchedulers(schedulerProvider).applyLoadingState()

        addSubscription(disposable.subscribeBy(
                onError = { t: Throwable ->
                    Log.d(tag, "${t.message}");
                    if (t.message?.contains("(No such file or directory)", true) == true) ToastUtils.showShort(R.string.empty_search) else ToastUtils.showShort(R.string.net_error3)

                },
                onNext = { response: Any ->
                    when (response) {
                        is ApiResponse -> if (response.status == "success") {
                            mStates.setValue(GetSearchHashTagResult(response as SearchResponse, keyword))
                        } else {
                            if (response.msg.lowercase() == "no authorization") {
                                SessionManager.logout()
                            }
                        }
                        is Map<*, *> -> {
                            var allSucceeded = false;
                            for ((key, value) in response) {
                                when (value) {
                                    is ApiResponse -> {
                                        if (value.status == "success") {
                                            allSucceeded = true;
                                        } else {
                                            //无权限
                                            if (value.msg.lowercase() == "no authorization") {
                                                SessionManager.logout()
                                            }
                                            allSucceeded = false;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (allSucceeded) {
                                // Needs at least one SearchResponse among the map's values, or
                                // first() throws.
                                mStates.setValue(GetSearchHashTagResult(response.values.filterIsInstance<SearchResponse>().first(), keyword))
                            }
                        }
                    }
                }))
    }

    data class GetSearchHashTagResult(val result: SearchResponse, val keyword: String) : ViewState()


    fun launchGallery(count: Int) {
        /**
         * The count travels as text. For example, 3 becomes "3".
         */
        mEvents.setValue(LaunchGalleryEvent(count.toString()))
    }

    data class LaunchGalleryEvent(val test: String) : BaseEvent()

    fun launchVideoGallery() {
        /**
         * The payload is always "1".
         */
        mEvents.setValue(LaunchVideoGalleryEvent("1"))
    }

    data class LaunchVideoGalleryEvent(val test: String) : BaseEvent()

    fun launchPhoto() {
        /**
         * The payload is a fixed text string, and only the event type matters to whoever observes
         * it.
         */
        mEvents.setValue(LaunchPhotoEvent("跳转到拍照"))
    }

    data class LaunchPhotoEvent(val test: String) : BaseEvent()

    fun launchVideo() {
        /**
         * Like launchPhoto, it sends a fixed text payload, here in a LaunchVideoEvent.
         */
        mEvents.setValue(LaunchVideoEvent("跳转到视频拍摄"))
    }

    data class LaunchVideoEvent(val test: String) : BaseEvent()
    private var pendingTag: String = ""
}
