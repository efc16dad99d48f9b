package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Sends custom keys and non-fatal exceptions to the crash reporter. */
object CrashReporter {
    fun setCustomKey(key: String, value: String) = FirebaseCrashlytics.getInstance().setCustomKey(key, value)

    fun recordException(throwable: Throwable) = FirebaseCrashlytics.getInstance().recordException(throwable)
}
