/*
 * Owns the EGL context, an OES texture that MediaPlayer fills through a SurfaceTexture, and the
 * FilterPipeline, and does all GL work as RenderHandler delivers messages on this thread's Looper.
 * On surface creation it builds EGL, the pipeline, the texture and the player. Each new video
 * frame queues a draw that latches the frame, runs the pipeline, swaps the result to the screen
 * and, while recording is on, hands the filtered texture to VideoRecorder. Filter changes are
 * serialized by filterLock. Player queries from other threads go through playerLock, which release
 * also takes before freeing the player.
 */
package com.calsatra.video.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.opengl.GLES30;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.cgfay.filterlibrary.gles.WindowSurface;
import com.cgfay.filterlibrary.glfilter.color.bean.DynamicColor;
import com.calsatra.video.edit.timer.VideoRecorder;
import com.calsatra.video.model.SizeConfig;

import java.io.File;
import java.io.IOException;

/**
 * 视频渲染线程
 */
public class RenderThread extends HandlerThread implements SurfaceTexture.OnFrameAvailableListener {

    private com.cgfay.filterlibrary.gles.EglCore eglCore;
    private WindowSurface eglWindow;
    /**
     * OES texture name created in onSurfaceCreated and wrapped by surfaceTexture; it is the input
     * to the first pipeline pass.
     */
    private int textureId;
    private SurfaceTexture surfaceTexture;
    /**
     * Texture returned by the pipeline before its on-screen pass; this is what the recorder
     * receives.
     */
    private int outputTexture;

    // 滤镜链
    private FilterPipeline filterPipeline;
    private final Object filterLock = new Object();
    private final Object frameLock = new Object();
    private final Object surfaceLock = new Object();
    private boolean frameAvailable = false;
    /**
     * Set by startRendering and cleared by stopRendering; drawFrame feeds the recorder only while
     * this is true and paused is false.
     */
    private boolean rendering = false;
    private boolean paused = false;

    private int videoWidth;
    private int videoHeight;
    private final float[] transformMatrix = new float[16];

    private RenderHandler renderHandler;
    private Context context;

    // 播放相关
    private volatile MediaPlayer mediaPlayer;
    private final Object playerLock = new Object();
    private String sourcePath;
    /**
     * Frames signalled by onFrameReady and not yet latched; guarded by frameLock and drained by
     * drawFrame.
     */
    private int pendingFrames = 0;
    private PlaybackCallback playbackCallback;

    public interface PlaybackCallback {
        void onPrepared(int duration);

        void onCompleted();

        void onPaused();

        void onResumed();
    }

    /**
     * Only the pipeline is built here; EGL and the player wait for the surface-created message.
     */
    public RenderThread(Context context, String threadName, SizeConfig config) {
        super(threadName);
        this.context = context;
        filterPipeline = new FilterPipeline(config);
    }

    public void setPlaybackCallback(PlaybackCallback callback) {
        this.playbackCallback = callback;
    }
    /**
     * 设置与本线程绑定的Handler
     * @param renderHandler handler类
     */
    public void setRenderHandler(RenderHandler renderHandler) {
        this.renderHandler = renderHandler;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        onFrameReady(); // 刷新帧
    }


    /**
     * 初始化设置
     * @param holder SurfaceHolder
     */
    void onSurfaceCreated(SurfaceHolder holder) {
        // 创建EGL核心，不共享上下文
        eglCore = new com.cgfay.filterlibrary.gles.EglCore(null, 1);
        // 创建eglWindow，并将其与EGL环境绑定
        eglWindow = new WindowSurface(eglCore, holder.getSurface(), false);
        // 绑定
        eglWindow.makeCurrent();

        // 禁止使用深度测试
        GLES30.glDisable(GLES30.GL_DEPTH_TEST);
        // 禁止使用背面裁剪
        GLES30.glDisable(GLES30.GL_CULL_FACE);

        // 初始化滤镜支持层
        filterPipeline.init(context);
        // 创建外部纹理
        textureId = com.cgfay.filterlibrary.glfilter.utils.OpenGLUtils.createOESTexture();
        // EGL is made current before the pipeline and the OES texture are created, because GL
        // objects need a current context; the SurfaceTexture then wraps that texture so decoded
        // frames land in it.
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this);

