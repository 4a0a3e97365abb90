/*
 * Runs an external (OES) texture through a chain of GL filters kept one per layer slot in a
 * SparseArray. Each frame passes through the OES input filter, then through whichever of the
 * primary, overlay and blend slots are filled, and finally through the output filter, which draws
 * to the current surface. Each drawFrameBuffer call returns the texture that the next pass reads.
 * init must run first because it allocates the vertex buffers and the input and output filters.
 * setTextureSize must come before setViewSize, which uses the texture size to compute the
 * on-screen crop and to resize the filters already present.
 */
package com.calsatra.video.player;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.cgfay.filterlibrary.glfilter.color.bean.DynamicColor;
import com.cgfay.filterlibrary.glfilter.color.GLImageDynamicColorFilter;
import com.cgfay.filterlibrary.glfilter.base.GLImageFilter;
import com.cgfay.filterlibrary.glfilter.base.GLImageOESInputFilter;
import com.cgfay.filterlibrary.glfilter.stickers.GLImageDynamicStickerFilter;
import com.cgfay.filterlibrary.glfilter.utils.TextureRotationUtils;
import com.calsatra.video.edit.DisplayScale;
import com.calsatra.video.edit.render.LayoutType;
import com.calsatra.video.model.SizeConfig;

import java.nio.FloatBuffer;

/**
 * 滤镜链
 * 管理各层滤镜的添加、清除与绘制顺序。
 */
public final class FilterPipeline {

    private Context context; // 上下文
    private int viewWidth;
    private int viewHeight;
    private int textureWidth;
    private int textureHeight;

    /**
     * Its getHeight value, when 1 or 2, decides whether new primary filters replace or stack; a
     * null owner makes them replace.
     */
    private SizeConfig owner;
    /**
     * Selects how computeTextureCoords fits the texture into the view; only CENTER_INSIDE and
     * CENTER_CROP change the coordinates.
     */
    private DisplayScale scaleType = DisplayScale.CENTER_CROP;

    // key: 滤镜层级，value：对应的滤镜
    private SparseArray<GLImageFilter> filters = new SparseArray<>();

    /**
     * Full-quad coordinates used for every offscreen pass; they are never cropped, so the texture
     * drawFrame returns holds the whole frame.
     */
    private java.nio.FloatBuffer vertexBuffer;
    private java.nio.FloatBuffer texCoordBuffer;

    /**
     * Coordinates used only by the final on-screen pass; computeTextureCoords rewrites them in
     * place whenever the view size changes.
     */
    private java.nio.FloatBuffer outVertexBuffer;
    private java.nio.FloatBuffer outTexCoordBuffer;

    public FilterPipeline(SizeConfig config) {
        owner = config;
    }

    /**
     * Buffers and filters are created with the caller's context before the application context is
     * stored. Every later set or add method passes the stored context to new filters, so those
     * methods rely on init having run first.
     */
    public void init(Context context) {
        // 初始化顶点缓存
        initBuffers();
        // 创建各层滤镜
        createFilters(context);
        this.context = context.getApplicationContext();
    }

    /**
     * After this, drawFrame returns its input texture untouched, because the input and output
     * slots no longer hold filters.
     */
    public void release() {
        releaseBuffers();
        releaseFilters();
        context = null;
    }

    /** 释放滤镜链*/
    private void releaseFilters() {
        // Looks slots up by keys 0 through size()-1 and releases the non-null ones; clear() then
        // removes every entry, null placeholders included.
        for (int i = 0; i < filters.size(); i++) {
            if (filters.get(i) != null) {
                filters.get(i).release();
            }
        }
        filters.clear();
    }

    /** 释放顶点缓存数据 */
    private void releaseBuffers() {
        if (vertexBuffer != null) {
            vertexBuffer.clear();
            vertexBuffer = null;
        }
        if (texCoordBuffer != null) {
            texCoordBuffer.clear();
            texCoordBuffer = null;
        }
        if (outVertexBuffer != null) {
            outVertexBuffer.clear();
            outVertexBuffer = null;
        }
        if (outTexCoordBuffer != null) {
            outTexCoordBuffer.clear();
            outTexCoordBuffer = null;
        }
    }

    /** 初始化顶点缓存数据*/
    private void initBuffers() {
        // Releasing first lets init be called again without holding on to the previous buffers.
        releaseBuffers();
        outVertexBuffer = com.cgfay.filterlibrary.glfilter.utils.OpenGLUtils.createFloatBuffer(TextureRotationUtils.CubeVertices);
        outTexCoordBuffer = com.cgfay.filterlibrary.glfilter.utils.OpenGLUtils.createFloatBuffer(TextureRotationUtils.TextureVertices);
        vertexBuffer = com.cgfay.filterlibrary.glfilter.utils.OpenGLUtils.createFloatBuffer(TextureRotationUtils.CubeVertices);
        texCoordBuffer = com.cgfay.filterlibrary.glfilter.utils.OpenGLUtils.createFloatBuffer(TextureRotationUtils.TextureVertices);
    }

