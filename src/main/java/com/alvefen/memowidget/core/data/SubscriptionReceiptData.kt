/*
 * Holds subscription receipt fields in a mutable data class that Android can pass through a
 * Parcel. writeToParcel writes each field in declaration order, and CREATOR reads them back in
 * that same order, so any field added, removed or reordered must change in both places together.
 */
package com.alvefen.memowidget.core.data

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionReceiptData @JvmOverloads constructor(
    var startTimeMillis: String? = null,
    var expiryTimeMillis: String? = null,
    var autoRenewing: Boolean? = false,
    var priceCurrencyCode: String? = null,
    var priceAmountMicros: String? = null,
    var countryCode: String? = null,
    var developerPayload: String? = null,
    var cancelReason: Int? = 0,
    var orderId: String? = null,
    var purchaseType: Int? = 0,
    var acknowledgementState: Int? = 0,
    var kind: String? = null,
    var sku: String? = null
) : Parcelable {
    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startTimeMillis)
        parcel.writeString(expiryTimeMillis)
        // Each nullable non-string field is written as a presence flag: 0 for null, or 1 followed
        // by the value, so null survives the round trip; for example, cancelReason 3 becomes the
        // ints 1 then 3.
        if (autoRenewing == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (autoRenewing == true) 1 else 0)
        }
        parcel.writeString(priceCurrencyCode)
        parcel.writeString(priceAmountMicros)
        parcel.writeString(countryCode)
        parcel.writeString(developerPayload)
        if (cancelReason == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cancelReason!!)
        }
        parcel.writeString(orderId)
        if (purchaseType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(purchaseType!!)
        }
        if (acknowledgementState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(acknowledgementState!!)
        }
        parcel.writeString(kind)
        parcel.writeString(sku)
    }

    /**
     * Named CREATOR so the Android framework can find it to rebuild instances. Its reads must
     * follow writeToParcel's order exactly, or every later field shifts.
     */
    companion object CREATOR : Parcelable.Creator<SubscriptionReceiptData> {
        override fun createFromParcel(parcel: Parcel): SubscriptionReceiptData {
            return SubscriptionReceiptData(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SubscriptionReceiptData?> {
            return arrayOfNulls(size)
        }
    }
}
