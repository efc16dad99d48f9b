/*
 * Holds one menu landing entry that Gson fills from the JSON keys named in each SerializedName
 * annotation. Every parameter has a default, so keys missing from the JSON keep the values
 * declared here.
 */
package com.alvefen.memowidget.core.config

import com.alvefen.memowidget.core.data.LocalizeStringObjectItem
import com.google.gson.annotations.SerializedName

/**
 * When the JSON has no target, the entry gets a TargetItem built from "aos", -1L and "all". isShow
 * defaults to true, while isAdvertisement and isBadgeShow default to false.
 */
data class MenuLandingItem(
    @SerializedName("filename") var filename: String? = null,
    @SerializedName("imagePath") var imagePath: String? = null,
    @SerializedName("isAdvertisement") var isAdvertisement: Boolean? = false,
    @SerializedName("isShow") var isShow: Boolean? = true,
    @SerializedName("linkUrl") var linkUrl: String? = null,
    @SerializedName("title") var title: LocalizeStringObjectItem? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("isBadgeShow") var isBadgeShow: Boolean? = false,
    @SerializedName("target") var target: TargetItem = TargetItem(
        "aos",
        -1L,
        "all"
    ),
)
