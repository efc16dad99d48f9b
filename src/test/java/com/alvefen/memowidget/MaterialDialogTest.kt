/*
 * Shows one MaterialDialog over an activity that carries the app theme, and checks that the dialog
 * library's builder gets to the showing state under Robolectric.
 */
package com.alvefen.memowidget

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaterialDialogTest {
    @Test
    fun materialDialogShowsOnTheAppTheme() {
        // material-dialogs 0.9.6.0 was built on android.support: its classes run here on androidx
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, so the dialog's views resolve their attributes from the
        // app theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()

        val dialog = MaterialDialog.Builder(activity).content("x").positiveText("ok").show()

        // The builder's show() returned and the dialog reports that it is showing.
        assertTrue(dialog.isShowing)
    }
}
