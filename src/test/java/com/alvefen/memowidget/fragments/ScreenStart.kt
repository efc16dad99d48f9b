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
