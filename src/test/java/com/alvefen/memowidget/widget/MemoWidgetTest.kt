package com.alvefen.memowidget.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.alvefen.memowidget.EntryPointTestApp
import com.alvefen.memowidget.MemoConfigureWidgetActivity
import com.alvefen.memowidget.MemoWidgetParent
import com.alvefen.memowidget.MemoWidgetProvider
import com.alvefen.memowidget.MemoWidgetProvider4x2
import com.alvefen.memowidget.R
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbWidgetData
import com.alvefen.memowidget.core.db.MemoTodoItem
import com.alvefen.memowidget.receiver.MemoWidgetTodoClickReceiver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.JsonProvider
import unnamed.MemoLayoutConfig
import unnamed.MemoListRemoteViewsFactory
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = EntryPointTestApp::class)
class MemoWidgetTest {
    private val app = RuntimeEnvironment.getApplication() as EntryPointTestApp
    /**
     * A getter, so each use reads the application's current data manager instead of one captured
     * at construction.
     */
    private val rdm get() = app.roomDataManager
    private val manager = AppWidgetManager.getInstance(app)

    @Before
    fun open() = runBlocking { rdm.awaitStartupBackfillComplete() }

    @After
    fun close() = rdm.roomMemoDatabase.close()

    // A widget the host has placed: its provider installed and the id bound to it.
    private fun placeWidget(widgetId: Int, provider: Class<*>, minWidth: Int, minHeight: Int) {
        val info = AppWidgetProviderInfo().apply {
            this.provider = ComponentName(app, provider)
            this.minWidth = minWidth
            this.minHeight = minHeight
        }
        // The provider has to be installed before an id can be bound to it. After that, getViewFor
        // returns what updateWidget draws for that id.
        shadowOf(manager).addInstalledProvider(info)
        shadowOf(manager).bindAppWidgetId(widgetId, info.provider)
    }

    /**
     * Links the widget to the memo through memoId and the size string. The style block runs last
     * inside apply, so it can override any field set before it, widgetId, memoId and widgetSize
     * included.
     */
    private fun storeMemo(memo: DbMemoData, widgetId: Int, size: String, style: DbWidgetData.() -> Unit = {}) = runBlocking {
        rdm.insertMemo(memo)
        rdm.insertWidget(DbWidgetData().apply { this.widgetId = widgetId; memoId = memo.id; widgetSize = size; style() })
    }

    private fun textMemo(id: Int, title: String?, content: String) = DbMemoData().apply {
        this.id = id
        memoType = DbMemoData.TYPE_MEMO
        memoTitle = title
        memoContent = content
        deleteType = DbMemoData.DeleteType.NOT_DELETED
    }

    private fun todoMemo(id: Int, title: String?, vararg items: MemoTodoItem) = DbMemoData().apply {
        this.id = id
        memoType = DbMemoData.TYPE_TODO
        memoTitle = title
        todoContentJson = JsonProvider.gson().toJson(items.toList())
        deleteType = DbMemoData.DeleteType.NOT_DELETED
    }

    /**
     * Casts the text to Spanned and returns true if any StyleSpan in it has the given style. A
     * bold check therefore still passes when italic is also present.
     */
    private fun TextView.hasStyle(style: Int) = (text as android.text.Spanned)
        .getSpans(0, text.length, android.text.style.StyleSpan::class.java).any { it.style == style }

    @Test
    fun textMemoWidgetInTheDefaultStyle() {
        placeWidget(7, MemoWidgetProvider::class.java, 40, 40)
        storeMemo(textMemo(1, "Shop", "milk"), 7, "1x1")

        runBlocking { MemoWidgetParent.updateWidget(app, manager, 7, MemoLayoutConfig.WIDGET_DEFAULT) }

        // the default style: bold white 19sp text centred in the plain view, on a custom
        // background whose colour (9) has no alpha, so nothing shows behind it; no border
        val view = shadowOf(manager).getViewFor(7)
        val text = view.findViewById<TextView>(R.id.textView)
        assertEquals(View.VISIBLE, text.visibility)
        // When a title exists, the title and content are joined by a newline.
        assertEquals("Shop\nmilk", text.text.toString())
        assertEquals(Color.WHITE, text.currentTextColor)
        // textSize is in pixels, and dividing by scaledDensity turns it back into sp. For example,
        // 19sp at a scaledDensity of 2 is 38px, and 38 / 2 gives 19 again.
        assertEquals(19f, text.textSize / app.resources.displayMetrics.scaledDensity, 0.01f)
        assertTrue(text.hasStyle(Typeface.BOLD))
        assertEquals(View.GONE, view.findViewById<View>(R.id.transCompatLeft).visibility)
        assertEquals(0, view.findViewById<ImageView>(R.id.widgetTransImage).imageAlpha)
        assertEquals(View.GONE, view.findViewById<View>(R.id.textWidgetBgImg2Cat).visibility)
    }

