/*
 * A thin wrapper that forwards each call to an EventLoggerImpl built by every constructor. Most
 * logging calls first check isEnabled() and silently drop the event when it returns false. The
 * companion object reads the shared executor, app settings and application id from
 * EventLoggerImpl's static members, and passes user data to UserDataHolder.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.facebook.AccessToken
import java.math.BigDecimal
import java.util.Currency
import java.util.concurrent.Executor

class EventLogger(private val logger: EventLoggerImpl) {
    constructor(context: Context?) : this(EventLoggerImpl(context, null, null))

    constructor(context: Context?, applicationId: String?) : this(EventLoggerImpl(context, applicationId, null))

    constructor(applicationId: String, accessToken: String?, token: AccessToken?) : this(EventLoggerImpl(applicationId, accessToken, token))

    fun flush() = logger.flush()

    fun logSettingsChange(parameters: Bundle) {
        // Bit 2 of "previous" forces the settings event through even when isEnabled() is false.
        // For example, previous = 3 gives 3 and 2 = 2, so the event is logged; previous = 1 logs
        // only when enabled. A missing key reads as 0 from Bundle.getInt, which leaves the
        // decision to isEnabled().
        if (parameters.getInt("previous").and(2) != 0 || isEnabled())
            logger.logEventInternal("fb_sdk_settings_changed", null, parameters)
    }

    fun logValueEvent(eventName: String?, valueToSum: Double, parameters: Bundle?) {
        if (isEnabled())
            logger.logValue(eventName, valueToSum, parameters)
    }

    fun logEventWithParams(eventName: String?, parameters: Bundle?) {
        if (isEnabled())
            logger.logParams(eventName, parameters)
    }

    /**
     * Unlike the other log methods, this one and flush skip the isEnabled() check.
     */
    fun logLabeledEvent(eventName: String?, label: String?) = logger.logLabeledEvent(eventName, label)

    fun logEvent(eventName: String?) {
        if (isEnabled())
            logger.logEventInternal(eventName, null, null)
    }

    fun logEvent(eventName: String?, parameters: Bundle?) {
        if (isEnabled())
            logger.logEventInternal(eventName, null, parameters)
    }

    /**
     * A null valueToSum is passed through unchanged, which is the same call both logEvent
     * overloads make.
     */
    fun logDoubleEvent(eventName: String?, valueToSum: Double?, parameters: Bundle?) {
        if (isEnabled())
            logger.logEventInternal(eventName, valueToSum, parameters)
    }

    fun logPurchase(eventName: String?, purchaseAmount: BigDecimal?, currency: Currency?, parameters: Bundle?) {
        if (isEnabled())
            logger.logPurchaseInternal(eventName, purchaseAmount, currency, parameters)
    }

    fun logImplicitPurchase(purchaseAmount: BigDecimal?, currency: Currency?, parameters: Bundle?) {
        if (isEnabled())
            logger.logImplicitPurchaseInternal(purchaseAmount, currency, parameters)
    }

    companion object {
        fun newLogger(context: Context?, applicationId: String?) = EventLogger(context, applicationId)

        fun newLogger(applicationId: String, accessToken: String?, token: AccessToken?) = EventLogger(applicationId, accessToken, token)

        /**
         * These getters read EventLoggerImpl on every access instead of caching the value.
         */
        val eventLoggerExecutor: Executor
            get() = EventLoggerImpl.executor

        val appSettings: ConfigHolder.AppSettings?
            get() = EventLoggerImpl.appSettings

        val applicationId: String
            get() = EventLoggerImpl.applicationId

        fun setUserData(userData: Map<String, String>) = UserDataHolder.setUserData(userData)
    }
}