    /** 创建各层的滤镜 */
    private void createFilters(Context context) {
        // The primary, blend and overlay slots are registered as null, so they exist in the map
        // but drawFrame skips them until a filter is set.
        releaseFilters();
        filters.put(LayoutType.Slot.oesInput(), new GLImageOESInputFilter(context));
        filters.put(LayoutType.Slot.primary(), null);
        filters.put(LayoutType.Slot.blend(), null);
        filters.put(LayoutType.Slot.overlay(), null);
        filters.put(LayoutType.Slot.output(), new GLImageFilter(context));
    }

    /**
     *  移除特效滤镜
     */
    public void removeOverlayFilter() {
        // The filter's GL resources are released before the slot is reset to null.
        if (filters.get(LayoutType.Slot.overlay()) != null) {
            filters.get(LayoutType.Slot.overlay()).release();
            filters.put(LayoutType.Slot.overlay(), null);
        }
    }

    /**
     * A getHeight of 2 and a getHeight of 1 both end with the primary slot empty; any other value,
     * or a null owner, leaves the slot as it is.
     */
    public void updateFilterMode() {
        if (owner == null) {
            return;
        }
        if (owner.getHeight() == 2) {
            resetPrimaryFilter();
        } else if (owner.getHeight() == 1) {
            clearPrimaryFilter();
        }
    }

    public void clearPrimaryFilter() {
        if (filters.get(LayoutType.Slot.primary()) != null) {
            filters.get(LayoutType.Slot.primary()).release();
            filters.put(LayoutType.Slot.primary(), null);
        }
    }

    public void resetPrimaryFilter() {
        if (filters.get(LayoutType.Slot.primary()) != null) {
            filters.get(LayoutType.Slot.primary()).release();
            filters.put(LayoutType.Slot.primary(), null);
        }
    }

    /**
     * 设置滤镜
     * @param filter 滤镜
     */
    public void setEffectFilter(DynamicColor filter) {
        // With owner height 2 the filter is stacked onto the current primary filter; with height 1
        // or a null owner it replaces that filter; any other height ignores the call.
        if (owner == null) {
            applyPrimaryFilter(filter);
        } else if (owner.getHeight() == 2) {
            addPrimaryFilter(filter);
        } else if (owner.getHeight() == 1) {
            applyPrimaryFilter(filter);
        }
    }

    /**
     * 设置图片滤镜
     * @param filter 图片滤镜
     */
    public void applyPrimaryFilter(DynamicColor filter) {
        // The old filter is released even when filter is null, so passing null clears the primary
        // slot.
        if (filters.get(LayoutType.Slot.primary()) != null) {
            filters.get(LayoutType.Slot.primary()).release();
            filters.put(LayoutType.Slot.primary(), null);
        }
        if (filter == null) {
            return;
        }
        // The new filter is sized for input, framebuffer and display right away, because
        // setViewSize only resizes the filters present when it runs.
        GLImageDynamicColorFilter combo = new GLImageDynamicColorFilter(context, filter);
        combo.onInputSizeChanged(textureWidth, textureHeight);
        combo.initFrameBuffer(textureWidth, textureHeight);
        combo.onDisplaySizeChanged(viewWidth, viewHeight);
        filters.put(LayoutType.Slot.primary(), combo);
    }

    /**
     *  滤镜叠加
     * @param filter 滤镜
     */
    public void addPrimaryFilter(DynamicColor filter) {
        // A null filter leaves the stack unchanged, unlike applyPrimaryFilter, where null clears
        // it. Adding A and then B leaves A in the slot, with B in A's getFilters() list.
        if (filter == null) {
            return;
        }
        // The cast holds because the primary slot is only ever filled with a GLImageDynamicColorFilter by this class.
        // Later filters are appended to the first combo's list.
        if (filters.get(LayoutType.Slot.primary()) != null) {
            GLImageDynamicColorFilter combo = new GLImageDynamicColorFilter(context, filter);
            combo.onInputSizeChanged(textureWidth, textureHeight);
            combo.initFrameBuffer(textureWidth, textureHeight);
            combo.onDisplaySizeChanged(viewWidth, viewHeight);
            ((GLImageDynamicColorFilter)filters.get(LayoutType.Slot.primary())).getFilters().add(combo);
        } else {
            GLImageDynamicColorFilter combo = new GLImageDynamicColorFilter(context, filter);
            combo.onInputSizeChanged(textureWidth, textureHeight);
            combo.initFrameBuffer(textureWidth, textureHeight);
            combo.onDisplaySizeChanged(viewWidth, viewHeight);
            filters.put(LayoutType.Slot.primary(), combo);
        }
    }

