/*
 * Gives entities that extend it, such as DbMemoData, shared createdTime and updatedTime fields.
 */
package com.alvefen.memowidget.db;

import j.b.a.x;

public class BaseEntity {
  public x createdTime;
  
  public x updatedTime;
}
