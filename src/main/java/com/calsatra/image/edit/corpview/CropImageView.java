/*
 * Holds the unturned source bitmap and a quarter-turn angle, and shows a turned copy through an
 * image matrix fitted centred in the view. The crop frame lives in pixels of that turned copy. Any
 * change of bitmap, mode, ratio or angle rebuilds the frame through resetFrame, which also refits
 * the matrix. onDraw maps the frame through the same matrix to shade around it, and dragging
 * divides screen distance by that matrix's scale. cropTo rescales the frame from the shown bitmap
 * to the decoded file, cuts it and sizes it with outputSize, while save compresses a bitmap with
 * the set format and quality.
 */
package com.calsatra.image.edit.corpview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.calsatra.image.edit.corpview.callback.BitmapCallback;
import com.calsatra.image.edit.corpview.callback.PathCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Shows an image with a crop frame of the chosen ratio over it. The frame can be dragged; the image
 * turns in steps of 90 degrees. crop(uri) cuts the framed part out of the source, save(...) writes a
 * bitmap to a file.
 */
public class CropImageView extends AppCompatImageView {

    public enum CropMode {
        /**
         * The 0:0 modes make frameFor cover the whole image; CUSTOM's 0:0 is never read, because
         * resetFrame takes customRatioX and customRatioY for it instead.
         */
        FIT_IMAGE(0, 0), FREE(0, 0), SQUARE(1, 1), RATIO_4_3(4, 3), RATIO_16_9(16, 9), CUSTOM(0, 0);