    /**
     * 设置特效滤镜
     * @param filter 特效滤镜
     */
    public synchronized void setOverlayFilter(DynamicColor filter) {
        // Null only clears the overlay slot; otherwise the new filter is sized against the current
        // texture and view sizes and takes the slot.
        if (filters.get(LayoutType.Slot.overlay()) != null) {
            filters.get(LayoutType.Slot.overlay()).release();
            filters.put(LayoutType.Slot.overlay(), null);
        }
        if (filter == null) {
            return;
        }
        // 创建组合滤镜
        GLImageDynamicColorFilter combo = new GLImageDynamicColorFilter(context, filter);
        combo.onInputSizeChanged(textureWidth, textureHeight);
        combo.initFrameBuffer(textureWidth, textureHeight);
        combo.onDisplaySizeChanged(viewWidth, viewHeight);
        filters.put(LayoutType.Slot.overlay(), combo);
    }

    /**
     * 设置BlendFilter
     * @param filter 图片滤镜
     */
    public synchronized void setBlendFilter(DynamicColor filter) {
        // The blend slot is shared with setBlendEffect, so a colour filter set here replaces any
        // sticker filter there, and the reverse.
        if (filters.get(LayoutType.Slot.blend()) != null) {
            filters.get(LayoutType.Slot.blend()).release();
            filters.put(LayoutType.Slot.blend(), null);
        }
        if (filter == null) {
            return;
        }
        GLImageDynamicColorFilter combo = new GLImageDynamicColorFilter(context, filter);
        combo.onInputSizeChanged(textureWidth, textureHeight);
        combo.initFrameBuffer(textureWidth, textureHeight);
        combo.onDisplaySizeChanged(viewWidth, viewHeight);
        filters.put(LayoutType.Slot.blend(), combo);
    }

    /**
     * 设置混合层滤镜
     * @param filter 滤镜
     */
    public synchronized void setBlendEffect(com.cgfay.filterlibrary.glfilter.stickers.bean.DynamicSticker filter) {
        if (filters.get(LayoutType.Slot.blend()) != null) {
            filters.get(LayoutType.Slot.blend()).release();
            filters.put(LayoutType.Slot.blend(), null);
        }
        if (filter == null) {
            return;
        }
        GLImageDynamicStickerFilter combo = new GLImageDynamicStickerFilter(context, filter);
        combo.onInputSizeChanged(textureWidth, textureHeight);
        combo.initFrameBuffer(textureWidth, textureHeight);
        combo.onDisplaySizeChanged(viewWidth, viewHeight);
        filters.put(LayoutType.Slot.blend(), combo);
    }

    public int drawFrame(int previousTexture, float[] matrix) {
        // Without both the input and the output filter (before init or after release), the frame
        // passes through untouched.
        if (filters.get(LayoutType.Slot.oesInput()) == null || filters.get(LayoutType.Slot.output()) == null) {
            return previousTexture;
        }
        int textureId = previousTexture;
        // The input filter receives the SurfaceTexture transform matrix before drawing, so the OES
        // texture is sampled through that matrix.
        if (filters.get(LayoutType.Slot.oesInput()) instanceof GLImageOESInputFilter) {
            ((GLImageOESInputFilter) filters.get(LayoutType.Slot.oesInput())).setTextureTransformMatrix(matrix);
        }
        textureId = filters.get(LayoutType.Slot.oesInput()).drawFrameBuffer(textureId, vertexBuffer, texCoordBuffer);
        // The optional layers run in the order primary, overlay, blend, each taking the texture
        // produced by the previous pass.
        if (filters.get(LayoutType.Slot.primary()) != null) {
            textureId = filters.get(LayoutType.Slot.primary()).drawFrameBuffer(textureId, vertexBuffer, texCoordBuffer);
        }
        if (filters.get(LayoutType.Slot.overlay()) != null) {
            textureId = filters.get(LayoutType.Slot.overlay()).drawFrameBuffer(textureId, vertexBuffer, texCoordBuffer);
        }
        if (filters.get(LayoutType.Slot.blend()) != null) {
            textureId = filters.get(LayoutType.Slot.blend()).drawFrameBuffer(textureId, vertexBuffer, texCoordBuffer);
        }
        // Only this pass uses the out buffers, so the view-size crop affects the screen image but
        // not the texture returned to the caller.
        filters.get(LayoutType.Slot.output()).drawFrame(textureId, outVertexBuffer, outTexCoordBuffer);
        return textureId;
    }

