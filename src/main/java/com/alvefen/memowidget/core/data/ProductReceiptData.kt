/*
 * Carries one purchase receipt between Android components as a Parcelable. The secondary
 * constructors each take a leading run of the ten fields and fill the rest with 0 or null.
 * writeToParcel writes all ten fields in declaration order, and Creator reads them back in that
 * same order into the primary constructor, so both sides must keep the same sequence.
 */
package com.alvefen.memowidget.core.data

import android.os.Parcel
import android.os.Parcelable

/**
 * orderId is the only primary parameter without a default, so every call must pass it, either as
 * the fifth positional argument or by name.
 */
data class ProductReceiptData(
    var purchaseTimeMillis: String? = null,
    var purchaseState: Int = 0,
    var consumptionState: Int = 0,
    var developerPayload: String? = null,
    var orderId: String?,
    var purchaseType: Int = 0,
    var acknowledgementState: Int = 0,
    var kind: String? = null,
    var regionCode: String? = null,
    var sku: String? = null

) : Parcelable {
    /**
     * Omitted fields take 0 or null: for example, ProductReceiptData("100", "A1") sets
     * purchaseTimeMillis "100" and orderId "A1", with both state fields 0 and sku null.
     */
    constructor(purchaseTimeMillis: String?, orderId: String?) : this(purchaseTimeMillis, 0, 0, null, orderId, 0, 0, null, null, null)
    constructor(orderId: String?) : this(null, 0, 0, null, orderId, 0, 0, null, null, null)
    /**
     * The two Int arguments here are purchaseState and then consumptionState; the three-argument
     * form below takes only purchaseState.
     */
    constructor(purchaseTimeMillis: String?, purchaseState: Int, consumptionState: Int, orderId: String?)
            : this(purchaseTimeMillis, purchaseState, consumptionState, null, orderId, 0, 0, null, null, null)
    constructor(purchaseTimeMillis: String?, purchaseState: Int, orderId: String?)
            : this(purchaseTimeMillis, purchaseState, 0, null, orderId, 0, 0, null, null, null)

    constructor(purchaseTimeMillis: String?, purchaseState: Int, consumptionState: Int, developerPayload: String?, orderId: String?)
            : this(purchaseTimeMillis, purchaseState, consumptionState, developerPayload, orderId, 0, 0, null, null, null)

    constructor(purchaseTimeMillis: String?, purchaseState: Int, consumptionState: Int, developerPayload: String?, orderId: String?, purchaseType: Int)
            : this(purchaseTimeMillis, purchaseState, consumptionState, developerPayload, orderId, purchaseType, 0, null, null, null)

    constructor(purchaseTimeMillis: String?, purchaseState: Int, consumptionState: Int, developerPayload: String?, orderId: String?, purchaseType: Int, acknowledgementState: Int)
            : this(purchaseTimeMillis, purchaseState, consumptionState, developerPayload, orderId, purchaseType, acknowledgementState, null, null, null)

    constructor(purchaseTimeMillis: String?, purchaseState: Int, consumptionState: Int, developerPayload: String?, orderId: String?, purchaseType: Int, acknowledgementState: Int, kind: String?)
            : this(purchaseTimeMillis, purchaseState, consumptionState, developerPayload, orderId, purchaseType, acknowledgementState, kind, null, null)

    /**
     * None of these shortcuts takes sku, so setting it at construction needs the primary
     * constructor, either with all ten arguments or with sku passed by name.
     */
    constructor(purchaseTimeMillis: String?, purchaseState: Int, consumptionState: Int, developerPayload: String?, orderId: String?, purchaseType: Int, acknowledgementState: Int, kind: String?, regionCode: String?)
            : this(purchaseTimeMillis, purchaseState, consumptionState, developerPayload, orderId, purchaseType, acknowledgementState, kind, regionCode, null)

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings and ints alternate here, so moving one write without changing createFromParcel would
     * shift every later field. flags is ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(purchaseTimeMillis)
        parcel.writeInt(purchaseState)
        parcel.writeInt(consumptionState)
        parcel.writeString(developerPayload)
        parcel.writeString(orderId)
        parcel.writeInt(purchaseType)
        parcel.writeInt(acknowledgementState)
        parcel.writeString(kind)
        parcel.writeString(regionCode)
        parcel.writeString(sku)
    }

    class Creator : Parcelable.Creator<ProductReceiptData> {
        override fun createFromParcel(parcel: Parcel): ProductReceiptData {
            // The reads follow the exact order of writeToParcel and pass all ten values to the
            // primary constructor by position.
            return ProductReceiptData(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Gives an array of the requested size with every slot null, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<ProductReceiptData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductReceiptData> = Creator()
    }
}
