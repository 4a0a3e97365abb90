/* Stand-in for the xinlan image editor (ImageEditor-Android, com.xinlan.imageeditlibrary), which no registry serves. */
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

/**
 * Image stickers laid over a picture: each added bitmap shows centred (at most half the view wide) and can be
 * dragged. The selected sticker has a help frame until setDrawHelpTool() clears it (before the picture is saved).
 */
public class StickerView extends View {
    private static class Item {
        final Bitmap bitmap;
        final RectF dst;

        Item(Bitmap bitmap, RectF dst) {
            this.bitmap = bitmap;
            this.dst = dst;
        }
    }

    private final List<Item> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Item selected;
    private float lastX, lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frame.setStyle(Paint.Style.STROKE);
        frame.setColor(Color.WHITE);
        frame.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void addBitImage(Bitmap bitmap) {
        float width = bitmap.getWidth(), height = bitmap.getHeight();
        float max = getWidth() > 0 ? getWidth() / 2f : width;
        if (width > max) {
            height = height * max / width;
            width = max;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        selected = new Item(bitmap, new RectF(cx - width / 2, cy - height / 2, cx + width / 2, cy + height / 2));
        items.add(selected);
        invalidate();
    }

    /** Drops the help frame, so that only the stickers are drawn. */
    public void setDrawHelpTool() {
        selected = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Item item : items) {
            canvas.drawBitmap(item.bitmap, null, item.dst, paint);
            if (item == selected) canvas.drawRect(item.dst, frame);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selected = null;
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (items.get(i).dst.contains(event.getX(), event.getY())) {
                        selected = items.get(i);
                        break;
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return selected != null;
            case MotionEvent.ACTION_MOVE:
                if (selected != null) {
                    selected.dst.offset(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            default:
                return true;
        }
    }
}
