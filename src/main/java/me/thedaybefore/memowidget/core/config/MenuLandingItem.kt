/*
 * Describes one menu entry read by Gson: file and image names, a link, a localized title, a type
 * string, three flags and a target.
 */
package me.thedaybefore.memowidget.core.config

import com.google.gson.annotations.SerializedName
import me.thedaybefore.memowidget.core.data.LocalizeStringObjectItem

/**
 * isShow defaults to true, while isAdvertisement and isBadgeShow default to false; all three are
 * nullable Booleans.
 */
data class MenuLandingItem(

    @SerializedName("filename")
    var filename: String? = null,

    @SerializedName("imagePath")
    var imagePath: String? = null,

    @SerializedName("isAdvertisement")
    var isAdvertisement: Boolean? = false,

    @SerializedName("isShow")
    var isShow: Boolean? = true,

    @SerializedName("linkUrl")
    var linkUrl: String? = null,

    @SerializedName("title")
    var title: LocalizeStringObjectItem? = null,

    @SerializedName("type")
    var type : String? = null,

    @SerializedName("isBadgeShow")
    var isBadgeShow : Boolean? = false,

    @SerializedName("target")
    var target : TargetItem = TargetItem("aos",-1,"all")
)
