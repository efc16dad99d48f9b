/*
 * Wraps a fragment name in a Parcelable so it can travel in a Bundle or Intent. writeToParcel
 * writes the single string, and CREATOR reads it back in the same order.
 */
package me.thedaybefore.memowidget.core.base

import android.os.Parcel
import android.os.Parcelable

data class FragmentInfo(
    val fragmentName: String
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FragmentInfo> = object : Parcelable.Creator<FragmentInfo> {
            // readString()!! relies on writeToParcel always writing the non-null fragmentName.
            override fun createFromParcel(parcel: Parcel) = FragmentInfo(parcel.readString()!!)

            override fun newArray(size: Int): Array<FragmentInfo?> = arrayOfNulls(size)
        }

    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fragmentName)
    }

}
