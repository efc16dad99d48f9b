package unnamed

import android.content.Context
import java.time.OffsetDateTime

/**
 * The device side of sync: the time stamped on memos and groups when they change.
 */
object SyncDeviceHelper {
    @JvmStatic
    fun currentTime(context: Context): OffsetDateTime = OffsetDateTime.now()

    @JvmStatic
    fun getCurrentTime(context: Context): OffsetDateTime = currentTime(context)
}