    /**
     * 设置纹理尺寸
     * @param width 宽度
     * @param height 高度
     */
    public void setTextureSize(int width, int height) {
        // Only stores the size; setViewSize must follow so that the coordinates and the filter
        // sizes pick up the new values.
        textureWidth = width;
        textureHeight = height;
    }

    /**
     * 设置SurfaceView大小
     * @param width 宽度
     * @param height 高度
     */
    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        // Coordinates are computed before the filters are resized; both steps read textureWidth
        // and textureHeight, which must already be set.
        computeTextureCoords();
        updateFilterSizes();
    }

    /**
     * 更新滤镜尺寸
     */
    private void updateFilterSizes() {
        Log.e("Orrin", "mTextureWidth" + textureWidth + textureHeight);
        // Each non-null filter found by key gets the texture size as its input size and the view
        // size as its display size.
        for (int i = 0; i < filters.size(); i++) {
            if (filters.get(i) != null) {
                filters.get(i).onInputSizeChanged(textureWidth, textureHeight);
                // The output slot, and any slot numbered above it, skips the initFrameBuffer call.
                if (i < LayoutType.Slot.output()) {
                    filters.get(i).initFrameBuffer(textureWidth, textureHeight);
                }
                filters.get(i).onDisplaySizeChanged(viewWidth, viewHeight);
            }
        }
    }

    /**
     * 计算纹理坐标
     */
    private void computeTextureCoords() {
        float[] texCoors = TextureRotationUtils.TextureVertices;
        float[] vertices = TextureRotationUtils.CubeVertices;
        // Scale is the larger of the two ratios, so the scaled texture covers the whole view. For
        // a 1280x720 texture in a 1080x1920 view, scale = max(0.844, 2.667) = 2.667. The scaled
        // size is then 3413x1920, so scaleX becomes 3.160 and scaleY becomes 1.0.
        float scaleX = (float) viewWidth / textureWidth;
        float scaleY = (float) viewHeight / textureHeight;
        float scale = Math.max(scaleX, scaleY);
        int width = Math.round(textureWidth * scale);
        int height = Math.round(textureHeight * scale);
        scaleX = (float) width / viewWidth;
        scaleY = (float) height / viewHeight;
        // Treats CubeVertices as four x,y,z triples. Each x is divided by scaleY and each y by
        // scaleX, z is kept, and the texture coordinates stay at their defaults.
        if (scaleType == DisplayScale.CENTER_INSIDE) {
            vertices = new float[] {
                    vertices[0] / scaleY, vertices[1] / scaleX, vertices[2],
                    vertices[3] / scaleY, vertices[4] / scaleX, vertices[5],
                    vertices[6] / scaleY, vertices[7] / scaleX, vertices[8],
                    vertices[9] / scaleY, vertices[10] / scaleX, vertices[11]
            };
            texCoors = null;
        } else if (scaleType == DisplayScale.CENTER_CROP) {
            // Continuing the example, deltaX = (1 - 1/3.160)/2 ≈ 0.342 and deltaY = 0. The x
            // coordinates then become 0.342 and 0.658, so the view shows the middle 31.6% of the
            // texture's width at full height.
            float deltaX = (1.0f - 1.0f / scaleX) / 2;
            float deltaY = (1.0f - 1.0f / scaleY) / 2;
            // Even entries are shifted by deltaX and odd entries by deltaY.
            texCoors = new float[] {
                    adjustCoord(texCoors[0], deltaX), adjustCoord(texCoors[1], deltaY),
                    adjustCoord(texCoors[2], deltaX), adjustCoord(texCoors[3], deltaY),
                    adjustCoord(texCoors[4], deltaX), adjustCoord(texCoors[5], deltaY),
                    adjustCoord(texCoors[6], deltaX), adjustCoord(texCoors[7], deltaY),
            };
            vertices = null;
        } else {
            // Any other scale type keeps the default vertices and texture coordinates.
            vertices = null;
        }
        if (vertices == null) {
            vertices = TextureRotationUtils.CubeVertices;
        }
        if (texCoors == null) {
            texCoors = TextureRotationUtils.TextureVertices;
        }
        // Writes into the existing buffers, so initBuffers must have run; position(0) rewinds each
        // buffer for the next draw.
        outVertexBuffer.clear();
        outVertexBuffer.put(vertices).position(0);
        outTexCoordBuffer.clear();
        outTexCoordBuffer.put(texCoors).position(0);
    }

    /**
     * 调整纹理坐标：坐标为0时取偏移量，否则取1减偏移量
     */
    private float adjustCoord(float value, float distance) {
        // Only an exact 0.0 takes distance; every other value, fractional ones included, becomes 1
        // - distance.
        return value == 0.0f ? distance : (1f - distance);
    }
}
