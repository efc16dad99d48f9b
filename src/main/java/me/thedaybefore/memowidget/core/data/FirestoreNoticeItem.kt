/*
 * Holds a notice read from or written to Firestore. Every field defaults to null, so Firestore can
 * build it with no arguments, and it fills the two timestamps on the server.
 */
package me.thedaybefore.memowidget.core.data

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

    //sever timestamp management
    @ServerTimestamp
    var insertTimestamp: Date?= null,
    @ServerTimestamp
    var updateTimestamp: Date?= null,
){
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it. It stays "0" unless
     * it is set after construction.
     */
    var id = "0"
}
