/*
 * CoordinatorLayout behaviour that moves and shrinks an avatar view as a CheckBox sibling moves
 * up. On each change it divides the CheckBox's current Y by its first recorded Y. The avatar's Y
 * follows that ratio toward a target near the status bar. Once the ratio drops below a threshold,
 * the avatar also slides toward a target X and shrinks toward collapsedOffset. Start positions and
 * sizes are taken on the first callback and kept after that.
 */
package com.calsatra.util.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.calsatra.R;

public class AvatarBehaviorImage extends CoordinatorLayout.Behavior<View> {

    private float marginStart;
    private float marginTop;
    private float marginEnd;
    private float marginBottom;
    private float collapsedOffset;
    private float toolbarHeight;

    private int initialX;
    private int initialY;

    private float initialDependentY;

    private int avatarSize;
    private int targetY;
    private int targetX;

    private float scrollThreshold;

    private float spacing;

    private Context context;

    public AvatarBehaviorImage(Context context, AttributeSet attrs) {
        this.context = context;

        if (attrs != null) {
            TypedArray style = context
                    .obtainStyledAttributes(attrs, R.styleable.AvatarBehaviorImage);

            // Read by index from the AvatarBehaviorImage styleable; missing attributes leave 0.
            marginStart = style.getDimension(2, 0);
            marginTop = style.getDimension(5, 0);
            marginEnd = style.getDimension(4, 0);
            marginBottom = style.getDimension(3, 0);
            collapsedOffset = style.getDimension(0, 0);
            style.recycle();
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
        // Any CheckBox in the same CoordinatorLayout drives this view.
        return dependency instanceof CheckBox;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        captureStartValues(child, dependency);

        float tempDependentY = dependency.getY();
        float tempDependentYToolbar = tempDependentY;

        int scrollYToolbar = (int) initialDependentY;

        // 1 when the CheckBox is at its start, falling toward 0 as it rises.
        float toolbarProgressDown = tempDependentYToolbar / scrollYToolbar;
        if (toolbarProgressDown < scrollThreshold) {
            // progress runs from 0 at the threshold to 1 at ratio 0; e.g. threshold 0.12 and ratio
            // 0.06 give 0.5.
            float progress = (scrollThreshold - toolbarProgressDown) / scrollThreshold;

            float expectedDistance = (initialX - targetX) * progress;
            float dX = expectedDistance;

            float expectedDistanceY = (initialY - targetY) * (1 - toolbarProgressDown);

            float dY = expectedDistanceY;

            child.setX(initialX - dX);
            child.setY(initialY - dY);

            // With a 200px avatar and collapsedOffset 80, progress 0.5 shrinks it by 60 to 140.
            float expectedShrink = (avatarSize - collapsedOffset) * progress;

            CoordinatorLayout.LayoutParams lp = ((CoordinatorLayout.LayoutParams) child.getLayoutParams());
            lp.width = (int) (avatarSize - expectedShrink);
            lp.height = (int) (avatarSize - expectedShrink);

            child.setLayoutParams(lp);
        } else {
            float expectedDistanceY = (initialY - targetY) * (1 - toolbarProgressDown);

            float dY = expectedDistanceY;

            // Above the threshold the avatar keeps its start X and full size and moves only
            // vertically.
            child.setX(initialX);
            child.setY(initialY - dY);

            CoordinatorLayout.LayoutParams lp = ((CoordinatorLayout.LayoutParams) child.getLayoutParams());
            lp.width = avatarSize;
            lp.height = avatarSize;

            child.setLayoutParams(lp);
        }

        return true;
    }

    private void captureStartValues(View child, View dependency) {
        // Zero marks a value not yet taken, so each is set once; a value that really measures 0 is
        // read again on later calls.
        if (initialY == 0) {
            initialY = (int) dependency.getY();
        }

        if (avatarSize == 0) {
            avatarSize = child.getHeight();
        }

        if (initialX == 0) {
            initialX = (int) child.getX();
        }

        if (targetY == 0) {
            targetY = BarUtils.getStatusBarHeight() + SizeUtils.dp2px(30.0F) - SizeUtils.dp2px(18.0F);
        }

        if(targetX == 0){
            targetX = SizeUtils.dp2px(50.0F) - SizeUtils.dp2px(18.0F);
        }

        if (initialDependentY == 0) {
            initialDependentY = dependency.getY();
        }

        if (scrollThreshold == 0) {
            // Threshold ratio: e.g. height 200, collapsedOffset 80, initialY 600 and targetY 100
            // give 120 / 1000 = 0.12.
            scrollThreshold = ((child.getHeight() - collapsedOffset)) / (((initialY - targetY) * 2.0F));
        }
    }
}
