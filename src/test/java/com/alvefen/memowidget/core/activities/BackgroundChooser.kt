package com.alvefen.memowidget.core.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alvefen.memowidget.R
import com.alvefen.memowidget.core.image.ImageCropActivity
import com.isseiaoki.simplecropview.CropImageView
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.MemoLayoutConfig
import unnamed.PermissionList
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The background chooser a caller started, used as a user does with no collections configured:
 * "Gallery", one picture from the system picker, the crop screen's Done. Answers the chooser's result.
 */
object BackgroundChooser {
    fun pickFromGallery(chooserIntent: Intent): Intent {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*PermissionList.requiredPermissions().toTypedArray())
        val chooser = Robolectric.buildActivity(BackgroundImageChooseActivity::class.java, chooserIntent).setup().get()
        ShadowLooper.idleMainLooper()

        gallery(chooser.window.decorView, app.getString(R.string.openPicker))!!.performClick()
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        val picker = shadowOf(chooser).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val picked = File(app.cacheDir, "beach.png")
        picked.outputStream().use { Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(chooser).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        val crop = shadowOf(chooser).nextStartedActivityForResult
        assertEquals(MemoLayoutConfig.REQUEST_CODE_IMAGE_CROP, crop.requestCode)
        val cropScreen = Robolectric.buildActivity(ImageCropActivity::class.java, crop.intent).setup().get()
        val cropView = cropScreen.findViewById<CropImageView>(R.id.viewCropView)
        repeat(500) { if (cropView.actualCropRect.width() <= 0) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        shadowOf(cropScreen).clickMenuItem(R.id.done)
        repeat(500) { if (!cropScreen.isFinishing) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        shadowOf(chooser).receiveResult(crop.intent, shadowOf(cropScreen).resultCode, shadowOf(cropScreen).resultIntent)

        assertEquals(Activity.RESULT_OK, shadowOf(chooser).resultCode)
        return shadowOf(chooser).resultIntent
    }

    private fun gallery(v: View, label: String): View? = when {
        v is TextView && v.text.toString() == label && v.isShown -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { gallery(v.getChildAt(it), label) }
        else -> null
    }
}
