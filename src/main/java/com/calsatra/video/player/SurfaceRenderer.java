/*
 * Gives UI code control of the render thread. startRenderThread creates and starts RenderThread
 * along with its RenderHandler. bindSurfaceView forwards the SurfaceView's lifecycle as messages
 * 1, 2 and 3, and playback commands become messages 9, 16 and 18. Position, seek, playing state
 * and the callback go straight to RenderThread on the caller's thread. Calls made before
 * startRenderThread are dropped, and setVideoPath must be sent before the surface is created for
 * the video to open.
 */
package com.calsatra.video.player;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.calsatra.video.model.SizeConfig;

import java.lang.ref.WeakReference;

/**
 * 视频渲染控制类
 */
public final class SurfaceRenderer {

    private RenderThread renderThread;
    private RenderHandler renderHandler;

    private WeakReference<SurfaceView> surfaceViewRef;

    private final Object lock = new Object();

    /**
     * 产生线程
     */
    public void startRenderThread(Context context, SizeConfig config) {
        synchronized (lock) {
            // 新建一个渲染线程
            renderThread = new RenderThread(context, "OffSVideoRenderThread", config);
            // 启动线程
            renderThread.start();
            // 创建与线程绑定的Handler
            renderHandler = new RenderHandler(renderThread);
            // 设置handler至threadHandler
            renderThread.setRenderHandler(renderHandler);
        }
    }

    public void bindSurfaceView(SurfaceView surfaceView) {
        // 弱引用持有SurfaceView
        surfaceViewRef = new WeakReference<>(surfaceView);
        // The view is held weakly; get() is called right after the reference is made, while the
        // caller still holds the view.
        surfaceViewRef.get().getHolder().addCallback(surfaceCallback);
    }

    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The holder travels as msg.obj, and RenderHandler casts it back to a SurfaceHolder.
            if (renderHandler != null) {
                // 1: Surface已创建
                renderHandler.sendMessage(renderHandler.obtainMessage(1,
                        holder));
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Size changes reuse onSurfaceSize, which packs the width and height into arg1 and
            // arg2.
            onSurfaceSize(width, height);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Code 3 makes the render thread release everything and drop its queued messages.
            if (renderHandler != null) {
                // 3: Surface已销毁
                renderHandler.sendMessage(renderHandler.obtainMessage(3));
            }
        }
    };

    public void setVideoPath(String path) {
        if (renderHandler != null) {
            // Must be sent before the surface is created, because the path is read only when
            // message 1 is handled.
            renderHandler.sendMessage(renderHandler.obtainMessage(9, path));
        }
    }

    public void pause() {
        if (renderHandler != null) {
            renderHandler.sendMessage(renderHandler.obtainMessage(16));
        }
    }

    public void resume() {
        if (renderHandler != null) {
            renderHandler.sendMessage(renderHandler.obtainMessage(18));
        }
    }

    public void onSurfaceSize(int width, int height) {
        if (renderHandler != null) {
            renderHandler.sendMessage(renderHandler.obtainMessage(2, width, height));
        }
    }

    public int getCurrentPosition() {
        // Answered synchronously by RenderThread under its player lock; returns 0 before the
        // thread exists.
        return renderThread != null ? renderThread.getCurrentPosition() : 0;
    }

    public void setPlaybackCallback(RenderThread.PlaybackCallback callback) {
        if (renderThread != null) {
            renderThread.setPlaybackCallback(callback);
        }
    }

    public void seekTo(int position) {
        if (renderThread != null) {
            renderThread.seekTo(position);
        }
    }

    public boolean isPlaying() {
        return renderThread != null && renderThread.isPlaying();
    }


}
