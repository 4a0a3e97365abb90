/*
 * Shows an image through the subsampling superclass and adds two edits: baking a sticker into the
 * image bitmap and erasing with freehand strokes. drawCanvas wraps the bitmap returned by
 * getCopyBitmap and is created in setImage, or in setEraseEanble if none exists yet. In erase
 * mode, onTouchEvent records each stroke as a BrushPath in paths. Every onDraw replays all
 * recorded strokes onto drawCanvas with a DST_OUT paint before the superclass draws. In normal
 * mode, touches go straight to the superclass.
 */
package com.calsatra.camera.editimage.edit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.calsatra.camera.editimage.BrushPath;
import com.calsatra.video.widget.sticker.Sticker;
import com.calsatra.video.widget.sticker.TextSticker;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以添加贴图滴图片视图
 */
public class LargeStickerImageView extends SubsamplingScaleImageView{

    private Sticker sticker;
    //画笔和橡皮擦画笔
    private Paint paint;
    private Canvas drawCanvas;		//虚拟画布
    private int paintColor;			//画笔颜色
    private int strokeSize;			//画笔大小
    private Paint erasePaint;		//橡皮擦画笔
    /**
     * DST_OUT clears destination pixels in proportion to the source alpha, so an opaque stroke
     * erases fully whatever its color.
     */
    private PorterDuffXfermode eraseXfermode; //橡皮擦模式
    private Rect clipBounds;

    //画笔类型
    private final int normalMode = 1;
    private final int eraseMode = 2;

    private final float unitScale = 1f;

    //画笔大小
    private int basePaintSize = 14;
    private int paintSize = basePaintSize+0;
    private float downX;
    private float downY;

    /**
     * Erase strokes in drawing order; onDraw replays the whole list every frame.
     */
    private List<BrushPath> paths = null;// 画笔路径
    private List<BrushPath> pathCache = new ArrayList<>();
    private BrushPath currentPath = null;
    /**
     * Starts in normal mode, so touches go to the superclass until erasing is enabled.
     */
    private int drawMode = normalMode;
    public LargeStickerImageView(Context context) {
        this(context, null);
    }

    public LargeStickerImageView(Context context, AttributeSet attr) {
        super(context, attr);
        initPaints();
    }


    private void initPaints(){
        paths = new ArrayList<>();
        paint = new Paint();
        erasePaint = new Paint();
        paintColor = Color.parseColor("#000000");
        // Initial width only; onDraw sets each stroke's own width before drawing it.
        strokeSize = 40;
        eraseXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        clipBounds = new Rect();
        setPaintStyle(paint);
        setPaintStyle(erasePaint);
        // Only erasePaint gets the clearing mode, and it is the paint onDraw uses for strokes.
        erasePaint.setXfermode(eraseXfermode);

    }

    private void setPaintStyle(Paint p) {
        p.setStrokeWidth(strokeSize);
        p.setAntiAlias(true);
        p.setDither(true);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setEraseEanble(boolean enable){
        drawMode = enable ? eraseMode : normalMode;
        // Creates drawCanvas lazily when erasing is toggled before any setImage call, running a()
        // before getCopyBitmap as setImage does.
        if(drawCanvas == null){
            a();
            Bitmap copyBitmap = getCopyBitmap();
            drawCanvas = new Canvas(copyBitmap);
        }
        // Requests a redraw so onDraw replays the strokes onto the canvas.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getRight(), getBottom());
        canvas.getClipBounds(clipBounds);

        //绘制画笔
        if(drawCanvas != null){
            // Style, width and color are reset for each stroke because all strokes share
            // erasePaint.
            erasePaint.setStyle(Paint.Style.STROKE);
            for(int i=0; i<paths.size();i++){
                erasePaint.setStrokeWidth((paths.get(i).strokeWidth));
                erasePaint.setColor(paths.get(i).color);
                drawCanvas.drawPath(paths.get(i).path, erasePaint);
            }
        }
        // Strokes are applied to drawCanvas before the superclass draws.
        super.onDraw(canvas);
    }

    public void setStickerBitmap(Sticker sticker){
        this.sticker = sticker;
        Bitmap bitmap = getBitmap();
        // The sticker is stored even when rendering is skipped because of a missing drawable or a
        // missing or recycled target bitmap.
        if (this.sticker == null || this.sticker.getDrawable() == null ||
                bitmap == null || bitmap.isRecycled()){
            return;
        }
        Bitmap sticker_bitmap = null;
        if (this.sticker instanceof TextSticker){
            // Text stickers are drawn at the sticker's own width and height through this view's
            // matrix; other stickers are rasterized at their intrinsic size.
            sticker_bitmap = Bitmap.createBitmap(this.sticker.getWidth(),
                    this.sticker.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(sticker_bitmap);
            Matrix matrix = this.getMatrix();
            canvas.save();
            canvas.concat(matrix);
            Drawable drawable = ((TextSticker)this.sticker).getTextDrawable();
            drawable.draw(canvas);
            canvas.restore();
        }else{
            Drawable drawable = this.sticker.getDrawable();
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            sticker_bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(sticker_bitmap);
            drawable.setBounds(0,0,intrinsicWidth, intrinsicHeight);
            drawable.draw(bitmapCanvas);
        }

        if (sticker_bitmap != null && !sticker_bitmap.isRecycled()){
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.BLUE);
            // The sticker's matrix places the rendered sticker onto the target bitmap, so it
            // becomes part of that bitmap's pixels.
            canvas.drawBitmap(sticker_bitmap, this.sticker.getMatrix(), paint);
            invalidate();
        }
    }

    private void startPath(float x, float y){
        downX = x;
        downY = y;
        currentPath = new BrushPath();
        currentPath.path.moveTo(x, y);
        // Width and color are copied when the stroke starts, so later setPaintSize calls affect
        // only new strokes. Opaque white gives a full erase under DST_OUT.
        currentPath.strokeWidth = paintSize;
        currentPath.color = Color.WHITE;
        // Added at once so the stroke shows while it is still being drawn.
        paths.add(currentPath);
    }
    private void extendPath(float x, float y) {
        float dx = Math.abs(x - downX);
        float dy = Math.abs(y - downY);
        // Distance is measured from the stroke's start, not from the last point: with a start of
        // (10, 10), a move to (10.5, 10.4) is dropped and one to (11, 10) is added. Points that
        // return within 1 px of the start are dropped too.
        if (dx >= 1 || dy >= 1) {
            currentPath.path.lineTo(x, y);
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Normal mode hands every touch to the superclass unchanged.
        if (drawMode == normalMode) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        // Only down and move events build strokes; a lift leaves the stroke in paths as it is.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                startPath(x,y);
                break;
            case MotionEvent.ACTION_MOVE:
                extendPath(x,y);
                break;
        }
        invalidate();
        // Erase mode consumes every event, so the superclass sees no touches while erasing.
        return true;
    }


    @Override
    public void setImage(EditImageSource imageSource) {

        // drawCanvas is set up before the superclass receives the image source.
        a(imageSource);
        Bitmap copyBitmap = getCopyBitmap();
        drawCanvas = new Canvas(copyBitmap);

        super.setImage(imageSource);
    }

    public void setPaintSize(int paintSize) {
        // Size is an offset on the base of 14; e.g. 6 gives a stroke width of 20.
        this.paintSize = basePaintSize + paintSize;
    }
}
