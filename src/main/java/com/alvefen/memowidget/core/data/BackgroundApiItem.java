/*
 * Carries one background image as a Parcelable: a download URL, a thumbnail URL, an optional file
 * name, and an attribution name and link, all starting as empty strings. The search models build
 * it through the two-argument constructor and setProfile. Creator rebuilds it from a Parcel by
 * reading the same five strings in the order writeToParcel wrote them.
 */
package com.alvefen.memowidget.core.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class BackgroundApiItem implements Parcelable {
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
     * Argument order matters: the first value becomes thumbnailurl and the second downloadUrl,
     * while fileName and the profile fields keep their empty defaults.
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

    // A marker value is written first, followed by the item's fields.
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(1);
        parcel.writeString(this.fileName);
        parcel.writeString(this.downloadUrl);
        parcel.writeString(this.thumbnailurl);
        parcel.writeString(this.profileName);
        parcel.writeString(this.profileLink);
    }

    static {
        $stable = 8;
    }

    public static final class Creator implements Parcelable.Creator<BackgroundApiItem> {
        @Override
        public final BackgroundApiItem createFromParcel(Parcel parcel) {
            // Consumes the marker int, then reads the fields in the order they were written.
            parcel.readInt();
            BackgroundApiItem item = new BackgroundApiItem();
            // A field that was null when written reads back as null rather than the empty-string
            // default, so callers cannot assume non-null values after unparcelling.
            item.fileName = parcel.readString();
            item.downloadUrl = parcel.readString();
            item.thumbnailurl = parcel.readString();
            item.profileName = parcel.readString();
            item.profileLink = parcel.readString();
            return item;
        }

        @Override
        public final BackgroundApiItem[] newArray(int i) {
            return new BackgroundApiItem[i];
        }
    }
}
