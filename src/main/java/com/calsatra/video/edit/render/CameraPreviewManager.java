/*
 * Drives the camera preview from the UI side. Callers put callbacks and rotation into the shared
 * CameraConfig, then call start to launch a CameraRenderThread with its RenderHandler, then
 * bindSurfaceView so the surface lifecycle posts messages to that handler. Capture, camera
 * switching, recording and quality changes become messages for the render thread. release unhooks
 * the surface, clears the handler's queue and joins the thread. A private lock serializes start,
 * release and most of the message sends.
 */
package com.calsatra.video.edit.render;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.calsatra.video.edit.BufferConsumer;
import com.calsatra.video.edit.DataCallback;
import com.calsatra.video.edit.camera.CameraConfig;

import java.lang.ref.WeakReference;

/**
 * Process-wide singleton holding at most one render thread and one handler at a time. start
 * replaces both, and release tears them down. All callers share the one CameraConfig.
 */
public final class CameraPreviewManager {

    /* 单例 */
    private static volatile CameraPreviewManager instance;

    /**
     * Guards the thread and handler swap in start and release, and the sends that follow a handler
     * null check; notifySurfaceChanged and requestRender read the fields without it.
     */
    private final Object lock = new Object();

    // 渲染线程
    private CameraRenderThread renderThread;
    // 渲染线程处理句柄
    private RenderHandler handler;
    // 相机配置
    private CameraConfig config;
    // 预览SurfaceView
    private WeakReference<SurfaceView> surfaceView;

    // Surface回调函数
    private SurfaceHolder.Callback surfaceCallback;

    private CameraPreviewManager() {
        config = CameraConfig.getInstance();
    }

