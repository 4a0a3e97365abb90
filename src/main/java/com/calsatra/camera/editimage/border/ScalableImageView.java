/*
 * Displays a drawable through a single transform matrix that one finger pans and two fingers zoom.
 * The first global layout pass that finds a drawable sets minScale and centers the image. After
 * that, onScale keeps the total scale between minScale and 10. onTouchEvent uses touchMode to send
 * moves either to direct translation or to the ScaleGestureDetector, and the skipScale and
 * skipMove flags drop the first event after the finger count changes. When the last finger lifts,
 * getBoundaryTranslation measures how far the mapped image lies outside its allowed area, and
 * animHandler slides it back in 25 small steps.
 */
package com.calsatra.camera.editimage.border;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class ScalableImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener, ViewTreeObserver.OnGlobalLayoutListener {

    private float minScale = 1.0f;
    private int screenHeight;
    private int screenWidth;

    /**
     * Every pan, zoom and settle step is post-concatenated onto this one matrix and then pushed
     * with setImageMatrix, so it holds the full current transform.
     */
    private Matrix transformMatrix = new Matrix();
    /**
     * Scratch buffer reused by getScale so no array is allocated on each scale event.
     */
    private final float[] matrixValues = new float[9];

    // 当前触摸模式,0-不处理,1-移动,2-缩放
    private int touchMode;
    private int viewWidth;
    private int viewHeight;
    private float lastX;
    private float lastY;

    // 是否跳过本次Scale处理
    private boolean skipScale;
    // 是否跳过本次Move处理
    private boolean skipMove;
    private Drawable drawable;
    private RectF mappedRect;

    /**
     * Counts settle-animation steps from 1 to 25, and is reset to 0 when the animation ends or a
     * new finger lift restarts it.
     */
    private int animationStep;

    public ScalableImageView(Context context) {
        this(context, null);
    }

    public ScalableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type is what lets setImageMatrix control how the image is drawn; other
        // scale types ignore the matrix.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
        // Display size is read once; screenWidth later drives both the minScale choice and the
        // vertical pan limits.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float currtentScale = getScale();

        float scale = detector.getScaleFactor();
        // The first scale event after a second finger lands is forced to factor 1, so the
        // detector's initial span reading causes no jump.
        if (skipScale) {
            scale = 1;
            skipScale = false;
        }
        // Rejects the step if the total scale would exceed 10 or fall below minScale; e.g. at
        // scale 9.5 a factor of 1.1 gives 10.45 and is refused. Returning false keeps the detector
        // measuring against its old span, so the factor builds up until a step fits.
        if (getDrawable() == null || ((scale * currtentScale) > 10 || (scale * currtentScale) < minScale)) {
            return false;
        }
        // Zoom is centered on the view, not on the fingers' focus point.
        transformMatrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
        setImageMatrix(transformMatrix);

        return true;
    }

    /**
     * Settles the image in 25 steps of arg1/25 and arg2/25 pixels, 2 ms apart; e.g. a correction
     * of (50, -25) moves 2 px right and 1 px up per step. Each step re-posts itself with the same
     * totals until animationStep passes 25.
     */
    private Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    animationStep++;
                    if (animationStep <= 25) {
                        transformMatrix.postTranslate((msg.arg1 * 1.0f / 25.0f), (msg.arg2 * 1.0f / 25.0f));
                        setImageMatrix(transformMatrix);
                        Message message = Message.obtain(animHandler, 0, msg.arg1, msg.arg2);
                        animHandler.sendMessageDelayed(message, 2);
                    } else {
                        animationStep = 0;
                    }
                    break;
            }
        }
    };

    /**
     * Reads MSCALE_X as the zoom factor, which works because transformMatrix only ever receives
     * uniform scales and translations.
     */
    private final float getScale() {
        transformMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float curX = event.getX();
        float curY = event.getY();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // One finger down starts pan mode.
                touchMode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = 2;
                // A second finger switches to zoom, and skipScale neutralizes the detector's first
                // factor.
                skipScale = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    if (skipMove) {
                        skipMove = false;
                    } else {
                        // Delta from the previous event, truncated to whole pixels; e.g. a 3.7 px
                        // drag moves the image 3 px.
                        int dx = (int) (curX - lastX);
                        int dy = (int) (curY - lastY);
                        transformMatrix.postTranslate(dx, dy);
                        setImageMatrix(transformMatrix);
                    }
                } else if (touchMode == 2) {
                    // In zoom mode, moves go only to the detector, which calls back onScale; no
                    // panning happens while two fingers are down.
                    scaleDetector.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 1;
                // Back to one finger. The next MOVE is skipped because lastX/lastY came from
                // pointer index 0, which may now be a different finger.
                skipMove = true;
                break;
            case MotionEvent.ACTION_UP:
                // Cancels any running settle animation before a new correction is computed from
                // the current position.
                animHandler.removeMessages(0);
                animationStep = 0;
                // With zero deltas, getBoundaryTranslation returns just the correction needed to
                // bring the image back within its limits.
                PointF pointF = getBoundaryTranslation(0.0f, 0.0f);
                int dx = Math.round(pointF.x);
                int dy = Math.round(pointF.y);
                if (dx != 0 || dy != 0) {
                    Message message = Message.obtain(animHandler, 0, dx, dy);
                    animHandler.sendMessage(message);
                }
        }
        // Updated on every action, so each MOVE is measured from the event just before it.
        lastX = curX;
        lastY = curY;

        // Always consumes the event, which keeps the whole gesture in this view.
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
    }

    private ScaleGestureDetector scaleDetector;

    /**
     * Adjusts a proposed (dx, dy) so the mapped image stays within its limits, and returns the
     * adjusted pair.
     */
    private PointF getBoundaryTranslation(float dx, float dy) {
        RectF rect = getRectF();

        // An image wider than the view must cover it (left at most 0, right at least viewWidth),
        // while a narrower one must stay inside it; e.g. with viewWidth 1080, a rect from 50 to
        // 1250 gives dx = -50.
        if (rect.width() >= viewWidth) {
            if (rect.left + dx > 0) {
                dx = -rect.left;
            } else if (rect.right + dx < viewWidth) {
                dx = viewWidth - rect.right;
            }
        } else {
            if (rect.left + dx < 0) {
                dx = -rect.left;
            } else if (rect.right + dx > viewWidth) {
                dx = viewWidth - rect.right;
            }
        }
        // In both branches, top and bottom are held to a band of height screenWidth centered in
        // the view, using integer division. E.g. viewHeight 1600 and screenWidth 1080 give a
        // margin of 260: a top below 260 px is pulled up to 260, and a bottom above 1340 is pushed
        // down to 1340.
        if (rect.height() >= viewHeight) {
            if (rect.top + dy > (viewHeight - screenWidth) / 2) {
                dy = -(rect.top - (viewHeight - screenWidth) / 2);
            } else if (rect.bottom + dy < viewHeight - (viewHeight - screenWidth) / 2) {
                dy = viewHeight - (viewHeight - screenWidth) / 2 - rect.bottom;
            }
        } else {
            if (rect.top + dy > (viewHeight - screenWidth) / 2) {
                dy = -(rect.top - (viewHeight - screenWidth) / 2);
            } else if (rect.bottom + dy < viewHeight - (viewHeight - screenWidth) / 2) {
                dy = viewHeight - (viewHeight - screenWidth) / 2 - rect.bottom;
            }
        }
        return new PointF(dx, dy);
    }

    /**
     * Returns the rectangle representing the bounds of the drawable mapped with its current transform applied
     *
     * @return A RectF instance setup with current transform
     */
    public RectF getRectF() {
        // The drawable is looked up only until one is found and is then reused. With no drawable,
        // the previous rectangle, or an empty one, is returned.
        if (drawable == null) drawable = getDrawable();
        // The same RectF is overwritten on each call, so callers must not hold on to it.
        if (mappedRect == null) mappedRect = new RectF();
        if (drawable != null) {
            mappedRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            transformMatrix.mapRect(mappedRect);
        }
        return mappedRect;
    }

    private boolean pendingLayout = true;

    private boolean listenerAdded;

    @Override
    public void onGlobalLayout() {
        // Setup runs once, on the first layout pass that finds a drawable; passes without one
        // return early and setup is tried again on the next pass.
        if (pendingLayout) {
            Drawable d = getDrawable();
            if (d == null)
                return;

            pendingLayout = false;

            int intrinsicWidth = d.getIntrinsicWidth();
            int intrinsicHeight = d.getIntrinsicHeight();

            viewWidth = getWidth();
            viewHeight = getHeight();

            // When the image is larger than the view both ways, it is scaled to just cover the
            // view; e.g. a 1080x1920 view and a 2160x3000 image give max(0.5, 0.64) = 0.64.
            if (intrinsicWidth > viewWidth && intrinsicHeight > viewHeight) {
                minScale = Math.max(viewWidth * 1.0f / intrinsicWidth, viewHeight * 1.0f / intrinsicHeight);
            } else if (intrinsicWidth < screenWidth && intrinsicHeight < screenWidth) {
                minScale = Math.max(screenWidth * 1.0f / intrinsicWidth, screenWidth * 1.0f / intrinsicHeight);
            } else if (intrinsicWidth < screenWidth && intrinsicHeight >= screenWidth) {
                minScale = screenWidth * 1.0f / intrinsicWidth;
            } else if (intrinsicWidth >= screenWidth && intrinsicHeight < screenWidth) {
                minScale = screenWidth * 1.0f / intrinsicHeight;
            }

            // Centers the unscaled image first, so the scale about the view center that follows
            // keeps it centered.
            transformMatrix.postTranslate((viewWidth - intrinsicWidth) / 2, (viewHeight - intrinsicHeight) / 2);
            transformMatrix.postScale(minScale, minScale, viewWidth / 2, viewHeight / 2);
            setImageMatrix(transformMatrix);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Registers the layout listener once. On API 16 and later, onDetachedFromWindow clears the
        // flag, so a reattached view registers again.
        if (!listenerAdded) {
            getViewTreeObserver().addOnGlobalLayoutListener(this);
            listenerAdded = true;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // removeOnGlobalLayoutListener exists only from API 16, so older versions keep both the
        // listener and the flag.
        if (Build.VERSION.SDK_INT >= 16) {
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
            listenerAdded = false;
        }
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on to deliver onScale calls.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }
}
