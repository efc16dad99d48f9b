package com.alvefen.memowidget.core.db;

import android.os.Parcel;
import android.os.Parcelable;

public final class DbNotificationData implements Parcelable {
    public static final int $stable = 8;
    public boolean isShowNotification;

    public boolean isPriorityHigh = true;

    public int iconShowType;

    public static final Parcelable.Creator<DbNotificationData> CREATOR = new DbNotificationData.Creator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes only a constant 1, so none of the three fields crosses the parcel.
        parcel.writeInt(1);
    }

    public static final class Creator implements Parcelable.Creator<DbNotificationData> {
        @Override
        public final DbNotificationData[] newArray(int size) {
            return new DbNotificationData[size];
        }

        @Override
        public final DbNotificationData createFromParcel(Parcel parcel) {
            // Reads back that single int. The new object keeps its initializer defaults, with
            // isPriorityHigh true and the rest false or 0.
            parcel.readInt();
            return new DbNotificationData();
        }
    }
}
