/*
 * Edits the body of an event as an ordered list of text, image and video entries, shown in a
 * draggable RecyclerView, together with an attention text field. onViewCreated loads eventItems
 * from dto.eventBo. The insert buttons either append an empty text entry or open the media picker,
 * whose pick comes back through onFragmentResult, is compressed and is handed to publishVM for
 * upload. Upload results arrive on publishVM.stateLiveData and are appended to eventItems, which
 * dragAdapter shares and reorders in place. Preview and back both write the attention text and
 * eventItems, with each entry's sort set to its index, back into dto.eventBo.
 */
package com.calsatra.ui.event.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.camera.CompressCallback
import com.calsatra.camera.CompressUtil
import com.calsatra.databinding.NewOrEditEventStep2Binding
import com.calsatra.di.vm.EventVM
import com.calsatra.di.vm.PublishVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.imagepicker.ImagePicker
import com.calsatra.imagepicker.OnMediaSeleted
import com.calsatra.imagepicker.ui.ImagePickerFragment
import com.calsatra.imagepicker.util.MediaUtils
import com.calsatra.media.video.compress.VideoCompressor
import com.calsatra.owohim.business.ChatStorage
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.event.EventContentData
import com.calsatra.ui.event.EventDescribeFragment
import com.calsatra.ui.event.EventDragAdapter
import com.calsatra.ui.event.drag.DragItemToSort
import com.ralvotro.arch.binding.PermissionHelper
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.util.Collections

/**
 * Serves as the click listener for the three insert buttons and as the drag listener that reorders
 * eventItems.
 */
