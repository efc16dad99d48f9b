package com.alvefen.memowidget.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alvefen.memowidget.core.widget.SwitchV2View
import com.alvefen.memowidget.ui.CommonFragmentActivity
import androidx.compose.runtime.MutableState
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.alvefen.memowidget.LauncherStart
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import unnamed.ActivityNavigator

/**
 * Starts the settings-area screens as the app starts them: ActivityNavigator.openActivity from a
 * screen, then the CommonFragmentActivity (with its FragmentInfo extra) that it asked for.
 */
object ScreenStart {
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** A plain screen to open the first settings screen from. */
    fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().also { controllers += it }.get()

    fun open(from: Activity, fragment: Class<*>, requestCode: Int = 0, bundle: Bundle? = null): CommonFragmentActivity {
        ActivityNavigator.openActivity(from, fragment, requestCode, bundle)
        return startNext(from) as CommonFragmentActivity
    }

    /** The screen that the settings row with this title opens. */
    fun openFromSettings(rowTitle: Int): Activity {
        val settings = open(host(), SettingFragment::class.java)
        tap(row(settings, rowTitle))
        return startNext(settings)
    }

    /** Starts the activity that `from` asked for last. */
    fun startNext(from: Activity): Activity = start(checkNotNull(shadowOf(from).nextStartedActivity) { "nothing was started" })

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(checkNotNull(intent.component).className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers += controller
        ShadowLooper.idleMainLooper()
        return controller.get()
    }

    /**
     * The sign-in screen that `from` opened for its login sheet (FirebaseUI's, a stand-in here) runs,
     * and its result comes back to `from`; then the sheet's own work runs until `done` holds.
     */
    fun finishSignIn(from: Activity, done: () -> Boolean) {
        val request = checkNotNull(shadowOf(from).nextStartedActivityForResult) { "no sign-in screen was opened" }
        val screen = start(Intent(request.intent).setComponent(request.intent.resolveActivity(from.packageManager)))
        shadowOf(from).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        await(done)
    }

    /** Lets main-thread work, and work it waits for on other threads, run until the condition holds. */
    fun await(condition: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("the screen did not get there")
    }

    /** Taps the button of the dialog shown (a Compose dialog of DialogV2Factory) that reads text. */
    fun tapDialogButton(text: String) {
        val dialog = checkNotNull(LauncherStart.shownDialog()) { "no dialog shows" }
        tapComposed(dialog.findViewById(android.R.id.content), text)
    }

    /**
     * Taps the first clickable node (reading text, when given) that the Compose view in view shows,
     * through its click action, as a screen reader does.
     */
    fun tapComposed(view: View, text: String? = null) {
        var root = view
        while (root !is RootForTest) root = (root as ViewGroup).getChildAt(0)
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { SemanticsActions.OnClick in it.config && (text == null || it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true) }
                ?: node.children.firstNotNullOfOrNull { find(it) }
        val button = checkNotNull(find(root.semanticsOwner.rootSemanticsNode)) { "no button $text" }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }

    /** What the switch shows (the view keeps it in Compose state, with no getter). */
    @Suppress("UNCHECKED_CAST")
    fun checked(row: View, switchId: Int): Boolean {
        val switch = row.findViewById<SwitchV2View>(switchId)
        val field = SwitchV2View::class.java.getDeclaredField("checkedState").apply { isAccessible = true }
        return (field.get(switch) as MutableState<Boolean>).value
    }

    /** The row a user taps for the setting titled titleRes (the clickable view around the title). */
    fun row(activity: Activity, titleRes: Int): View {
        val title = activity.getString(titleRes)
        fun find(view: View): View? {
            if (view is TextView && view.text.toString() == title) {
                var v: View? = view
                while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
                if (v != null) return v
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        return checkNotNull(find(activity.window.decorView)) { "no row titled $title" }
    }

    fun tap(view: View) {
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    fun finish() {
        controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
    }
}
