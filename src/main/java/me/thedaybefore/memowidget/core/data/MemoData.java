package me.thedaybefore.memowidget.core.data;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import me.thedaybefore.memowidget.core.db.DbNotificationData;
import me.thedaybefore.memowidget.core.db.MemoTodoItem;

import q7.q;

public class MemoData implements MultiItemEntity {


    /**
     * Default returned by the Y/N getters when their field is null or empty, so an unset flag
     * reads as "n".
     */
    private static final String NO = "n";
    public static final int BG_CUSTOM = 9;
    private int _id;

    private long groupsId;

    private String title;

    private String contents;

    private String imagePath;

    private long insertDate;

    private long updateDate;

    private int align;

    private String doWidget;

    private int valign;

    private String deleteYN;

    private int widgetId;

    private String widgetSize;

    /**
     * Starts true both here and in the constructor, so it reads true until
     * setShowFirstScreen(false) is called.
     */
    private boolean isShowFirstScreen = true;

    private String groupName;

    private String groupColorId;

    private int borderColor;

    private int bgPreset;

    private String bgCustomYN;


    private int bgColor;

    private int textColor;

    private String boldYN;

    private String italicYN;

    private String underlineYN;

    private String fontType;

    private int textSize;

    private int textShadow;

    private String classicYN;

    private String borderYN;

    private String infocloseYN;

    private String usinglistview_YN;

    private String type;

    /**
     * Also starts true; unlike isShowFirstScreen, the constructor does not assign it again.
     */
    private boolean isShowCompletedTodo = true;

    private long pinnedMemoTime;

    private boolean isPinnedMemo;

    private int sortOrder;

    /**
     * An unset value reads as "n". The setter stores whatever it is given, null included, so the
     * raw field and this getter can differ.
     */
    public String getBgCustomYN() {
        if (TextUtils.isEmpty(bgCustomYN)) {
            return NO;
        }
        return bgCustomYN;
    }

    public void setBgCustomYN(String bgCustomYN) {
        this.bgCustomYN = bgCustomYN;
    }

    private String widgetBackgroundImage;

    public String getDoWidget() {
        return doWidget;
    }

    public void setDoWidget(String doWidget) {
        this.doWidget = doWidget;
    }


    private boolean useWidgetBackgroundImage;

    public boolean isShowFirstScreen() {
        return isShowFirstScreen;
    }

    public void setShowFirstScreen(boolean showFirstScreen) {
        isShowFirstScreen = showFirstScreen;
    }

    /**
     * A null or empty size reads as "", never null.
     */
    public String getWidgetSize() {
        if (TextUtils.isEmpty(widgetSize)) {
            return "";
        }
        return widgetSize;
    }

    public void setWidgetSize(String widgetSize) {
        this.widgetSize = widgetSize;
    }

    public String getWidgetBackgroundImage() {
        return widgetBackgroundImage;
    }

    public void setWidgetBackgroundImage(String widgetBackgroundImage) {
        this.widgetBackgroundImage = widgetBackgroundImage;
    }

    public boolean isUseWidgetBackgroundImage() {
        return useWidgetBackgroundImage;
    }

    public void setUseWidgetBackgroundImage(boolean useWidgetBackgroundImage) {
        this.useWidgetBackgroundImage = useWidgetBackgroundImage;
    }


    /**
     * Public and created up front, so getNotificationData returns an object on a fresh memo;
     * setNotificationData can replace it with any value, null included.
     */
    public DbNotificationData notificationData = new DbNotificationData();

    /**
     * Public and starts empty; setTodoFromJson swaps in a new list instead of adding to this one.
     */
    public ArrayList<MemoTodoItem> memoTodoItems = new ArrayList<>();

    /**
     * Reassigns isShowFirstScreen to true, the value its initializer already gives it.
     */
    public MemoData() {
        isShowFirstScreen = true;
    }

