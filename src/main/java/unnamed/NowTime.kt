package unnamed

import android.content.Context
import java.time.OffsetDateTime

/**
 * The time the database layer stamps on the rows it writes (created/updated times).
 */
fun getNowTime(context: Context): OffsetDateTime = SyncDeviceHelper.currentTime(context)