        final int ratioX;
        final int ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    public enum RotateAngle {
        ROTATE_90D(90), ROTATE_M90D(-90);

        private final int value;

        RotateAngle(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private Bitmap source;
    /**
     * Kept in 0, 90, 180 or 270 by rotateImage; at 90 and 270 turnedWidth and turnedHeight swap
     * the source's sides.
     */
    private int angle = 0;
    private CropMode cropMode = CropMode.FREE;
    private int customRatioX = 1;
    private int customRatioY = 1;
    /** The frame in pixels of the turned image. */
    private RectF frame = new RectF();
    /**
     * Zero means unset in outputSize. Width and height exclude each other, since each setter
     * zeroes the other one.
     */
    private int outputWidth = 0;
    private int outputHeight = 0;
    private int outputMaxWidth = 0;
    private int outputMaxHeight = 0;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    private int compressQuality = 100;

    /**
     * Maps turned-image pixels to view pixels; onDraw uses it to place the frame on screen and
     * onTouchEvent reads its scale to turn finger movement back into image pixels.
     */
    private final Matrix shown = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    /**
     * Previous touch position in view pixels, so each move applies only the change since the last
     * event.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With MATRIX the image is placed only by setImageMatrix, which is the same mapping the
        // frame is drawn and dragged with.
        setScaleType(ScaleType.MATRIX);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3f);
        shadePaint.setColor(0x99000000);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        source = bm;
        // A new bitmap starts unturned; showTurned then also resets the frame for it.
        angle = 0;
        showTurned();
    }

    public CropMode getCropMode() {
        return cropMode;
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        customRatioX = ratioX;
        customRatioY = ratioY;
        cropMode = CropMode.CUSTOM;
        resetFrame();
    }

    public void rotateImage(RotateAngle rotateAngle) {
        // Java's remainder keeps the sign, hence the added 360: 0 turned by -90 gives -90 % 360 =
        // -90, then (-90 + 360) % 360 = 270; 270 turned by 90 gives 0.
        angle = ((angle + rotateAngle.getValue()) % 360 + 360) % 360;
        showTurned();
    }

    public RectF getFrame() {
        // A copy, so changing the returned rectangle leaves the view's frame and its drag limits
        // untouched.
        return new RectF(frame);
    }

    public void setOutputWidth(int width) {
        outputWidth = width;
        outputHeight = 0;
    }

    public void setOutputHeight(int height) {
        outputHeight = height;
        outputWidth = 0;
    }

    public void setOutputMaxSize(int maxWidth, int maxHeight) {
        outputMaxWidth = maxWidth;
        outputMaxHeight = maxHeight;
    }

    public void setCompressFormat(Bitmap.CompressFormat format) {
        compressFormat = format;
    }

    public void setCompressQuality(int quality) {
        compressQuality = quality;
    }

    public CropRequest crop(Uri sourceUri) {
        return new CropRequest(this, sourceUri);
    }

    public SaveRequest save(Bitmap bitmap) {
        return new SaveRequest(this, bitmap);
    }

    /**
     * Cuts the frame out of the image at sourceUri (the shown bitmap when the uri names no readable
     * file), turned like the shown one, and scales it to the output size.
     */
    public void cropTo(Uri sourceUri, BitmapCallback callback) {
        try {
            Bitmap full = null;
            // The uri's path is opened as a plain file path; when it names no file or decodeFile
            // returns null, the shown bitmap is cropped instead.
            if (sourceUri != null && sourceUri.getPath() != null && new File(sourceUri.getPath()).isFile()) {
                full = BitmapFactory.decodeFile(sourceUri.getPath());
            }
            if (full == null) full = source;
            if (full == null) throw new IllegalStateException("no image to crop");
            Bitmap turned = turn(full, angle);
            Bitmap shownTurned = turn(source != null ? source : full, angle);
            // The frame is in pixels of the turned shown bitmap, so the width ratio carries it
            // onto the decoded file, and the same factor is used for both axes: shown 1000 wide,
            // file 4000 wide gives 4, so a frame left of 100 becomes 400.
            float scale = (float) turned.getWidth() / shownTurned.getWidth();
            RectF r = new RectF(frame.left * scale, frame.top * scale, frame.right * scale, frame.bottom * scale);
            int x = Math.max(0, Math.round(r.left));
            int y = Math.max(0, Math.round(r.top));
            // Keeps the region inside the bitmap and at least 1 pixel wide: turned width 4000, x
            // 3990 and a rounded width of 20 give w = 10.
            int w = Math.max(1, Math.min(turned.getWidth() - x, Math.round(r.width())));
            int h = Math.max(1, Math.min(turned.getHeight() - y, Math.round(r.height())));
            Bitmap cropped = Bitmap.createBitmap(turned, x, y, w, h);
            int[] size = outputSize(w, h, outputWidth, outputHeight, outputMaxWidth, outputMaxHeight);
            // A second scale is skipped when outputSize leaves the crop's size unchanged.
            if (size[0] != w || size[1] != h) {
                cropped = Bitmap.createScaledBitmap(cropped, size[0], size[1], true);
            }
            // Runs on the calling thread; every exception on the way, including the no-image case,
            // goes to onError instead.
            callback.onSuccess(cropped);
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    public void save(String path, Bitmap bitmap, PathCallback callback) {
        File file = new File(path);
        // The result of mkdirs is not checked; a missing folder shows up as the stream's
        // exception.
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(compressFormat, compressQuality, os);
        } catch (Exception e) {
            callback.onError(e);
            return;
        }
        // Reached only once the stream has been closed without an exception.
        callback.onSuccess(path);
    }

    /** The largest rectangle of ratio ratioX:ratioY centred in a width x height image (the whole image for 0:0). */
    public static RectF frameFor(int width, int height, int ratioX, int ratioY) {
        // Square on 1000x800: w 1000 would need h 1000 > 800, so h = 800, w = 800, and the frame
        // is 100..900 across and 0..800 down.
        if (ratioX <= 0 || ratioY <= 0) return new RectF(0, 0, width, height);
        float w = width;
        float h = w * ratioY / ratioX;
        if (h > height) {
            h = height;
            w = h * ratioX / ratioY;
        }
        float left = (width - w) / 2f;
        float top = (height - h) / 2f;
        return new RectF(left, top, left + w, top + h);
    }

    /**
     * The size a w x h crop is written at: a set output width (or height) keeps the aspect ratio,
     * then the maximum size shrinks it to fit.
     */
    public static int[] outputSize(int w, int h, int outW, int outH, int maxW, int maxH) {
        // Without set output sizes the crop keeps its own size.
        float ow = w;
        float oh = h;
        // A set width wins over a set height; 2000x1000 with width 480 gives 480x240.
        if (outW > 0) {
            oh = h * (float) outW / w;
            ow = outW;
        } else if (outH > 0) {
            ow = w * (float) outH / h;
            oh = outH;
        }
        // The limit applies only when both maximum sides are set; 2000x1000 with 1000x1000 gives s
        // = min(0.5, 1.0) = 0.5, so 1000x500.
        if (maxW > 0 && maxH > 0 && (ow > maxW || oh > maxH)) {
            float s = Math.min(maxW / ow, maxH / oh);
            ow *= s;
            oh *= s;
        }
        // Rounded, and never below 1 on either side.
        return new int[]{Math.max(1, Math.round(ow)), Math.max(1, Math.round(oh))};
    }

    private static Bitmap turn(Bitmap bitmap, int degrees) {
        // At 0 the same bitmap comes back, not a copy, so in cropTo the turned image may be the
        // source itself.
        if (degrees == 0) return bitmap;
        Matrix m = new Matrix();
        m.postRotate(degrees);
        // A 90 or 270 degree turn gives a bitmap with width and height swapped, which is the size
        // turnedWidth and turnedHeight report.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    private int turnedWidth() {
        if (source == null) return 0;
        return angle % 180 == 0 ? source.getWidth() : source.getHeight();
    }

    private int turnedHeight() {
        if (source == null) return 0;
        return angle % 180 == 0 ? source.getHeight() : source.getWidth();
    }

    private void showTurned() {
        super.setImageBitmap(source == null ? null : turn(source, angle));
        resetFrame();
    }

    private void resetFrame() {
        int rx = cropMode == CropMode.CUSTOM ? customRatioX : cropMode.ratioX;
        int ry = cropMode == CropMode.CUSTOM ? customRatioY : cropMode.ratioY;
        // The frame is replaced, so any drag is lost on a change of mode, ratio, angle or bitmap.
        frame = frameFor(turnedWidth(), turnedHeight(), rx, ry);
        fitMatrix();
        invalidate();
    }

    private void fitMatrix() {
        shown.reset();
        // Before layout the view's size is 0 and the matrix stays identity; onSizeChanged refits
        // it once the size is known.
        if (source != null && getWidth() > 0 && getHeight() > 0) {
            shown.setRectToRect(new RectF(0, 0, turnedWidth(), turnedHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(shown);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the matrix is refitted; the frame is in image pixels and stays put.
        fitMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null) return;
        RectF onScreen = new RectF();
        shown.mapRect(onScreen, frame);
        // Four bands shade around the frame: full width above and below it, then left and right of
        // it between its top and bottom.
        canvas.drawRect(0, 0, getWidth(), onScreen.top, shadePaint);
        canvas.drawRect(0, onScreen.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, onScreen.top, onScreen.left, onScreen.bottom, shadePaint);
        canvas.drawRect(onScreen.right, onScreen.top, getWidth(), onScreen.bottom, shadePaint);
        canvas.drawRect(onScreen, framePaint);
    }

    /** Dragging moves the frame inside the image. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without an image no touch is consumed, so the events go on to other views.
        if (source == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Consuming the down event is what lets this view receive the moves that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                float[] values = new float[9];
                shown.getValues(values);
                // ScaleToFit.CENTER scales both axes alike, so MSCALE_X serves for x and y; 0
                // falls back to 1 to avoid dividing by zero.
                float scale = values[Matrix.MSCALE_X] == 0 ? 1f : values[Matrix.MSCALE_X];
                float dx = (event.getX() - lastX) / scale;
                float dy = (event.getY() - lastY) / scale;
                // Clamps the step so the frame stays inside the turned image: with frame.left at
                // 10, a step of -30 becomes -10.
                dx = Math.max(-frame.left, Math.min(turnedWidth() - frame.right, dx));
                dy = Math.max(-frame.top, Math.min(turnedHeight() - frame.bottom, dy));
                frame.offset(dx, dy);
                // Updated even when the step was clamped, so a drag past the edge is dropped, not
                // saved up.
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
