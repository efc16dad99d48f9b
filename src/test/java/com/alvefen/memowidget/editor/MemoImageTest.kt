package com.alvefen.memowidget.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import android.widget.LinearLayout
import com.alvefen.memowidget.AppStartTestRunner
import com.alvefen.memowidget.R
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbMemoData.DeleteType
import com.alvefen.memowidget.core.image.ImageCropActivity
import com.alvefen.memowidget.core.image.ImageViewerActivity
import com.alvefen.memowidget.db.RoomDataManagerEntryPoint
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLooper
import unnamed.PermissionSet

/**
 * An image added to a memo: picker, crop screen, thumbnail, saved with the memo. Nobody is signed in to sync
 * here, so the image is kept as the memo's local file, not uploaded.
 */
@RunWith(AppStartTestRunner::class)
class MemoImageTest {
    @Test
    fun aPickedAndCroppedImageIsStoredWithTheMemoAndShownAsThumbnail() {
        val app = RuntimeEnvironment.getApplication()
        val rooms = RoomDataManagerEntryPoint.get(app)
        shadowOf(app).grantPermissions(*PermissionSet.mediaPermissions().toTypedArray())
        val editor = EditorStart.open(DbMemoData().apply {
            id = 1; memoContent = "With a photo"; memoType = DbMemoData.TYPE_MEMO; deleteType = DeleteType.NOT_DELETED
        })
        ShadowLooper.idleMainLooper()

        // "Add image": with the permission held, the picker opens and answers with one image file.
        editor.onOptionsItemSelected(RoboMenuItem(R.id.menu_memo_image))
        ShadowLooper.idleMainLooper()
        val picker = shadowOf(editor).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val picked = File(app.cacheDir, "photo.png").also { writePng(it) }
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        // The crop screen gets the picked path and the name to store it under; Done answers with the stored file.
        val crop = shadowOf(editor).nextStartedActivityForResult
        assertEquals(50301, crop.requestCode)
        assertEquals(picked.path, crop.intent.getStringArrayExtra("imagePathArray")!!.single())
        val cropScreen = Robolectric.buildActivity(ImageCropActivity::class.java, crop.intent).setup().get()
        ShadowLooper.idleMainLooper()
        cropScreen.onOptionsItemSelected(RoboMenuItem(R.id.done))
        val cropped = File(app.filesDir, crop.intent.getStringArrayExtra("storeFileNameArray")!!.single())
        assertEquals(cropped.path, shadowOf(cropScreen).resultIntent.getStringArrayExtra("imagePathArray")!!.single())
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropScreen).resultCode, shadowOf(cropScreen).resultIntent)

        assertEquals(1, thumbnailsOf(editor).childCount)
        val thumbnail = thumbnailsOf(editor).getChildAt(0).findViewById<ImageView>(R.id.iv_thumbnail)!!
        repeat(100) { if (thumbnail.drawable == null) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertTrue(thumbnail.drawable is BitmapDrawable) // the picture, not the error drawable

        // Tapping it shows the image full screen, read from the device.
        thumbnailsOf(editor).getChildAt(0).performClick()
        val viewerIntent = shadowOf(editor).nextStartedActivity
        val viewer = Robolectric.buildActivity(ImageViewerActivity::class.java, viewerIntent).setup().get()
        val photo = viewer.findViewById<ImageView>(R.id.photoView)!!
        repeat(100) { if (photo.drawable !is BitmapDrawable) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertTrue(photo.drawable is BitmapDrawable)

        // The thumbnail counts as an edit: the memo is saved with its image a moment later.
        repeat(100) { if (runBlocking { rooms.getMemoData(1) }.imagePath == null) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) } }
        assertEquals(cropped.name, runBlocking { rooms.getMemoData(1) }.imagePath)

        // Opened again, the memo shows its image.
        val reopened = EditorStart.reopen(1)
        repeat(100) { if (thumbnailsOf(reopened).childCount == 0) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertEquals(1, thumbnailsOf(reopened).childCount)
    }

    private fun thumbnailsOf(editor: Activity) = editor.findViewById<LinearLayout>(R.id.imageContainer)!!

    private fun writePng(file: File) {
        file.outputStream().use { Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