    public int getAlign() {
        return align;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getBgPreset() {
        return bgPreset;
    }

    /**
     * The stored value comes back unchanged, case included; only null or empty is replaced with
     * "n", as in the other Y/N getters.
     */
    public String getBoldYN() {
        if (TextUtils.isEmpty(boldYN)) {
            return NO;
        }
        return boldYN;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public String getBorderYN() {
        if (TextUtils.isEmpty(borderYN)) {
            return NO;
        }
        return borderYN;
    }

    public String getClassicYN() {
        if (TextUtils.isEmpty(classicYN)) {
            return NO;
        }
        return classicYN;
    }

    /**
     * Null and empty both come back as "", so callers need no null check.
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

    public String getFontType() {
        return fontType;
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

    public String getInfocloseYN() {
        if (TextUtils.isEmpty(infocloseYN)) {
            return NO;
        }
        return infocloseYN;
    }

    public long getInsertDate() {
        return insertDate;
    }

    public String getItalicYN() {
        if (TextUtils.isEmpty(italicYN)) {
            return NO;
        }
        return italicYN;
    }

    @Override
    public int getItemType() {
        if (TextUtils.isEmpty(type)) {
            return 30000;
        } else {
            if ("todo".equalsIgnoreCase(type)) {
                return 40000;
            } else {
                return 30000;
            }
        }
    }

    public DbNotificationData getNotificationData() {
        return notificationData;
    }

    public long getPinnedMemoTime() {
        return pinnedMemoTime;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextShadow() {
        return textShadow;
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * A null or empty title reads as "".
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

    public String getUnderlineYN() {
        if (TextUtils.isEmpty(underlineYN)) {
            return NO;
        }
        return underlineYN;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public String getUsinglistview_YN() {
        if (TextUtils.isEmpty(usinglistview_YN)) {
            return NO;
        }
        return usinglistview_YN;
    }

    public int getValign() {
        return valign;
    }

    public int getWidgetId() {
        return widgetId;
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

    public boolean isShowCompletedTodo() {
        return isShowCompletedTodo;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgPreset(int bgPreset) {
        this.bgPreset = bgPreset;
    }

    public void setBoldYN(String boldYN) {
        this.boldYN = boldYN;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderYN(String borderYN) {
        this.borderYN = borderYN;
    }

    public void setClassicYN(String classicYN) {
        this.classicYN = classicYN;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setDeleteYN(String deleteYN) {
        this.deleteYN = deleteYN;
    }

    public void setFontType(String fontType) {
        this.fontType = fontType;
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

    public void setInfocloseYN(String infocloseYN) {
        this.infocloseYN = infocloseYN;
    }

    public void setInsertDate(long insertDate) {
        this.insertDate = insertDate;
    }

    public void setItalicYN(String italicYN) {
        this.italicYN = italicYN;
    }

    public void setNotificationData(DbNotificationData notificationData) {
        this.notificationData = notificationData;
    }

    public void setPinnedMemo(boolean pinnedMemo) {
        isPinnedMemo = pinnedMemo;
    }

    public void setPinnedMemoTime(long pinnedMemoTime) {
        this.pinnedMemoTime = pinnedMemoTime;
    }

    public void setShowCompletedTodo(boolean showCompletedTodo) {
        isShowCompletedTodo = showCompletedTodo;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextShadow(int textShadow) {
        this.textShadow = textShadow;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * The anonymous TypeToken subclass keeps the generic type ArrayList<MemoTodoItem>, which
     * erasure would otherwise drop. The parsed result replaces memoTodoItems outright, so a null
     * result leaves the field null and toTodoJson then returns "".
     */
    public void setTodoFromJson(String todoJson) {
        Type itemListType = new TypeToken<ArrayList<MemoTodoItem>>() {
        }.getType();
        memoTodoItems = q.a().fromJson(todoJson, itemListType);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnderlineYN(String underlineYN) {
        this.underlineYN = underlineYN;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public void setUsinglistview_YN(String usinglistview_YN) {
        this.usinglistview_YN = usinglistview_YN;
    }

    public void setValign(int valign) {
        this.valign = valign;
    }

    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

    public void set_id(int _id) {
        this._id = _id;
    }


    /**
     * A null list yields "" instead of calling toJson; an empty list is still serialised.
     */
    public String toTodoJson() {
        if (memoTodoItems == null) {
            return "";
        }
        return q.a().toJson(memoTodoItems);
    }
}