    @Test
    fun styledTextMemoWidgetOfASize() {
        placeWidget(8, MemoWidgetProvider4x2::class.java, 250, 110)
        // With a null title, the shown text is the content alone, as the assert on transBgTmpLeft
        // checks.
        storeMemo(textMemo(2, null, "call mum"), 8, "4x2") {
            textShadow = MemoLayoutConfig.SHADOW_DOWN
            hAlign = MemoLayoutConfig.LEFT
            textSize = 2
            textColor = Color.RED
            isTextBold = false
            isTextItalic = true
            isCustomBg = false
            bgPreset = 0
        }

        runBlocking { MemoWidgetParent.updateWidget(app, manager, 8, MemoLayoutConfig.WIDGET_4X2) }

        // shadow below + left picks its own view; size code 2 is 23sp; preset 0 is opaque white
        val view = shadowOf(manager).getViewFor(8)
        // When the variant view for shadow below and left alignment is shown, the plain textView
        // has to be hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.textView).visibility)
        val text = view.findViewById<TextView>(R.id.transBgTmpLeft)
        assertEquals(View.VISIBLE, text.visibility)
        assertEquals("call mum", text.text.toString())
        assertEquals(Color.RED, text.currentTextColor)
        assertEquals(23f, text.textSize / app.resources.displayMetrics.scaledDensity, 0.01f)
        assertTrue(text.hasStyle(Typeface.ITALIC))
        assertEquals(View.VISIBLE, view.findViewById<ImageView>(R.id.widgetTransImage).visibility)
        assertEquals(255, view.findViewById<ImageView>(R.id.widgetTransImage).imageAlpha)
        // a tap opens the editor of this widget's memo at its size
        view.findViewById<View>(R.id.bg).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MemoConfigureWidgetActivity::class.java.name, opened.component!!.className)
        assertEquals(MemoLayoutConfig.WIDGET_4X2, opened.getIntExtra("size", -1))
        assertEquals(8, opened.getIntExtra("widgetId", -1))
    }

    @Test
    fun todoMemoWidgetListsItsItemsAndATickTogglesTheStoredItem() {
        placeWidget(9, MemoWidgetProvider4x2::class.java, 250, 110)
        // Items are stored in the order tickets, passport, bag, with only bag completed.
        storeMemo(todoMemo(3, "Trip", MemoTodoItem(false, "tickets"), MemoTodoItem(false, "passport"), MemoTodoItem(true, "bag")), 9, "4x2")

        runBlocking { MemoWidgetParent.updateWidget(app, manager, 9, MemoLayoutConfig.WIDGET_4X2) }
        assertNotNull(shadowOf(manager).getViewFor(9).findViewById<ListView>(R.id.listview))

        // the list rows: title (no checkbox), open items, then completed ones
        val factory = MemoListRemoteViewsFactory(app, Intent().putExtra("appWidgetId", 9).putExtra("size", MemoLayoutConfig.WIDGET_4X2), 0, 0)
        // Loads the rows, so count and getViewAt are read only after this call.
        factory.onDataSetChanged()
        // Four rows: one title row plus the three items.
        assertEquals(4, factory.count)
        val rows = (0 until 4).map { factory.getViewAt(it).apply(app, FrameLayout(app)) }
        // The title row's text starts with a leading space, unlike the item rows.
        assertEquals(listOf(" Trip", "tickets", "passport", "bag"), rows.map { it.findViewById<TextView>(R.id.memoText).text.toString() })
        assertEquals(View.GONE, rows[0].findViewById<View>(R.id.todoCheckContainer).visibility)
        assertEquals(View.VISIBLE, rows[1].findViewById<View>(R.id.todoCheckContainer).visibility)

        // ticking "passport" (stored index 1) marks it done and moves it before the done items
        tick(memoId = 3, index = 1, body = "passport")
        // The toggle is stored in the background, so the expected order is polled for. Passport is
        // now completed and sits after tickets and before bag.
        awaitStored(3) { it.getMemoTodoItems().map { t -> t.body to t.completed } == listOf("tickets" to false, "passport" to true, "bag" to true) }
        // a tap drawn before the list changed (index 0 is "tickets", not "passport") is ignored
        tick(memoId = 3, index = 0, body = "passport")
        tick(memoId = 3, index = 0, body = "tickets")
        awaitStored(3) { it.getMemoTodoItems().map { t -> t.body to t.completed } == listOf("tickets" to true, "passport" to true, "bag" to true) }
    }

    @Test
    fun aConfigTheLauncherExportsFromOneWidgetShowsInTheWidgetItImportsItInto() {
        placeWidget(8, MemoWidgetProvider4x2::class.java, 250, 110)
        storeMemo(textMemo(2, null, "call mum"), 8, "4x2") { textColor = Color.RED; isTextBold = false; isTextItalic = true }
        placeWidget(10, MemoWidgetProvider4x2::class.java, 250, 110)
        // The launcher hands over a file in shared storage.
        val config = File(app.externalCacheDir, "widget-config")

        // Widget 8 exports its style into the file, then widget 10 imports it from the same file.
        // Each call returns the result code the ordered broadcast ended with.
        assertEquals(300, launcherAsks("GET_CONFIG_DATA", 8, config))
        assertEquals(100, launcherAsks("SET_CONFIG_DATA", 10, config))

        // Widget 10 now shows memo 2's text in red italic, although the test never stored a memo
        // or style of its own for widget 10.
        val text = shadowOf(manager).getViewFor(10).findViewById<TextView>(R.id.textView)
        assertEquals("call mum", text.text.toString())
        assertEquals(Color.RED, text.currentTextColor)
        assertTrue(text.hasStyle(Typeface.ITALIC))
    }

    // A launcher's request to a widget's provider, which answers it in the background with a result code.
    private fun launcherAsks(action: String, widgetId: Int, file: File): Int? {
        var answer: Int? = null
        // The explicit component sends the request straight to the 4x2 provider, with the file as
        // data and the widget id as an extra.
        val request = Intent("com.buzzpia.aqua.appwidget.$action").setComponent(ComponentName(app, MemoWidgetProvider4x2::class.java))
            .setData(Uri.fromFile(file)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // This final receiver runs after the provider and reads the result code the provider left
        // on the ordered broadcast.
        app.sendOrderedBroadcast(request, null, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { answer = resultCode }
        }, null, 0, null, null)
        // Each round idles the main looper, where the final receiver is delivered, then sleeps so
        // the background work can progress.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (answer != null) return answer
            Thread.sleep(20)
        }
        return answer
    }

    private fun tick(memoId: Int, index: Int, body: String) {
        // Calls the receiver directly instead of broadcasting. widgetClickType 1 and widgetId 9
        // are fixed, while the memo id, source index and body vary per tick.
        MemoWidgetTodoClickReceiver().onReceive(app, Intent("com.alvefen.memowidget.WIDGET_TODO_CLICK")
            .putExtra("widgetClickType", 1).putExtra("id", memoId).putExtra("widgetId", 9)
            .putExtra("todoSourceIndex", index).putExtra("todoBody", body))
    }

    // The toggle runs off the main thread and may hop to it: lets both run until the row matches.
    private fun awaitStored(memoId: Int, check: (DbMemoData) -> Boolean) {
        // Checks up to 100 rounds of 20ms, about 2 seconds, before failing.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check(runBlocking { rdm.getMemoData(memoId) })) return
            Thread.sleep(20)
        }
        fail("stored memo never matched")
    }
}
