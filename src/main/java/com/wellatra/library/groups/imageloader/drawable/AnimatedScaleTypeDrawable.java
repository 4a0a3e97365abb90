/*
 * Scaling wrapper that keeps the wrapped drawable animatable. It draws like Fresco's
 * ScaleTypeDrawable and forwards start, stop and isRunning to the current inner drawable.
 */
package com.wellatra.library.groups.imageloader.drawable;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.drawable.ScaleTypeDrawable;
import com.facebook.drawee.drawable.ScalingUtils;

/**
 * 可以播放动画的ScaleTypeDrawable
 *
 */
public class AnimatedScaleTypeDrawable extends ScaleTypeDrawable implements Animatable {
    private LevelChangeListener levelListener;

    public AnimatedScaleTypeDrawable(Drawable drawable, ScalingUtils.ScaleType scaleType) {
        super(drawable, scaleType);
        // The check comes after super because that call must come first. Rejecting non-Animatable
        // input here means the casts in start, stop and isRunning hold as long as the inner
        // drawable is not replaced.
        if (!(drawable instanceof Animatable)) {
            throw new RuntimeException("ScaleTypeDrawable 参数必须是 Animatable");
        }
    }

    @Override
    public void start() {
        ((Animatable) getCurrent()).start();
    }

    @Override
    public void stop() {
        ((Animatable) getCurrent()).stop();
    }

    @Override
    public boolean isRunning() {
        return ((Animatable) getCurrent()).isRunning();
    }

    @Override
    protected boolean onLevelChange(int level) {
        if (levelListener != null) {
            levelListener.onLevelChanged(level);
        }
        return super.onLevelChange(level);
    }
}
