/*
 * Runs render commands on the looper of a CameraRenderThread, turning each message code into one
 * call on that thread. Senders put the code in what and any argument in obj, or in arg1 and arg2
 * for a surface change. The handler keeps the thread only through a weak reference, so messages
 * arriving after it is collected are dropped. A code with no branch here throws instead of being
 * ignored.
 */
package com.calsatra.video.edit.render

import android.os.Handler
import android.os.Message
import android.view.SurfaceHolder
import java.lang.ref.WeakReference

/**
 * Building the handler with thread.looper makes handleMessage run on that thread, not on the
 * sender's.
 */
class RenderHandler(thread: CameraRenderThread) : Handler(thread.looper) {

    companion object {
        // 初始化
        const val MSG_SETUP_SURFACE = 0x01
        // 窗口大小变化回调
        const val MSG_SURFACE_CHANGED = 0x02
        // 释放资源
        const val MSG_RELEASE_SURFACE = 0x03
        // 绘制新数据
        const val MSG_DRAW_FRAME = 0x04

        // 开始视频录制
        const val MSG_START_RECORDING = 0x06
        // 结束视频录制
        const val MSG_STOP_RECORDING = 0x08
        // 请求渲染
        const val MSG_REQUEST_RENDER = 0x09
        // 切换镜头
        const val MSG_SWITCH_CAMERA = 0x10

        // 传递拍照的Bitmap数据
        const val MSG_DELIVERY_PICTURE = 0x11
        // 纹理合成后捕获一张图片
        const val MSG_CAPTURE_PICTURE = 0x12
        // 设置合适的预览大小
        const val MSG_APPLY_PICTURE_SIZE = 0x19

        /**********************滤镜处理逻辑**************************/
        // 设置滤镜
        const val MSG_SET_FILTER = 0x14
        // 更新滤镜
        const val MSG_UPDATE_FILTER = 0x15
        // 设置滤镜类型
        const val MSG_SWITCH_FILTER = 0x16
        // 切换相机滤镜
        const val MSG_APPLY_CAMERA_FILTER = 0x17
        // 移除滤镜
        const val MSG_REMOVE_FILTER = 0x18
    }


    /**
     * A weak reference lets the thread be collected even while messages are still queued here.
     */
    private val threadRef = WeakReference(thread)

    override fun handleMessage(msg: Message) {
        if (threadRef.get() == null) return
        // The second get can still return null, which the safe calls on each branch absorb.
        val thread = threadRef.get()
        // Casts to non-null types need obj to be exactly that type: a null or different obj
        // throws, and any code not listed throws IllegalStateException.
        when(msg.what) {
            MSG_START_RECORDING -> thread?.startRecording()

            MSG_STOP_RECORDING -> thread?.stopRecording()

            MSG_SWITCH_FILTER -> thread?.switchFilter(msg.obj as com.cgfay.filterlibrary.glfilter.color.bean.DynamicColor)

            // 应用滤镜
            MSG_SET_FILTER -> thread?.addFilter(msg.obj as com.cgfay.filterlibrary.glfilter.color.bean.DynamicColor)

            // 更新滤镜
            MSG_UPDATE_FILTER -> {
                // A null obj goes to the sticker overload of addFilter, a DynamicColor to
                // updateFilter and a DynamicSticker to addFilter; any other type is ignored.
                when (msg.obj) {
                    null -> thread?.addFilter(null as com.cgfay.filterlibrary.glfilter.stickers.bean.DynamicSticker?)
                    is com.cgfay.filterlibrary.glfilter.color.bean.DynamicColor -> thread?.updateFilter(msg.obj as com.cgfay.filterlibrary.glfilter.color.bean.DynamicColor)
                    is com.cgfay.filterlibrary.glfilter.stickers.bean.DynamicSticker -> thread?.addFilter(msg.obj as com.cgfay.filterlibrary.glfilter.stickers.bean.DynamicSticker)
                }
            }
            // 移除滤镜
            MSG_REMOVE_FILTER -> thread?.removeFilter(msg.obj as com.cgfay.filterlibrary.glfilter.color.bean.DynamicColor)

            // 切换相机滤镜
            MSG_APPLY_CAMERA_FILTER -> if (msg.obj != null) {
                // A null obj is skipped here instead of failing the cast.
                thread?.applyCameraFilter(msg.obj as com.cgfay.filterlibrary.glfilter.color.bean.DynamicColor)
            }

            // 传递Bitmap数据
            MSG_DELIVERY_PICTURE -> thread?.deliverPicture(msg.obj as ByteArray)

            // 切换前后摄像头
            MSG_SWITCH_CAMERA -> thread?.switchCamera()

            // 绘制一帧数据
            MSG_DRAW_FRAME -> thread?.drawFrame()

            // 设置预览Surface
            MSG_SETUP_SURFACE -> thread?.setupSurface(msg.obj as SurfaceHolder)

            // 预览窗口大小发生变化
            MSG_SURFACE_CHANGED -> thread?.resizeSurface(msg.arg1, msg.arg2)

            // 释放预览
            MSG_RELEASE_SURFACE -> thread?.releaseResources()

            // 请求新的帧
            MSG_REQUEST_RENDER -> thread?.requestRender()

            // 纹理合成完捕获一张图片
            MSG_CAPTURE_PICTURE -> thread?.capturePicture()

            MSG_APPLY_PICTURE_SIZE -> thread?.applyPictureSize()
            else -> throw IllegalStateException("Can not handle message what is: " + msg.what)
        }
    }    }
