/*
 * Three checks on the background image chooser. One follows the path from the editor's widget
 * style menu, through the style dialog, to the chooser and back with a gallery pick, then checks
 * that the widget data points at the stored file. The other two start the chooser directly: one
 * checks its loading indicator, the other checks its picker row when it has no pictures. Each
 * dialog step is followed by idling the main looper, so the next view exists before it is clicked.
 */
package com.alvefen.memowidget.widget

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvefen.memowidget.AppStartTestRunner
import com.alvefen.memowidget.R
import com.alvefen.memowidget.core.activities.BackgroundChooser
import com.alvefen.memowidget.core.activities.BackgroundImageChooseActivity
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbMemoData.DeleteType
import com.alvefen.memowidget.editor.EditorStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.MemoLayoutConfig
import unnamed.PermissionList
import java.io.File

/** The widget style sheet's photo background, chosen in the background chooser from the editor. */
@RunWith(AppStartTestRunner::class)
class WidgetBackgroundPictureTest {
    @Test
    fun aGalleryPictureChosenFromTheStyleSheetBecomesTheWidgetBackground() {
        val app = RuntimeEnvironment.getApplication()
        val editor = EditorStart.open(DbMemoData().apply {
            id = 1; memoContent = "On the home screen"; memoType = DbMemoData.TYPE_MEMO; deleteType = DeleteType.NOT_DELETED
        })
        ShadowLooper.idleMainLooper()

        editor.onOptionsItemSelected(RoboMenuItem(R.id.menu_memo_widget_style))
        ShadowLooper.idleMainLooper()
        // The style menu is expected to have shown a WidgetConfigureDialog. Its dbWidgetData is
        // read at the end to see what the pick saved.
        val style = ShadowDialog.getLatestDialog() as WidgetConfigureDialog
        style.findViewById<View>(R.id.include_widget_background_color)!!.performClick()
        ShadowLooper.idleMainLooper()
        // The latest dialog is now the one opened from the background colour row, no longer the
        // style sheet.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.backgroundImageButton).performClick()
        ShadowLooper.idleMainLooper()

        // The chooser is never run. Its intent is taken from the editor's shadow, and the test
        // answers it with a faked result.
        val chooser = shadowOf(editor).nextStartedActivityForResult
        assertEquals(MemoLayoutConfig.REQUEST_BACKGROUND_IMAGE, chooser.requestCode)
        // pickFromGallery builds the result data from the chooser intent, and receiveResult
        // delivers it to the editor as a RESULT_OK reply to that request.
        shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, BackgroundChooser.pickFromGallery(chooser.intent))

        // The chooser intent names the file to store under. The pick has to be saved there in
        // filesDir, be non-empty, and be referenced by the widget data with the background image
        // switched on.
        val stored = chooser.intent.getStringExtra("storeFileName")!!
        assertTrue(style.dbWidgetData.useWidgetBackgroundImage)
        assertEquals(stored, style.dbWidgetData.widgetBackgroundImagePath)
        assertTrue(File(app.filesDir, stored).length() > 0)
    }

    @Test
    fun theChooserHidesItsLoadingIndicatorOnceItsSectionsAreShown() {
        val app = RuntimeEnvironment.getApplication()
        // Grants every permission PermissionList requires. The third test grants none.
        shadowOf(app).grantPermissions(*PermissionList.requiredPermissions().toTypedArray())
        val chooser = Robolectric.buildActivity(BackgroundImageChooseActivity::class.java,
            Intent(app, BackgroundImageChooseActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper()

        // Searches the whole window view tree for pb_background. At least one must exist, so the
        // check is not vacuous, and none may be visible.
        val progress = views(chooser.window.decorView).filter { it.id == R.id.pb_background }
        assertTrue(progress.isNotEmpty())
        assertTrue(progress.none { it.visibility == View.VISIBLE })
    }

    @Test
    fun withNoPicturesToShowTheChooserStillOffersItsPickerRow() {
        val app = RuntimeEnvironment.getApplication()
        val chooser = Robolectric.buildActivity(BackgroundImageChooseActivity::class.java,
            Intent(app, BackgroundImageChooseActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper()

        // No permissions are granted here, yet the first row of the background list has to be the
        // picker row, labelled openPicker on the accent colour.
        val list = views(chooser.window.decorView).first { it.id == R.id.recyclerView_background } as RecyclerView
        val row = list.getChildAt(0).findViewById<TextView>(R.id.label)
        assertEquals(app.getString(R.string.openPicker), row.text.toString())
        assertEquals(app.getColor(R.color.accent), (row.background as ColorDrawable).color)
    }

    /**
     * Returns a view and all its descendants depth first, each parent before its children.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
}
