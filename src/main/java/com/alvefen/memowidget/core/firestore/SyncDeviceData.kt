/*
 * Device record for sync. Gson writes deviceId as id, and Firestore replaces a null
 * insertTimestamp with server time on write.
 */
package com.alvefen.memowidget.core.firestore

import com.google.gson.annotations.SerializedName

import java.util.Date

import com.google.firebase.firestore.ServerTimestamp

data class SyncDeviceData(
    @field:SerializedName("id")
    var deviceId: String? = null,
    var name: String? = null,
    var model: String? = null,

    @ServerTimestamp
    var insertTimestamp: Date? = null
)
