/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), which no registry serves. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ScrollView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * A layout around one content view: pulled down at the top it refreshes, pulled up at the bottom (or scrolled to the
 * end) it loads more, calling its listeners; finishRefresh / finishLoadMore end the state. The header and footer are
 * told of each step (state, pull offset, release, finish).
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshInternal mHeader;
    private RefreshInternal mFooter;
    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mNoMoreData = false;
    private boolean mHeaderTranslatesContent = true;
    private boolean mFooterTranslatesContent = true;
    private int mHeaderHeight = DensityUtil.dp2px(100);
    private int mFooterHeight = DensityUtil.dp2px(60);
    private float mDragRate = 0.5f;
    private float mHeaderMaxDragRate = 2.5f;
    private float mFooterMaxDragRate = 2.5f;
    private float mHeaderTriggerRate = 1f;
    private int mSpinner;
    private float mDownY;
    private boolean mDragging;
    private final int mTouchSlop;
    private final Kernel mKernel = new Kernel();
    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = this::loadMoreAtEnd;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ---- children: a header, a footer, the rest is content ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mHeader == null && child instanceof RefreshHeader) mHeader = (RefreshInternal) child;
            else if (mFooter == null && child instanceof RefreshFooter) mFooter = (RefreshInternal) child;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With no creator set, this stub adds no header or footer, whereas the library falls back
        // to its own default header and footer.
        if (mHeader == null && sHeaderCreator != null) setRefreshHeader(sHeaderCreator.createRefreshHeader(getContext(), this));
        if (mFooter == null && sFooterCreator != null) setRefreshFooter(sFooterCreator.createRefreshFooter(getContext(), this));
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        super.onDetachedFromWindow();
    }

    private boolean isEdge(View child) {
        return mHeader != null && child == mHeader.getView() || mFooter != null && child == mFooter.getView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int maxW = 0, maxH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (isEdge(child)) {
                boolean header = mHeader != null && child == mHeader.getView();
                RefreshInternal internal = header ? mHeader : mFooter;
                int h = internal.getSpinnerStyle() == SpinnerStyle.MatchLayout ? height : (header ? mHeaderHeight : mFooterHeight);
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                maxW = Math.max(maxW, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                maxH = Math.max(maxH, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        setMeasuredDimension(resolveSize(maxW + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(maxH + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /** As the library clips it, a FixedBehind header or footer shows only in the room the pulled content leaves. */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean header = mHeader != null && child == mHeader.getView(), footer = mFooter != null && child == mFooter.getView();
        if (!(header && mHeader.getSpinnerStyle() == SpinnerStyle.FixedBehind || footer && mFooter.getSpinnerStyle() == SpinnerStyle.FixedBehind)) {
            return super.drawChild(canvas, child, drawingTime);
        }
        canvas.save();
        if (header) canvas.clipRect(0, child.getTop(), child.getRight(), child.getTop() + Math.max(mSpinner, 0));
        else canvas.clipRect(0, child.getBottom() - Math.max(-mSpinner, 0), child.getRight(), child.getBottom());
        boolean drawn = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return drawn;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (mHeader != null && child == mHeader.getView()) {
                boolean inside = mHeader.getSpinnerStyle() != SpinnerStyle.Translate;
                int top = inside ? 0 : -child.getMeasuredHeight();
                child.layout(0, top, width, top + child.getMeasuredHeight());
            } else if (mFooter != null && child == mFooter.getView()) {
                boolean inside = mFooter.getSpinnerStyle() != SpinnerStyle.Translate;
                int top = inside ? height - child.getMeasuredHeight() : height;
                child.layout(0, top, width, top + child.getMeasuredHeight());
            } else {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int left = getPaddingLeft() + lp.leftMargin, top = getPaddingTop() + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
        if (changed) {
            if (mHeader != null) mHeader.onInitialized(mKernel, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
            if (mFooter != null) mFooter.onInitialized(mKernel, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    // ---- the pull ----

    /** The view that scrolls: the first list or scroll view among the content, else the content itself. */
    private View scrollTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isEdge(child) || child.getVisibility() != VISIBLE) continue;
            View found = findScrollable(child);
            return found != null ? found : child;
        }
        return null;
    }

    private static View findScrollable(View view) {
        if (view instanceof AbsListView || view instanceof ScrollView || view instanceof RecyclerView || view instanceof NestedScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private boolean canPullDown() {
        View target = scrollTarget();
        return mEnableRefresh && mState == RefreshState.None && (target == null || !target.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View target = scrollTarget();
        return mEnableLoadMore && !mNoMoreData && mState == RefreshState.None && target != null && !target.canScrollVertically(1);
    }

    /** Scrolled to the end of the content: load more, as the real layout does by default. */
    private void loadMoreAtEnd() {
        View target = scrollTarget();
        if (mEnableLoadMore && !mNoMoreData && mState == RefreshState.None && target != null
                && target.canScrollVertically(-1) && !target.canScrollVertically(1)) {
            autoLoadMore();
        }
    }

    /**
     * Pulls are spotted only from raw touch events here; the library also takes part in nested
     * scrolling, which this stub does not.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && canPullDown() || dy < -mTouchSlop && canPullUp()) {
                    mDragging = true;
                    mDownY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) return ev.getActionMasked() == MotionEvent.ACTION_DOWN && (canPullDown() || canPullUp());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The pull follows the finger linearly at mDragRate up to a hard clamp, whereas
                // the library damps the pull so that it slows toward the maximum.
                int offset = (int) ((ev.getY() - mDownY) * mDragRate);
                if (offset >= 0) offset = Math.min(offset, (int) (mHeaderHeight * Math.max(mHeaderMaxDragRate, mHeaderTriggerRate)));
                else offset = Math.max(offset, (int) (-mFooterHeight * mFooterMaxDragRate));
                if (offset > 0 && !mEnableRefresh || offset < 0 && !mEnableLoadMore) offset = 0;
                moveSpinner(offset, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mSpinner > 0 && mSpinner >= mHeaderHeight * mHeaderTriggerRate) {
                    autoRefresh();
                } else if (mSpinner < 0 && -mSpinner >= mFooterHeight) {
                    autoLoadMore();
                } else {
                    moveSpinner(0, false);
                    notifyState(RefreshState.None);
                }
                return true;
            default:
                return true;
        }
    }

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        if (spinner > 0 && mState == RefreshState.None) notifyState(RefreshState.PullDownToRefresh);
        if (spinner < 0 && mState == RefreshState.None) notifyState(RefreshState.PullUpToLoad);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean header = mHeader != null && child == mHeader.getView(), footer = mFooter != null && child == mFooter.getView();
            if (header && mHeader.getSpinnerStyle() == SpinnerStyle.Translate || footer && mFooter.getSpinnerStyle() == SpinnerStyle.Translate
                    || !header && !footer && (spinner >= 0 ? mHeaderTranslatesContent : mFooterTranslatesContent)) {
                child.setTranslationY(spinner);
            }
        }
        if (mHeader != null && spinner >= 0) {
            mHeader.onMoving(dragging, spinner / (float) mHeaderHeight, spinner, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
        }
        if (mFooter != null && spinner <= 0) {
            mFooter.onMoving(dragging, -spinner / (float) mFooterHeight, -spinner, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
        }
        invalidate();
    }

    private void notifyState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mHeader != null) mHeader.onStateChanged(this, old, state);
        if (mFooter != null) mFooter.onStateChanged(this, old, state);
    }

    // ---- RefreshLayout ----

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState == RefreshState.Refreshing || mState == RefreshState.Loading) return false;
        notifyState(RefreshState.RefreshReleased);
        // The header jumps to full height at once, and the listener is called within the same
        // call; the library animates the spinner out first.
        moveSpinner(mHeaderHeight, false);
        if (mHeader != null) {
            mHeader.onReleased(this, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
            mHeader.onStartAnimator(this, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
        }
        notifyState(RefreshState.Refreshing);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mState == RefreshState.Refreshing || mState == RefreshState.Loading) return false;
        notifyState(RefreshState.LoadReleased);
        // The footer is pulled out at once here, with no animation, unlike the library, which
        // animates it out.
        moveSpinner(-mFooterHeight, false);
        if (mFooter != null) {
            mFooter.onReleased(this, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
            mFooter.onStartAnimator(this, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
        }
        notifyState(RefreshState.Loading);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success) {
        Runnable finish = () -> {
            if (mState != RefreshState.Refreshing) return;
            notifyState(RefreshState.RefreshFinish);
            if (mHeader != null) mHeader.onFinish(this, success);
            // The header snaps shut straight after onFinish in this stub, whereas the library
            // holds the finished state for the time onFinish returns and then animates back.
            moveSpinner(0, false);
            notifyState(RefreshState.None);
        };
        if (delayed > 0) postDelayed(finish, delayed); else finish.run();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        Runnable finish = () -> {
            if (mState == RefreshState.Loading) {
                notifyState(RefreshState.LoadFinish);
                if (mFooter != null) mFooter.onFinish(this, success);
                // The footer snaps shut straight after onFinish here, whereas the library holds
                // the finished state for the time onFinish returns before animating it away.
                moveSpinner(0, false);
                notifyState(RefreshState.None);
            }
            if (noMoreData) setNoMoreData(true);
        };
        if (delayed > 0) postDelayed(finish, delayed); else finish.run();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter instanceof RefreshFooter) ((RefreshFooter) mFooter).setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    public boolean isEnableRefresh() {
        return mEnableRefresh;
    }

    /** The 1.0 spelling of setEnableLoadMore. */
    public RefreshLayout setEnableLoadmore(boolean enabled) {
        return setEnableLoadMore(enabled);
    }

    public boolean isEnableLoadmore() {
        return mEnableLoadMore;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // As the real layout: setting a load-more listener turns load-more on unless the app chose already.
        mEnableLoadMore = mEnableLoadMore || !mManualLoadMore && listener != null;
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) removeView(mHeader.getView());
        mHeader = header;
        if (header != null) {
            addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) removeView(mFooter.getView());
        mFooter = footer;
        if (footer != null) {
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            footer.setNoMoreData(mNoMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout setFooterHeightPx(int heightPx) {
        mFooterHeight = heightPx;
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setHeaderMaxDragRate(float rate) {
        mHeaderMaxDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setFooterMaxDragRate(float rate) {
        mFooterMaxDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setHeaderTriggerRate(float rate) {
        mHeaderTriggerRate = rate;
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    private class Kernel implements RefreshKernel {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel requestDefaultTranslationContentFor(RefreshInternal internal, boolean translation) {
            if (internal == mHeader) mHeaderTranslatesContent = translation;
            if (internal == mFooter) mFooterTranslatesContent = translation;
            return this;
        }
    }
}
