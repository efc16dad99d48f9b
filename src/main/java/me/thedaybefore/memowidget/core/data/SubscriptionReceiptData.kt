/*
 * Holds a subscription receipt's fields (times and price as strings, flags and codes as nullable
 * ints or a Boolean) and lets Android pass it between components as a Parcelable. writeToParcel
 * writes the fields in declaration order, and CREATOR.createFromParcel reads them back in that
 * same order, so both must change together whenever a field is added, removed or moved. Nullable
 * Int and Boolean fields carry a leading presence int, while strings rely on Parcel's own null
 * handling.
 */
package me.thedaybefore.memowidget.core.data

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionReceiptData(
    /* 구독 시작 시간 */
    @JvmField var startTimeMillis: String? = null,
    /* 구독 만료 시간 */
    @JvmField var expiryTimeMillis: String? = null,
    /* 자동 결제 여부 */
    @JvmField var autoRenewing: Boolean? = false,
    /* 구독 가격 통화 코드 */
    @JvmField var priceCurrencyCode: String? = null,
    /* 구독 가격 (마이크로 단위) */
    @JvmField var priceAmountMicros: String? = null,
    /* 구독한 국가 코드 */
    @JvmField var countryCode: String? = null,
    /* 개발자 정의 페이로드 */
    @JvmField var developerPayload: String? = null,
    /* 구독 취소 사유 */
    @JvmField var cancelReason: Int? = 0,
    /* 주문 ID */
    @JvmField var orderId: String? = null,
    /* 구매 유형 */
    @JvmField var purchaseType: Int? = 0,
    /* 승인 상태 */
    @JvmField var acknowledgementState: Int? = 0,
    /* 리소스 종류 */
    @JvmField var kind: String? = null,
    /* 구독 상품 ID */
    @JvmField var sku: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startTimeMillis)
        parcel.writeString(expiryTimeMillis)
        // A null autoRenewing is written as a single 0. Otherwise a 1 is written, then the value
        // as 1 or 0, so true becomes the pair 1, 1 and false becomes 1, 0.
        if (autoRenewing == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (autoRenewing == true) 1 else 0)
        }
        parcel.writeString(priceCurrencyCode)
        parcel.writeString(priceAmountMicros)
        parcel.writeString(countryCode)
        parcel.writeString(developerPayload)
        if (cancelReason == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The !! is needed because a mutable property can't be smart-cast after the null
            // check. The same pattern repeats for purchaseType and acknowledgementState.
            parcel.writeInt(cancelReason!!)
        }
        parcel.writeString(orderId)
        if (purchaseType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(purchaseType!!)
        }
        if (acknowledgementState == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(acknowledgementState!!)
        }
        parcel.writeString(kind)
        parcel.writeString(sku)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<SubscriptionReceiptData> {
        override fun createFromParcel(parcel: Parcel): SubscriptionReceiptData {
            // Nullable values are preceded by a presence flag (0 = null)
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
