/*
 * Plays the user's part in BackgroundImageChooseActivity and returns the Intent the chooser
 * finishes with. Each pick opens the chooser with the required permissions granted and drives one
 * source. The gallery source answers a recorded system-picker request with a file. The preset
 * source serves a photo list from a local server. Both then go through crop, which starts
 * ImageCropActivity from the chooser's recorded request, presses Done and hands the crop result
 * back. Results travel by hand through the shadows' receiveResult, because each activity is built
 * on its own.
 */
package com.alvefen.memowidget.core.activities

import android.app.Activity
import com.alvefen.memowidget.startAt
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvefen.memowidget.R
import com.alvefen.memowidget.core.image.ImageCropActivity
import com.isseiaoki.simplecropview.CropImageView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.MemoLayoutConfig
import unnamed.PermissionList
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The background chooser a caller started, used as a user does: a picture from "Gallery" or a photo of
 * a collection section, then the crop screen's Done. Answers the chooser's result.
 */
object BackgroundChooser {
    /**
     * Read on every access, so the helper uses whichever application the current test runs with.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun open(chooserIntent: Intent): BackgroundImageChooseActivity {
        // Grants every permission the app lists as required before the chooser is created, so its
        // permission checks pass.
        shadowOf(app).grantPermissions(*PermissionList.requiredPermissions().toTypedArray())
        val chooser = Robolectric.buildActivity(BackgroundImageChooseActivity::class.java, chooserIntent).setup().get()
        // Runs work posted during creation before the caller looks at the views.
        ShadowLooper.idleMainLooper()
        return chooser
    }

    /** "Gallery" and one picture from the system picker. */
    fun pickFromGallery(chooserIntent: Intent): Intent {
        val chooser = open(chooserIntent)

        // Clicks the shown TextView whose text is the openPicker string; the !! fails the test if
        // none is shown.
        gallery(chooser.window.decorView, app.getString(R.string.openPicker))!!.performClick()
        // Lets main-thread work delayed by up to 300 ms run, so that the picker start is recorded.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        val picker = shadowOf(chooser).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val picked = File(app.cacheDir, "beach.png")
        // Writes a real 800 by 600 PNG to the cache, so the picked Uri points at an image that can
        // be decoded.
        picked.outputStream().use { Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Answers the picker as the system would, with RESULT_OK and a file Uri.
        shadowOf(chooser).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        return crop(chooser)
    }

    /**
     * The first photo of the first collection section (the Remote Config template's), from a photo site
     * on image_search_base_url that answers as the app's stand-in does. Its download is reported.
     */
    fun pickPreset(chooserIntent: Intent): Intent {
        // The image body is built once; each response gets a clone, because writing a Buffer out
        // consumes it.
        val png = Buffer().also { Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it.outputStream()) }
        val base = app.getString(R.string.image_search_base_url)
        val site = MockWebServer()
        site.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = MockResponse().setHeader("Connection", "close").apply {
                // The collection listing points its image and download links back at the same
                // base. The download path returns the image URL, the image path returns the PNG,
                // and any other path gets 404.
                when (request.requestUrl!!.encodedPath) {
                    "/collections/nature/photos" -> setBody("""[{"id":"sea","urls":{"regular":"${base}images/sea.png"},""" +
                        """"links":{"download_location":"${base}photos/sea/download"},"user":{"name":"Mira","links":{"html":"${base}@mira"}}}]""")
                    "/photos/sea/download" -> setBody("""{"url":"${base}images/sea.png"}""")
                    "/images/sea.png" -> setBody(png.clone())
                    else -> setResponseCode(404)
                }
            }
        }
        // Listens at the host and port of image_search_base_url, the address the app's photo
        // requests go to.
        site.startAt(base)
        try {
            val chooser = open(chooserIntent)
            var photos: RecyclerView? = null
            // Checks up to 500 times, sleeping 20 ms each time, until the shown rv2 list has a
            // holder at position 0. Once it has one, the remaining iterations do nothing.
            repeat(500) {
                if (photos?.findViewHolderForAdapterPosition(0) == null) {
                    photos = views(chooser.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { it.id == R.id.rv2 && it.isShown }
                    ShadowLooper.idleMainLooper(); Thread.sleep(20)
                }
            }
            // Clicks the first photo's thumbnail; the !! fails the test if the list never filled.
            photos!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.thumbnail_view).performClick()
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            val result = crop(chooser)
            assertEquals("unsplash", result.getStringExtra(BackgroundImageChooseActivity.PARAM_BACKGROUND_TYPE))
            // Drains every request the server received. One of them must be the download report
            // for the chosen photo, sent with a query string.
            assertTrue(List(site.requestCount) { site.takeRequest().path }.any { it!!.startsWith("/photos/sea/download?") })
            return result
        } finally {
            // Shut down even when an assertion fails, so the port is free for the next test.
            site.shutdown()
        }
    }

    /** The crop screen the chooser started, its Done, and the chooser's answer. */
    private fun crop(chooser: BackgroundImageChooseActivity): Intent {
        val crop = shadowOf(chooser).nextStartedActivityForResult
        // The chooser must have started the crop screen with the crop request code.
        assertEquals(MemoLayoutConfig.REQUEST_CODE_IMAGE_CROP, crop.requestCode)
        val cropScreen = Robolectric.buildActivity(ImageCropActivity::class.java, crop.intent).setup().get()
        val cropView = cropScreen.findViewById<CropImageView>(R.id.viewCropView)
        // Waits until the crop view has a crop rectangle of positive width, meaning the image has
        // been laid into it, before Done is pressed.
        repeat(500) { if (cropView.actualCropRect.width() <= 0) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        shadowOf(cropScreen).clickMenuItem(R.id.done)
        // Done may finish the crop screen only after background work, so the loop keeps running
        // the looper until it is finishing.
        repeat(500) { if (!cropScreen.isFinishing) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        // Hands the crop screen's result to the chooser, whose own result is then read below.
        shadowOf(chooser).receiveResult(crop.intent, shadowOf(cropScreen).resultCode, shadowOf(cropScreen).resultIntent)

        assertEquals(Activity.RESULT_OK, shadowOf(chooser).resultCode)
        return shadowOf(chooser).resultIntent
    }

    /**
     * Depth-first search that returns the first shown TextView whose text equals label.
     */
    private fun gallery(v: View, label: String): View? = when {
        v is TextView && v.text.toString() == label && v.isShown -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { gallery(v.getChildAt(it), label) }
        else -> null
    }

    /**
     * Flattens the view tree, with each parent listed before its children.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
}
