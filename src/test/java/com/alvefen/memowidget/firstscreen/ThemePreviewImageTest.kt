package com.alvefen.memowidget.firstscreen

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvefen.memowidget.firstscreen.adapter.FirstscreenThemePreviewAdapter
import com.bumptech.glide.Glide
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.StorageHelper
import unnamed.StorageManager
import unnamed.ThemeConfigLoader
import unnamed.ViewIds
import java.io.File
import java.io.FileOutputStream

/** A theme preview stored in the storage bucket shows in the theme grid (Glide through the app's module). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThemePreviewImageTest {

    @After
    fun tearDown() = Glide.tearDown()

    @Test
    fun storedPreviewLoadsIntoTheThemeGrid() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val themes = ThemeConfigLoader(activity).loadThemeConfigs().first().items
        // Uploaded the app's way: the file of the reference's name in the app's files folder.
        val ref = StorageHelper.getInstance()!!.getReference(themes[0].previewImage!!.getString())
        FileOutputStream(File(activity.filesDir, ref.name)).use {
            Bitmap.createBitmap(40, 70, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        runBlocking { StorageManager.getInstance().uploadStorageImage(activity, ref) }

        val grid = RecyclerView(activity).apply {
            layoutManager = GridLayoutManager(activity, 3)
            adapter = FirstscreenThemePreviewAdapter(themes, themes[1])
        }
        activity.setContentView(grid)
        val end = System.currentTimeMillis() + 10_000
        var preview: ImageView? = null
        while (preview?.drawable == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            preview = grid.findViewHolderForAdapterPosition(0)?.itemView?.findViewById(ViewIds.grid_theme_bg)
            Thread.sleep(20)
        }

        val bitmap = (checkNotNull(preview?.drawable) { "the preview did not load" } as BitmapDrawable).bitmap
        assertEquals(Color.RED, bitmap.getPixel(bitmap.width / 2, bitmap.height / 2))
    }
}
