// TEMPORARY until the memo/widget editor (helper L's MemoConfigureWidgetActivity) lands: the target
// that widget taps open.
package com.alvefen.memowidget

open class MemoConfigureWidgetActivity : android.app.Activity()
