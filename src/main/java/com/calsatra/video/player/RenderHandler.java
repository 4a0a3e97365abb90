/*
 * Runs on the render thread's Looper and turns integer message codes, sent by SurfaceRenderer and
 * RenderThread, into calls on that RenderThread. The thread is held through a weak reference so
 * that queued messages do not keep it alive. Messages that arrive after the thread object is gone
 * are dropped.
 */
package com.calsatra.video.player;

import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import com.cgfay.filterlibrary.glfilter.color.bean.DynamicColor;

import java.lang.ref.WeakReference;

/**
 * 渲染线程Handler，处理各种不同消息
 */
class RenderHandler extends Handler {

    private WeakReference<RenderThread> renderRef;

    public RenderHandler(RenderThread renderThread) {
        // getLooper returns null unless the thread has been started, so the thread must be started
        // before this constructor runs; once the thread is started, getLooper waits until the
        // Looper exists.
        super(renderThread.getLooper());
        renderRef = new WeakReference<>(renderThread);
    }

    @Override
    public void handleMessage(Message msg) {
        if (renderRef == null || renderRef.get() == null) {
            return;
        }
        RenderThread renderThread = renderRef.get();
        switch (msg.what) {
            case 1:
                SurfaceHolder holderCreated = (SurfaceHolder)msg.obj;
                renderThread.onSurfaceCreated(holderCreated);
                break;
            case 2:
                // arg1 is the width and arg2 the height, as packed by
                // SurfaceRenderer.onSurfaceSize.
                renderThread.onSurfaceChanged(msg.arg1, msg.arg2);
                break;
            case 3:
                // Release runs first; any draw or filter messages already waiting are then
                // discarded instead of running against the released objects.
                renderThread.release();
                // 销毁时移除队列中的所有任务
                removeCallbacksAndMessages(null);
                break;
            case 4:
                // Posted by RenderThread.onFrameReady, which removes any queued code 4 before
                // sending a new one.
                renderThread.drawFrame();
                break;
            case 22:
                renderThread.setOverlayFilter((DynamicColor) msg.obj);
                break;
            case 24:
                renderThread.setEffectFilter((DynamicColor) msg.obj);
                break;
            case 6:
                renderThread.startRendering();
                break;
            case 8:
                renderThread.stopRendering();
                break;
            case 21:
                // A null object clears the blend layer. An DynamicColor from the glfilter.a.a package goes
                // to addFilter, and the other DynamicColor type replaces the blend effect. Any other type
                // is ignored.
                if (msg.obj == null) {
                    renderThread.setBlendEffect((com.cgfay.filterlibrary.glfilter.stickers.bean.DynamicSticker) null);
                } else {
                    if (msg.obj instanceof DynamicColor) {
                        renderThread.addFilter((DynamicColor) msg.obj);
                    } else if (msg.obj instanceof com.cgfay.filterlibrary.glfilter.stickers.bean.DynamicSticker) {
                        renderThread.setBlendEffect((com.cgfay.filterlibrary.glfilter.stickers.bean.DynamicSticker) msg.obj);
                    }
                }
                break;
            case 23:
                // A null object is skipped because setCameraFilter reads the filter's type without
                // a null check.
                if (msg.obj != null) {
                    renderThread.setCameraFilter((DynamicColor)msg.obj);
                }
                break;
            case 9:
                // Only stores the path, which is opened when code 1 is handled, so this message
                // has to arrive before the surface-created message.
                renderThread.setVideoPath((String) msg.obj);
                break;
            case 16:
                renderThread.pausePlayback();
                break;
            case 18:
                renderThread.resumePlayback();
                break;
            default:
                // Unknown codes throw instead of being ignored silently.
                throw new IllegalStateException("Can not handle message what is: " + msg.what);
        }
    }
}
