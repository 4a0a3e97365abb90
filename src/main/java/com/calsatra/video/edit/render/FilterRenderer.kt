/*
 * Runs each incoming frame through a fixed chain of OpenGL filters held in slots keyed by
 * LayoutType indices, as one shared instance. init builds the vertex buffers and fills the input
 * and display slots; the set methods later place optional color, camera and sticker or beauty
 * filters, sizing each from the stored texture and output dimensions. drawFrame passes the texture
 * from the input filter through every filled optional slot into the display filter. setTextureSize
 * should come before setOutputSize, because only setOutputSize resizes filters already present,
 * and release frees both buffers and filters.
 */
package com.calsatra.video.edit.render

import android.content.Context
import android.util.Log
import android.util.SparseArray
import com.cgfay.filterlibrary.glfilter.base.GLImageFilter
import com.cgfay.filterlibrary.glfilter.base.GLImageOESInputFilter
import com.calsatra.video.edit.DisplayScale
import com.calsatra.video.edit.camera.CameraConfig
import java.nio.FloatBuffer

/**
 * Only the nested SingletonHolder constructs it, so callers reach the one instance through
 * getInstance.
 */
class FilterRenderer
/**
 * 单例
 */
private constructor() {
    // 自定缓冲区
    private var vertexBuffer: FloatBuffer? = null
    private var texCoordBuffer: FloatBuffer? = null
    // The flipped pair is used only by the display filter in drawFrame, and createBuffers builds
    // it from the same arrays as the plain pair.
    private var flippedVertexBuffer: FloatBuffer? = null
    private var flippedTexCoordBuffer: FloatBuffer? = null
    private var mOutputWidth: Int = 0     // 预览SurfaceView的宽
    private var mOutputHeight: Int = 0    // 预览SurfaceView的高
    // Texture size feeds onInputSizeChanged and initFrameBuffer, while output size feeds
    // onDisplaySizeChanged.
    private var mTextureWidth: Int = 0    // 用于渲染的纹理的宽
    private var mTextureHeight: Int = 0   // 用于渲染的纹理的高
    // Set by init and cleared by release; the set methods pass it to each new filter, so init must
    // come first.
    private var context: Context? = null   // 上下文
    // Keyed by LayoutType slot index; a null value marks an empty optional slot, and
    // SparseArray.get also returns null for a key that was never put.
    private val mFilters = SparseArray<GLImageFilter>() // 滤镜队列

    // 显示格式
    private val displayScale = DisplayScale.CENTER_CROP// 中心裁剪

    // 相机参数
    private val cameraParam: CameraConfig

    // CameraConfig is fetched once at construction, and drawFrame reads its disableExtraFilters
    // flag on every frame.
    init {
        cameraParam = CameraConfig.getInstance()
    }


    /**
     * 初始化
     */
    fun init(context: Context) {
        // createFilters gets the context as a parameter, so the field is assigned only after both
        // steps finish.
        createBuffers()
        createFilters(context)
        this.context = context
    }

    /**
     * 释放资源
     */
    fun release() {
        // After release, drawFrame finds no input or display filter and returns its texture id
        // untouched until init runs again.
        releaseBuffers()
        clearFilters()
        context = null
    }

    /**
     * 清空滤镜
     */
    private fun clearFilters() {
        // Calls release() on each non-null filter before the array is emptied.
        for (i in 0 until mFilters.size()) {
            if (mFilters.get(i) != null) {
                mFilters.get(i).release()
            }
        }
        // Once cleared, every slot reads as null, the same as an empty slot.
        mFilters.clear()
    }

    /**
     * 释放缓冲区
     */
    private fun releaseBuffers() {
        // FloatBuffer.clear only resets position and limit; setting the field to null is what
        // drops the buffer.
        if (vertexBuffer != null) {
            vertexBuffer!!.clear()
            vertexBuffer = null
        }
        if (texCoordBuffer != null) {
            texCoordBuffer!!.clear()
            texCoordBuffer = null
        }
        if (flippedVertexBuffer != null) {
            flippedVertexBuffer!!.clear()
            flippedVertexBuffer = null
        }
        if (flippedTexCoordBuffer != null) {
            flippedTexCoordBuffer!!.clear()
            flippedTexCoordBuffer = null
        }
    }

    /**
     * 创建缓冲区信息
     */
    private fun createBuffers() {
        // Releasing first lets init run again without keeping the previous buffers.
        releaseBuffers()
        flippedVertexBuffer = com.cgfay.filterlibrary.glfilter.utils.OpenGLUtils.createFloatBuffer(com.cgfay.filterlibrary.glfilter.utils.TextureRotationUtils.CubeVertices)
        flippedTexCoordBuffer = com.cgfay.filterlibrary.glfilter.utils.OpenGLUtils.createFloatBuffer(com.cgfay.filterlibrary.glfilter.utils.TextureRotationUtils.TextureVertices)
        vertexBuffer = com.cgfay.filterlibrary.glfilter.utils.OpenGLUtils.createFloatBuffer(com.cgfay.filterlibrary.glfilter.utils.TextureRotationUtils.CubeVertices)
        texCoordBuffer = com.cgfay.filterlibrary.glfilter.utils.OpenGLUtils.createFloatBuffer(com.cgfay.filterlibrary.glfilter.utils.TextureRotationUtils.TextureVertices)
    }

    /**
     * 创建滤镜
     */
    private fun createFilters(context: Context) {
        // Filters from an earlier init are released before the slots are refilled.
        clearFilters()
        // 必须有默认的OES纹理输入滤镜
        mFilters.put(LayoutType.Companion.inputIndex(), GLImageOESInputFilter(context))
        // 动态颜色滤镜
        mFilters.put(LayoutType.Companion.colorIndex(), null)
        // Sticker and camera slots start empty like the color slot, and only the set methods fill
        // them.
        mFilters.put(LayoutType.Companion.stickerIndex(), null)
        mFilters.put(LayoutType.Companion.cameraIndex(), null)
        // 必须有默认的2D纹理输出滤镜
        mFilters.put(LayoutType.Companion.displayIndex(), GLImageFilter(context))
    }

    /**
     * 设置动态颜色
     *
     * @param dynamicColor
     */
    @Synchronized
    fun setDynamicColor(dynamicColor: com.cgfay.filterlibrary.glfilter.color.bean.DynamicColor?) {
        // The old filter gets release() and is removed even when dynamicColor is null, so passing null
        // clears the slot.
        if (mFilters.get(LayoutType.Companion.colorIndex()) != null) {
            mFilters.get(LayoutType.Companion.colorIndex()).release()
            mFilters.put(LayoutType.Companion.colorIndex(), null)
        }
        if (dynamicColor == null) return

        // The new filter takes the sizes stored now, for example a 1280x720 texture for input and
        // framebuffer and a 1080x1920 output for display; a later setOutputSize applies both sizes
        // to it again.
        val filter = com.cgfay.filterlibrary.glfilter.color.GLImageDynamicColorFilter(context, dynamicColor)
        filter.onInputSizeChanged(mTextureWidth, mTextureHeight)
        filter.initFrameBuffer(mTextureWidth, mTextureHeight)
        filter.onDisplaySizeChanged(mOutputWidth, mOutputHeight)
        mFilters.put(LayoutType.Companion.colorIndex(), filter)
    }

    /**
     * 设置动态颜色
     *
     * @param dynamicColor
     */
    fun updateDynamicColor(dynamicColor: com.cgfay.filterlibrary.glfilter.color.bean.DynamicColor?) {
        // Same steps as setDynamicColor but without @Synchronized, so it takes no lock on the
        // renderer.
        if (mFilters.get(LayoutType.Companion.colorIndex()) != null) {
            mFilters.get(LayoutType.Companion.colorIndex()).release()
            mFilters.put(LayoutType.Companion.colorIndex(), null)
        }
        if (dynamicColor == null) return

        val filter = com.cgfay.filterlibrary.glfilter.color.GLImageDynamicColorFilter(context, dynamicColor)
        filter.onInputSizeChanged(mTextureWidth, mTextureHeight)
        filter.initFrameBuffer(mTextureWidth, mTextureHeight)
        filter.onDisplaySizeChanged(mOutputWidth, mOutputHeight)
        mFilters.put(LayoutType.Companion.colorIndex(), filter)
    }

    // Releases and empties only the camera slot, and does nothing when it is already empty.
    fun removeDynamicCameraFilter() {
        if (mFilters.get(LayoutType.Companion.cameraIndex()) != null) {
            Log.e("RenderDebug", "removeDynamicCameraFilter")
            mFilters.get(LayoutType.Companion.cameraIndex()).release()
            mFilters.put(LayoutType.Companion.cameraIndex(), null)
        }
    }

    // Has the same effect as setDynamicColor(null) on the color slot, plus a log line.
    fun removeDynamicColorFilter() {
        if (mFilters.get(LayoutType.Companion.colorIndex()) != null) {
            Log.e("RenderDebug", "removeDynamicColorFilter")
            mFilters.get(LayoutType.Companion.colorIndex()).release()
            mFilters.put(LayoutType.Companion.colorIndex(), null)
        }
    }


    /**
     * 设置动态滤镜
     *
     * @param dynamicCamera
     */
    @Synchronized
    fun setDynamicCamera(dynamicCamera: com.cgfay.filterlibrary.glfilter.color.bean.DynamicColor?) {
        // The camera slot also holds a GLImageDynamicColorFilter; in drawFrame it runs after the
        // color slot and before the sticker slot.
        if (mFilters.get(LayoutType.Companion.cameraIndex()) != null) {
            mFilters.get(LayoutType.Companion.cameraIndex()).release()
            mFilters.put(LayoutType.Companion.cameraIndex(), null)
        }
        if (dynamicCamera == null) return

        val filter = com.cgfay.filterlibrary.glfilter.color.GLImageDynamicColorFilter(context, dynamicCamera)
        filter.onInputSizeChanged(mTextureWidth, mTextureHeight)
        filter.initFrameBuffer(mTextureWidth, mTextureHeight)
        filter.onDisplaySizeChanged(mOutputWidth, mOutputHeight)
        mFilters.put(LayoutType.Companion.cameraIndex(), filter)
    }

    /**
     * 设置动态颜色到贴纸位置
     *
     * @param dynamicBeauty
     */
    @Synchronized
    fun setDynamicBeauty(dynamicBeauty: com.cgfay.filterlibrary.glfilter.color.bean.DynamicColor?) {
        // Shares the sticker slot with setDynamicSticker, so either call releases whatever filter
        // the other placed there.
        if (mFilters.get(LayoutType.Companion.stickerIndex()) != null) {
            mFilters.get(LayoutType.Companion.stickerIndex()).release()
            mFilters.put(LayoutType.Companion.stickerIndex(), null)
        }
        if (dynamicBeauty == null) return
        val filter = com.cgfay.filterlibrary.glfilter.color.GLImageDynamicColorFilter(context, dynamicBeauty)
        filter.onInputSizeChanged(mTextureWidth, mTextureHeight)
        filter.initFrameBuffer(mTextureWidth, mTextureHeight)
        filter.onDisplaySizeChanged(mOutputWidth, mOutputHeight)
        mFilters.put(LayoutType.Companion.stickerIndex(), filter)
    }

    /**
     * 设置动态贴纸信息
     *
     * @param dynamicSticker
     */
    @Synchronized
    fun setDynamicSticker(dynamicSticker: com.cgfay.filterlibrary.glfilter.stickers.bean.DynamicSticker?) {
        if (mFilters.get(LayoutType.Companion.stickerIndex()) != null) {
            mFilters.get(LayoutType.Companion.stickerIndex()).release()
            mFilters.put(LayoutType.Companion.stickerIndex(), null)
        }
        if (dynamicSticker == null) return
        // Built with GLImageDynamicStickerFilter rather than GLImageDynamicColorFilter, but sized
        // in the same onInputSizeChanged, initFrameBuffer, onDisplaySizeChanged order.
        val filter = com.cgfay.filterlibrary.glfilter.stickers.GLImageDynamicStickerFilter(context, dynamicSticker)
        filter.onInputSizeChanged(mTextureWidth, mTextureHeight)
        filter.initFrameBuffer(mTextureWidth, mTextureHeight)
        filter.onDisplaySizeChanged(mOutputWidth, mOutputHeight)
        mFilters.put(LayoutType.Companion.stickerIndex(), filter)
    }

    /**
     * 绘制一帧数据
     *
     * @param textureId
     * @param mMatrix
     */
    fun drawFrame(textureId: Int, mMatrix: FloatArray): Int {
        // The parameter is shadowed by a var so each stage's output texture id can replace it.
        var textureId = textureId
        // Without both end filters nothing is drawn and the incoming id is returned unchanged.
        if (mFilters.get(LayoutType.Companion.inputIndex()) == null || mFilters.get(LayoutType.Companion.displayIndex()) == null)
            return textureId

        // Only an OES input filter takes the transform matrix; any other filter type in that slot
        // draws without mMatrix.
        if (mFilters.get(LayoutType.Companion.inputIndex()) is GLImageOESInputFilter) {
            (mFilters.get(LayoutType.Companion.inputIndex()) as GLImageOESInputFilter).setTextureTransformMatrix(mMatrix)
        }
        // The input filter renders into its own framebuffer, and the texture id it returns becomes
        // the next stage's input.
        textureId = mFilters.get(LayoutType.Companion.inputIndex()).drawFrameBuffer(textureId, vertexBuffer, texCoordBuffer)

        // 这里是一些额外的特效
        if (!cameraParam.disableExtraFilters) {
            // When disableExtraFilters is set, these stages are skipped and the input output goes
            // straight to display. Otherwise they run in the order color, camera, sticker,
            // skipping empty slots: if input returns texture A, color returns B, camera is empty
            // and sticker returns C, then display draws C and C is returned.
            if (mFilters.get(LayoutType.Companion.colorIndex()) != null) {
                textureId = mFilters.get(LayoutType.Companion.colorIndex()).drawFrameBuffer(textureId, vertexBuffer, texCoordBuffer)
            }
            if (mFilters.get(LayoutType.Companion.cameraIndex()) != null) {
                textureId = mFilters.get(LayoutType.Companion.cameraIndex()).drawFrameBuffer(textureId, vertexBuffer, texCoordBuffer)
            }
            if (mFilters.get(LayoutType.Companion.stickerIndex()) != null) {
                textureId = mFilters.get(LayoutType.Companion.stickerIndex()).drawFrameBuffer(textureId, vertexBuffer, texCoordBuffer)
            }
        }


        // The display filter uses drawFrame with the flipped buffers rather than drawFrameBuffer,
        // and its result is not kept, so the returned id is that of the last offscreen stage.
        mFilters.get(LayoutType.Companion.displayIndex()).drawFrame(textureId, flippedVertexBuffer, flippedTexCoordBuffer)
        return textureId
    }

    /**
     * 设置纹理的大小
     *
     * @param width
     * @param height
     */
    fun setTextureSize(width: Int, height: Int) {
        // Only stores the size; filters already present keep their old sizes until setOutputSize
        // runs updateFilterSizes.
        mTextureWidth = width
        mTextureHeight = height
    }

    /**
     * 设置输出大小
     *
     * @param width
     * @param height
     */
    fun setOutputSize(width: Int, height: Int) {
        mOutputWidth = width
        mOutputHeight = height

        // Both the stored texture size and this output size are applied to every filter present.
        updateFilterSizes()
    }

    /**
     * 更新滤镜大小信息
     */
    private fun updateFilterSizes() {
        Log.e("RenderDebug", "mTextureWidth" + mTextureWidth + "*" + mTextureHeight + "*" + mOutputWidth + "*" + mOutputHeight)
        // These are the same size calls the set methods make on new filters, with initFrameBuffer
        // skipped from displayIndex on.
        for (i in 0 until mFilters.size()) {
            if (mFilters.get(i) != null) {
                mFilters.get(i).onInputSizeChanged(mTextureWidth, mTextureHeight)
                if (i < LayoutType.Companion.displayIndex())
                // 显示滤镜不需要这一步
                    mFilters.get(i).initFrameBuffer(mTextureWidth, mTextureHeight)
                // Every present filter, the display filter included, receives the output size.
                mFilters.get(i).onDisplaySizeChanged(mOutputWidth, mOutputHeight)
            }
        }
    }

    /**
     * 单例持有者
     */
    private class SingletonHolder {
        /**
         * The getter reads the companion's renderer, so every holder yields the same
         * FilterRenderer.
         */
        val renderer: FilterRenderer
            get() = SingletonHolder.renderer

        companion object {
            val instance = SingletonHolder()
            /**
             * The companion initializes both values when SingletonHolder first loads, on the first
             * getInstance call, and JVM class initialization runs that once even under concurrent
             * first calls.
             */
            private val renderer = FilterRenderer()
        }
    }

    companion object {

        /**
         * 静态持有者模式实现的懒加载单例
         */
        fun getInstance(): FilterRenderer {
            // Every call returns the same renderer, which init must prepare before drawing.
            return SingletonHolder.instance.renderer
        }
    }
}
