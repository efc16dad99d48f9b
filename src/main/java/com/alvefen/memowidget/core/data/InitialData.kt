/*
 * Holds the startup configuration that Gson reads, each property taking the JSON key in its
 * annotation; every field is nullable, so a key absent from the JSON leaves that field null.
 */
package com.alvefen.memowidget.core.data

import com.google.gson.annotations.SerializedName

data class InitialData (
    @SerializedName("lang")
    var lang: String?,
    @SerializedName("min_version")
    var minVersion: Int?,
    @SerializedName("recommend_version")
    var recommendVersion: Int?,
    @SerializedName("mode")
    var mode: String?,
    @SerializedName("notice")
    var noticeItem: NoticeItem?,
    @SerializedName("packageName")
    var packageName: String?,
    @SerializedName("platform")
    var platform: String?,
    @SerializedName("key")
    var key: String?
)
