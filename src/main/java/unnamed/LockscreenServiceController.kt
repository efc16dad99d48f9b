/*
 * Coordinates starting and stopping of the MemoWidgetPService lockscreen foreground service
 * through one shared instance. A generation counter, bumped by every start, stop and refresh, lets
 * a delayed start posted to the main looper detect that a newer request has overtaken it. While a
 * start is in flight, stop requests are recorded as pending instead of being applied, and
 * onForegroundPromoted applies or drops them once the service reports promotion. Flag updates
 * happen while holding lock.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat

import com.alvefen.memowidget.firstscreen.services.MemoWidgetPService

class LockscreenServiceController private constructor(private var context: Context?) {

	companion object {
		private var instance: LockscreenServiceController? = null

		@Synchronized
		fun getOrCreate(context: Context?): LockscreenServiceController {
			// The first caller's context is kept for the life of the instance, and later contexts
			// are ignored.
			return instance ?: LockscreenServiceController(context).also { instance = it
			}
		}
	}

	private val handler = Handler(Looper.getMainLooper())

	private val lock = Any()

	private var starting = false
	private var stopPending = false
	private var stopForegroundPending = false
	private var generation = 0L

	private fun resetState() {
		starting = false
		stopPending = false
		stopForegroundPending = false
	}

	private fun tryStart(requestedGeneration: Long?) {
		// A direct start always logs, but a delayed start logs only when a context exists and it
		// passes the generation check.
		var fallback = requestedGeneration == null
		val currentContext = context
		if (currentContext != null) {
			synchronized(lock) {
				// A delayed start only runs if no newer request came in and the lockscreen is still enabled
				if (requestedGeneration != null && (requestedGeneration != generation || !AppPreferences.LockScreenToggle.isEnabled(currentContext))) {
					return
				}
				// Bumping here makes any other start still waiting in the handler return without
				// acting.
				generation += 1
				when {
					// A start already in flight absorbs any pending stop, so the service stays up.
					starting -> {
						stopPending = false
						stopForegroundPending = false
					}
					!MemoWidgetPService.isServiceRunning(currentContext, MemoWidgetPService::class.java) -> {
						val intent = Intent(currentContext, MemoWidgetPService::class.java)
						starting = true
						stopPending = false
						stopForegroundPending = false
						try {
							ContextCompat.startForegroundService(currentContext, intent)
						} catch (exception: RuntimeException) {
							// Clearing starting keeps later stops from being deferred after a
							// refused start. Only the Android 12+ foreground-start refusal is
							// swallowed.
							resetState()
							if (!isForegroundStartRestricted(exception)) {
								throw exception
							}
							DebugLog.log("LOCKSCREEN", ":::::startLockscreenService restricted ${exception.javaClass.name}")
						}
					}
					else -> {}
				}
				fallback = true
			}
		}
		if (fallback) {
			DebugLog.log("LOCKSCREEN", ":::::startLockscreenService ${context != null}")
		}
	}

	private fun isForegroundStartRestricted(runtime: RuntimeException): Boolean {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return false
		val type = runtime::class.java.name
		val message = runtime.message.orEmpty()
		return type == "android.app.ForegroundServiceStartNotAllowedException" ||
				"startForegroundService() not allowed" in message ||
				"mAllowStartForeground false" in message
	}

	private fun stopOrDefer(context: Context, restartAfterStop: Boolean): Boolean {
		if (starting) {
			stopPending = true
			// The restart flag lets onForegroundPromoted schedule a new start after it applies the
			// deferred stop.
			stopForegroundPending = restartAfterStop
			DiagnosticLog.log("LockscreenExManager: stop deferred until foreground promotion")
			return true
		}
		stopLockscreenService(context)
		return false
	}

	private fun stopLockscreenService(context: Context) {
		context.stopService(Intent(context, MemoWidgetPService::class.java))
		DebugLog.log("LOCKSCREEN", ":::::stopService")
	}

	private fun scheduleStart() {
		generation += 1
		val scheduledGeneration = generation
		// Example: a refresh at generation 4 bumps to 5, stops the service, bumps to 6 and posts
		// tryStart(6). A stop before it runs bumps to 7, so tryStart(6) returns.
		handler.postDelayed({ tryStart(scheduledGeneration) }, 1000L)
	}

	fun start() {
		tryStart(requestedGeneration = null)
	}

	fun onForegroundPromoted(context: Context, applyPendingStop: Boolean) {
		synchronized(lock) {
			starting = false
			// Pending stops take effect only when the caller asks for them, and are otherwise
			// dropped.
			val stopNow = applyPendingStop && stopPending
			val restart = stopNow && stopForegroundPending
			stopPending = false
			stopForegroundPending = false
			if (stopNow) {
				stopLockscreenService(context)
			}
			if (restart) {
				scheduleStart()
			}
		}
	}

	fun refreshService(context: Context) {
		DebugLog.log("LOCKSCREEN", ":::::refreshService")
		synchronized(lock) {
			generation += 1
			if (!stopOrDefer(context, true)) {
				scheduleStart()
			}
		}
	}

	fun stop(context: Context) {
		synchronized(lock) {
			generation += 1
			stopOrDefer(context, false)
		}
	}
}
