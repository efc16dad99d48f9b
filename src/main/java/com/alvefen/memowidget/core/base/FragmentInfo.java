/*
 * Parcelable value that holds a single fragment name, so the name can be carried in a bundle or
 * intent and compared by value. writeToParcel writes just that string and FragmentInfoCreator
 * reads it back into a new instance, so the two must stay in step.
 */
package com.alvefen.memowidget.core.base;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentInfo implements Parcelable {

    public final String getFragmentName() {
        return this.fragmentName;
    }

    public FragmentInfo(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    @Override
    public final int describeContents() {
        // Zero, because the parcel holds only a string and no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<FragmentInfo> CREATOR = new FragmentInfoCreator();
    private final String fragmentName;
    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof FragmentInfo)) {
            return false;
        }
        FragmentInfo other = (FragmentInfo)obj;
        // Intrinsics.areEqual compares without failing on null, so two instances with null names
        // count as equal.
        if(!Intrinsics.areEqual(this.fragmentName, other.fragmentName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.fragmentName.hashCode();
    }

    @Override
    public String toString() {
        return "FragmentInfo(fragmentName=" + this.fragmentName + ")";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fragmentName);
    }

    public static final class FragmentInfoCreator implements Parcelable.Creator<FragmentInfo> {
        @Override
        public final FragmentInfo createFromParcel(Parcel parcelX) {
            return new FragmentInfo(parcelX.readString());
        }

        @Override
        public final FragmentInfo[] newArray(int sizeX) {
            // Returns an array of nulls for the parcel framework to fill.
            return new FragmentInfo[sizeX];
        }
    }
}
