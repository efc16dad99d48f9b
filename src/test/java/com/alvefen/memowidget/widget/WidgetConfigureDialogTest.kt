/*
 * Shows a WidgetConfigureDialog over a bare activity with a DbWidgetData that the dialog edits in
 * place, then checks that object's fields. One test taps text style, right alignment and size
 * plus. The other checks that a stored size preset is turned into its size as soon as the sheet
 * opens. The main looper is idled after show, so the sheet's setup has run before any view is
 * clicked or read.
 */
package com.alvefen.memowidget.widget

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alvefen.memowidget.core.db.DbWidgetData
import com.alvefen.memowidget.data.WidgetDefaultPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import unnamed.MemoLayoutConfig
import unnamed.ViewIds

/** The widget style sheet writes what is tapped into the widget data the editor saves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetConfigureDialogTest {

    @Test
    fun tappedStylesGoIntoTheWidgetData() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Bold starts off and the size at 20, so the taps below show up as changes.
        val widgetData = DbWidgetData().apply { isTextBold = false; textSize = 20 }
        val dialog = WidgetConfigureDialog(activity, false, false, widgetData, WidgetDefaultPreference(false, null))
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()

        // The left image inside the text-style include is expected to switch bold on.
        dialog.findViewById<View>(ViewIds.include_widget_text_style).findViewById<View>(ViewIds.image_view_widget_text_left).performClick()
        dialog.findViewById<View>(ViewIds.include_widget_text_h_align).findViewById<View>(ViewIds.image_view_widget_text_right).performClick()
        // Size plus is expected to move textSize from 20 to 21.
        dialog.findViewById<View>(ViewIds.image_view_widget_text_size_plus).performClick()

        assertTrue(widgetData.isTextBold)
        assertEquals(MemoLayoutConfig.RIGHT, widgetData.hAlign)
        assertEquals(21, widgetData.textSize)
        // A preset background is taken over as an explicit colour when the sheet opens.
        assertTrue(widgetData.isCustomBg)
    }

    @Test
    fun aStoredSizePresetOpensAsTheSizeItStandsFor() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Stored code 2 is expected to open as 23, the same 23sp a widget shows for size code 2.
        val widgetData = DbWidgetData().apply { textSize = 2 }
        WidgetConfigureDialog(activity, false, false, widgetData, WidgetDefaultPreference(false, null)).show()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(23, widgetData.textSize)
    }
}
