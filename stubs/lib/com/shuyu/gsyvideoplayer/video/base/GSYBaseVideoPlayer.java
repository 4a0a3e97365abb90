/* Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer), which no registry serves. Video decoding and rendering are left out: the player keeps its state and calls its callbacks as a real one does. */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * A video player view: a thumbnail, a start button (start / pause / resume), a back and a fullscreen button, over the
 * layout of getLayoutId(). startPlayLogic() makes it the manager's current player and takes it through preparing to
 * playing; pause, resume and release move its state; every step is reported to the VideoAllCallBack.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout implements View.OnClickListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle = "";
    protected boolean mCache;
    protected boolean mIfCurrentIsFullscreen;
    protected VideoAllCallBack mVideoAllCallBack;
    protected boolean mIsTouchWiget = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mAutoFullWithSize;
    protected boolean mShowFullAnimation = true;
    protected boolean mNeedShowWifiTip = true;
    protected boolean mNeedLockFull;
    protected FrameLayout mThumbImageViewLayout;
    protected ImageView mStartButton;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    private GSYBaseVideoPlayer mFullWindowPlayer;
    private GSYBaseVideoPlayer mSmallParent;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The layout the player shows its video area in; 0 for none. */
    public int getLayoutId() {
        return 0;
    }

    private void init(Context context) {
        if (getLayoutId() != 0) LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        addView(mStartButton, new LayoutParams(size, size, Gravity.CENTER));
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mBackButton.setVisibility(GONE);
        addView(mBackButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(mFullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        mStartButton.setOnClickListener(this);
        mBackButton.setOnClickListener(this);
        mFullscreenButton.setOnClickListener(this);
    }

    // ---- set up ----

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title == null ? "" : title;
        mCurrentState = CURRENT_STATE_NORMAL;
        return true;
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        updateViews();
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    /**
     * Each setter from here to setNeedLockFull only stores its flag in this stub, and nothing here
     * reads these flags; GSYVideoPlayer acts on such flags, for example for touch gestures,
     * automatic rotation, the landscape lock, the fullscreen animation and the wifi prompt.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    // ---- state ----

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isInPlayingState() {
        return mCurrentState >= 0 && mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    private void report(boolean fullscreenVariant, String plain, String full) {
        if (mVideoAllCallBack == null) return;
        String which = fullscreenVariant && mIfCurrentIsFullscreen ? full : plain;
        Object[] objects = {mTitle, this};
        switch (which) {
            case "onStartPrepared": mVideoAllCallBack.onStartPrepared(mUrl, objects); break;
            case "onPrepared": mVideoAllCallBack.onPrepared(mUrl, objects); break;
            case "onClickStartIcon": mVideoAllCallBack.onClickStartIcon(mUrl, objects); break;
            case "onClickStartError": mVideoAllCallBack.onClickStartError(mUrl, objects); break;
            case "onClickStop": mVideoAllCallBack.onClickStop(mUrl, objects); break;
            case "onClickStopFullscreen": mVideoAllCallBack.onClickStopFullscreen(mUrl, objects); break;
            case "onClickResume": mVideoAllCallBack.onClickResume(mUrl, objects); break;
            case "onClickResumeFullscreen": mVideoAllCallBack.onClickResumeFullscreen(mUrl, objects); break;
            case "onEnterFullscreen": mVideoAllCallBack.onEnterFullscreen(mUrl, objects); break;
            case "onQuitFullscreen": mVideoAllCallBack.onQuitFullscreen(mUrl, objects); break;
            case "onPlayError": mVideoAllCallBack.onPlayError(mUrl, objects); break;
            default: break;
        }
    }

    private void setState(int state) {
        mCurrentState = state;
        updateViews();
    }

    private void updateViews() {
        mStartButton.setImageResource(mCurrentState == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        mThumbImageViewLayout.setVisibility(mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE ? INVISIBLE : VISIBLE);
    }

    /** Starts playing the url set up: preparing now, playing once prepared. */
    public void startPlayLogic() {
        if (mUrl == null || mUrl.isEmpty()) {
            setState(CURRENT_STATE_ERROR);
            report(false, "onPlayError", null);
            return;
        }
        GSYVideoManager.instance().setPlayer(this);
        setState(CURRENT_STATE_PREPAREING);
        report(false, "onStartPrepared", null);
        // No media is loaded in this stub: preparing turns to playing on the next pass of the main
        // looper, unless a pause or release has changed the state first. GSYVideoPlayer instead
        // waits for its media player to prepare the stream.
        post(() -> {
            if (mCurrentState != CURRENT_STATE_PREPAREING) return;
            setState(CURRENT_STATE_PLAYING);
            report(false, "onPrepared", null);
        });
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) setState(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) setState(CURRENT_STATE_PLAYING);
    }

    /** Stops: back to the thumbnail. */
    public void release() {
        if (GSYVideoManager.instance().getPlayer() == this) GSYVideoManager.instance().setPlayer(null);
        setState(CURRENT_STATE_NORMAL);
    }

    // ---- buttons ----

    public ImageView getStartButton() {
        return mStartButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mFullscreenButton || v == mBackButton && mIfCurrentIsFullscreen) {
            if (mIfCurrentIsFullscreen) clearFullscreen();
            else startWindowFullscreen(getContext(), true, true);
        }
    }

    private void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                report(true, "onClickStop", "onClickStopFullscreen");
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume();
                report(true, "onClickResume", "onClickResumeFullscreen");
                break;
            case CURRENT_STATE_ERROR:
                report(false, "onClickStartError", null);
                startPlayLogic();
                break;
            default:
                report(false, "onClickStartIcon", null);
                startPlayLogic();
                break;
        }
    }

    /** A double tap on the video: pause or resume. */
    protected void touchDoubleUp() {
        // Nothing in this stub calls this from touch events, whereas GSYVideoPlayer calls it when
        // it detects a double tap.
        clickStartIcon();
    }

    // ---- fullscreen ----

    /** The player that shows now: the fullscreen copy while there is one. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return mFullWindowPlayer != null ? mFullWindowPlayer : this;
    }

    public GSYBaseVideoPlayer getFullWindowPlayer() {
        return mFullWindowPlayer;
    }

    /** Shows a copy of this player over the whole window; it carries on from this one's state. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // This stub ignores actionBar and statusBar, whereas GSYVideoPlayer hides the action bar
        // and the status bar as these flags ask.
        Activity activity = activityOf(context);
        if (activity == null || mFullWindowPlayer != null) return mFullWindowPlayer;
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            return null;
        }
        full.mIfCurrentIsFullscreen = true;
        full.mSmallParent = this;
        full.mUrl = mUrl;
        full.mTitle = mTitle;
        full.mCache = mCache;
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.mBackButton.setVisibility(VISIBLE);
        full.setState(mCurrentState);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFullWindowPlayer = full;
        if (GSYVideoManager.instance().getPlayer() == this) GSYVideoManager.instance().setPlayerQuietly(full);
        full.report(false, "onEnterFullscreen", null);
        return full;
    }

    private void clearFullscreen() {
        GSYBaseVideoPlayer small = mSmallParent;
        if (small == null) return;
        small.mFullWindowPlayer = null;
        small.setState(mCurrentState);
        if (GSYVideoManager.instance().getPlayer() == this) GSYVideoManager.instance().setPlayerQuietly(small);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        small.report(false, "onQuitFullscreen", null);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
