/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), which no registry serves. */
package com.scwang.smartrefresh.layout.internal;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/** A spinner of twelve spokes that turns while started. */
public class ProgressDrawable extends Drawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator mAnimator = ValueAnimator.ofInt(0, 12);
    private int mStep;

    public ProgressDrawable() {
        mPaint.setColor(0xffaaaaaa);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mAnimator.setDuration(1000);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(this);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        mStep = (int) animation.getAnimatedValue();
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        int size = Math.min(b.width(), b.height());
        if (size <= 0) return;
        mPaint.setStrokeWidth(size / 12f);
        canvas.save();
        canvas.translate(b.exactCenterX(), b.exactCenterY());
        for (int i = 0; i < 12; i++) {
            mPaint.setAlpha(255 * (i + 1) / 12);
            canvas.save();
            canvas.rotate(30f * (i + mStep));
            canvas.drawLine(0, -size / 4f, 0, -size / 2f + size / 24f, mPaint);
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    public void start() {
        if (!mAnimator.isRunning()) mAnimator.start();
    }

    @Override
    public void stop() {
        mAnimator.cancel();
    }

    @Override
    public boolean isRunning() {
        return mAnimator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    @SuppressWarnings("deprecation") // still abstract in Drawable
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
