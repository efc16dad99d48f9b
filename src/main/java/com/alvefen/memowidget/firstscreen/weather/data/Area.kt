/*
 * Gson model of a named area with start and end times, both as text and as epoch numbers, plus a
 * localized last action.
 */
package com.alvefen.memowidget.firstscreen.weather.data

import com.google.gson.annotations.SerializedName

data class Area(
    @SerializedName("EndTime")
    var endTime: String?,
    @SerializedName("EpochEndTime")
    var epochEndTime: Int?,
    @SerializedName("EpochStartTime")
    var epochStartTime: Int?,
    @SerializedName("LastAction")
    var lastAction: LocalizedText?,
    @SerializedName("Name")
    var name: String?,
    @SerializedName("StartTime")
    var startTime: String?
)
