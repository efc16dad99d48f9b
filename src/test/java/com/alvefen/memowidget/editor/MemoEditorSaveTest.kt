/*
 * Drives the editor's save path, ConfigureSaveDelegate over MemoConfigureViewModel and a real
 * RoomDataManager, with the activity created but not started and the layout inflated by hand into
 * the binding that the delegate reads. setUp wires these together and puts the state into a new
 * app memo in the default group. Most tests then edit the binding or the state, call save(), and
 * check the rows, the edit mode the state moves to and the activity's result. One test instead
 * opens the full editor through EditorStart, and the last one checks only the undo history.
 */
package com.alvefen.memowidget.editor

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.EditText
import androidx.lifecycle.SavedStateHandle
import com.alvefen.memowidget.ConfigureSaveDelegate
import com.alvefen.memowidget.MemoConfigureWidgetActivity
import com.alvefen.memowidget.MemoWidgetApplication
import com.alvefen.memowidget.R
import com.alvefen.memowidget.core.data.CursorPosition
import com.alvefen.memowidget.core.data.MemoTodoDisplayItem
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbWidgetData
import com.alvefen.memowidget.core.db.MemoTodoItem
import com.alvefen.memowidget.data.MemoRepository
import com.alvefen.memowidget.db.RoomDataManager
import com.alvefen.memowidget.notification.MemoNotificationManager
import constants.RequestCodes
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.alvefen.memowidget.AppStartTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.ActivityConfigureWidgetBinding
import unnamed.ConfigureEntryPoint
import unnamed.FirestoreManager
import unnamed.MemoConfigureViewModel
import unnamed.MemoEditType
import unnamed.ReviewHelper
import unnamed.SessionManager
import unnamed.RevenueCatManager
import unnamed.MemoWidgetPrefs
import unnamed.DataHelper
import unnamed.StorageManager

/**
 * The memo editor's save and undo, through the view model and save delegate the editor screen
 * builds, over the real RoomDataManager; what Hilt would inject is made by hand.
 */
