/*
 * Maps DeleteType to its integer code and back, so the enum can be stored as a number.
 */
package com.alvefen.memowidget.db;

public class DeleteTypeConverter {
  /**
   * Checks the codes in order: 0, 1 and 2 map to the three states, and any other value, for
   * example 5, throws IllegalArgumentException.
   */
  public static DbMemoData.DeleteType toDeleteType(int paramInt) {
    if (paramInt == DbMemoData.DeleteType.NOT_DELETED.getCode())
      return DbMemoData.DeleteType.NOT_DELETED; 
    if (paramInt == DbMemoData.DeleteType.DELETE_TO_TRASH.getCode())
      return DbMemoData.DeleteType.DELETE_TO_TRASH; 
    if (paramInt == DbMemoData.DeleteType.DELETE_TO_PERMANENT.getCode())
      return DbMemoData.DeleteType.DELETE_TO_PERMANENT; 
    throw new IllegalArgumentException("Could not recognize status");
  }
  
  /**
   * A null argument throws NullPointerException.
   */
  public static Integer toInteger(DbMemoData.DeleteType paramDeleteType) {
    return Integer.valueOf(paramDeleteType.getCode());
  }
}
