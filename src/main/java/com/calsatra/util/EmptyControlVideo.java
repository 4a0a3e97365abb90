/*
 * GSY standard video player whose only change is the layout it inflates, empty_control_layout;
 * both constructors pass straight to the superclass.
 */
package com.calsatra.util;

import android.content.Context;
import android.util.AttributeSet;

import com.calsatra.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class EmptyControlVideo extends StandardGSYVideoPlayer {
    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_layout;
    }
}
