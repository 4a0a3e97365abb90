/* Stand-in for card-stack-view (com.yuyakaido.android:card-stack-view), which no registry serves. */
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the adapter's items out as a stack: the card at the top position fills the view, the next ones lie under it,
 * a little smaller and shifted towards the stack-from edge. A swipe moves the top position on by one and tells the
 * listener the direction; a rewind moves it back.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private static final int VISIBLE_COUNT = 3;
    private final Context context;
    private final CardStackListener listener;
    private StackFrom stackFrom = StackFrom.None;
    private float maxDegree = 20f;
    private float swipeThreshold = 0.3f;
    private SwipeAnimationSetting swipeSetting = new SwipeAnimationSetting.Builder().build();
    private RewindAnimationSetting rewindSetting = new RewindAnimationSetting.Builder().build();
    private int topPosition;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (topPosition > count) topPosition = count;
        float shift = 8 * context.getResources().getDisplayMetrics().density;
        for (int i = Math.min(topPosition + VISIBLE_COUNT, count) - 1; i >= topPosition; i--) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecoratedWithMargins(view, getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            int depth = i - topPosition;
            float scale = 1f - 0.05f * depth;
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setRotation(0f);
            view.setTranslationX(stackFrom == StackFrom.Left ? -shift * depth : stackFrom == StackFrom.Right ? shift * depth : 0f);
            view.setTranslationY(stackFrom == StackFrom.Top ? -shift * depth : stackFrom == StackFrom.Bottom ? shift * depth : 0f);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    /** The card on top, or null when the stack is used up. */
    public View getTopView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null && getPosition(child) == topPosition) return child;
        }
        return null;
    }

    public int getTopPosition() {
        return topPosition;
    }

    public void setTopPosition(int topPosition) {
        this.topPosition = topPosition;
        requestLayout();
    }

    /** The top card leaves in this direction: the next one comes up. */
    void swipeTop(Direction direction) {
        if (topPosition >= getItemCount()) return;
        View top = getTopView();
        int swiped = topPosition;
        topPosition++;
        if (listener != null) {
            listener.onCardSwiped(direction);
            if (top != null) listener.onCardDisappeared(top, swiped);
        }
        requestLayout();
        if (listener != null && topPosition < getItemCount()) {
            RecyclerView recyclerView = top != null && top.getParent() instanceof RecyclerView ? (RecyclerView) top.getParent() : null;
            if (recyclerView != null) recyclerView.post(() -> {
                View next = getTopView();
                if (next != null) listener.onCardAppeared(next, topPosition);
            });
        }
    }

    /** The last swiped card comes back on top. */
    void rewindTop() {
        if (topPosition == 0) return;
        topPosition--;
        requestLayout();
        if (listener != null) listener.onCardRewound();
    }

    void dragging(Direction direction, float ratio) {
        if (listener != null) listener.onCardDragging(direction, ratio);
    }

    void canceled() {
        if (listener != null) listener.onCardCanceled();
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
        requestLayout();
    }

    /** How far (degrees) a card turns while dragged to the side. */
    public void setMaxDegree(float maxDegree) {
        this.maxDegree = maxDegree;
    }

    float getMaxDegree() {
        return maxDegree;
    }

    /** How far (as a share of the width) a card must be dragged to be swiped. */
    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    float getSwipeThreshold() {
        return swipeThreshold;
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting setting) {
        swipeSetting = setting;
    }

    SwipeAnimationSetting getSwipeAnimationSetting() {
        return swipeSetting;
    }

    public void setRewindAnimationSetting(RewindAnimationSetting setting) {
        rewindSetting = setting;
    }

    RewindAnimationSetting getRewindAnimationSetting() {
        return rewindSetting;
    }
}
