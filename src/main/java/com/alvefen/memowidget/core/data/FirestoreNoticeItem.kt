/*
 * Holds one notice document for Firestore mapping. Every property is nullable with a default, so a
 * no-argument constructor exists. Firestore fills the two timestamps on the server when they are
 * written as null.
 */
package com.alvefen.memowidget.core.data

import com.google.firebase.firestore.ServerTimestamp
import java.util.Date

data class FirestoreNoticeItem(
    var title: String? = null,
    var body: String? = null,
    var linkButtonTitle: String? = null,
    var link: String? = null,
    var photoURL: String? = null,
    var photoRate: Float? = null,
    var isPublic: Boolean? = null,
    var language: String? = null,
    var platform: List<String>? = null,
    var viewCount: Int? = null,
    @ServerTimestamp var insertTimestamp: Date? = null,
    @ServerTimestamp var updateTimestamp: Date? = null
) {
    // kept out of equals, hashCode, toString and copy
    var id: String = "0"
}
