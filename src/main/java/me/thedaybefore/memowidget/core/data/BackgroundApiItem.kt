/*
 * Holds one background image's file name, thumbnail and download URLs and profile name and link,
 * and carries them through a Parcel. writeToParcel emits a leading int and then five strings in a
 * fixed order, and the creator skips that int and reads them back in the same order.
 */
package me.thedaybefore.memowidget.core.data

import android.os.Parcel
import android.os.Parcelable

class BackgroundApiItem : Parcelable {
  var fileName: String? = ""
  @JvmField var thumbnailurl: String? = ""
  @JvmField var downloadUrl: String? = ""
  @JvmField var profileName = ""
  @JvmField var profileLink = ""

  constructor(thumbnailurl: String?, downloadUrl: String?) {
    this.thumbnailurl = thumbnailurl
    this.downloadUrl = downloadUrl
  }

  override fun describeContents(): Int {
    return 0
  }

  constructor() {}
  fun setProfile(profileName: String, profileLink: String) {
    this.profileName = profileName
    this.profileLink = profileLink
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Always 1, and createFromParcel reads and discards it, but it must stay so that the string
    // reads line up.
    dest.writeInt(1)
    dest.writeString(fileName)
    dest.writeString(thumbnailurl)
    dest.writeString(downloadUrl)
    dest.writeString(profileName)
    dest.writeString(profileLink)
  }

  companion object CREATOR : Parcelable.Creator<BackgroundApiItem> {
    override fun createFromParcel(parcel: Parcel): BackgroundApiItem {
      parcel.readInt()
      val item = BackgroundApiItem()
      item.fileName = parcel.readString()
      item.thumbnailurl = parcel.readString()
      item.downloadUrl = parcel.readString()
      // Null strings from the parcel become empty, keeping the profile fields non-null.
      item.profileName = parcel.readString() ?: ""
      item.profileLink = parcel.readString() ?: ""
      return item
    }

    override fun newArray(size: Int): Array<BackgroundApiItem?> {
      return arrayOfNulls(size)
    }
  }
}
