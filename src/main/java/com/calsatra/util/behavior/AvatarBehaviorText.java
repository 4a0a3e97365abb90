/*
 * CoordinatorLayout behaviour that moves a text view and changes its height as a Spinner sibling
 * moves. The Spinner's current Y divided by its first Y gives a ratio that falls from 1 toward 0.
 * The view's Y heads toward a vertical target below the status bar and its X toward 89dp. Once the
 * ratio drops below a threshold, its height also shrinks toward collapsedOffset. Start values are
 * taken on the first callback.
 */
package com.calsatra.util.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Spinner;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.calsatra.R;

public class AvatarBehaviorText extends CoordinatorLayout.Behavior<View> {
    private float marginStart;
    private float marginTop;
    private float marginEnd;
    private float marginBottom;
    private float collapsedOffset;
    private float toolbarHeight;

    private int startX;
    private int startY;

    private float initialDependentY;

    private int avatarSize;
    private int targetOffsetX;
    private int targetX;
    private float scrollThreshold;
    private float offsetY;
    private float spacing;

    private Context context;

    public AvatarBehaviorText(Context context, AttributeSet attrs) {
        this.context = context;

        if (attrs != null) {
            // Uses the AvatarBehaviorImage styleable but maps its indexes to different fields than
            // that behaviour does.
            TypedArray a = context
                    .obtainStyledAttributes(attrs, R.styleable.AvatarBehaviorImage);
            marginStart = a.getDimension(2, 0);
            marginTop = a.getDimension(1, 0);
            marginEnd = a.getDimension(5, 0);
            marginBottom = a.getDimension(4, 0);
            offsetY = a.getDimension(3, 0);
            collapsedOffset = a.getDimension(0, 0);
            a.recycle();
        }

        initDimensions();
        spacing = SizeUtils.dp2px(16.0F);
    }

    private void initDimensions() {
        initToolbarHeight();
    }

    private void initToolbarHeight() {
        this.toolbarHeight = SizeUtils.dp2px(120.0F);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Any Spinner in the same CoordinatorLayout drives this view.
        return dependency instanceof Spinner;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        captureStartValues(child, dependency);

        float tempDependentY = dependency.getY();
        float tempDependentYToolbar = tempDependentY;

        int scrollYToolbar = (int) initialDependentY;

        float toolbarProgressDown = tempDependentYToolbar / scrollYToolbar;
        if (toolbarProgressDown < (scrollThreshold)) {
            float progress = (scrollThreshold - toolbarProgressDown) / scrollThreshold;

            // Both offsets add half the current height using integer division; e.g. a 50px view
            // adds 25.
            float expectedDistance = (startX - targetOffsetX) * progress + child.getHeight() / 2;
            float dX = expectedDistance;

            // targetX holds a vertical position here and is measured against startY.
            float expectedDistanceY = (startY - targetX) * (1 - toolbarProgressDown) + child.getHeight() / 2;

            float dY = expectedDistanceY;

            child.setX(startX - dX);
            child.setY(startY - dY);

            float expectedShrink = (avatarSize - collapsedOffset) * progress;

            CoordinatorLayout.LayoutParams lp = ((CoordinatorLayout.LayoutParams) child.getLayoutParams());
            // Only the height changes; the width stays as laid out.
            lp.height = (int) (avatarSize - expectedShrink);

            child.setLayoutParams(lp);
        } else {
            float expectedDistanceY = (startY - targetX) * (1 - toolbarProgressDown) + avatarSize / 2;

            float dY = expectedDistanceY;

            // At ratio 1 this leaves X at startX and Y at startY minus half the captured height,
            // which is about the Spinner's first Y.
            float expectedX = (float) startX - (startX - targetOffsetX) * (1 - toolbarProgressDown) - avatarSize / 2 * (1 - toolbarProgressDown);

            float dX = expectedX;

            child.setX(dX);
            child.setY(startY - dY);

            CoordinatorLayout.LayoutParams lp = ((CoordinatorLayout.LayoutParams) child.getLayoutParams());
            lp.height = avatarSize;

            child.setLayoutParams(lp);
        }

        return true;
    }

    private void captureStartValues(View child, View dependency) {
        if (startY == 0) {
            // Start Y is the Spinner's Y plus half this view's height; zero marks values not yet
            // taken, so each is set once.
            startY = (int) (dependency.getY() + child.getHeight() / 2);
        }

        if (avatarSize == 0) {
            avatarSize = child.getHeight();
        }

        if (startX == 0) {
            startX = (int) (dependency.getX());
        }

        if (targetX == 0) {
            // The vertical target: status bar height plus 28dp.
            targetX = BarUtils.getStatusBarHeight() + SizeUtils.dp2px(28.0F);
        }

        if (targetOffsetX == 0) {
            targetOffsetX = SizeUtils.dp2px(89.0F);
        }

        if (initialDependentY == 0) {
            initialDependentY = dependency.getY();
        }

        if (scrollThreshold == 0) {
            // Same threshold formula as the image behaviour, using startY and the vertical target.
            scrollThreshold = ((child.getHeight() - collapsedOffset)) / (((startY - targetX) * 2.0F));
        }
    }
}
