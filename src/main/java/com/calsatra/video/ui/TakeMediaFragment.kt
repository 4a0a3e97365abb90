/*
 * Runs a camera screen that takes a photo or records video in segments, then hands the result back
 * to its caller. onAttach and onCreate set up the shared CameraParam and start
 * CameraPreviewManager with the camera and picture callbacks. onViewCreated builds the preview
 * surface, the mode strip and the shutter listener. Each shutter hold prepares one PreviewRecorder
 * segment, and progress reaches the UI through a main-looper handler. startRecording joins the
 * segments through combineListener, and deliverMediaResult then sets the result and closes the
 * page. Photo bytes go to captureListener, which saves them on a background executor and opens an
 * editor page under request code 110; onFragmentResult forwards that page's result.
 */
package com.calsatra.video.ui

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.SurfaceView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.cgfay.filterlibrary.multimedia.VideoCombiner
import com.calsatra.R
import com.calsatra.databinding.TakeMediaBinding
import com.calsatra.di.vm.VideoServiceVM
import com.calsatra.image.edit.cut.EditImageCutFragment
import com.calsatra.imagepicker.FilePath
import com.calsatra.imagepicker.ImageItem
import com.calsatra.imagepicker.ImageList
import com.calsatra.imagepicker.manager.ConfigManager
import com.calsatra.imagepicker.manager.SelectionManager
import com.calsatra.imagepicker.ui.CutImageActivity
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.basenew.decoration.GalleryItemDecoration
import com.calsatra.ui.post.create.PublishFragment
import com.calsatra.util.StatsManager
import com.calsatra.video.edit.BufferConsumer
import com.calsatra.video.edit.DataCallback
import com.calsatra.video.edit.MediaType2
import com.calsatra.video.edit.ProgressListener
import com.calsatra.video.edit.camera.CameraEngine
import com.calsatra.video.edit.camera.CameraParam
import com.calsatra.video.edit.render.CameraPreviewManager
import com.calsatra.video.edit.timer.PreviewRecorder
import com.calsatra.video.player.combine.VideoAudioCombine
import com.calsatra.video.util.FileCacheUtil
import com.calsatra.video.widget.CainSurfaceView
import com.calsatra.video.widget.ShutterPictureVideo
import com.calsatra.video.widget.recycleview.CenterLayoutManager
import com.calsatra.video.widget.recycleview.RvAdapter
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * 视频录制页面
 */
class TakeMediaFragment : OwohFragment<TakeMediaBinding,VideoServiceVM>(), View.OnClickListener {

    /**
     * The what code used both by onSeek when it sends a message and by the handler when it filters
     * messages, so changing this one value keeps the two sides matched.
     */
    private var progressMessageWhat: Int = 0 //记录0，方便修改

    /**
     * Guards startRecording against a second combine. It is set just before the combine starts and
     * cleared in deliverMediaResult, or in resetRecordingFlag when the combine fails.
     */
    private var isRecording = false
    private var cameraSurfaceView: CainSurfaceView? = null
    /**
     * Built on the first onRecordStart as cache dir + current millis + separator, then reused for
     * every later segment and for the combined file. For example, cache "/c/" at 5000 gives
     * "/c/5000/".
     */
    private var outputDirectory: String? = null

    /**
     * Passed as the area-size argument of CameraEngine.calculateFocusArea on each tap.
     */
    private val focusAreaSize = 80 //焦点区域
    /**
     * Used only by captureListener, so photo bytes are written to disk away from the calling
     * thread.
     */
    val executor: Executor = Executors.newCachedThreadPool()

    /**
     * Process-wide singleton: this fragment writes cameraId, audioEnabled and captureType, and
     * reads the preview size, display size and orientation. onDestroyView resets it.
     */
    private val cameraParam: CameraParam = CameraParam.getInstance()

    /**
     * Backs the RvAdapter of the mode strip. It is filled in onViewCreated only after the adapter
     * has been constructed with it.
     */
    private val titles = ArrayList<String>()