class NewOrEditEventStep2 : OwohFragment<NewOrEditEventStep2Binding, EventVM>(), View.OnClickListener,
        DragItemToSort.DragStateListener {
    /**
     * Uploads picked media and reports toasts, loading changes and upload results as ToastState
     * values, which observeViewModel handles.
     */
    val publishVM: PublishVM by viewModel()
    private val shareVM: ShareVM by viewModel()

    override fun getLayoutId(): Int = R.layout.new_or_edit_event_step2
    /**
     * Maps each publishVM state to a toast, a loading change or a new content entry; null states
     * and unlisted types are ignored.
     */
    override fun observeViewModel(vm: EventVM) {
        publishVM.stateLiveData.observe(this,
            Observer { state: ToastState? ->
                if (state == null) return@Observer
                when (state) {
                    is ErrorToastState -> {
                        ToastUtils.showShort(state.resId)
                    }
                    is FailToastState -> {
                        ToastUtils.showShort(state.resId)
                    }
                    is SuccessToastState -> {
                        ToastUtils.showShort(state.resId)
                    }
                    is DismissToastState -> {
                        // DismissToastState shows the loading indicator and IdleToastState hides
                        // it.
                        showLoading()
                    }
                    is IdleToastState -> {
                        hideLoading()
                    }
                    is PublishVM.UpLoadResult2 -> {
                        // A type 10086 result becomes a type 3 entry that keeps the uploaded url,
                        // the thumbnail, the width and height carried by the result, and the local
                        // path as localUri.
                        if (state.type == 10086) {
                            val path = state.path
                            val url = state.url
                            val urlThumb = state.urlThumb
                            val width = state.width.toString()
                            val height = state.height.toString()
                            eventItems.add(EventContentData(type = 3, thumbnailUrl = urlThumb, url = url, width = width, height = height, localUri = path))
                            dragAdapter.notifyDataSetChanged()
                            // Scrolls down past the layout height so that the newly appended entry
                            // comes into view.
                            binding.scrollView.smoothScrollTo(0, binding.scrollView.layoutParams.height + 1000)
                        } else if (state.type == 10010) {
                            // For image results, size[0] and size[1] are the width and height that
                            // ImageUtils.getSize reads from the local file, not values taken from
                            // the result.
                            val size = ImageUtils.getSize(state.path)
                            val path = state.path
                            val url = state.url
                            val urlThumb = state.urlThumb
                            eventItems.add(EventContentData(type = 2, thumbnailUrl = urlThumb, url = url, width = size[0].toString(), height = size[1].toString(), localUri = path))
                            dragAdapter.notifyDataSetChanged()
                            binding.scrollView.smoothScrollTo(0, binding.scrollView.layoutParams.height + 1000)
                        }
                    }
                    else -> {
                    }
                }
            })
    }

    /**
     * Each insert is refused with a toast once its cap is reached: 10 type 1 entries, 9 type 2
     * entries or a single type 3 entry. The counts include entries loaded from dto.eventBo.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.insert_text -> {
                if (eventItems.count { it.type == 1 } >= 10) {
                    ToastUtils.showLong(R.string.insert_error1)
                    return
                }
                // validateThen blocks the insert while any text entry is still empty, so a fresh
                // empty entry has to be filled before anything else can be added.
                validateThen {
                    eventItems.add(EventContentData(type = 1, content = ""))
                    dragAdapter.notifyDataSetChanged()
                }
            }
            R.id.insert_pic -> {
                if (eventItems.count { it.type == 2 } >= 9) {
                    ToastUtils.showLong(R.string.insert_error2)
                    return
                }
                validateThen {
                    PermissionHelper.request(owohActivity, 1, object : PermissionHelper.PermissionListener {
                        override fun onGranted() {
                            super.onGranted()
                            // After permission is granted, the picker is set to single selection
                            // of images, then opened with request code 110, which onFragmentResult
                            // handles.
                            ImagePicker.getInstance().setVideo(false).setMultiple(false).start()
                            PageRouter.startForResult(owohActivity, ImagePickerFragment::class.java, OwohDto().apply { pageFrom = "EVENT" }, 110)
                        }
                    })
                }
            }
            R.id.insert_video -> {
                if (eventItems.any { it.type == 3 }) {
                    ToastUtils.showLong(R.string.insert_error3)
                    return
                }
                validateThen {
                    PermissionHelper.request(owohActivity, 1, object : PermissionHelper.PermissionListener {
                        override fun onGranted() {
                            super.onGranted()
                            // Same flow as for pictures, but the picker is set to videos.
                            ImagePicker.getInstance().setVideo(true).setMultiple(false).start()
                            PageRouter.startForResult(owohActivity, ImagePickerFragment::class.java, OwohDto().apply { pageFrom = "EVENT" }, 110)
                        }
                    })
                }
            }
        }
    }

    /**
     * The same list instance that dragAdapter renders. It is mutated in place and followed by
     * notify calls, so it must not be replaced with a new list.
     */
    val eventItems = arrayListOf<EventContentData>()
    /**
     * Built on first use in onViewCreated, around this same eventItems instance.
     */
    val dragAdapter: EventDragAdapter by lazy { EventDragAdapter(owohActivity, eventItems, true, viewModel, shareVM) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.etc.setText(dto.eventBo?.attention)
        binding.etc.hint = getString(R.string.pets_event_attention_hint)
        // Clearing first keeps entries from doubling when the view is created again for the same
        // fragment instance.
        eventItems.clear()
        if (dto.eventBo?.content != null) {
            eventItems.addAll(dto.eventBo?.content!!)
        }
        binding.eventContent.adapter = dragAdapter
        binding.eventContent.layoutManager = LinearLayoutManager(owohActivity)
        // Drag moves are reported to onItemMoved, which swaps the matching entries in eventItems.
        val sort = DragItemToSort(this@NewOrEditEventStep2)
        ItemTouchHelper(sort).attachToRecyclerView(binding.eventContent)

        binding.preview.setSafeOnClickListener {
            // Before the preview opens, the edits are copied into dto.eventBo: each entry's sort
            // becomes its current position and the content list is replaced by eventItems. release
            // is then set to -99, and the preview opens with request code 100.
            dto.eventBo?.attention = binding.etc.content
            eventItems.forEachIndexed { index, data ->
                data.sort = index
            }
            dto.eventBo?.content?.clear()
            dto.eventBo?.content?.addAll(eventItems)
            dto.eventBo?.release = -99
            PageRouter.startForResult(owohActivity, EventDescribeFragment::class.java, OwohDto(eventBo = dto.eventBo), 100)
        }
        binding.insertText.setOnClickListener(this@NewOrEditEventStep2)
        binding.insertPic.setOnClickListener(this@NewOrEditEventStep2)
        binding.insertVideo.setOnClickListener(this@NewOrEditEventStep2)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled. Code 100 means the preview returned OK, so this page
        // finishes with OK as well; code 110 carries the picked media.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == 100) {
            setResult(Activity.RESULT_OK)
            finishPage()
        } else if (requestCode == 110) {
            val media = data?.getBundleExtra("media_bundle")
            val onMediaSeleted = media?.getSerializable("media_data") as OnMediaSeleted
            onMediaSeleted.images?.let {
                if (it.size > 0) {
                    val item = it[0]
                    // The path is taken from bucketName when that is non-empty, and from item.path
                    // otherwise.
                    val path = item.bucketName.let { if (it.isNullOrEmpty()) item.path else it.toString() }
                    if (path != null && path.isNotEmpty()) {
                        if (MediaUtils.isVideo(path)) {
                            val pathList = listOf(path)
                            val fileSizeInByte = File(path).length()// 文件大小
                            val fileSizeInKB = fileSizeInByte / 1024f// 转换为KB
                            val fileSizeInMB = fileSizeInKB / 1024f// 转换为MB
                            // Videos over 100 MB are refused. For example, 157,286,400 bytes is
                            // 153,600 KB, which is 150 MB, and is rejected; exactly 104,857,600
                            // bytes is 100 MB and passes.
                            if (fileSizeInMB > 100) {
                                ToastUtils.showLong(resources.getString(R.string.cannot_larger))
                                return@let
                            }
                            compressVideos(pathList)
                        } else {
                            // Files that are not videos go through image compression before
                            // upload.
                            compressAndPublish(path)
                        }
                    }
                }
            }
        }
    }

    /**
     * If compression fails, the original file is uploaded instead, so a failed compression still
     * reaches uploadImagePath.
     */
    private fun compressAndPublish(b: String) {
        val compressUtil = CompressUtil(owohActivity)
        compressUtil.compress(b, object : CompressCallback {
            override fun onSuccess(path: String) {
                submitPath(path)
            }

            override fun onError(e: Throwable?) {
                submitPath(b)
            }
        })
    }

    private fun submitPath(path: String) {
        publishVM.uploadImagePath(path)
    }

    /**
     * Shows the loading indicator after 100 ms, then compresses each distinct path into the
     * sent-video directory and uploads the output through publishVM. Within this method, the
     * loading indicator is hidden only in onError.
     */
    fun compressVideos(pathList: List<String>) {
        binding.root.postDelayed({
            showLoading()
        }, 100)
        // index keeps target names apart when several paths are handled within the same
        // millisecond.
        var index = 0
        val videoStorageDir = ChatStorage.sentVideoDir
        val storageDir = File(videoStorageDir)
        storageDir.mkdirs()
        for (path in pathList.distinct()) {
            val timeStamp = "${System.currentTimeMillis()}_$index"
            // The extension is the file name's, from its last "."; e.g. "/sdcard/clip.mp4"
            // with index 0 gives "<dir>/video_compress_<millis>_0.mp4".
            val targetPath = "${storageDir.absolutePath}/video_compress_${timeStamp}${File(path).extension.let { if (it.isEmpty()) "" else ".$it" }}"
            // an already compressed video is uploaded as it is
            if (path.lowercase().contains("${storageDir.absolutePath}/video_compress_".lowercase())) {
                publishVM.uploadVideoPath(path)
            } else {
                // Compression runs through the listener, and the upload of the compressed file
                // starts from onFinish.
                VideoCompressor.compress(path, targetPath, object : VideoCompressor.VideoCompressListener {
                    override fun onStart() {}

                    override fun onProgress(progress: Float) {
                    }

                    override fun onFinish() {
                        publishVM.uploadVideoPath(targetPath)
                    }

                    override fun onError() {
                        binding.root.postDelayed({
                            hideLoading()
                        }, 100)
                        ToastUtils.showLong(R.string.video_error1)
                    }

                })
            }
            index++
        }
    }

    /**
     * Runs block unless some type 1 entry has null or empty content. With an empty list, block
     * runs at once.
     */
    private fun validateThen(block: () -> Unit) {
        if (eventItems.isNotEmpty()) {
            if (eventItems.filter { it.type == 1 }.any { it.content.isNullOrEmpty() }) {
                ToastUtils.showLong(R.string.insert_error4)
                return
            }
        }
        block()
    }

    override fun onDragReset(fromPosition: Int, toPosition: Int, x: Int, y: Int) {
        // 不处理
    }

    /**
     * Swaps the two entries in eventItems so the list matches the order the adapter now shows.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        Collections.swap(eventItems, fromPosition, toPosition)
        dragAdapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Back writes the attention text and the ordered entries into dto.eventBo, as preview does. It
     * then returns dto.eventBo under "bo" with RESULT_OK before running the default back handling.
     */
    override fun onBackPressed(): Boolean {
        val intent = Intent()
        dto.eventBo?.attention = binding.etc.content
        eventItems.forEachIndexed { index, data ->
            data.sort = index
        }
        dto.eventBo?.content?.clear()
        dto.eventBo?.content?.addAll(eventItems)
        intent.putExtra("bo", dto.eventBo)
        setResult(Activity.RESULT_OK, intent)
        return super.onBackPressed()
    }
}
