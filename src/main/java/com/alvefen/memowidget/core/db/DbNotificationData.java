/*
 * Holds notification display settings and makes them Parcelable so they can be written to and read
 * from a Parcel. writeToParcel and the Creator must keep the same field order: the icon type
 * first, then the two flags, each written as an int.
 */
package com.alvefen.memowidget.core.db;

import android.os.Parcel;
import android.os.Parcelable;

public final class DbNotificationData implements Parcelable {
    public static final int $stable = 8;
    public boolean isShowNotification;

    /**
     * Starts true for newly built objects; an object read from a parcel takes whatever value was
     * written.
     */
    public boolean isPriorityHigh = true;

    public int iconShowType;

    public static final Parcelable.Creator<DbNotificationData> CREATOR = new DbNotificationData.Creator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.iconShowType);
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(this.isShowNotification ? 1 : 0);
        parcel.writeInt(this.isPriorityHigh ? 1 : 0);
    }

    public static final class Creator implements Parcelable.Creator<DbNotificationData> {
        @Override
        public final DbNotificationData[] newArray(int size) {
            return new DbNotificationData[size];
        }

        @Override
        public final DbNotificationData createFromParcel(Parcel parcel) {
            // Reads the three fields in the order writeToParcel writes them.
            DbNotificationData data = new DbNotificationData();
            data.iconShowType = parcel.readInt();
            data.isShowNotification = parcel.readInt() != 0;
            data.isPriorityHigh = parcel.readInt() != 0;
            return data;
        }
    }
}