    /**
     * The handler is created lazily on first use, when the fragment has a context. It both
     * consumes progress messages and serves as a post target so that UI work runs on the main
     * looper.
     */
    private val progressHandlerLazy = lazy {
        object : Handler(context?.mainLooper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Only messages tagged with progressMessageWhat are handled. obj must be the Long
                // that onSeek sends: the shutter gets it as a Long and the progress bar as an Int.
                if (msg.what == progressMessageWhat){
                    binding.layoutBottom.btShutter?.setProgress(msg.obj as Long)
                    binding.mRecordProgBar.setProgress((msg.obj as Long).toInt())
                }
            }
        }
    }

    private val progressHandlerInstance by progressHandlerLazy

    /**
     * On a tap, focus is set only when a camera is open and lists FOCUS_MODE_AUTO. Otherwise
     * nothing happens, and the focus indicator is not cleared here either.
     */
    private val focusListenerLazy = lazy {
        object : CainSurfaceView.FocusListener {
            override fun onFocusEnd(x: Float, y: Float) {

            }

            override fun onFocus(x: Float, y: Float) {
                if (CameraEngine.getInstance().camera != null) {
                    val camera = CameraEngine.getInstance().camera
                    val parameters = camera!!.parameters
                    val focusModes = parameters.supportedFocusModes
                    if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                        // Tap coordinates are truncated before use, so 120.7 becomes 120.0. The
                        // area is computed against the current size of the surface view.
                        CameraEngine.getInstance().setFocusArea(CameraEngine.calculateFocusArea(x.toInt().toFloat(), y.toInt().toFloat(),
                            cameraSurfaceView!!.width, cameraSurfaceView!!.height, focusAreaSize))
                        progressHandlerInstance?.post {
                            cameraSurfaceView?.clearFocusView()
                        }
                    }
                }
            }


        }
    }
    private val focusListener by focusListenerLazy

    /**
     * onStart enables the shutter encoder, then, on the main looper, resizes the preview container
     * and maps the configured capture mode to a strip position: modes 0 and 2 give position 0,
     * mode 1 gives position 1, and any other mode leaves the current one as it is.
     */
    private val cameraCallbackLazy = lazy {
        object : DataCallback {
            override fun onStart() {
                binding.layoutBottom.btShutter.setEnableEncoder(true)
                stopCameraPreview()
                progressHandlerInstance?.post {
                    adjustAspectLayout()
                    val pickMode = ConfigManager.getInstance().getCaptureMode()
                    when (pickMode) {
                        0 -> setCaptureMode(0)
                        1 -> setCaptureMode(1)
                        2 -> setCaptureMode(0)
                        else ->{

                        }
                    }

                }
            }

            override fun onData(data: ByteArray) {
                stopCameraPreview()
            }

        }
    }
    private val cameraCallback by cameraCallbackLazy


    /**
     * Only onSeek and onPause act. onSeek forwards recorder progress to the handler, and onPause
     * re-enables and refreshes the shutter on the main looper.
     */
    private val recordCallbackLazy = lazy {
        object : ProgressListener {
            override fun onStart() {
                if (cameraParam.audioEnabled) {

                }
            }

            override fun onStop() {

            }

            override fun onSeek(progress: Long) {
                progressHandlerInstance.obtainMessage().apply {
                    what = progressMessageWhat
                    obj = progress
                    sendToTarget()
                }
            }

            override fun onPause() {
                progressHandlerInstance?.post {
                    binding.layoutBottom.btShutter?.setEnableEncoder(true)
                    binding.layoutBottom.btShutter.refresh()

                }

            }

        }
    }
    private val recordCallbackInstance by recordCallbackLazy

    /**
     * On success, the combined file is delivered directly, or first passed through
     * VideoAudioCombine when needsCombine is true. On failure, isRecording is cleared and loading
     * is hidden so the user can try again.
     */
    private val combineListenerLazy = lazy {
        object : VideoCombiner.CombineListener {
            override fun onCombineFinished(success: Boolean, path: String) {
                if (success) {
                    if (VideoAudioCombine.getInstance().needsCombine()) {
                        Log.e("Jordan" , "视频合成成功******")
                        val videoFile = File(path)
                        val parentFile = videoFile.parentFile
                        // The merged output sits next to the combined file, for example
                        // "/c/5/9.mp4" gives "/c/5/Combine.mp4".
                        val output = parentFile.absolutePath + "/Combine.mp4"
                        VideoAudioCombine.getInstance()
                            .setInput(path)
                            .setOutput(output)
                            .prepare()
                            .start()
                        deliverMediaResult(output)
                    } else {
                        deliverMediaResult(path)
                    }
                } else {
                    isRecording = false
                    resetRecordingFlag()
                }
            }

            override fun onCombineStart() {
            }

            override fun onCombineProcessing(current: Int, total: Int) {
            }


        }
    }

    private val combineListener by combineListenerLazy

    /**
     * Reacts only to ACTION_CLOSE_SYSTEM_DIALOGS with reason "homekey". It then stops a running
     * recorder and puts the shutter back into its cancelled state. A missing, empty or other
     * reason is ignored. The receiver is registered in onResume and unregistered in onPause.
     */
    private val homeKeyReceiverLazy = lazy {
        object : BroadcastReceiver() {
            private val reasonKey = "reason"
            private val homeKeyValue = "homekey"

            override fun onReceive(context: Context, intent: Intent) {
                if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == intent.action) {
                    val reason = intent.getStringExtra(reasonKey)
                    if (TextUtils.isEmpty(reason)) {
                        return
                    }
                    if (reason == homeKeyValue) {
                        if (PreviewRecorder.getInstance().isRecording){
                            PreviewRecorder.getInstance().stop()
                            binding.layoutBottom.btShutter?.onRecordCancel()
                        }
                    }


                }
            }


        }
    }
    private val homeKeyReceiver by homeKeyReceiverLazy

    /**
     * Links the shutter button to capture. A click starts the photo path, which ends in
     * captureListener. Each record hold prepares one new segment, each release stops it, and
     * finishing combines all segments.
     */
    private val shutterListenerLazy = lazy {
        object : ShutterPictureVideo.ShutterListener {
            override fun onShutterClick() {
                showLoading()
                CameraPreviewManager.getInstance().prepareTakePicture()
            }


            /**
             * True only when the current duration has reached the max and at least one segment
             * exists. For example, with a max of 10000: current 10000 with one segment gives true,
             * and current 9000 gives false.
             */
            override fun canRecord(): Boolean {
                return (PreviewRecorder.getInstance()!!.currentDuration >= PreviewRecorder.getInstance()!!.maxDuration
                        && PreviewRecorder.getInstance()!!.segments.size > 0)

            }

            /**
             * Hides the mode strip, the delete group and the top bar for the length of the
             * segment, then prepares the recorder for a new segment file.
             */
            override fun onRecordStart() {
                StatsManager.trackOvideoButton(context!!,"CROP")

                binding.layoutBottom.layoutGroupDeleted.visibility = View.GONE
                binding.layoutBottom.pointView.visibility = View.INVISIBLE
                binding.bottomIndicator.visibility = View.INVISIBLE
                binding.mRecordProgBar.visibility = View.VISIBLE
                applyTopLayoutVisibility(false)

                // Audio is recorded only if the RECORD_AUDIO check in onAttach passed, the device
                // supports audio and the type is VIDEO. setCaptureMode always sets VIDEO.
                val isAudioCapturing : Boolean = cameraParam.audioEnabled && cameraParam.isAudioSupported
                        && cameraParam.captureType == MediaType2.VIDEO


                var videoWidth: Int = cameraParam.previewWidth
                var videoHeight: Int = cameraParam.previewHeight

                // A 90 or 270 degree orientation swaps the axes, so a 1280x720 preview is recorded
                // as 720x1280.
                if (cameraParam.orientation == 90 || cameraParam.orientation == 270){
                    videoWidth = cameraParam.previewHeight
                    videoHeight = cameraParam.previewWidth
                }

                if (TextUtils.isEmpty(outputDirectory)) {
                    var cacheDirPath = FileCacheUtil.getCacheDirPath(owohActivity)
                    outputDirectory = cacheDirPath + System.currentTimeMillis() + File.separator
                }

                FileUtils.createOrExistsDir(outputDirectory)

                //录制视频
                PreviewRecorder.getInstance()!!.newBuilder(PreviewRecorder.RecordMode.Video)
                    .setPath(outputDirectory + System.currentTimeMillis() + ".mp4")
                    .setAudio(isAudioCapturing)
                    .setSize(videoWidth, videoHeight)
                    .setProgressListener(recordCallbackInstance)
                    .setMaxDuration(10000)
                    .prepare()


                binding.mRecordProgBar.max = PreviewRecorder.getInstance()!!.maxDuration.toInt()

                binding.layoutBottom.btShutter?.setMax(PreviewRecorder.getInstance()!!.maxDuration.toInt())


            }

            /**
             * Restores the top bar and the delete group. When the segment ended before the max, it
             * marks a sub-point on the bar at the current duration so the segment boundary shows.
             */
            override fun onRecordStop() {

                applyTopLayoutVisibility(true)
                binding.layoutBottom.layoutGroupDeleted.visibility = View.VISIBLE

                if (PreviewRecorder.getInstance()!!.currentDuration < PreviewRecorder.getInstance()!!.maxDuration){
                    binding.mRecordProgBar.setCurrentSubPoint(PreviewRecorder.getInstance()!!.currentDuration)
                }


                if (PreviewRecorder.getInstance()!!.isRecording) {
                    PreviewRecorder.getInstance()!!.stop()
                }
            }

            /**
             * Reaching the end takes the same combine path as the preview button.
             */
            override fun onRecordFinished() {
                startRecording()
            }


        }
    }
    private val shutterListener by shutterListenerLazy

    /**
     * Saves the JPEG bytes with the CameraParam orientation on the executor. Then, on the main
     * looper, it broadcasts a media scan, hides loading and opens either the crop editor or
     * CutImageActivity, both under request code 110.
     */
    private val captureListenerLazy = lazy {
        object : BufferConsumer {

            override fun onBuffer(data: ByteArray) {
                executor?.execute {
                    val rootFile = File(Environment.getExternalStorageDirectory(), "Pictures")
                    // mkdir creates only this last directory level.
                    if (!rootFile.exists()) {
                        rootFile.mkdir()
                    }
                    val photoFile: File = File(rootFile.absolutePath + "/IMG_" + System.currentTimeMillis() + ".jpg")
                    com.cgfay.filterlibrary.utils.BitmapUtils.saveBitmap(photoFile.path, data, CameraParam.getInstance().orientation)

                    progressHandlerInstance?.post {

                        //发送广播告知系统图库有新文件
                        owohActivity.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(photoFile)))

                        hideLoading()

                        if (ConfigManager.getInstance().isEditCropEnabled()){

                            var owohDto = OwohDto()

                            owohDto.path = photoFile.path
                            owohDto.obj = EditImageCutFragment.getCutMode()

                            PageRouter.startFragmentForResult(owohActivity, EditImageCutFragment::class.java, owohDto, 110)

                        }else{
                            // Without cropping, the photo is announced by event, added to the
                            // shared selection, and the page opens with this fragment's pageFrom.
                            EventBus.getDefault().post(FilePath(photoFile.path))


                            SelectionManager.getInstance().addMedia(ImageItem().also { it.path = photoFile.path })

                            var dto = OwohDto()
                            dto.pageFrom = this@TakeMediaFragment.dto.pageFrom
                            PageRouter.startFragmentForResult(owohActivity, CutImageActivity::class.java,dto, 110)
                        }
                    }
                }
            }

        }
    }
    private val captureListener by captureListenerLazy


    override fun getLayoutId(): Int {
        return R.layout.take_media
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btSwitchCamera ->{
                switchCamera()
            }
            R.id.btCloseImag ->{
                onBackPressed()
            }

            // Works only when a camera is open and lists torch mode. It toggles between torch and
            // off and updates the icon to match.
            R.id.btFlash ->{
                val camera = CameraEngine.getInstance().camera ?: return
                val parameters = camera.parameters
                val flashModes = parameters.supportedFlashModes
                if (flashModes == null || !flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    return
                }
                // True when the torch is currently off, so this is the new state after the toggle.
                val flashOn = parameters.flashMode != Camera.Parameters.FLASH_MODE_TORCH
                parameters.flashMode = if (flashOn) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
                camera.parameters = parameters
                if (flashOn){
                    binding.layoutTop.btFlash.setCompoundDrawablesWithIntrinsicBounds(null,ContextCompat.getDrawable(owohActivity, R.mipmap.ic_flash_lamp_sel),null,null)
                }else{
                    binding.layoutTop.btFlash.setCompoundDrawablesWithIntrinsicBounds(null,ContextCompat.getDrawable(owohActivity, R.mipmap.ic_flash_lamp),null,null)
                }
            }
            R.id.btShutter ->{

            }
            // The delete confirmation appears only when segments exist. Confirming calls
            // restoreRecordingUi, which refreshes the recorder and brings the bar back in sync.
            R.id.btn_record_delete ->{

                if (PreviewRecorder.getInstance()!!.segmentCount > 0) {
                    val builder = QMUIDialog.MessageDialogBuilder(activity)
                    builder.setMessage(getString(R.string.video_delete_title))
                        .addAction(getString(R.string.video_cancel_title), DeleteCancelListener)
                        .addAction(0, getString(R.string.video_sure_title), object : QMUIDialogAction.ActionListener{
                            override fun onClick(dialog: QMUIDialog?, index: Int) {
                                dialog?.dismiss()
                                restoreRecordingUi()
                            }

                        })
                        .create(R.style.QMUI_Dialog).show()
                }
            }
            R.id.btn_record_preview ->{
                startRecording()
            }

        }
    }

    /**
     * Runs before onCreate, so the camera id and audio flag are already in CameraParam when the
     * preview starts. A device with one camera gets id -1, and any other device gets the front
     * camera id.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (com.cgfay.filterlibrary.utils.CameraUtils.getNumberOfCameras(owohActivity) == 1) {
            cameraParam.cameraId = -1
        } else {
            cameraParam.cameraId = com.cgfay.filterlibrary.utils.CameraUtils.getFrontCameraId(owohActivity)
        }

        cameraParam.audioEnabled = com.cgfay.filterlibrary.utils.PermissionUtils.permissionChecking(activity, Manifest.permission.RECORD_AUDIO)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callbacks are set earlier in the same chain than start, so they are in place when
        // the camera starts.
        CameraPreviewManager.getInstance().setCameraCallback(cameraCallback)
            .setPictureCallback(captureListener)
            .setActivityRotation(activity)
            .start(activity?.applicationContext)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {

            // The surface is created in code, added to layoutAspect, and only then bound to the
            // preview manager.
            cameraSurfaceView = CainSurfaceView(owohActivity)
            cameraSurfaceView?.setFocusListener(focusListener)
            layoutAspect.addView(cameraSurfaceView)
            layoutAspect.requestLayout()

            CameraPreviewManager.getInstance().bindSurfaceView(cameraSurfaceView as SurfaceView)

            bottomIndicator.addItemDecoration(GalleryItemDecoration())
            val layoutManager = CenterLayoutManager(owohActivity, LinearLayoutManager.HORIZONTAL, false)
            bottomIndicator.layoutManager = layoutManager
            val adapter = RvAdapter(owohActivity, titles)
            bottomIndicator.adapter = adapter

            val mode = ConfigManager.getInstance().getCaptureMode()

            // Switching mode by swipe or tap is set up only for capture mode 0, and other modes
            // stay fixed. A snap result of -1 reaches setCaptureMode and matches neither of its
            // position branches.
            if (mode == 0) {

                val snapHelper = object : PagerSnapHelper() {
                    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
                        val targetSnapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
                        setCaptureMode(targetSnapPosition)

                        return targetSnapPosition
                    }
                }
                snapHelper.attachToRecyclerView(bottomIndicator)

                adapter.setOnItemClickListener(object : RvAdapter.OnItemClickListener{
                    override fun onItemClick(v: View, position: Int) {
                        bottomIndicator.smoothScrollToPosition(position)
                        setCaptureMode(position)
                    }

                })
            }

            val views = arrayOf<View>(layoutTop.btCloseImag, layoutTop.btSwitchCamera, layoutTop.btFlash, layoutBottom.btShutter, layoutBottom.btnRecordDelete, layoutBottom.btnRecordPreview)
            this@TakeMediaFragment.setOnClickListeners(*views)

            this@TakeMediaFragment.setViewsVisible(true,*arrayOf<View>(layoutBottom.pointView))
            this@TakeMediaFragment.setViewsVisible(false,*arrayOf<View>(layoutBottom.layoutGroupDeleted))

            var bottomBinding = binding.layoutBottom

            // Chooses the tabs. Mode 0 with nothing selected gives picture and video, mode 1 gives
            // video, and mode 2 gives picture. Mode 0 with an existing selection fails the first
            // two tests and falls to the last, so it gives picture only.
            if (ConfigManager.getInstance().getCaptureMode() == 0 && SelectionManager.getInstance().getSelectCount() <= 0) {
                titles.add(getString(R.string.camera_picture))
                titles.add(getString(R.string.camera_video))
            }else if(ConfigManager.getInstance().getCaptureMode() == 1){
                titles.add(getString(R.string.camera_video))
            }else if (ConfigManager.getInstance().getCaptureMode() == 2 || SelectionManager.getInstance().getSelectCount() > 0){
                titles.add(getString(R.string.camera_picture))
            }

            bottomBinding.btShutter.setOnShutterListener(shutterListener)
        }
    }

    override fun onResume() {
        super.onResume()
        registerHomeKeyReceiver()
    }

    override fun onPause() {
        super.onPause()
        unregisterHomeKeyReceiver()
    }

    /**
     * Removing the handler's pending messages and posts stops queued work from touching the
     * binding after the view is gone. After that, the preview, recorder and combiner singletons
     * are released and CameraParam is reset.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        progressHandlerInstance?.removeCallbacksAndMessages(null)
        CameraPreviewManager.getInstance()!!.release()
        PreviewRecorder.getInstance()!!.release()
        VideoAudioCombine.getInstance()!!.release()
        cameraParam.reset()

    }

    /**
     * When segments exist, it asks before leaving, and exiting clears the recorder and finishes
     * the activity. It returns true because the dialog handles the back press. With no segments it
     * finishes the activity at once and returns false.
     */
    override fun onBackPressed(): Boolean {
        if (PreviewRecorder.getInstance()!!.segmentCount > 0) {
            val builder = QMUIDialog.MessageDialogBuilder(activity)
            builder.setMessage(getString(R.string.video_replay_back))
                .addAction(getString(R.string.video_cancel_title), ExitCancelListener)
                .addAction(0, getString(R.string.video_exit_title), object : QMUIDialogAction.ActionListener{
                    override fun onClick(dialog: QMUIDialog?, index: Int) {
                        dialog?.dismiss()
                        PreviewRecorder.getInstance()!!.clear()
                        activity?.finish()
                    }

                })
                .create(R.style.QMUI_Dialog).show()
            return true

        } else{
            activity?.finish()
        }
        return false
    }

    /**
     * An OK result for request 110 is forwarded as this page's result, and the page closes. An OK
     * result for any other request does nothing. Any non-OK result closes the page.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onFragmentResult(requestCode, resultCode, data)

        when(resultCode){
            Activity.RESULT_OK ->{
                if (requestCode == 110) {
                    setResult(Activity.RESULT_OK, data)
                    finishPage()
                }
            }

            else -> finishPage()
        }
    }

    private fun switchCamera() {
        CameraPreviewManager.getInstance().switchCamera()
    }

    private fun applyTopLayoutVisibility(visible: Boolean){
        with(binding) {
            if (visible){
                layoutTop.root.visibility = View.VISIBLE
            }else{
                layoutTop.root.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Position 0 sets shutter mode 1 and quality 1, and position 1 sets shutter mode 2 and quality
     * 2. Every other position only sets captureType to VIDEO.
     */
    fun setCaptureMode(position: Int){
        cameraParam.captureType = MediaType2.VIDEO

        if (position == 0){
            binding.layoutBottom.btShutter.setCurrentMode(1)
            CameraPreviewManager.getInstance().setVideoQuality(1)
        }else if (position == 1){
            binding.layoutBottom.btShutter.setCurrentMode(2)
            CameraPreviewManager.getInstance().setVideoQuality(2)
        }
    }

    /**
     * Runs on the main looper. It clears the shared selection, wraps the path in a one-item
     * ImageList and opens PublishFragment when launch mode is 0. It then returns the list under
     * bundle "media_bundle", key "media_data", and closes the page.
     */
    private fun deliverMediaResult(path: String) {
        progressHandlerInstance?.post {
            hideLoading()
            SelectionManager.getInstance().removeAll()

            val imagePaths: ArrayList<ImageItem> = ArrayList()
            val imageItem = ImageItem()
            imageItem.path = path
            imagePaths.add(imageItem)
            val imageList: ImageList = ImageList(imagePaths)

            if (ConfigManager.getInstance().getLaunchMode() == 0) {
                PageRouter.startFragment(PublishFragment::class.java, OwohDto(mediaPaths = imageList))
            }

            val intent = Intent()
            val bundle = Bundle()
            bundle.putSerializable("media_data", imageList)
            intent.putExtra("media_bundle", bundle)
            setResult(Activity.RESULT_OK, intent)
            finishPage()
            isRecording = false
        }
    }

    /**
     * Used when combining fails, so loading is hidden and startRecording can run again.
     */
    private fun resetRecordingFlag() {
        isRecording = false
        progressHandlerInstance?.post {
            hideLoading()
        }

    }

    /**
     * After the recorder refreshes, the bar is set to the recorded duration and sub-point. When no
     * segments remain, the mode strip and shutter return to their pre-recording state.
     */
    private fun restoreRecordingUi(){
        PreviewRecorder.getInstance()!!.refresh()
        binding.mRecordProgBar.setProgress(PreviewRecorder.getInstance()!!.recordedDuration.toInt())
        binding.mRecordProgBar.setCurrentSubPoint(PreviewRecorder.getInstance()!!.currentDuration)
        if (PreviewRecorder.getInstance()!!.segmentCount <= 0) {
            binding.layoutBottom.layoutGroupDeleted.visibility = View.GONE
            binding.layoutBottom.pointView.visibility = View.VISIBLE
            binding.bottomIndicator.visibility = View.VISIBLE
            binding.mRecordProgBar.clear()

            binding.layoutBottom.btShutter.reset()

        }
    }

    private fun registerHomeKeyReceiver() {
        val activity = activity
        activity?.registerReceiver(homeKeyReceiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
    }

    private fun unregisterHomeKeyReceiver() {
        activity?.unregisterReceiver(homeKeyReceiver)
    }

    /**
     * Scales the preview container to the display aspect ratio while still covering its old size.
     * The adjusted side uses integer division, and the method needs layoutAspect to have a
     * measured size. Example: display 1080x1920 and container 1080x1600 give deltaW 1.0 and deltaH
     * 1.2, so the else branch runs. adjustWidth is 900, which is below 1080, so topAspect is 1.2
     * and the container becomes 1080x1920.
     */
    private fun adjustAspectLayout() {
        var topAspect = 1.0F
        val deltaW = CameraParam.getInstance().displayWidth.toFloat() / binding.layoutAspect.width
        val deltaH = CameraParam.getInstance().displayHeight.toFloat() / binding.layoutAspect.height
        // Example for this branch: display 1080x1920 and container 1080x2200 give adjustHeight
        // 1920. That makes topAspect 2200/1920, about 1.146, so the container becomes 1237x2200.
        if (deltaW > deltaH) {
            val adjustHeight = CameraParam.getInstance().displayHeight * binding.layoutAspect.width / CameraParam.getInstance().displayWidth
            if (adjustHeight < binding.layoutAspect.height) {
                topAspect = binding.layoutAspect.height.toFloat() / adjustHeight
            }
            val width = (binding.layoutAspect.width * topAspect).toInt()
            val height = (adjustHeight * topAspect).toInt()
            val layoutParams = ConstraintLayout.LayoutParams(width, height)
            binding.layoutAspect.layoutParams = layoutParams
        } else {
            val adjustWidth = CameraParam.getInstance().displayWidth * binding.layoutAspect.height / CameraParam.getInstance().displayHeight
            if (adjustWidth < binding.layoutAspect.width) {
                topAspect = binding.layoutAspect.width.toFloat() / adjustWidth.toFloat()
            }
            val width = (adjustWidth * topAspect).toInt()
            val height = (binding.layoutAspect.height * topAspect).toInt()
            val layoutParams = ConstraintLayout.LayoutParams(width, height)
            binding.layoutAspect.layoutParams = layoutParams
        }
    }

    /**
     * Stateless, so a single object serves every delete dialog.
     */
    object DeleteCancelListener: QMUIDialogAction.ActionListener {
        override fun onClick(dialog: QMUIDialog?, index: Int) {
            dialog?.dismiss()
        }


    }

    object ExitCancelListener: QMUIDialogAction.ActionListener{
        override fun onClick(dialog: QMUIDialog?, index: Int) {
            dialog?.dismiss()
        }

    }

    private fun stopCameraPreview() {
        CameraPreviewManager.getInstance()!!.requestRender()
    }

    /**
     * Needs isLongEnough, otherwise it shows a toast, and it is ignored while a combine is
     * running. It passes a new millis-named path in outputDirectory together with combineListener,
     * and the outcome arrives in onCombineFinished.
     */
    private fun startRecording() {
        if (!PreviewRecorder.getInstance()!!.isLongEnough) {
            ToastUtils.showLong(getString(R.string.video_tooshort_title))
            return
        }
        if (isRecording) {
            return
        }
        isRecording = true

        showLoading()

        PreviewRecorder.getInstance()!!.startRecording(outputDirectory + System.currentTimeMillis() + ".mp4" , combineListener)

    }

}