        // 播放设置
        Surface surface = new Surface(surfaceTexture);
        // openVideo reads sourcePath at this point, so the path has to be set before the surface
        // exists.
        openVideo(surface);
        surface.release();
    }

    /**
     *  打开视频
     */
    private void openVideo(Surface surface) {
        // A new player is created even without a usable path; if the path is empty or unreadable,
        // no data source is set and the player stays idle.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setSurface(surface);

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            if (!TextUtils.isEmpty(sourcePath) && new File(sourcePath).canRead()) {
                Log.e("Orrin","playVideo:"+ sourcePath);
                mediaPlayer.setDataSource(sourcePath);
                mediaPlayer.prepareAsync();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("Orrin","e*****" + e.getLocalizedMessage());
        }
        // Once prepared, the player starts and reports its duration; on completion it restarts, so
        // the video loops and onCompleted fires once per pass.
        mediaPlayer.setOnPreparedListener(mediaPlayer -> startPlayback(mediaPlayer));
        mediaPlayer.setOnCompletionListener(mediaPlayer -> onPlaybackCompleted(mediaPlayer));
    }

    private void startPlayback(MediaPlayer mp) {
        mediaPlayer.start();
        if (playbackCallback != null) {
            playbackCallback.onPrepared(mediaPlayer.getDuration());
        }

    }

    private void onPlaybackCompleted(MediaPlayer mp) {
        // Calling start in the completed state plays the video again from the beginning.
        mp.start();
        if (playbackCallback != null) {
            playbackCallback.onCompleted();
        }
    }

    /**
     * 设置视频路径
     * @param path 视频路径
     */
    public void setVideoPath(String path) {
        // Only stores the path; changing it does not reopen a player that is already open.
        sourcePath = path;
    }
    /**
     * 界面尺寸发生变化
     * @param width 宽度
     * @param height 高度
     */
    void onSurfaceChanged(int width, int height) {
        Log.e("Orrin","surfaceChanged" + width + height);
        // Texture size is set to the surface size. Because the two sizes are equal, scale is 1,
        // both deltas are 0, and the display coordinates stay at their defaults. A recording
        // takes the same size.
        videoWidth = width;
        videoHeight = height;
        filterPipeline.setTextureSize(width, height);
        filterPipeline.setViewSize(width, height);
    }

    /**
     * 释放资源
     */
    void release() {
        // The pipeline's GL objects are released first, while the EGL context still exists, then
        // the SurfaceTexture, then the window surface, and last the EGL core.
        filterPipeline.release();

        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }

        if (eglWindow != null) {
            eglWindow.release();
            eglWindow = null;
        }

        if (eglCore != null) {
            eglCore.release();
            eglCore = null;
        }
        synchronized (playerLock) {
            if (mediaPlayer != null) {
                // release (reset is valid in every state; stop is not in Idle, when no source was set)
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * 帧刷新
     */
    void drawFrame() {
        // frameLock is taken before surfaceLock; onFrameReady also takes frameLock, so the count
        // cannot change while it is being drained.
        synchronized (frameLock) {
            synchronized (surfaceLock) {
                if (surfaceTexture == null) {
                    return;
                }
                // Each pending frame needs its own updateTexImage call, and after the loop the
                // texture holds the newest frame. With three frames queued, three calls run and
                // one image is drawn.
                while (pendingFrames != 0) {
                    surfaceTexture.updateTexImage();
                    pendingFrames--;
                }
            }
        }
        // Makes the window surface the current draw target before the pipeline's final pass
        // renders to it.
        eglWindow.makeCurrent();
        // 获得纹理矩阵
        surfaceTexture.getTransformMatrix(transformMatrix);

        // 将纹理传入滤镜链中进行绘制操作
        outputTexture = filterPipeline.drawFrame(textureId, transformMatrix);
        // 交换帧缓冲以显示画面
        eglWindow.swapBuffers();

        // 视频录制
        if (rendering && !paused) {
            // 设置当前帧可用
            VideoRecorder.getInstance().frameAvailable();
            // 将纹理绘制到录制器中
            VideoRecorder.getInstance().drawRecorderFrame(outputTexture, surfaceTexture.getTimestamp());
        }
    }

    /**
     * 更换滤镜
     * @param filter 滤镜
     */
    public void setEffectFilter(DynamicColor filter) {
        // Each filter setter runs under filterLock and passes the filter to the pipeline
        // unchanged.
        synchronized (filterLock) {
            filterPipeline.setEffectFilter(filter);
        }
    }

    /**
     * 设置特效滤镜
     * @param filter
     */
    void setOverlayFilter(DynamicColor filter) {
        synchronized (filterLock) {
            filterPipeline.setOverlayFilter(filter);
        }
    }

    /**
     * 添加图片滤镜
     * @param filter
     */
    void addFilter(DynamicColor filter){
        synchronized (filterLock) {
            // Goes to the blend slot, replacing whatever colour or sticker filter is there, rather
            // than to the primary stack.
            filterPipeline.setBlendFilter(filter);
        }
    }

    /**
     * 设置混合层滤镜
     * @param filter
     */
    void setBlendEffect(com.cgfay.filterlibrary.glfilter.stickers.bean.DynamicSticker filter) {
        synchronized (filterLock) {
            filterPipeline.setBlendEffect(filter);
        }
    }

    /**
     * 开始绘制 (录制)
     */
    void startRendering() {
        // Without an EGL core the recorder is not started, but rendering still becomes true, so
        // drawFrame calls the recorder from then on.
        if (eglCore != null) {
            VideoRecorder.getInstance().setVideoSize(videoWidth, videoHeight);
            VideoRecorder.getInstance().startRecording(context, eglCore.getEGLContext());
        }
        rendering = true;
    }

    /**
     * 结束绘制 (录制)
     */
    void stopRendering() {
        VideoRecorder.getInstance().stopRecording();
        rendering = false;
    }

    /**
     * 帧回调
     */
    public void onFrameReady() {
        // Each call adds one pending frame and replaces any queued draw request with a single new
        // one, so a burst of frames leads to one draw that latches them all.
        frameAvailable = true;
        synchronized (frameLock) {
            if (frameAvailable) {
                pendingFrames++;
                if (renderHandler != null) {
                    // 4: 绘制帧
                    renderHandler.removeMessages(4);
                    renderHandler.sendMessage(renderHandler.obtainMessage(4));
                }
            }
        }
    }

    /**
     * 设置相机滤镜
     * @param filter
     */
    public void setCameraFilter(DynamicColor filter) {
        synchronized (filterLock) {
            // A camera-type filter removes the overlay layer; any other type lets the owner's mode
            // decide whether the primary layer is cleared.
            if (filter.getType() == com.cgfay.filterlibrary.glfilter.resource.bean.ResourceType.CAMERA_FILTER.getIndex()) {
                filterPipeline.removeOverlayFilter();
            } else {
                filterPipeline.updateFilterMode();
            }
        }
    }

    public void pausePlayback() {
        // pause is called only while the player is playing, so onPaused is reported only on a real
        // change; resumePlayback follows the same pattern for start.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (playbackCallback != null) {
                playbackCallback.onPaused();
            }
        }
    }

    public void resumePlayback() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            if (playbackCallback != null) {
                playbackCallback.onResumed();
            }
        }
    }

    public int getCurrentPosition() {
        synchronized (playerLock) {
            // Called from other threads; playerLock stops release from freeing the player during
            // the call, and 0 is returned once the player is gone.
            return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
        }
    }

    public void seekTo(int position) {
        synchronized (playerLock) {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(position);
            }
        }
    }

    public boolean isPlaying() {
        synchronized (playerLock) {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        }
    }
}