    /**
     * Double-checked locking; the volatile field lets threads that skip the synchronized block see
     * the fully built instance.
     */
    public static CameraPreviewManager getInstance() {
        if (instance == null) {
            synchronized (CameraPreviewManager.class) {
                if (instance == null) {
                    instance = new CameraPreviewManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置拍照数据的回调
     *
     * @param callback 回调函数
     */
    public com.calsatra.video.edit.render.CameraPreviewManager setPictureCallback(BufferConsumer callback) {
        // Stored on the shared CameraConfig, where the render thread's picture callback reads it;
        // returns this so setters can be chained.
        config.pictureCallback = callback;
        return this;
    }

    /**
     * 设置从相机中获取预览帧数据的回调
     *
     * @param callback 回调函数
     */
    public com.calsatra.video.edit.render.CameraPreviewManager setCameraCallback(DataCallback callback) {
        Log.e("Harrison", "setCameraCallback" + callback);
        config.cameraCallback = callback;
        return this;
    }


    /**
     * 设置当前Activity的旋转角度
     *
     * @param activity 调用的界面Activity
     */
    public com.calsatra.video.edit.render.CameraPreviewManager setActivityRotation(Activity activity) {
        // One of the Surface.ROTATION_* constants for the activity's default display.
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        config.setRotation(rotation);
        return this;
    }

    /**
     * 启动渲染
     */
    public void start(Context context) {
        // A null context makes start a no-op, so any thread already running keeps running.
        if (context == null) {
            return;
        }
        synchronized (lock) {
            // 释放掉原对象
            release();
            // 创建新的对象
            renderThread = new CameraRenderThread(context, "OffSVideoRenderThread");
            // As a HandlerThread, start() launches its looper; the handler is then created and
            // given back to the thread through setHandler so the thread can post to itself.
            renderThread.start();
            handler = new RenderHandler(renderThread);
            renderThread.setHandler(handler);
            // The callback exists only after start. bindSurfaceView must be called afterwards to
            // register it.
            surfaceCallback = new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    Log.e("Harrison", "surfaceCreated*************");
                    if (handler != null) {
                        // Message code 1 carries the holder as obj; the null check covers surface
                        // events arriving after release has cleared the handler.
                        handler.sendMessage(handler.obtainMessage(1, holder));
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    // Size changes go through notifySurfaceChanged so the same message path serves
                    // both callers.
                    notifySurfaceChanged(width, height);
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    Log.e("Harrison", "surfaceDestroyed*************");
                    if (handler != null) {
                        handler.sendMessage(handler.obtainMessage(3));
                    }
                }
            };
        }
    }

    /**
     * 释放渲染器
     */
    public void release() {
        synchronized (lock) {
            boolean surfaceAlive = false;
            if (surfaceView != null) {
                SurfaceView view = surfaceView.get();
                if (view != null) {
                    // Read before the callback is removed, so the code below knows whether a live
                    // surface still needs message code 3.
                    surfaceAlive = view.getHolder().getSurface() != null && view.getHolder().getSurface().isValid();
                    if (surfaceCallback != null) {
                        view.getHolder().removeCallback(surfaceCallback);
                    }
                }
                // Dropping both the reference and the callback lets the view be collected and
                // forces a fresh bind after the next start.
                surfaceView.clear();
                surfaceView = null;
                surfaceCallback = null;
            }

            if (handler != null) {
                // Pending messages are removed before quitting, so queued work is dropped; only the
                // surface-destroyed message runs during teardown when the surface is still alive.
                handler.removeCallbacksAndMessages(null);
                if (surfaceAlive) {
                    handler.sendMessage(handler.obtainMessage(3));
                }
                handler = null;
            }

            if (renderThread != null) {
                // 退出渲染线程并等待其结束
                renderThread.quitSafely();
                // An interrupt ends the wait early and is swallowed; the thread reference is still
                // cleared below.
                try {
                    // quitSafely lets messages already due, such as the one just posted, run
                    // before the looper stops; join then blocks until the render thread ends, so a
                    // following start never overlaps it.
                    renderThread.join();
                    // CHECKSTYLE:OFF
                } catch (InterruptedException e) {
                    // CHECKSTYLE:ON
                }
                renderThread = null;
            }

        }
    }

    /**
     * 绑定SurfaceView
     */
    public void bindSurfaceView(SurfaceView surfaceView) {
        // Only a weak reference is kept, so the singleton does not hold the view alive; the
        // callback added is the one made by the latest start.
        this.surfaceView = new WeakReference<>(surfaceView);
        this.surfaceView.get().getHolder().addCallback(surfaceCallback);
    }

    /**
     * 通知Surface尺寸发生改变
     *
     * @param width  Surface宽度
     * @param height Surface高度
     */
    public void notifySurfaceChanged(int width, int height) {
        if (handler != null) {
            // Width and height travel as arg1 and arg2 of message code 2; nothing is sent before
            // start or after release.
            handler.sendMessage(handler.obtainMessage(2, width, height));
        }
    }

    /**
     * 请求渲染下一帧
     */
    public void requestRender() {
        // Goes straight to the thread, which only counts a frame and queues a draw while
        // previewing.
        if (renderThread != null) {
            renderThread.requestRender();
        }
    }

    /**
     * 拍照
     */
    public void takePicture() {
        // Without a started handler the request is dropped.
        if (handler == null) {
            return;
        }
        synchronized (lock) {
            handler.sendMessage(handler.obtainMessage(RenderHandler.MSG_CAPTURE_PICTURE));
        }
    }

    /**
     * 切换相机
     */
    public void switchCamera() {
        if (handler == null) {
            return;
        }
        synchronized (lock) {
            handler.sendEmptyMessage(RenderHandler.MSG_SWITCH_CAMERA);
        }
    }

    /**
     * 准备拍照
     */
    public void prepareTakePicture() {
        // Only raises the flag; the render thread's next drawFrame sees it and posts the capture,
        // and the picture callback lowers it again.
        synchronized (lock) {
            if (!config.takingPicture) {
                config.takingPicture = true;
            }
        }
    }

    /**
     * 开始录制
     */
    public void startRecording() {
        if (handler == null) {
            return;
        }
        synchronized (lock) {
            handler.sendEmptyMessage(RenderHandler.MSG_START_RECORDING);
        }
    }


    public void setVideoQuality(int quality) {
        synchronized (lock) {
            // The quality is stored in the shared config even when nothing is running; message
            // code 25 is sent only while a handler exists.
            config.setQuality(quality);
            if (handler != null) {
                handler.sendEmptyMessage(25);
            }
        }
    }


}
