/* Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer), which no registry serves. Video decoding and rendering are left out: the player keeps its state and calls its callbacks as a real one does. */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** Turns the activity between portrait and landscape for a player. */
public class OrientationUtils {
    private final Activity mActivity;
    private final GSYBaseVideoPlayer mVideoPlayer;
    private boolean mIsLand;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer gsyVideoPlayer) {
        mActivity = activity;
        mVideoPlayer = gsyVideoPlayer;
    }

    /** The fullscreen button was tapped: landscape if portrait, else back to portrait. */
    public void resolveByClick() {
        mIsLand = !mIsLand;
        mActivity.setRequestedOrientation(mIsLand ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** This stand-in registers no orientation listener, so there is none to release. */
    public void releaseListener() {
    }

    public int getIsLand() {
        return mIsLand ? 1 : 0;
    }
}
