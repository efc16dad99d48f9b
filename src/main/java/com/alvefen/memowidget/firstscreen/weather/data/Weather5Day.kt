/*
 * Top level of a five-day forecast: Gson fills the daily forecast list and the headline from
 * DailyForecasts and Headline.
 */
package com.alvefen.memowidget.firstscreen.weather.data

import com.google.gson.annotations.SerializedName

data class Weather5Day(
    @SerializedName("DailyForecasts")
    var dailyForecasts: List<DailyForecast>?,
    @SerializedName("Headline")
    var headline: Headline?
)
