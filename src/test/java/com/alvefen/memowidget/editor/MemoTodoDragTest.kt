package com.alvefen.memowidget.editor

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.alvefen.memowidget.AppStartTestRunner
import com.alvefen.memowidget.R
import com.alvefen.memowidget.adapter.MemoTodoSeparateCompleteListAdapter
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbMemoData.DeleteType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

/** A todo memo in the editor: a row dragged by its handle below the next one takes its place. */
@RunWith(AppStartTestRunner::class)
class MemoTodoDragTest {
    @Test
    fun aRowDraggedByItsHandleMovesDown() {
        val editor = EditorStart.open(DbMemoData().apply {
            id = 1; memoType = DbMemoData.TYPE_TODO; deleteType = DeleteType.NOT_DELETED
            // Three open items, so the drag test can rely on the starting order "one", "two",
            // "three".
            todoContentJson = """[{"completed":false,"body":"one"},{"completed":false,"body":"two"},{"completed":false,"body":"three"}]"""
        })
        val list = editor.findViewById<RecyclerView>(R.id.todoRecyclerView)
        val adapter = list.adapter as MemoTodoSeparateCompleteListAdapter
        // Only the first three entries are compared.
        fun bodies() = adapter.data.take(3).map { it.body }
        // Polls up to 100 times with 20 ms sleeps, about two seconds in all, until row 1 is laid
        // out, because both the handle and the drop point below need both rows' views.
        repeat(100) { if (list.findViewHolderForAdapterPosition(1) == null) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertEquals(listOf("one", "two", "three"), bodies())

        // Press the first row's handle, move the finger below the second row, lift it.
        val handle = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.uncompletedOnlyView)
        val x = handle.left + handle.width / 2f
        // Start point in list coordinates: the first row's top, plus the handle's top taken as its
        // offset inside the row, plus half the handle's height.
        var y = list.findViewHolderForAdapterPosition(0)!!.itemView.top + handle.top + handle.height / 2f
        // One pixel past the second row's bottom is where the finger must end for the rows to
        // swap.
        val below = list.findViewHolderForAdapterPosition(1)!!.itemView.bottom + 1f
        // Every event reuses this down time, so all of them belong to one gesture.
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
            ShadowLooper.idleMainLooper()
        }
        touch(MotionEvent.ACTION_DOWN)
        // Moves in 10-pixel steps and idles after each, so the drag sees a run of moves and not
        // one jump; from y = 50 to below = 201 that is 16 moves, the last at 210.
        while (y < below) { y += 10f; touch(MotionEvent.ACTION_MOVE) }
        touch(MotionEvent.ACTION_UP)

        // The first row now follows the second, and the third stays where it was.
        assertEquals(listOf("two", "one", "three"), bodies())
    }

    @Test
    fun aSecondLineTypedInACompletedRowIsKept() {
        val editor = EditorStart.open(DbMemoData().apply {
            id = 2; memoType = DbMemoData.TYPE_TODO; deleteType = DeleteType.NOT_DELETED
            todoContentJson = """[{"completed":false,"body":"milk"},{"completed":true,"body":"bread"}]"""
        })
        val list = editor.findViewById<RecyclerView>(R.id.todoRecyclerView)
        val adapter = list.adapter as MemoTodoSeparateCompleteListAdapter
        // Finds the done item by its flag and not by a fixed position, so the test holds wherever
        // the adapter places completed items.
        val done = adapter.data.indexOfFirst { it.completed }
        repeat(100) { if (list.findViewHolderForAdapterPosition(done) == null) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }

        // Tap into the completed row and type a new line under its text.
        val body = list.findViewHolderForAdapterPosition(done)!!.itemView.findViewById<EditText>(R.id.todoBody)
        body.requestFocus()
        // A newline typed into a completed row must survive in both the field and the adapter's
        // item, so the edit reaches the model and is not dropped or split.
        body.text.append("\nrye")
        ShadowLooper.idleMainLooper()

        assertEquals("bread\nrye", body.text.toString())
        assertEquals("bread\nrye", adapter.data[done].body)
    }
}
