/*
 * Holds one memo's widget display settings and content as a mutable record, and serves as a
 * multi-type list entity whose view type comes from the type string. Nullable flag strings read
 * back as "n" when null or empty, and title, widgetSize and contents read back as "", so those
 * getters never return null. To-do entries live in memoTodoItems and move to and from JSON through
 * the shared Gson instance via setTodoFromJson and toTodoJson.
 */
package com.alvefen.memowidget.core.data

import android.text.TextUtils
import com.alvefen.memowidget.core.db.DbNotificationData
import com.alvefen.memowidget.core.db.MemoTodoItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.reflect.TypeToken
import unnamed.JsonProvider

class MemoData : MultiItemEntity {
    var imagePath: String? = null

    var doWidget: String? = null

    /**
     * A null or empty value reads as "n"; the other YN flags with a getter follow the same rule,
     * but deleteYN has no such getter and can read as null.
     */
    var infocloseYN: String? = null

        get() = if (TextUtils.isEmpty(field)) "n" else field

    var _id: Int = 0

    var widgetId: Int = 0

    var groupsId: Long = 0L

    var groupName: String? = null

    var groupColorId: String? = null

    var sortOrder: Int = 0

    var textSize: Int = 0

    var title: String? = null

        get() = if (TextUtils.isEmpty(field)) "" else field

    var widgetSize: String? = null

        get() = if (TextUtils.isEmpty(field)) "" else field

    var contents: String? = null

        get() = if (TextUtils.isEmpty(field)) "" else field

    var insertDate: Long = 0L

    var updateDate: Long = 0L

    var bgColor: Int = 0

    var borderColor: Int = 0

    var textColor: Int = 0

    var textShadow: Int = 0

    var align: Int = 0

    var valign: Int = 0

    var bgPreset: Int = 0

    var bgCustomYN: String? = null

        get() = if (TextUtils.isEmpty(field)) "n" else field

    var usinglistview_YN: String? = null

        get() = if (TextUtils.isEmpty(field)) "n" else field

    var classicYN: String? = null

        get() = if (TextUtils.isEmpty(field)) "n" else field

    var boldYN: String? = null

        get() = if (TextUtils.isEmpty(field)) "n" else field

    var italicYN: String? = null

        get() = if (TextUtils.isEmpty(field)) "n" else field

    var underlineYN: String? = null

        get() = if (TextUtils.isEmpty(field)) "n" else field

    var borderYN: String? = null

        get() = if (TextUtils.isEmpty(field)) "n" else field

    var deleteYN: String? = null

    var type: String? = null

    var widgetBackgroundImage: String? = null

    var fontType: String? = null

    var useWidgetBackgroundImage: Boolean = false

    var isPinnedMemo: Boolean = false

    var pinnedMemoTime: Long = 0L

    var isShowFirstScreen: Boolean = true

    var isShowCompletedTodo: Boolean = true

    @JvmField
    var notificationData: DbNotificationData = DbNotificationData()

    @JvmField
    var memoTodoItems: ArrayList<MemoTodoItem>? = arrayListOf()

    fun isMemoTodoType(): Boolean {
        type?.let {
            return it.equals("todo", ignoreCase = true)
        }
        return false
    }

    override val itemType: Int
        get() = if (TextUtils.isEmpty(type)) {
            30000
        } else {
            if ("todo".equals(type, ignoreCase = true)) {
                40000
            } else {
                30000
            }
        }

    /**
     * Replaces the whole list with the parsed result; an empty string makes Gson return null,
     * which leaves memoTodoItems null.
     */
    fun setTodoFromJson(jsonString: String) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // MemoTodoItem objects rather than plain maps.
        val type = object : TypeToken<ArrayList<MemoTodoItem>>() {

        }.type
        memoTodoItems = JsonProvider.getGson().fromJson(jsonString, type)
    }

    /**
     * A null list yields "", and an empty list serialises as "[]".
     */
    fun toTodoJson(): String {
        return memoTodoItems?.run {
            JsonProvider.getGson().toJson(this)
        } ?: ""
    }


    companion object {
        private const val NO = "n"

        const val BG_CUSTOM = 9
    }
}
