// TEMPORARY until src/main/java/com/alvefen/memowidget/MemoDetailActivity.kt enters the build: the trash detail screen.
package com.alvefen.memowidget
class MemoDetailActivity : android.app.Activity()
