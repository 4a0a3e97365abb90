/* Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer), which no registry serves. Video decoding and rendering are left out: the player keeps its state and calls its callbacks as a real one does. */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** The one media manager: it knows the player now playing (only one plays at a time) and whether sound is muted. */
public class GSYVideoManager {
    private static GSYVideoManager sInstance;
    private GSYBaseVideoPlayer mCurrent;
    private boolean mNeedMute;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) sInstance = new GSYVideoManager();
        return sInstance;
    }

    /** Pauses the current player. */
    public static void onPause() {
        GSYBaseVideoPlayer current = instance().mCurrent;
        if (current != null) current.onVideoPause();
    }

    /** Resumes the current player. */
    public static void onResume() {
        GSYBaseVideoPlayer current = instance().mCurrent;
        if (current != null) current.onVideoResume();
    }

    /** Stops and releases the current player. */
    public static void releaseAllVideos() {
        GSYBaseVideoPlayer current = instance().mCurrent;
        instance().mCurrent = null;
        if (current != null) current.release();
    }

    /** A player starts: the one playing before is released. */
    public void setPlayer(GSYBaseVideoPlayer player) {
        if (mCurrent != null && mCurrent != player) {
            GSYBaseVideoPlayer previous = mCurrent;
            mCurrent = null;
            previous.release();
        }
        mCurrent = player;
    }

    /** The playing player moves to (or back from) its fullscreen copy. */
    public void setPlayerQuietly(GSYBaseVideoPlayer player) {
        mCurrent = player;
    }

    public GSYBaseVideoPlayer getPlayer() {
        return mCurrent;
    }

    public boolean isPlaying() {
        return mCurrent != null && mCurrent.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING;
    }

    public void setNeedMute(boolean needMute) {
        mNeedMute = needMute;
    }

    public boolean isNeedMute() {
        return mNeedMute;
    }
}
