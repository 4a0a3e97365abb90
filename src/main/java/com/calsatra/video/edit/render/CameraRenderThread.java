/*
 * Runs the camera preview on its own looper thread. setupSurface builds an EGL context and window
 * surface on a SurfaceHolder, wraps a new OES texture in a SurfaceTexture and opens the camera
 * into it; resizeSurface sets the output size and starts preview. Each requestRender counts a
 * pending frame and queues one draw message; drawFrame latches those frames, renders through the
 * shared FilterRenderer, swaps buffers, then schedules a still capture or feeds the recorder. Raw
 * preview buffers are copied and posted to the handler, and filter changes reach the renderer
 * under previewLock.
 */
package com.calsatra.video.edit.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES30;
import android.os.HandlerThread;
import android.util.Log;
import android.view.SurfaceHolder;

import com.blankj.utilcode.util.ScreenUtils;
import com.calsatra.video.edit.camera.CameraConfig;
import com.calsatra.video.edit.camera.CameraEngine;
import com.calsatra.video.edit.timer.VideoRecorder;

public class CameraRenderThread extends HandlerThread implements SurfaceTexture.OnFrameAvailableListener,
        android.hardware.Camera.PreviewCallback {

    /**
     * previewLock orders frame posting against filter changes, textureLock guards pendingFrames
     * between requestRender and drawFrame, and captureLock wraps texture latching and capture
     * start.
     */
    private final Object previewLock = new Object();
    private final Object textureLock = new Object();
    private final Object captureLock = new Object();

    private Context context;

    private com.calsatra.video.edit.render.RenderHandler handler;

    /* EGL相关 */
    private com.cgfay.filterlibrary.gles.EglCore eglCore;
    private com.cgfay.filterlibrary.gles.WindowSurface eglSurface;

    /* 渲染器 */
    private FilterRenderer renderer;
    private SurfaceTexture surfaceTexture;
    private FrameTiming frameHelper;

    /* 矩阵 */
    private final float[] transformMatrix = new float[16];
    /* 配置参数 */
    private boolean previewing = false;
    private boolean recording = false;
    private boolean recordingStarted = false;

    private CameraConfig config;

    /* 变量 */
    private int previewWidth;
    private int previewHeight;
    /**
     * Single callback buffer of previewWidth * previewHeight * 3 / 2 bytes, handed back to the
     * camera after every preview callback.
     */
    private byte[] previewBuffer;
    private int textureId;
    /**
     * Frames announced by requestRender but not yet latched; drawFrame counts it back down to
     * zero.
     */
    private int pendingFrames = 0;
    private int outputTexture;
    /**
     * Set in drawFrame and cleared by the picture callback or releaseResources, so each shot posts
     * only one capture message.
     */
    private volatile boolean captureInProgress;


    /**
     * The third takePicture argument, so data is the JPEG. The flags are reset only when a
     * consumer is set. Preview is restarted because the camera stops preview after taking a
     * picture.
     */
    android.hardware.Camera.PictureCallback pictureCallback = new android.hardware.Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, android.hardware.Camera camera) {
            // 数据回调
            if (config.pictureCallback != null) {
                config.pictureCallback.onBuffer(data);
                config.takingPicture = false;
                captureInProgress = false;
            }
            camera.startPreview();
        }
    };


    public CameraRenderThread(Context context, String name) {
        super(name);
        this.context = context;
        config = CameraConfig.getInstance();
        renderer = FilterRenderer.Companion.getInstance();
        frameHelper = new FrameTiming();
    }

    public void setHandler(RenderHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onPreviewFrame(byte[] data, android.hardware.Camera camera) {
        synchronized (previewLock) {
            if (previewing || recording) {
                // The array is cloned because the same buffer goes straight back to the camera
                // below and would be overwritten by the next frame; message code 17 carries the
                // copy.
                handler.sendMessage(handler.obtainMessage(17, data.clone()));
            }
        }
        // With a buffered preview callback the camera only delivers into queued buffers, so
        // returning this one keeps frames coming.
        if (previewBuffer != null) {
            camera.addCallbackBuffer(previewBuffer);
        }
    }


    void deliverPicture(byte[] data) {
        if (config.cameraCallback != null) {
            config.cameraCallback.onData(data);
        }
    }

    void setupSurface(SurfaceHolder holder) {
        eglCore = new com.cgfay.filterlibrary.gles.EglCore(null, 1);
        eglSurface = new com.cgfay.filterlibrary.gles.WindowSurface(eglCore, holder.getSurface(), false);
        // EGL must be current on this thread before any GL call below, including renderer init and
        // texture creation.
        eglSurface.makeCurrent();
        GLES30.glDisable(GLES30.GL_DEPTH_TEST);
        GLES30.glDisable(GLES30.GL_CULL_FACE);
        // 创建Render
        renderer.init(context);
        // 创建纹理
        textureId = com.cgfay.filterlibrary.glfilter.utils.OpenGLUtils.createOESTexture();
        // openCamera attaches this SurfaceTexture as the camera's preview target, so it must exist
        // before the camera opens.
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this);
        // 打开摄像头
        openCamera();
    }

    void resizeSurface(int width, int height) {
        // Preview starts only once the output size is known, that is, on a surface size change.
        renderer.setOutputSize(width, height);
        startPreview();
    }


    void releaseResources() {
        // The camera is released first so it stops writing into the SurfaceTexture; GL objects go
        // next, then the EGL surface, and the EGL core last.
        releaseCamera();
        captureInProgress = false;
        renderer.release();
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (eglSurface != null) {
            eglSurface.release();
            eglSurface = null;
        }
        if (eglCore != null) {
            eglCore.release();
            eglCore = null;
        }
    }


    void drawFrame() {
        synchronized (textureLock) {
            synchronized (captureLock) {
                // Null before setupSurface or after releaseResources, so a late draw message does
                // nothing.
                if (surfaceTexture == null) {
                    return;
                }
                // 更新帧数据
                while (pendingFrames != 0) {
                    surfaceTexture.updateTexImage();
                    pendingFrames--;
                }
            }
        }

        // makeCurrent() is called before drawing and swapBuffers() after, the same makeCurrent()
        // used in setupSurface.
        eglSurface.makeCurrent();
        surfaceTexture.getTransformMatrix(transformMatrix);
        // The filtered output texture id is kept for the recorder below.
        outputTexture = renderer.drawFrame(textureId, transformMatrix);
        eglSurface.swapBuffers();

        // 快门拍照
        if (config.takingPicture) {
            // Only the first draw after prepareTakePicture posts message code 18; later draws find
            // captureInProgress set until the picture callback clears it.
            if (!captureInProgress) {
                synchronized (captureLock) {
                    captureInProgress = true;
                    handler.sendEmptyMessage(18);
                }
            }
        }
        // 录制视频
        if (recording && !recordingStarted) {
            // While recording, each drawn output texture goes to the recorder with the
            // SurfaceTexture timestamp of the latched frame.
            VideoRecorder.getInstance().frameAvailable();
            VideoRecorder.getInstance().drawRecorderFrame(outputTexture, surfaceTexture.getTimestamp());
        }
    }

    void capturePicture() {
        synchronized (captureLock) {
            // Only the JPEG callback is supplied; the shutter and raw callbacks are null.
            CameraEngine.getInstance().getCamera().takePicture(null, null, pictureCallback);
        }
    }

    private void applyPreviewSize() {
        renderer.setTextureSize(previewWidth, previewHeight);
    }

    void addFilter(com.cgfay.filterlibrary.glfilter.color.bean.DynamicColor dynamicFilter) {
        synchronized (previewLock) {
            renderer.setDynamicColor(dynamicFilter);
        }
    }

    public void removeFilter(com.cgfay.filterlibrary.glfilter.color.bean.DynamicColor dynamicFilter) {
        synchronized (previewLock) {
            renderer.updateDynamicColor(dynamicFilter);

        }
    }

    void switchFilter(com.cgfay.filterlibrary.glfilter.color.bean.DynamicColor dynamicFilter) {
        synchronized (previewLock) {
            renderer.setDynamicCamera(dynamicFilter);
        }
    }

    void updateFilter(com.cgfay.filterlibrary.glfilter.color.bean.DynamicColor dynamicFilter) {
        synchronized (previewLock) {
            renderer.setDynamicBeauty(dynamicFilter);
        }
    }

    void addFilter(com.cgfay.filterlibrary.glfilter.stickers.bean.DynamicSticker watermarkFilter) {
        synchronized (previewLock) {
            renderer.setDynamicSticker(watermarkFilter);
        }
    }


    void startRecording() {
        // The recorder is set up only when EGL exists and is given this thread's EGL context so it
        // can use outputTexture; recording is flagged either way. Both dimensions use videoSize,
        // so the frame is square.
        if (eglCore != null) {
            // 初始化视频录制器
            VideoRecorder.getInstance().setVideoSize(CameraConfig.getInstance().videoSize, CameraConfig.getInstance().videoSize);
            VideoRecorder.getInstance().startRecording(context, eglCore.getEGLContext());
        }
        recording = true;
    }

    void stopRecording() {
        VideoRecorder.getInstance().stopRecording();
        recording = false;
    }


    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
    }

    public void requestRender() {
        synchronized (textureLock) {
            // 请求渲染下一帧
            if (previewing) {
                // Counted only while previewing; the queued draw message code 4 is removed before
                // a new one is sent, so at most one waits while pendingFrames still counts every
                // request.
                pendingFrames++;
                // 发出渲染请求，开始渲染
                if (handler != null) {
                    handler.removeMessages(4);
                    handler.sendMessage(handler.obtainMessage(4));
                }
            }
        }
    }


    void openCamera() {
        // Any open camera is closed first, which also clears previewing so draws and frame posts
        // pause until startPreview.
        releaseCamera();
        if (context == null) {
            Log.e("Harrison", "****mContext null");
        } else {
            Log.e("Harrison", "****mContext not null");
        }

        // The screen size is only the request; the engine returns the size actually used.
        previewWidth = ScreenUtils.getScreenWidth();
        previewHeight = ScreenUtils.getScreenHeight();
        // 期望的预览尺寸 720x1280
        Camera.Size size = CameraEngine.getInstance().openCamera(context, previewWidth, previewHeight, 720, 1280);
        // Width and height are swapped; e.g. a returned 1280x720 size gives previewWidth 720 and
        // previewHeight 1280.
        previewWidth = size.height;
        previewHeight = size.width;
        Log.e("Harrison", "****" + previewWidth + "****" + previewHeight);
        CameraEngine.getInstance().setPreviewSurface(surfaceTexture);
        applyPreviewSize();
        // For 720x1280 this is 921600 * 3 / 2 = 1382400 bytes.
        previewBuffer = new byte[previewWidth * previewHeight * 3 / 2];
        CameraEngine.getInstance().setPreviewCallbackWithBuffer(this, previewBuffer);
        if (config.cameraCallback != null) {
            config.cameraCallback.onStart();
        } else {
            Log.e("Harrison", "*********mContext not null onCameraOpened");
        }
    }


    void switchCamera() {
        // Toggles between ids 0 and 1, and any other id goes to 0. The camera is then reopened and
        // preview restarted, because openCamera releases the old one.
        if (config.cameraId == 0) {
            config.cameraId = 1;
        } else {
            config.cameraId = 0;
        }
        openCamera();
        startPreview();
    }

    private void startPreview() {
        Log.e("Harrison", "startPreview");
        CameraEngine.getInstance().startPreview();
        // previewing gates both requestRender and frame posting in onPreviewFrame.
        previewing = true;
    }

    private void releaseCamera() {
        Log.e("Harrison", "releaseCamera");
        previewing = false;
        CameraEngine.getInstance().releaseCamera();
    }

    public void applyCameraFilter(com.cgfay.filterlibrary.glfilter.color.bean.DynamicColor drawFilter) {
        synchronized (previewLock) {
            // Delete filters there
            if (drawFilter.getType() == com.cgfay.filterlibrary.glfilter.resource.bean.ResourceType.CAMERA_FILTER.getIndex()) {
                renderer.removeDynamicCameraFilter();
            } else {
                renderer.removeDynamicColorFilter();
            }
        }
    }


    public void applyPictureSize() {
        // Reads the current parameters, overrides only the picture size when the config has one,
        // and writes them back.
        android.hardware.Camera.Parameters parameters = CameraEngine.getInstance().getCamera().getParameters();
        Camera.Size size = CameraConfig.getInstance().getPictureSize();
        if (size != null) {
            parameters.setPictureSize(size.width, size.height);
        }
        CameraEngine.getInstance().getCamera().setParameters(parameters);
        Log.e("Harrison", "切换分辨率:" + parameters.getPictureSize().width + "**" + parameters.getPictureSize().height);

    }


}
