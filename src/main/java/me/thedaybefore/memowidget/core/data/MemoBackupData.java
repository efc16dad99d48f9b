package me.thedaybefore.memowidget.core.data;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import me.thedaybefore.memowidget.core.db.MemoTodoItem;

import q7.q;

public class MemoBackupData {

    private int _id;

    private long groupsId;

    private String title;

    private String contents;

    private String imagePath;

    private long insertDate;

    private long updateDate;

    private String deleteYN;

    private String groupName;

    private String groupColorId;

    private String type;

    private long pinnedMemoTime;

    private boolean isPinnedMemo;

    /**
     * Public and starts as an empty list, so items can be added without setup; setTodoFromJson
     * replaces the whole list rather than adding to it.
     */
    public ArrayList<MemoTodoItem> memoTodoItems = new ArrayList<>();

    public MemoBackupData() {

    }

    /**
     * Null and empty both come back as "", so callers never get null here even though the field
     * may still hold null.
     */
    public String getContents() {
        if (TextUtils.isEmpty(contents)) {
            return "";
        }
        return contents;
    }

    public String getDeleteYN() {
        return deleteYN;
    }

    public String getGroupColorId() {
        return groupColorId;
    }

    public String getGroupName() {
        return groupName;
    }

    public long getGroupsId() {
        return groupsId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public long getInsertDate() {
        return insertDate;
    }

    public long getPinnedMemoTime() {
        return pinnedMemoTime;
    }

    /**
     * Same rule as getContents: a null or empty title reads as "".
     */
    public String getTitle() {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        return title;
    }

    public String getType() {
        return type;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public int get_id() {
        return _id;
    }

    public boolean isMemoTodoType() {
        if (type != null && type.equalsIgnoreCase("todo")) {
            return true;
        }
        return false;
    }

    public boolean isPinnedMemo() {
        return isPinnedMemo;
    }


    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setDeleteYN(String deleteYN) {
        this.deleteYN = deleteYN;
    }

    public void setGroupColorId(String groupColorId) {
        this.groupColorId = groupColorId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupsId(long groupsId) {
        this.groupsId = groupsId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setInsertDate(long insertDate) {
        this.insertDate = insertDate;
    }

    public void setPinnedMemo(boolean pinnedMemo) {
        isPinnedMemo = pinnedMemo;
    }

    public void setPinnedMemoTime(long pinnedMemoTime) {
        this.pinnedMemoTime = pinnedMemoTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * The anonymous TypeToken subclass captures the full generic type ArrayList<MemoTodoItem>,
     * which erasure would otherwise lose. The parsed result is stored as is, so if parsing yields
     * null the field becomes null and toTodoJson's guard comes into play.
     */
    public void setTodoFromJson(String todoJson) {
        Type itemListType = new TypeToken<ArrayList<MemoTodoItem>>() {
        }.getType();
        memoTodoItems = q.a().fromJson(todoJson, itemListType);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    /**
     * A null list gives "" rather than being serialised; an empty list is still passed to toJson.
     */
    public String toTodoJson() {
        if (memoTodoItems == null) {
            return "";
        }
        return q.a().toJson(memoTodoItems);
    }
}
