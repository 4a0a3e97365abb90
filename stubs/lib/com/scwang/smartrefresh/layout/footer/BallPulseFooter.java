/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), which no registry serves. */
package com.scwang.smartrefresh.layout.footer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/** A footer of three dots that pulse in the animating colour while loading. */
public class BallPulseFooter extends InternalAbstract implements RefreshFooter {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mNormal = 0xffeeeeee;
    private int mAnimating = 0xffe75946;
    private boolean mLoading;
    private float mPhase;
    private ValueAnimator mAnimator;

    public BallPulseFooter(Context context) {
        this(context, null);
    }

    public BallPulseFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setWillNotDraw(false);
        setMinimumHeight(DensityUtil.dp2px(60));
    }

    public BallPulseFooter setAnimatingColor(int color) {
        mAnimating = color;
        invalidate();
        return this;
    }

    public BallPulseFooter setNormalColor(int color) {
        mNormal = color;
        invalidate();
        return this;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 10f;
        if (radius > DensityUtil.dp2px(4)) radius = DensityUtil.dp2px(4);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        mPaint.setColor(mLoading ? mAnimating : mNormal);
        for (int i = -1; i <= 1; i++) {
            float scale = mLoading ? 0.6f + 0.4f * (float) Math.abs(Math.sin(mPhase + i * 0.8)) : 1f;
            canvas.drawCircle(cx + i * radius * 3, cy, radius * scale, mPaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        mLoading = true;
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0f, (float) Math.PI);
            mAnimator.setDuration(750);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.addUpdateListener(a -> {
                mPhase = (float) a.getAnimatedValue();
                invalidate();
            });
        }
        mAnimator.start();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        mLoading = false;
        if (mAnimator != null) mAnimator.cancel();
        invalidate();
        return 0;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 1) setNormalColor(colors[1]);
        if (colors.length > 0) setAnimatingColor(colors[0]);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }
}
