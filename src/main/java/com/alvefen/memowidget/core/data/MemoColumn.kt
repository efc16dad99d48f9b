/*
 * Gives the memo table's column names as compile-time string constants.
 */
package com.alvefen.memowidget.core.data

import android.provider.BaseColumns

/**
 * 메모 DB 테이블 컬럼
 */
class MemoColumn : BaseColumns {
    /**
     * Holding the constants in the companion object lets them be read as MemoColumn.MEMO_TITLE
     * without an instance.
     */
    companion object {
        /**
         * The key column is idx rather than the _id name that BaseColumns defines.
         */
        const val MEMO_IDX : String = "idx"
        const val MEMO_TITLE : String = "title"
        const val MEMO_CONTENT : String = "content"
        const val MEMO_CREATE_TIME : String = "createdTime"
        const val MEMO_UPDATE_TIME : String = "updatedTime"
        const val MEMO_TYPE : String = "type"
        const val MEMO_IS_PIN_MEMO : String = "isPinMemo"
        const val MEMO_PINNED_TIME : String = "pinnedTime"
        const val MEMO_SORT_ORDER : String = "sortOrder"
        const val MEMO_GROUP_ID : String = "groupId"
        const val MEMO_GROUP_COLOR : String = "groupColor"
        const val MEMO_TODO_CONTENT_JSON : String = "todoContentJson"
        const val MEMO_FILES_JSON : String = "filesJson"
        /**
         * This value must match the column name in the existing table exactly, lowercase s
         * included.
         */
        const val MEMO_IS_SHOW_FIRST_SCREEN : String = "isShowFirstscreen"
        const val MEMO_IS_SHOW_COMPLETED_TODO : String = "isShowCompletedTodo"
        const val MEMO_IMAGE_URI : String = "imageUri"
    }
}
