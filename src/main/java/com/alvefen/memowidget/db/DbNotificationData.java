/*
 * Per-memo notification settings that can be passed in a Parcel: whether to show a notification,
 * an icon display type and a priority flag that defaults to true.
 */
package com.alvefen.memowidget.db;

import android.os.Parcel;
import android.os.Parcelable;

public class DbNotificationData implements Parcelable {
  public static final Parcelable.Creator<DbNotificationData> CREATOR = new Parcelable.Creator<DbNotificationData>() {
      @Override
      public DbNotificationData createFromParcel(Parcel param1Parcel) {
        return new DbNotificationData(param1Parcel);
      }
      
      @Override
      public DbNotificationData[] newArray(int param1Int) {
        return new DbNotificationData[param1Int];
      }
    };
  
  public int iconShowType;
  
  public boolean isPriorityHigh = true;
  
  public boolean isShowNotification;
  
  public DbNotificationData() {}
  
  /**
   * Reads fields in the order writeToParcel writes them: a flag byte, then an int, then a flag
   * byte. The two methods must change together, and any nonzero byte reads as true.
   */
  protected DbNotificationData(Parcel paramParcel) {
    boolean bool1, bool2;
    if (paramParcel.readByte() != 0) {
      bool1 = true;
    } else {
      bool1 = false;
    } 
    this.isShowNotification = bool1;
    this.iconShowType = paramParcel.readInt();
    if (paramParcel.readByte() != 0) {
      bool2 = true;
    } else {
      bool2 = false;
    } 
    this.isPriorityHigh = bool2;
  }
  
  @Override
  public int describeContents() {
    // 0 means the parcel carries no file descriptors.
    return 0;
  }
  
  /**
   * Example: show false, icon type 2 and priority high true write 0, then 2, then 1.
   */
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt) {
    byte b;
    paramParcel.writeByte((byte)(this.isShowNotification ? 1 : 0));
    paramParcel.writeInt(this.iconShowType);
    Parcel parcel = paramParcel;
    if (this.isPriorityHigh) {
      b = 1;
    } else {
      b = 0;
    } 
    parcel.writeByte(b);
  }
}
