/*
 * Drives ImageCropActivity end to end under Robolectric with native graphics. sourceImage writes a
 * solid-colour PNG to the cache directory, the test starts the activity with the extras a caller
 * would pass, and cropAndSave waits for the crop frame, taps Done and reads the one saved path
 * from the result. Layout and the save finish only after setup returns, so waitFor keeps pumping
 * the main looper until each step shows.
 */
package com.alvefen.memowidget.core.image

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import com.alvefen.memowidget.R
import com.isseiaoki.simplecropview.CropImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.alvefen.memowidget.AppStartTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(AppStartTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageCropActivityTest {

    /**
     * Polls the condition for up to 10 seconds, idling the main looper and sleeping 20 ms each
     * round; when time runs out, check throws IllegalStateException("timed out").
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun sourceImage(name: String, width: Int, height: Int, color: Int): File {
        val source = File(RuntimeEnvironment.getApplication().cacheDir, name)
        // A single-colour ARGB_8888 bitmap; only its size matters to the crop.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        // PNG is lossless, so the quality value 100 has no effect.
        source.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return source
    }

    /** Opens the crop screen, taps Done once the crop frame is laid out, and gives the one saved path. */
    private fun cropAndSave(intent: Intent): String {
        val activity = Robolectric.buildActivity(ImageCropActivity::class.java, intent).setup().get()
        val cropView = activity.findViewById<CropImageView>(R.id.viewCropView)
        // A crop rectangle wider than zero means the frame is laid out; Done is tapped only after
        // that.
        waitFor { cropView.actualCropRect.width() > 0 }

        shadowOf(activity).clickMenuItem(R.id.done)
        waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // single() fails unless exactly one path comes back, and the !! fails if the extra is
        // missing.
        return shadowOf(activity).resultIntent.getStringArrayExtra("imagePathArray")!!.single()!!
    }

    @Test
    fun singleCropKeepsTheChosenRatio() {
        val context = RuntimeEnvironment.getApplication()
        val source = sourceImage("source.png", 860, 600, Color.BLUE)

        // As the background chooser asks for a widget background: one image, a custom 654:152 frame.
        val intent = Intent(context, ImageCropActivity::class.java)
            .putExtra("imagePath", source.absolutePath)
            .putExtra("storeFileName", "background_crop.jpg")
            .putExtra("singleCropMode", true)
            .putExtra("cropMode", CropImageView.CropMode.CUSTOM.id)
            .putExtra("cropCustomX", 654)
            .putExtra("cropCustomY", 152)
        val path = cropAndSave(intent)
        assertTrue(path.endsWith("background_crop.jpg"))
        val cropped = BitmapFactory.decodeStream(File(path).readBytes().inputStream())
        // Checks the aspect ratio within 0.05 of 654/152, about 4.30, whatever size the 860x600
        // source is scaled to.
        assertEquals(654.0 / 152.0, cropped.width.toDouble() / cropped.height, 0.05)
        // Drains the tasks left on the main looper after the activity finished.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun singleCropWithoutAStoreNameSavesTheCrop() {
        val context = RuntimeEnvironment.getApplication()
        val source = sourceImage("plain.png", 400, 300, Color.GREEN)

        // One image and no store name: the crop is saved under a time-based name.
        val intent = Intent(context, ImageCropActivity::class.java)
            .putExtra("imagePath", source.absolutePath)
            .putExtra("singleCropMode", true)
        val path = cropAndSave(intent)
        // The time-based name is not checked; only the .jpg suffix and that a file exists there.
        assertTrue(path.endsWith(".jpg") && File(path).isFile)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