@RunWith(AppStartTestRunner::class)
class MemoEditorSaveTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var roomDataManager: RoomDataManager
    private lateinit var activity: MemoConfigureWidgetActivity
    private lateinit var viewModel: MemoConfigureViewModel
    private lateinit var binding: ActivityConfigureWidgetBinding
    private lateinit var saveDelegate: ConfigureSaveDelegate

    @Before
    fun setUp() {
        roomDataManager = RoomDataManager(context)
        // Waits for startup work, so the default group looked up below exists.
        runBlocking { roomDataManager.awaitStartupBackfillComplete() }
        // get() without setup only creates the activity; it still receives the result that the
        // save sets.
        activity = Robolectric.buildActivity(MemoConfigureWidgetActivity::class.java).get()
        // The repository, the view model and the delegate all share this one manager, so every
        // test reads back what the save wrote.
        val repository = MemoRepository().apply { roomDataManager = this@MemoEditorSaveTest.roomDataManager }
        viewModel = MemoConfigureViewModel(
            repository, context, SavedStateHandle(), SessionManager(context, RevenueCatManager(context, MemoWidgetPrefs(context), DataHelper(context))), FirestoreManager.getInstance(), StorageManager.getInstance()
        ).apply { roomDataManager = this@MemoEditorSaveTest.roomDataManager }
        viewModel.initialize(activity)
        // A new memo of the app, in the default group, as the editor opens it from the main list.
        viewModel.state.widgetType = MemoEditType.APP_WIDGET
        viewModel.state.editMode = MemoEditType.APP_WIDGET_NEW
        viewModel.state.editGroupColor = viewModel.findGroupColorItem("default")
        val inflater = LayoutInflater.from(ContextThemeWrapper(context, R.style.AppTheme))
        // The layout is inflated under AppTheme and wrapped in the binding the delegate receives
        // through its first lambda.
        binding = ActivityConfigureWidgetBinding(null, inflater.inflate(R.layout.activity_configure_widget, null))
        // Each lambda returns a constant, so the delegate sees the same screen answers on every
        // save.
        saveDelegate = ConfigureSaveDelegate(
            activity, viewModel, roomDataManager, MemoNotificationManager(context, roomDataManager),
            { binding }, { null }, { ConfigureEntryPoint.APP_WIDGET_PIN_EDIT }, { false }, { }, { RequestCodes.DEFAULT },
            ReviewHelper(activity), { _, _ -> }
        )
    }

    @After
    fun close() = roomDataManager.roomMemoDatabase.close()

    private fun save() = runBlocking { saveDelegate.doSaveMemoDataAndWidgetDataSuspend(false, false) }

    @Test
    fun newMemoIsInsertedOnceThenEditsUpdateIt() {
        binding.titleEdit.setText("Groceries")
        binding.contentEdit.setText("milk")
        // Two saves of the new memo at once: one inserts, the other waits and updates that row.
        runBlocking {
            // Both saves run on the runBlocking thread and interleave only where they suspend.
            val first = async { saveDelegate.doSaveMemoDataAndWidgetDataSuspend(false, false) }
            val second = async { saveDelegate.doSaveMemoDataAndWidgetDataSuspend(false, false) }
            first.await(); second.await()
        }
        val memos = runBlocking { roomDataManager.getMemoList() }
        assertEquals(1, memos.size)
        val id = memos[0].id
        // The state takes the new id and switches to APP_WIDGET_EDIT, so later saves update this
        // row instead of inserting.
        assertEquals(id, viewModel.state.memoId)
        assertEquals(MemoEditType.APP_WIDGET_EDIT, viewModel.state.editMode)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(id, shadowOf(activity).resultIntent.getIntExtra("id", -1))

        binding.contentEdit.setText("milk, eggs")
        save()
        val edited = runBlocking { roomDataManager.getMemoData(id) }
        assertEquals("milk, eggs", edited.memoContent)
        assertEquals("Groceries", edited.memoTitle)
        assertEquals(1, runBlocking { roomDataManager.getMemoList() }.size)

        // Nothing changed since: the save writes nothing.
        save()
        // An unchanged updatedTime shows that the second save wrote nothing.
        assertEquals(edited.updatedTime, runBlocking { roomDataManager.getMemoData(id) }.updatedTime)
    }

    @Test
    fun checkListIsSavedAsTodoItemsAndAnEmptyOneIsNot() {
        viewModel.state.isTodoItem = true
        // Items are added straight to the current memo's display list, as the check-list editor
        // would hold them.
        val items = viewModel.currentMemo().todoItems()
        items.add(MemoTodoDisplayItem(false, ""))
        items.add(MemoTodoDisplayItem(false, "", itemTypeFooterOrDivider = MemoTodoDisplayItem.TYPE_ADD_ITEM))
        items.add(MemoTodoDisplayItem(false, "", itemTypeFooterOrDivider = MemoTodoDisplayItem.TYPE_COMPLETE_DIVIDER))
        // One blank item, plus the add-item footer and the completed divider, counts as empty, so
        // nothing is saved.
        save()
        assertTrue(runBlocking { roomDataManager.getMemoList() }.isEmpty())

        items[0].body = "milk"
        items.add(MemoTodoDisplayItem(true, "bread"))
        binding.titleEdit.setText("Shopping")
        // Now one open item "milk" and one completed "bread" remain, with the title "Shopping".
        save()
        val saved = runBlocking { roomDataManager.getMemoData(viewModel.state.memoId) }
        assertTrue(saved.isTodoType)
        assertNull(saved.memoContent)
        assertEquals("Shopping", saved.memoTitle)
        assertEquals(listOf(MemoTodoItem(false, "milk"), MemoTodoItem(true, "bread")), saved.getMemoTodoItems())
    }

    @Test
    fun widgetConfigureSavesTheMemoWithItsWidgetRowAndAnswersWithTheWidgetId() {
        viewModel.state.widgetType = MemoEditType.APP_PIN_WIDGET
        viewModel.state.editMode = MemoEditType.APP_PIN_WIDGET_NEW
        viewModel.state.appWidgetId = 7
        // A pinned-widget save for host widget 7, with a widget row set to text size 23.
        viewModel.state.editWidgetData = DbWidgetData().apply { textSize = 23 }
        // Not kept as the default look (that stores the widget row through Gson, which the JVM's
        // module rules keep out of java.time).
        viewModel.state.widgetDefaultPreference.isCheckDefaultPreference = false
        binding.contentEdit.setText("on the home screen")
        save()

        // The lookup by widget id 7 returns the memo joined with its widget row.
        val shown = runBlocking { roomDataManager.getMemoWidgetDataWidgetId(7) }
        assertEquals("on the home screen", shown.dbMemoData!!.memoContent)
        assertEquals(shown.dbMemoData!!.id, shown.dbWidgetData!!.memoId)
        assertEquals(23, shown.dbWidgetData!!.textSize)
        assertEquals(MemoEditType.APP_PIN_WIDGET_EDIT, viewModel.state.editMode)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // A widget save answers with the widget id under EXTRA_APPWIDGET_ID.
        assertEquals(7, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }

    @Test
    fun textTypedBeforeASyncedCopyArrivesIsKept() {
        // EditorStart saves through the app's own database manager, not through the field set up
        // for the other tests.
        val editor = EditorStart.open(DbMemoData().apply {
            id = 1; memoContent = "milk"; memoType = DbMemoData.TYPE_MEMO; deleteType = DbMemoData.DeleteType.NOT_DELETED
        })
        val content = editor.findViewById<EditText>(R.id.contentEdit)
        // Polls up to 100 rounds of 20 ms, idling the looper, until the loaded text shows; the
        // assert below fails if it never does.
        repeat(100) { if (content.text.toString() != "milk") { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertEquals("milk", content.text.toString())

        // The user types; the synced copy of the memo arrives before the delayed save runs.
        content.setText("milk, eggs")
        // The arriving copy holds the old text "milk", which differs from what was typed.
        editor.onMemoDataChanged(DbMemoData().apply {
            id = 1; memoContent = "milk"; memoType = DbMemoData.TYPE_MEMO; deleteType = DbMemoData.DeleteType.NOT_DELETED
        })
        // Lets pending main-looper work, including the copy's handling, run before the check.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertEquals("milk, eggs", content.text.toString())
    }

    @Test
    fun undoAndRedoStepThroughSnapshots() {
        val cursor = CursorPosition(CursorPosition.TYPE.TEXT, 0, 0)
        viewModel.pushTextEdit(cursor, "t", "a")
        viewModel.pushTextEdit(cursor, "t", "a b")
        // The repeated "a b" adds no extra step: undo goes from "a b c" to "a b", then "a", then
        // null.
        viewModel.pushTextEdit(cursor, "t", "a b")
        viewModel.pushTextEdit(cursor, "t", "a b c")

        assertEquals("a b", viewModel.getPreviousEdit()!!.memoText)
        assertEquals("a", viewModel.getPreviousEdit()!!.memoText)
        assertNull(viewModel.getPreviousEdit())
        // Redo from "a" brings back "a b".
        assertEquals("a b", viewModel.getNextEdit()!!.memoText)

        // A new edit after an undo drops what redo could have brought back.
        viewModel.trimRedoHistory()
        viewModel.pushTextEdit(cursor, "t", "a b d")
        // After trimming and a new edit there is no redo left, and undo returns to "a b".
        assertNull(viewModel.getNextEdit())
        assertEquals("a b", viewModel.getPreviousEdit()!!.memoText)
    }
}
