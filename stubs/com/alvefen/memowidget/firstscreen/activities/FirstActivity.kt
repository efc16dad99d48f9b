// TEMPORARY until src/main/java/com/alvefen/memowidget/firstscreen/activities/FirstActivity.kt enters the
// build: the lock-screen activity as the app lock tells it apart (it is never locked, and a return from
// it defers the sync restart).
package com.alvefen.memowidget.firstscreen.activities
open class FirstActivity : androidx.appcompat.app.AppCompatActivity()
