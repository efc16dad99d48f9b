package unnamed

import com.alvefen.memowidget.clean.data.model.TimestampItem
import com.google.gson.annotations.SerializedName

/**
 * One notice as the app server sends it: the stored notice document (field names as in
 * FirestoreNoticeItem) with its two timestamps as seconds and nanoseconds.
 */
data class Item(
    @SerializedName("id") var id: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("body") var body: String? = null,
    @SerializedName("linkButtonTitle") var author: String? = null,
    @SerializedName("link") var link: String? = null,
    @SerializedName("photoURL") var imageUrl: String? = null,
    @SerializedName("photoRate") var rating: Float? = null,
    @SerializedName("isPublic") var pinned: Boolean? = null,
    @SerializedName("language") var category: String? = null,
    @SerializedName("platform") var tags: List<String>? = null,
    @SerializedName("viewCount") var priority: Int? = null,
    @SerializedName("insertTimestamp") var createTime: TimestampItem? = null,
    @SerializedName("updateTimestamp") var insertTime: TimestampItem? = null
)
