// TEMPORARY until the Application class (src/main/java/com/alvefen/memowidget/MemoWidgetApplication.kt)
// enters the build: the editor's change signal a widget todo tick sends.
package com.alvefen.memowidget

class MemoWidgetApplication : android.app.Application() {
    fun notifyMemoChanged(memoId: Int) {}
}
