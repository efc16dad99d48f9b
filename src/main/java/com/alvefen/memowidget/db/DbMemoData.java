package com.alvefen.memowidget.db;

import android.text.TextUtils;

import com.alvefen.memowidget.util.DrawerMenuItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DbMemoData extends BaseEntity {
  public static final String TYPE_MEMO = "memo";
  
  public static final int TYPE_MEMO_INT = 30000;
  
  public static final String TYPE_TODO = "todo";
  
  public static final int TYPE_TODO_INT = 40000;
  
  public DeleteType deleteType;
  
  public int id;
  
  public String memoContent;
  
  public String memoTitle;
  
  public String memoType;
  
  public String todoContentJson;
  
  /**
   * Reused across calls and filled only by getMemoTodoItems.
   */
  private ArrayList<MemoTodoItem> memoTodoItems = new ArrayList<>();
  
  public DbNotificationData notificationData = new DbNotificationData();
  
  /**
   * Parses the todo items through getMemoTodoItems. Bodies are joined with no separator and empty
   * ones skipped: "a", "", "b" gives "ab".
   */
  public String convertTextContent() {
    ArrayList<MemoTodoItem> arrayList = this.memoTodoItems;
    if (arrayList == null)
      return ""; 
    StringBuilder stringBuilder = new StringBuilder();
    for (MemoTodoItem memoTodoItem : getMemoTodoItems()) {
      if (TextUtils.isEmpty(memoTodoItem.getBody()))
        continue; 
      stringBuilder.append(memoTodoItem.getBody());
    } 
    return stringBuilder.toString();
  }
  
  public ArrayList<MemoTodoItem> getMemoTodoItems() {
    ArrayList<MemoTodoItem> arrayList = this.memoTodoItems;
    if (arrayList != null && arrayList.size() > 0)
      this.memoTodoItems.clear(); 
    if (TextUtils.isEmpty(this.todoContentJson))
      return this.memoTodoItems; 
    Type type = (new TypeToken<ArrayList<MemoTodoItem>>() {
      
      }).getType();
    ArrayList<MemoTodoItem> arrayList1 = (ArrayList)DrawerMenuItem.getGson().fromJson(this.todoContentJson, type);
    this.memoTodoItems.addAll(arrayList1);
    return this.memoTodoItems;
  }
  
  public boolean isTodoType() {
    String str = this.memoType;
    return (str != null && str.equalsIgnoreCase("todo"));
  }
  
  public String toTodoJson() {
    if (this.memoTodoItems == null)
      return ""; 
    Gson gson = DrawerMenuItem.getGson();
    ArrayList<MemoTodoItem> arrayList = this.memoTodoItems;
    return gson.toJson(arrayList);
  }
  
  /**
   * Codes 0, 1 and 2 are what DeleteTypeConverter writes and reads back, so changing a code
   * changes how values converted earlier map back.
   */
  public enum DeleteType {
    NOT_DELETED(0),
    DELETE_TO_TRASH(1),
    DELETE_TO_PERMANENT(2);
    
    private int code;
    
    DeleteType(int param1Int1) {
      this.code = param1Int1;
    }
    
    public int getCode() {
      return this.code;
    }
  }
}
