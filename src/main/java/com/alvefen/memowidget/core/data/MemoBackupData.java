/*
 * Represents one memo for backup and restore: its text, group, image, timestamps, pin state and,
 * for to-do memos, a list of MemoTodoItem. getTitle and getContents turn null or empty text into
 * an empty string. The to-do list moves to and from JSON through the Gson returned by
 * JsonProvider: toTodoJson writes it and setTodoFromJson replaces it.
 */
package com.alvefen.memowidget.core.data;

import android.text.TextUtils;

import com.alvefen.memowidget.core.db.MemoTodoItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import unnamed.JsonProvider;
import unnamed.StringUtils2;

public final class MemoBackupData {
    public static final int $stable = 8;
    public String contents;
    private String deleteYN;
    private String groupColorId;
    private String groupName;
    private long groupsId;
    private String imagePath;
    private long insertDate;
    private boolean isPinnedMemo;
    /**
     * Starts as an empty list, so toTodoJson gives "[]" until the list is replaced;
     * setTodoFromJson can set it to null.
     */
    public ArrayList<MemoTodoItem> memoTodoItems = new ArrayList<>();
    private long pinnedMemoTime;
    public String title;
    private String type;
    private long updateDate;
    private int _id;

    /**
     * TextUtils.isEmpty treats null and "" alike, so this getter never returns null even though
     * the public field may be null.
     */
    public final String getContents() {
        if (TextUtils.isEmpty(this.contents)) {
            return "";
        }
        String contents = this.contents;
        return contents;
    }

    public final String getDeleteYN() {
        return this.deleteYN;
    }

    public final String getGroupColorId() {
        return this.groupColorId;
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public final long getGroupsId() {
        return this.groupsId;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final long getInsertDate() {
        return this.insertDate;
    }

    public final long getPinnedMemoTime() {
        return this.pinnedMemoTime;
    }

    public final String getTitle() {
        if (TextUtils.isEmpty(this.title)) {
            return "";
        }
        String title = this.title;
        return title;
    }

    public final String getType() {
        return this.type;
    }

    public final long getUpdateDate() {
        return this.updateDate;
    }

    public final int get_id() {
        return this._id;
    }

    public final boolean isMemoTodoType() {
        String type = this.type;
        if (type == null || !StringUtils2.equalsIgnoreCase(type, "todo", true)) {
            return false;
        }
        return true;
    }

    public final boolean isPinnedMemo() {
        return this.isPinnedMemo;
    }

    public final void setContents(String contents) {
        this.contents = contents;
    }

    public final void setDeleteYN(String deleteYN) {
        this.deleteYN = deleteYN;
    }

    public final void setGroupColorId(String groupColorId) {
        this.groupColorId = groupColorId;
    }

    public final void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public final void setGroupsId(long groupsId) {
        this.groupsId = groupsId;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public final void setInsertDate(long insertDate) {
        this.insertDate = insertDate;
    }

    public final void setPinnedMemo(boolean isPinnedMemo) {
        this.isPinnedMemo = isPinnedMemo;
    }

    public final void setPinnedMemoTime(long pinnedMemoTime) {
        this.pinnedMemoTime = pinnedMemoTime;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTodoFromJson(String json) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // MemoTodoItem elements instead of generic maps.
        Type listType = new TypeToken<ArrayList<MemoTodoItem>>() {
        }.getType();
        Gson gson = JsonProvider.gson();
        // Gson returns null for null or empty input, which leaves memoTodoItems null; malformed
        // JSON throws JsonSyntaxException before the assignment, so the old list stays in place.
        Object fromJson = gson.fromJson(json, listType);
        this.memoTodoItems = (ArrayList) fromJson;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public final void set_id(int i) {
        this._id = i;
    }

    public final String toTodoJson() {
        ArrayList<MemoTodoItem> todoItems = this.memoTodoItems;
        // A null list, for example after setTodoFromJson with empty input, yields "" rather than
        // the text "null", so an absent list round-trips as an empty string.
        if (todoItems != null) {
            String json = JsonProvider.gson().toJson(todoItems);
            return json;
        }
        return "";
    }
}
