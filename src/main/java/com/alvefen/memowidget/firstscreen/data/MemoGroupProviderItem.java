package com.alvefen.memowidget.firstscreen.data;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvefen.memowidget.core.db.MemoTodoItem;
import com.alvefen.memowidget.core.firestore.SyncFileItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import unnamed.AppUtils;
import unnamed.JsonProvider;
import unnamed.StorageManager;

public final class MemoGroupProviderItem implements MultiItemEntity {
    public static final int $stable = 8;
    @Nullable
    public String content;
    @Nullable
    public String createdTime;
    @Nullable
    public String filesJson;
    @Nullable
    public String groupColor;
    public long groupId;
    public int idx;
    @Nullable
    public String imageUri;
    public boolean isPinMemo;
    public boolean isShowCompletedTodo = true;
    public boolean isShowFirstscreen;
    @Nullable
    public String memoType;
    @Nullable
    private List<MemoTodoItem> memoTodoItems = new ArrayList();
    @Nullable
    public String sortOrder;
    @Nullable
    public String title;
    @Nullable
    public String todoContentJson;
    @Nullable
    public String updatedTime;

    public final int getDisplayAllTodoCount() {
        return getMemoTodoItems().size();
    }

    public final int getDisplayCompletedTodoCount() {
        Iterable memoTodoItems = getMemoTodoItems();
        Collection arrayList = new ArrayList();
        for (Object next : memoTodoItems) {
            if (((MemoTodoItem) next).getCompleted()) {
                arrayList.add(next);
            }
        }
        return arrayList.size();
    }

    /**
     * Returns a fresh empty list when filesJson is not valid JSON, so callers can iterate the
     * result without a null check.
     */
    @NonNull
    public final List<SyncFileItem> getFiles() {
        if (!AppUtils.isValidJson(this.filesJson)) {
            return new ArrayList();
        }
        Type type = new TypeToken<List<SyncFileItem>>() {
        }.getType();
        Object fromJson = JsonProvider.getGson().fromJson(this.filesJson, type);
        return (List) fromJson;
    }

    /**
     * Chooses the image source in order. A non-empty path on the first synced file gives a storage
     * reference from StorageManager. Otherwise a non-empty imageUri gives a path under the app
     * files directory. If neither exists, the result is null, so the return type depends on which
     * source matched.
     */
    @Nullable
    public final Object getFirstImage(@NonNull Context context) {
        String filePath;
        SyncFileItem syncFileItem = (SyncFileItem) CollectionsKt.firstOrNull(getFiles());
        if (syncFileItem == null) {
            filePath = null;
        } else {
            filePath = syncFileItem.getFilePath();
        }
        if (!TextUtils.isEmpty(filePath)) {
            return StorageManager.Companion.getInstance().getStorageRefForPath(filePath);
        }
        if (!isLocalFileEmpty()) {
            return AppUtils.INSTANCE.getFilesDirectory(context).getAbsolutePath() + '/' + this.imageUri;
        }
        return null;
    }

    /**
     * Uses only the first synced file's path and leaves the conversion, including a null path when
     * there are no files, to SyncFileItem.
     */
    @Nullable
    public final String getFirstImageLocalFallbackPath(@NonNull Context context) {
        String filePath;
        SyncFileItem syncFileItem = (SyncFileItem) CollectionsKt.firstOrNull(getFiles());
        if (syncFileItem == null) {
            filePath = null;
        } else {
            filePath = syncFileItem.getFilePath();
        }
        return SyncFileItem.Companion.getLocalFilePathFromStoragePath(context, filePath);
    }

    @Override
    public int getItemType() {
        if (isTodoType()) {
            return 40000;
        }
        return 30000;
    }

    @Nullable
    public final List<MemoTodoItem> getMemoTodoItems() {
        List<MemoTodoItem> list = this.memoTodoItems;
        if (list != null) {
            list.clear();
        }
        boolean isEmpty = TextUtils.isEmpty(this.todoContentJson);
        List<MemoTodoItem> list2 = this.memoTodoItems;
        if (isEmpty) {
            return list2;
        }
        Type type = new TypeToken<ArrayList<MemoTodoItem>>() {}.getType();
        Object fromJson = JsonProvider.getGson().fromJson(this.todoContentJson, type);

        list2.addAll((ArrayList) fromJson);
        return this.memoTodoItems;
    }

    public final boolean isBodyExist() {
        ArrayList arrayList;
        if (isTodoType()) {
            if (!this.isShowCompletedTodo) {
                List<MemoTodoItem> arrayList2 = new ArrayList<>();
                for (Object next : getMemoTodoItems()) {
                    if (!((MemoTodoItem) next).getCompleted()) {
                        arrayList2.add((MemoTodoItem) next);
                    }
                }
                arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
                for (MemoTodoItem body : arrayList2) {
                    arrayList.add(body.getBody());
                }
            } else {
                Iterable<MemoTodoItem> memoTodoItems = getMemoTodoItems();
                arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(memoTodoItems, 10));
                for (MemoTodoItem body2 : memoTodoItems) {
                    arrayList.add(body2.getBody());
                }
            }
            // The joinToString limit of -1 means every body is joined, so the "..." truncation
            // marker is never added.
            if (!StringsKt.isBlank(CollectionsKt.joinToString(arrayList, "", "", "", -1, "...", null))) {
                return true;
            }
            return false;
        }
        String str = this.content;
        if (str == null || StringsKt.isBlank(str)) {
            return false;
        }
        return true;
    }

    public final boolean isLocalFileEmpty() {
        return TextUtils.isEmpty(this.imageUri);
    }

    /**
     * Parses filesJson again. Invalid JSON counts as empty.
     */
    public final boolean isStorageFilesEmpty() {
        return getFiles().size() < 1;
    }

    public final boolean isTitleExist() {
        String str = this.title;
        if (str == null || StringsKt.isBlank(str)) {
            return false;
        }
        return true;
    }

    public final boolean isTodoType() {
        String str = this.memoType;
        return str != null && StringsKt.equals(str, "todo", true);
    }

    /**
     * A copy of the given list becomes the backing list and is serialised immediately. Later
     * getMemoTodoItems calls clear and refill that copy, not the caller's list.
     */
    public final void setTodoListToString(@NonNull List<MemoTodoItem> list) {
        this.memoTodoItems = new ArrayList<>(list);
        this.todoContentJson = JsonProvider.getGson().toJson(this.memoTodoItems);
    }
}
