/*
 * Converts between OffsetDateTime and ISO offset strings, and between Date and Long timestamps,
 * passing nulls straight through.
 */
package com.alvefen.memowidget.core.db

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

class DateConverter {

    private val dateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    fun fromOffsetDateTime(time: OffsetDateTime?): String? {
        return time?.format(dateTimeFormatter)
    }

    fun toOffsetDateTime(value: String?): OffsetDateTime? {
        // Blank or unparseable strings give null instead of throwing, so bad stored values read as
        // missing.
        return value?.takeIf { it.isNotBlank() }?.let {
            runCatching { OffsetDateTime.parse(it, dateTimeFormatter) }.getOrNull()
        }
    }

    companion object {
        fun toDate(value: Long?): Date? {
            return value?.let { Date(it) }
        }

        fun toTimestamp(date: Date?): Long? {
            return date?.time
        }
    }
}
