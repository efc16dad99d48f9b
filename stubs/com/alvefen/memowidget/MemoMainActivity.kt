// TEMPORARY until the main screen (src/main/java/com/alvefen/memowidget/MemoMainActivity.kt) enters the build:
// the target that widget taps and memo notifications open.
package com.alvefen.memowidget

class MemoMainActivity : android.app.Activity()
