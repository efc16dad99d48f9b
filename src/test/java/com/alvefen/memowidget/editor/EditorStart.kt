package com.alvefen.memowidget.editor

import android.content.Intent
import com.alvefen.memowidget.MemoConfigureWidgetActivity
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.db.RoomDataManagerEntryPoint
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import unnamed.MemoLayoutConfig

/** Opens a memo in the editor of the running app, as the main list opens it. */
object EditorStart {
    /** Saves [memo] in the app's database, then opens it. */
    fun open(memo: DbMemoData): MemoConfigureWidgetActivity {
        runBlocking { RoomDataManagerEntryPoint.get(RuntimeEnvironment.getApplication()).insertMemo(memo) }
        return reopen(memo.id)
    }

    /** Opens the saved memo [id]. */
    fun reopen(id: Int): MemoConfigureWidgetActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MemoConfigureWidgetActivity::class.java)
            .putExtra("id", id).putExtra("type", MemoLayoutConfig.memoWidgetType()).putExtra("index", 1)
        return Robolectric.buildActivity(MemoConfigureWidgetActivity::class.java, intent).setup().get()
    }
}
