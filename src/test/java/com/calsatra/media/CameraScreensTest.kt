package com.calsatra.media

import android.app.Activity
import android.content.Intent
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.calsatra.camera.camera.CameraFragment
import com.calsatra.camera.camera.CameraPreview
import com.calsatra.image.edit.cut.EditImageCutFragment
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.video.edit.camera.CameraEngine
import com.calsatra.video.ui.TakeMediaFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import stubserver.StubServer
import java.io.File

/** Taking a photo: the preview frame is saved, compressed and handed to the cut page, whose result returns. */
@RunWith(RobolectricTestRunner::class)
class CameraScreensTest {

    @Before
    fun setUp() {
        StubServer.start()
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
    }

    @After
    fun tearDown() {
        StubServer.stop()
        stopKoin()
        ShadowCamera.clearCameraInfo()
    }

    @Test
    fun aShotGoesToTheCutPageAndItsResultReturns() {
        val (activity, page) = openPage(CameraFragment::class.java, OwohDto(type = 1))
        // the device's preview sizes: the page picks one wider than the screen
        val camera = previewOn(page, 1200, 900)
        assertTrue(shadowOf(camera).isPreviewing)

        tap(page.binding.shoot)
        shadowOf(camera).invokePreviewCallback(ByteArray(1200 * 900 * 3 / 2))
        var cut: Intent? = null
        settle { cut = shadowOf(activity).nextStartedActivityForResult?.intent; cut != null }
        val dto = cut!!.getSerializableExtra("bo") as OwohDto
        assertEquals(EditImageCutFragment::class.java.name, dto.fName)
        assertEquals(1, dto.type)
        assertTrue(dto.path!!.endsWith(".jpeg") && File(dto.path!!).isFile)

        page.onFragmentResult(110, Activity.RESULT_OK, Intent().putExtra("path", dto.path))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(dto.path, shadowOf(activity).resultIntent.getStringExtra("path"))
    }

    @Test
    fun aCameraWithOnlySmallPreviewSizesStillPreviews() {
        // on a camera whose sizes are all 800 px or less: the preview starts (it never did, so no photo)
        val (_, page) = openPage(CameraFragment::class.java, OwohDto(type = 1))
        assertTrue(shadowOf(previewOn(page, 640, 480)).isPreviewing)
    }

    @Test
    fun theRecordPagesFlashButtonLightsTheTorch() {
        // the recording page: the flash button switches the torch on (it only changed its icon)
        val (_, page) = openPage(TakeMediaFragment::class.java)
        val holder = shadowOf(page.binding.layoutAspect.getChildAt(0) as SurfaceView).fakeSurfaceHolder
        // Robolectric's holder has no Surface, and the render thread draws into one
        val withSurface = object : SurfaceHolder by holder {
            override fun getSurface() = Surface(SurfaceTexture(1))
        }
        holder.callbacks.single().surfaceCreated(withSurface)
        settle { CameraEngine.getInstance().camera != null }
        val camera = CameraEngine.getInstance().camera!!
        shadowOf(camera.parameters).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH)

        tap(page.binding.layoutTop.btFlash)
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.parameters.flashMode)
    }

    /** Gives the page's camera a [width] x [height] preview size, then creates the preview's surface. */
    private fun previewOn(page: CameraFragment, width: Int, height: Int): Camera {
        val holder = shadowOf(page.binding.camera).fakeSurfaceHolder
        val preview = holder.callbacks.single() as CameraPreview
        val camera = CameraPreview::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(preview) as Camera
        shadowOf(camera.parameters).addSupportedPreviewSize(width, height)
        preview.surfaceCreated(holder)
        return camera
    }
}
