/*
 * Converts x values to and from String through one formatter held in a field. Null passes through
 * as null in both directions.
 */
package com.alvefen.memowidget.db;

import j.b.a.b.d_2;
import j.b.a.x;

public class DateConverter {
  private d_2 dateTimeFormatter = d_2.h;
  
  public String fromOffsetDateTime(x dateTime) {
    return (dateTime == null) ? null : dateTime.a(this.dateTimeFormatter);
  }
  
  public x toOffsetDateTime(String paramString) {
    return (paramString == null) ? null : this.dateTimeFormatter.a(paramString, x.c);
  }
}
