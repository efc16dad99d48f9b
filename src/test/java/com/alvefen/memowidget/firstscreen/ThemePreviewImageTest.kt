/*
 * Binds the first config group's themes into a three-column RecyclerView grid with
 * FirstscreenThemePreviewAdapter, then waits up to ten seconds for the first cell's preview to get
 * a drawable through Glide. NATIVE graphics mode gives real bitmap pixels, so the centre pixel's
 * colour can be compared. Glide is torn down after each test so its shared instance does not carry
 * into the next.
 */
package com.alvefen.memowidget.firstscreen

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvefen.memowidget.firstscreen.adapter.FirstscreenThemePreviewAdapter
import com.bumptech.glide.Glide
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.ThemeConfigLoader
import unnamed.ViewIds
import kotlin.math.abs

/** A theme preview the storage bucket holds from the start shows in the theme grid (Glide through the app's module). */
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

        val grid = RecyclerView(activity).apply {
            layoutManager = GridLayoutManager(activity, 3)
            // themes[1] is the second argument; the cell checked is position 0.
            adapter = FirstscreenThemePreviewAdapter(themes, themes[1])
        }
        activity.setContentView(grid)
        // A wall-clock deadline, because the image loads off the main thread and the looper has to
        // be idled again and again until the result is posted.
        val end = System.currentTimeMillis() + 10_000
        var preview: ImageView? = null
        while (preview?.drawable == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The holder is null until layout runs, so the safe calls keep the loop going.
            preview = grid.findViewHolderForAdapterPosition(0)?.itemView?.findViewById(ViewIds.grid_theme_bg)
            Thread.sleep(20)
        }

        val bitmap = (checkNotNull(preview?.drawable) { "the preview did not load" } as BitmapDrawable).bitmap
        // The first theme's preview the bucket holds from the start: one colour, #A9CBEF (JPEG, so nearly).
        val pixel = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        // Each channel must be within 3 of the expected value to allow for JPEG rounding; the
        // pixel in hex is the failure message.
        assertTrue(Integer.toHexString(pixel), abs(Color.red(pixel) - 0xA9) <= 3 && abs(Color.green(pixel) - 0xCB) <= 3 && abs(Color.blue(pixel) - 0xEF) <= 3)
    }
}
