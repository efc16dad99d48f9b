/*
 * Describes the OS, app version code and languages an item targets.
 */
package com.alvefen.memowidget.core.config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable implementation from the constructor properties.
 */
@Parcelize
data class TargetItem(
    @SerializedName("os") var os: String? = "aos",
    @SerializedName("appVersionCode") var appVersionCode: Long? = -1L,
    @SerializedName("languages") var languages: String? = "all"
) : Parcelable {}
