/* Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView + wheelview), which no registry serves. */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel of text rows: the current row sits in the middle in the centre colour, its neighbours above and
 * below in the outer colour. Dragging it up or down by whole rows changes the current row and tells the listener.
 */
public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;
    private WheelAdapter mAdapter;
    private int mCurrent;
    private boolean mCyclic = true;
    private int mGravity = Gravity.CENTER;
    private int mColorCenter = 0xff2a2a2a;
    private int mColorOut = 0xffa8a8a8;
    private float mLineSpacing = 1.6f;
    private OnItemSelectedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownY;
    private float mDragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, context.getResources().getDisplayMetrics()));
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mCurrent = 0;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int currentItem) {
        mCurrent = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        int count = count();
        if (count == 0) return 0;
        return mCyclic ? Math.floorMod(mCurrent, count) : Math.max(0, Math.min(mCurrent, count - 1));
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        mColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        mColorOut = color;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) mLineSpacing = multiplier;
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float rowHeight() {
        return mPaint.getTextSize() * mLineSpacing;
    }

    /** The text of a row. */
    static String textOf(Object item) {
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * VISIBLE_ROWS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws flat text rows only, with none of the divider lines or curved, shrinking outer
        // rows of the library's wheel.
        int count = count();
        if (count == 0) return;
        float row = rowHeight();
        float centerY = getHeight() / 2f + mDragOffset;
        int current = getCurrentItem();
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int index = current + i;
            if (mCyclic) index = Math.floorMod(index, count);
            else if (index < 0 || index >= count) continue;
            String text = textOf(mAdapter.getItem(index));
            mPaint.setColor(i == 0 ? mColorCenter : mColorOut);
            float width = mPaint.measureText(text);
            float x;
            switch (mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    x = getPaddingLeft();
                    break;
                case Gravity.RIGHT:
                    x = getWidth() - getPaddingRight() - width;
                    break;
                default:
                    x = (getWidth() - width) / 2f;
                    break;
            }
            float y = centerY + i * row - (mPaint.descent() + mPaint.ascent()) / 2f;
            canvas.drawText(text, x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragOffset = event.getY() - mDownY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the distance from press to release counts, rounded to whole rows, and the
                // wheel jumps there. The library's wheel keeps scrolling after a fling and snaps
                // smoothly to a row before it reports the selection.
                int rows = Math.round(-(event.getY() - mDownY) / rowHeight());
                mDragOffset = 0;
                if (rows != 0 && count() > 0) {
                    int before = getCurrentItem();
                    mCurrent = before + rows;
                    int after = getCurrentItem();
                    mCurrent = after;
                    if (after != before && mListener != null) mListener.onItemSelected(after);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
