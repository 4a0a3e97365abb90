/* Stand-in for ENViews (moe.codeest:enviews, shipped with GSYVideoPlayer), which no registry serves. */
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** A round play button: a triangle in a circle. */
public class ENPlayView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public ENPlayView(Context context) {
        this(context, null);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xffffffff);
        mPaint.setStrokeWidth(4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f, cx = getWidth() / 2f, cy = getHeight() / 2f;
        if (r <= 0) return;
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(cx, cy, r - 2, mPaint);
        mPath.reset();
        mPath.moveTo(cx - r / 3, cy - r / 2);
        mPath.lineTo(cx + r / 2, cy);
        mPath.lineTo(cx - r / 3, cy + r / 2);
        mPath.close();
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(mPath, mPaint);
    }
}
