/*
 * Holds notification settings as three Room columns and moves them through Parcels with a
 * hand-written Parceler that writes each field as an int.
 */
package me.thedaybefore.memowidget.core.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class DbNotificationData : Parcelable {
    /**
     * 노티 아이콘 표시 종류
     */
    @JvmField
    @ColumnInfo(name = "noti_icon_show_type")
    var iconShowType = 0

    /**
     * 노티 보일지 말지
     */
    @JvmField
    @ColumnInfo(name = "noti_is_show")
    var isShowNotification = false

    /**
     * 우선순위 여부
     */
    @JvmField
    @ColumnInfo(name = "noti_is_priory_high")
    var isPriorityHigh = true

    companion object : Parceler<DbNotificationData> {
        /**
         * Writes iconShowType, then each boolean as 1 or 0; create must read them in this same
         * order.
         */
        override fun DbNotificationData.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(iconShowType)
            parcel.writeInt(if (isShowNotification) 1 else 0)
            parcel.writeInt(if (isPriorityHigh) 1 else 0)
        }

        /**
         * Starts from the defaults, then overwrites all three fields from the parcel.
         */
        override fun create(parcel: Parcel): DbNotificationData = DbNotificationData().apply {
            iconShowType = parcel.readInt()
            // Any nonzero int reads back as true.
            isShowNotification = parcel.readInt() != 0
            isPriorityHigh = parcel.readInt() != 0
        }
    }
}
