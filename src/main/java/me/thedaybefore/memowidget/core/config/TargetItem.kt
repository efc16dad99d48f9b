/*
 * Describes a target by platform, app version code and languages, read from JSON through Gson and
 * passed in a Parcel. Fields are written in a fixed order and read back by the creator in that
 * same order, so both sides must change together.
 */
package me.thedaybefore.memowidget.core.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TargetItem(
    // 플랫폼
    @SerializedName("os") var os: String? = "aos",
    // 대상 애플리케이션 버전
    @SerializedName("appVersionCode") var appVersionCode: Long? = -1,
    // 대상 언어
    @SerializedName("languages") var languages: String? = "all"
): Parcelable {

    override fun describeContents(): Int {
    return 0
  }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(os)
        // A leading int marks whether the version code is present
        val appVersionCode = appVersionCode
        // The creator reads a 0 as null and skips the long, so the flag must come before the
        // value.
        if (appVersionCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(appVersionCode)
        }
        parcel.writeString(languages)
    }

    companion object CREATOR : Parcelable.Creator<TargetItem> {
        override fun createFromParcel(parcel: Parcel): TargetItem {
            return TargetItem(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TargetItem?> {
            return arrayOfNulls(size)
        }
    }
}
