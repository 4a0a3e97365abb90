/*
 * Tests CropImageView's pure helpers frameFor and outputSize with a 200 x 100 image. It then crops
 * a blank bitmap of that size at 1:1, rotates it 90 degrees, crops it at 16:9, and saves the
 * result as a PNG that is decoded back. The tests run under a plain Application.
 */
package com.calsatra.media

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.net.Uri
import com.calsatra.image.edit.corpview.CropImageView
import com.calsatra.image.edit.corpview.callback.BitmapCallback
import com.calsatra.image.edit.corpview.callback.PathCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** Crop / rotate: the frame a ratio gives, the turned crop, the output size, the saved file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CropImageViewTest {

    /**
     * The callback runs before start returns, so out can be read right away; an error is rethrown
     * to fail the test.
     */
    private fun crop(view: CropImageView): Bitmap {
        var out: Bitmap? = null
        view.crop(Uri.parse("none")).start(object : BitmapCallback {
            override fun onSuccess(bitmap: Bitmap) { out = bitmap }
            override fun onError(e: Throwable) = throw e
        })
        return out!!
    }

    @Test
    fun frameKeepsTheRatioCentredInTheImage() {
        // A 1:1 frame in a 200 x 100 image is a 100 x 100 square, centred with 50 px on either
        // side.
        assertEquals(RectF(50f, 0f, 150f, 100f), CropImageView.frameFor(200, 100, 1, 1))
        // An 8:3 frame across the full 200 px width is 75 px tall, leaving 12.5 px above and
        // below.
        assertEquals(RectF(0f, 12.5f, 200f, 87.5f), CropImageView.frameFor(200, 100, 8, 3))
        // A 0:0 ratio gives the whole image.
        assertEquals(RectF(0f, 0f, 200f, 100f), CropImageView.frameFor(200, 100, 0, 0))
        // a set output width keeps the crop's shape, the maximum size then shrinks it
        assertEquals(listOf(50, 25), CropImageView.outputSize(200, 100, 50, 0, 0, 0).toList())
        // An output width of 50 scales 200 x 100 by a quarter to 50 x 25. With only a 40 x 40
        // maximum, the width is the binding limit, so a scale of 0.2 gives 40 x 20.
        assertEquals(listOf(40, 20), CropImageView.outputSize(200, 100, 0, 0, 40, 40).toList())
    }

    @Test
    fun cropsTheTurnedPictureAtTheChosenRatioAndSavesIt() {
        val view = CropImageView(RuntimeEnvironment.getApplication())
        view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888))
        view.setCustomRatio(1, 1)
        // A 1:1 crop of a 200 x 100 bitmap is 100 wide, the length of the shorter side.
        assertEquals(100, crop(view).width)
        view.rotateImage(CropImageView.RotateAngle.ROTATE_90D)
        view.cropMode = CropImageView.CropMode.RATIO_16_9
        val turned = crop(view)
        // turned upright the picture is 100 x 200, so a 16:9 frame is 100 x 56
        assertEquals(100, turned.width)
        // 100 x 9 / 16 = 56.25, which is kept as 56.
        assertEquals(56, turned.height)

        val path = File(RuntimeEnvironment.getApplication().cacheDir, "crop/out.png").path
        var saved: String? = null
        view.save(turned).setCompressFormat(Bitmap.CompressFormat.PNG).save(path, object : PathCallback {
            override fun onSuccess(path: String) { saved = path }
            override fun onError(e: Throwable) = throw e
        })
        // The callback reports the path it wrote to, and decoding that file shows an image was
        // actually saved there.
        assertEquals(path, saved)
        assertNotNull(BitmapFactory.decodeFile(path))
    }
}
