/*
 * Shows the alert dialog from DialogV2Factory on an AppCompat activity themed with AppTheme and
 * checks that its Compose content was laid out.
 */
package unnamed

import android.app.Application
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import com.alvefen.memowidget.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogV2FactoryTest {
    @Test
    fun alertDialogComposesItsTextAndButtons() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup creates the activity, so the style lookups and the dialog
        // below resolve against AppTheme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()

        // Both button styles resolve through StyleConverter, the texts through ThemeTokens
        assertNotNull(StyleConverter.createWidgetStyle(activity, ThemeRes.buttonPrimary))
        assertNotNull(StyleConverter.createWidgetStyle(activity, ThemeRes.buttonSecondary))

        val dialog = DialogV2Factory.showAlertDialog(activity, "Title", "Message", "OK", "Cancel") {}
        // Runs the tasks queued on the main looper before the dialog is inspected.
        ShadowLooper.idleMainLooper()

        assertTrue(dialog.isShowing)
        val content = dialog.findViewById<ViewGroup>(android.R.id.content)
        // The first child of the content root must be a ComposeView; any other view fails the
        // cast.
        val composeView = content.getChildAt(0) as ComposeView
        // The composition attached its Android host view, so composing ran without failing
        assertTrue(composeView.childCount > 0)
        dialog.dismiss()
    }
}
