/*
 * Gson model describing a gradient background by start, center and end color strings plus angle
 * and type, each possibly absent.
 */
package com.alvefen.memowidget.firstscreen.weather.data

import com.google.gson.annotations.SerializedName

data class BackgroundColor(
    @SerializedName("gradientAngle")
    var gradientAngle: Int?,
    @SerializedName("gradientCenter")
    var gradientCenter: String?,
    @SerializedName("gradientEnd")
    var gradientEnd: String?,
    @SerializedName("gradientStart")
    var gradientStart: String?,
    @SerializedName("gradientType")
    var gradientType: String?
)
