/* Stand-in for SmartRefreshHeader 1.x (com.scwang.smartrefresh:SmartRefreshHeader), which no registry serves. */
package com.scwang.smartrefresh.header.internal;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The Material spinner: an arc from the start trim to the end trim (fractions of a turn), turned by the progress
 * rotation, in the first colour of the scheme; while running it spins.
 */
public class MaterialProgressDrawable extends Drawable implements Animatable {
    private final View mParent;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 360f);
    private int[] mColors = {0xff000000};
    private int mBackgroundColor;
    private float mStartTrim, mEndTrim, mRotation, mSpin, mArrowScale;
    private boolean mShowArrow;

    public MaterialProgressDrawable(View parent) {
        mParent = parent;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        mAnimator.setDuration(1332);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(a -> {
            mSpin = (float) a.getAnimatedValue();
            invalidateSelf();
        });
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setColorSchemeColors(int... colors) {
        if (colors.length > 0) mColors = colors;
        invalidateSelf();
    }

    public void showArrow(boolean show) {
        mShowArrow = show;
    }

    public void setArrowScale(float scale) {
        mArrowScale = scale;
    }

    public void setStartEndTrim(float startAngle, float endAngle) {
        mStartTrim = startAngle;
        mEndTrim = endAngle;
        invalidateSelf();
    }

    public void setProgressRotation(float rotation) {
        mRotation = rotation;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        float size = Math.min(getBounds().width(), getBounds().height());
        if (size <= 0) return;
        float stroke = size / 16f;
        mPaint.setStrokeWidth(stroke);
        // Draws in the first colour only, whereas the Android Material spinner moves on through
        // the scheme's colours as it turns.
        mPaint.setColor(mColors[0]);
        mOval.set(getBounds());
        mOval.inset(size / 4f, size / 4f);
        float start = (mStartTrim + mRotation) * 360f + mSpin;
        // While running, the arc keeps a fixed 270-degree sweep and only spins, whereas the
        // library's arc grows and shrinks as it turns.
        float sweep = isRunning() ? 270f : (mEndTrim - mStartTrim) * 360f;
        canvas.drawArc(mOval, start, sweep, false, mPaint);
        if (mShowArrow && mArrowScale > 0 && !isRunning()) {
            float r = mOval.width() / 2f;
            double end = Math.toRadians(start + sweep);
            // A round dot marks the arc's end where the library draws a triangular arrow head.
            canvas.drawCircle(mOval.centerX() + (float) (r * Math.cos(end)), mOval.centerY() + (float) (r * Math.sin(end)),
                    stroke * mArrowScale, mPaint);
        }
    }

    @Override
    public void start() {
        mAnimator.start();
    }

    @Override
    public void stop() {
        mAnimator.cancel();
        mSpin = 0;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return mAnimator.isRunning();
    }

    @Override
    public void invalidateSelf() {
        super.invalidateSelf();
        if (getCallback() == null) mParent.invalidate();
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
