/*
 * To-do entry; isTitleItem lies outside equals, hashCode and copy.
 */
package com.alvefen.memowidget.db

data class MemoTodoItem(var completed: Boolean, var body: String) {

    var isTitleItem: Boolean = false
}
