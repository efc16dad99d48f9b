package com.alvefen.memowidget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Starts the app's launcher activity the way a home-screen launcher does, under Robolectric: the
 * package's launch intent (MAIN/LAUNCHER) from the package manager, started as a new task. An
 * activity of the app that the started one opens in turn is started as well, so what the user sees
 * at the end is the top of the task. A system screen it opens (another package's, such as the
 * permission request) is passed over: on a phone it shows over the app and, once answered, leaves
 * the app's own activity beneath it.
 */
object LauncherStart {
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    fun launchIntent(context: Context): Intent =
        checkNotNull(context.packageManager.getLaunchIntentForPackage(context.packageName)) {
            "the manifest declares no MAIN/LAUNCHER activity"
        }.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /** Starts the launch intent and every activity started from it; returns the top one. */
    fun start(context: Context): Activity {
        var top = startActivity(context, launchIntent(context))
        while (true) {
            ShadowLooper.idleMainLooper()
            val next = generateSequence { shadowOf(top.application).nextStartedActivity }
                .firstOrNull { it.component?.packageName == context.packageName } ?: break
            top = startActivity(context, next)
        }
        ShadowLooper.idleMainLooper()
        return top
    }

    fun startActivity(context: Context, intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(checkNotNull(intent.component).className, true, context.classLoader) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers += controller
        return controller.get()
    }

    /** The dialog shown over the activity, if one is. */
    fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The texts a user can read on the window, top to bottom as the views are laid out. */
    fun visibleTexts(root: View): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView) {
                val text = view.text?.toString()?.trim().orEmpty()
                if (text.isNotEmpty()) texts += text
            } else if (view.contentDescription != null && view !is ViewGroup) {
                texts += "[" + view.contentDescription + "]"
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return texts
    }

    /** Draws the window (and a dialog shown over it) into a PNG file. */
    fun screenshot(activity: Activity, file: File): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        shownDialog()?.window?.decorView?.let { dialogRoot ->
            canvas.save()
            canvas.translate(
                ((root.width - dialogRoot.width) / 2).toFloat(),
                ((root.height - dialogRoot.height) / 2).toFloat(),
            )
            dialogRoot.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Takes the started activities through pause, stop and destroy, newest first. */
    fun finish() {
        controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
    }
}
