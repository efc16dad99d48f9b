/*
 * Holds time zone data that Gson reads from JSON, such as the GmtOffset and IsDaylightSaving
 * values.
 */
package com.alvefen.memowidget.firstscreen.weather.data

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves null; nextOffsetChange is Any?,
 * so its shape is not fixed here.
 */
data class TimeZone(
    @SerializedName("Code")
    var code: String?,
    @SerializedName("GmtOffset")
    var gmtOffset: Int?,
    @SerializedName("IsDaylightSaving")
    var isDaylightSaving: Boolean?,
    @SerializedName("Name")
    var name: String?,
    @SerializedName("NextOffsetChange")
    var nextOffsetChange: Any?
)
