package com.alvefen.memowidget.core.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class BackgroundApiItem implements Parcelable {
    /**
     * Parcelable requires this static CREATOR to rebuild items when unparcelling.
     */
    public static final Parcelable.Creator<BackgroundApiItem> CREATOR = new Creator();
    public static final int $stable;
    private String fileName = "";
    public String downloadUrl = "";
    public String thumbnailurl = "";
    public String profileName = "";
    public String profileLink = "";

    public BackgroundApiItem() {
    }

    /**
     * Argument order is thumbnail first, download URL second; both are Strings, so a swap compiles
     * and goes unnoticed.
     */
    public BackgroundApiItem(String thumbnailurl, String downloadUrl) {
        this();
        this.thumbnailurl = thumbnailurl;
        this.downloadUrl = downloadUrl;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final void setProfile(String name, String link) {
        this.profileName = name;
        this.profileLink = link;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    // Only a marker value is written; the item's fields are not parcelled.
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(1);
    }

    static {
        $stable = 8;
    }

    public static final class Creator implements Parcelable.Creator<BackgroundApiItem> {
        @Override
        public final BackgroundApiItem createFromParcel(Parcel parcel) {
            // Consumes only the marker int and returns an empty item, so every field comes back as
            // "" after a round trip through a Parcel.
            parcel.readInt();
            return new BackgroundApiItem();
        }

        @Override
        public final BackgroundApiItem[] newArray(int i) {
            return new BackgroundApiItem[i];
        }
    }
}
