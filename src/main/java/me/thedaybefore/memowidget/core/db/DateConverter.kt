/*
 * Room type converters that store OffsetDateTime values as ISO-8601 strings keeping their offset,
 * and Date values as epoch-millisecond Longs. A null input maps to null in every direction.
 */
package me.thedaybefore.memowidget.core.db

import androidx.room.TypeConverter
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

class DateConverter {
    private val dateTimeFormatter: DateTimeFormatter =
        DateTimeFormatter.ISO_OFFSET_DATE_TIME

    @TypeConverter
    fun fromOffsetDateTime(time: OffsetDateTime?): String? {
        return time?.format(dateTimeFormatter)
    }

    @TypeConverter
    fun toOffsetDateTime(s: String?): OffsetDateTime? {
        // A string that is not in ISO offset form makes parse throw DateTimeParseException.
        return s?.run { OffsetDateTime.parse(this, dateTimeFormatter) }
    }

    companion object {
        @TypeConverter
        fun toDate(timestamp: Long?): Date? {
            return timestamp?.let { Date(it) }
        }

        @TypeConverter
        fun toTimestamp(date: Date?): Long? {
            return date?.time
        }
    }
}
