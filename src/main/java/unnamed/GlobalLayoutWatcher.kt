/*
 * Watches an activity's root view for global layout passes. On each pass, it walks every
 * descendant view and hands each one with a usable label to EventTracker. One watcher per activity
 * is kept in a companion map keyed by the activity's hashCode: observe creates or reuses the
 * watcher and attaches it, and unobserve removes and detaches it. The activity is held through a
 * weak reference, so the watcher does not keep it alive.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

class GlobalLayoutWatcher private constructor(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {
    private val activityRef: WeakReference<Activity> = WeakReference(activity)
    private val handler = Handler(Looper.getMainLooper())
    private val attached = AtomicBoolean(false)

    private fun scheduleScan() {
        val scanTask = Runnable {
            try {
                val rootView = ActivityUtils.getRootView(activityRef.get()) ?: return@Runnable
                val activity = activityRef.get() ?: return@Runnable

                for (view in ViewTree.descendants(rootView)) {
                    if (ViewFilter.isExcluded(view)) continue

                    val name = ViewTree.getLabel(view)
                    // Views whose label is empty or longer than 300 characters are skipped.
                    if (name.isEmpty() || name.length > 300) continue

                    EventTracker.track(view, rootView, activity.localClassName)
                }
            } catch (e: Exception) {
                // Scanning failures are ignored.
            }
        }
        // The scan runs inline when already on the main thread. Otherwise it is posted to the main
        // looper so views are read there.
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            scanTask.run()
        } else {
            handler.post(scanTask)
        }
    }

    private fun attach() {
        // getAndSet means repeated observe calls add the listener at most once. detach uses the
        // opposite check, so it removes the listener only after an attach.
        if (!attached.getAndSet(true)) {
            ActivityUtils.getRootView(activityRef.get())?.let { view ->
                view.viewTreeObserver.takeIf { it.isAlive }?.apply {
                    addOnGlobalLayoutListener(this@GlobalLayoutWatcher)
                    scheduleScan()
                }
            }
        }
    }

    private fun detach() {
        if (attached.getAndSet(false)) {
            ActivityUtils.getRootView(activityRef.get())?.let { view ->
                view.viewTreeObserver.takeIf { it.isAlive }?.apply {
                    removeOnGlobalLayoutListener(this@GlobalLayoutWatcher)
                }
            }
        }
    }

    override fun onGlobalLayout() {
        scheduleScan()
    }

    companion object {
        private val instances: MutableMap<Int, GlobalLayoutWatcher> = HashMap()

        fun observe(activity: Activity) {
            val key = activity.hashCode()
            val instance = instances.getOrPut(key) { GlobalLayoutWatcher(activity) }
            instance.attach()
        }

        fun unobserve(activity: Activity) {
            val key = activity.hashCode()
            instances.remove(key)?.detach()
        }
    }
}
