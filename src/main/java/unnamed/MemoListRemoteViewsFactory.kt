package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.alvefen.memowidget.MemoConfigureWidgetActivity
import com.alvefen.memowidget.MemoMainActivity
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbMemoWidgetData
import com.alvefen.memowidget.core.db.DisplayMemoTodoItem
import com.alvefen.memowidget.db.RoomDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * The width and height values are divided directly by text size times 1.4 in updateRemainingRows,
 * so they decide how many padding lines appear.
 */
class MemoListRemoteViewsFactory(
    private val context: Context,
    intent: Intent,
    width: Int,
    height: Int
) : RemoteViewsService.RemoteViewsFactory {
    /**
     * Read from the "appWidgetId" extra, defaulting to 0. It is the database lookup key, is copied
     * into every click intent, and is used as the intent data.
     */
    private val appWidgetId: Int
    /**
     * Read from the "size" extra. It only decides which activity a row click opens.
     */
    private val widgetSize: Int
    private var memoWidgetData: DbMemoWidgetData? = null
    /** 위젯 표시용 TODO 목록 */
    private var displayItems: MutableList<DisplayMemoTodoItem>? = null
    /** 표시 항목별 원본 TODO 인덱스 (제목 항목은 -1) */
    private var sourceIndexes: MutableList<Int> = ArrayList()

    /**
     * cellColumns and cellRows are only written to debug logs in this class.
     */
    private var cellColumns = 1
    private var cellRows = 1
    private var widthPx = 1
    private var heightPx = 1
    /**
     * The number of newline characters in the trailing padding row. When it is zero or negative,
     * getCount leaves that row out.
     */
    private var remainingRows = 0

    init {
        this.appWidgetId = intent.getIntExtra("appWidgetId", 0)
        this.cellColumns = calcColumnCount(width)
        this.cellRows = calcRowCount(height)
        this.widthPx = width
        this.heightPx = height
        this.widgetSize = intent.getIntExtra("size", MemoLayoutConfig.defaultSize)
    }

    private fun updateRemainingRows() {
        // A non-positive dimension leaves remainingRows at its previous value, which starts at 0.
        if (this.widthPx <= 0 || this.heightPx <= 0) {
            return
        }
        val data = this.memoWidgetData!!
        if (data.itemType == 40000) {
            val lineCount: Int = (this.heightPx / (resolveTextSizeSp(data.dbWidgetData.textSize) * 1.4f)).toInt()
            AppLogger.debug("::::LineCount Todo=" + this.heightPx + "_" + lineCount)
            val rows = lineCount - displayItems!!.size
            AppLogger.debug("::::RemainCount Todo=_$rows")
            this.remainingRows = rows
        } else {
            val memoContent =
                data.dbMemoData.memoContent ?: ""


            val lineCount: Int = (this.heightPx / (resolveTextSizeSp(data.dbWidgetData.textSize) * 1.4f)).toInt()
            AppLogger.debug("::::LineCount Memo=" + this.heightPx + "_" + lineCount)

            // i is the number of line breaks, and k halves it when there is more than one. j
            // estimates wrapped lines as characters times line height over width. Example: 100
            // characters on 3 lines, size code 0 (18.2 per line), height 400 and width 500 give
            // lineCount 21, k 1, j 3, so rows is 17.
            val i = countLines(memoContent) - 1
            val k: Int = if (i > 1) i / 2 else i
            val j: Int =
                (memoContent.length * (resolveTextSizeSp(data.dbWidgetData.textSize) * 1.4f) / this.widthPx).toInt()
        val rows: Int = (lineCount - (k + j));
        AppLogger.debug("::::RemainCount Memo=_$rows")
            this.remainingRows = rows
        }
    }

    fun calcColumnCount(width: Int): Int {
        return calcCellCount(width)
    }

    fun calcRowCount(height: Int): Int {
        return calcCellCount(height)
    }

    /**
     * The integer division truncates before the floor call. Width 250 gives 220/70 = 3, and any
     * length from 0 to 99 gives 0.
     */
    private fun calcCellCount(length: Int): Int {
        return Math.floor(((length - 30) / 70).toDouble()).toInt()
    }

    /**
     * Maps stored size codes 0 to 3 to sp values and treats any other number as an sp value
     * itself. getViewAt repeats this table inline, so both must change together.
     */
    private fun resolveTextSizeSp(size: Int): Int =
        when (size) {
            3 -> 40
            2 -> 23
            1 -> 18
            0 -> 13
            else -> size
        }

    /**
     * The presets fall into separate tiers: 13 is SMALL, 18 is MEDIUM, 23 is LARGE and 40 is
     * XLARGE.
     */
    private fun resolveTextSizeTier(textSizeSp: Int): TextSizeTier =
        when {
            textSizeSp <= 15 -> TextSizeTier.SMALL
            textSizeSp <= 20 -> TextSizeTier.MEDIUM
            textSizeSp <= 28 -> TextSizeTier.LARGE
            else -> TextSizeTier.XLARGE
        }

    /**
     * Centers the checkbox icon against the first text line: half the line height minus half the
     * icon size. For 23 sp with LARGE, that is 16.1 - 12 = 4.1 dp before conversion. Negative
     * results are clamped to 0.
     */
    private fun calcTopPadding(textSizeSp: Int, tier: TextSizeTier): Int {
        val paddingPx = textSizeSp.toFloat() * 1.4f / 2.0f - tier.sizeDp.toFloat() / 2.0f
        return ViewUtils.dpToPx(paddingPx.coerceAtLeast(0.0f), this.context)
    }

    /**
     * Returns remainingRows newline characters, or an empty builder when remainingRows is zero or
     * less. It becomes the text of the trailing padding row.
     */
    private fun buildNewlines(): StringBuilder {
        val res = StringBuilder()
        if (this.remainingRows > 0) {
            for (index in 0 until this.remainingRows) {
                res.append("\n")
            }
        }
        return res
    }

    private fun fillTodoIntentIfNeeded(remoteViews: RemoteViews, position: Int) {
        val data = this.memoWidgetData ?: return
        if (data.itemType != 40000) {
            return
        }

        // Positions past the end of sourceIndexes, such as the padding row, get -1.
        val sourceIndex: Int =
            if (position in sourceIndexes.indices) sourceIndexes[position] else -1
        if (sourceIndex == -1) {
            return
        }

        val todoItem = displayItems?.getOrNull(position) ?: return
        val body: String? = todoItem.body ?: return

        val fillInIntent = Intent()
        fillInIntent.putExtra("widgetClickType", 1)
        fillInIntent.putExtra("id", data.id)
        fillInIntent.putExtra("widgetId", appWidgetId)
        fillInIntent.putExtra("todoSourceIndex", sourceIndex)
        fillInIntent.putExtra("todoBody", body)
        remoteViews.setOnClickFillInIntent(ViewIds.todoCheckContainer, fillInIntent)
    }

    /**
     * Returns 1 when the record still cannot be loaded, so getViewAt still runs and produces its
     * fallback row.
     */
    override fun getCount(): Int {
        if (this.memoWidgetData == null) {
            onDataSetChanged()
            if (this.memoWidgetData == null) {
                return 1
            }
        }
        val data = this.memoWidgetData
        // Type 30000 shows its whole text in row 0, plus an optional padding row at 1. Other types
        // count their display rows plus the optional padding row.
        return if (data!!.itemType == 30000) {
            if (this.remainingRows > 0) 2 else 1
        } else {
            if (this.remainingRows > 0) this.displayItems!!.size + 1 else this.displayItems!!.size
        }
    }

    /**
     * Ids are row positions, and hasStableIds reports them as stable.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The layout shown while rows are being built.
     */
    override fun getLoadingView(): RemoteViews? {
        return RemoteViews(this.context.packageName, LayoutRes.widgetLoading)
    }

    override fun getViewAt(position: Int): RemoteViews {
        // When the reload still leaves the record null, the !! below throws. The catch block then
        // builds the placeholder row, and the later branch hides the row root.
        if (this.memoWidgetData == null || this.memoWidgetData!!.dbMemoData == null || this.memoWidgetData!!.dbWidgetData == null) {
            DebugLog.warn(
                "getViewAt-",
                "WidgetListViewRemoteFactory null data appWidgetId=" + this.appWidgetId + " position=" + position
            )
            RemoteViews(this.context.packageName, LayoutRes.memoListItem)
            onDataSetChanged()
        }
        var remoteViews: RemoteViews
        try {
            val contentRemoteViews: RemoteViews
            val contentIsTodo: Boolean
            val widgetDisplayData = this.memoWidgetData!!.dbWidgetData!!
            AppLogger.debug(":count=$position")
            var textViewKey: String?
            if (this.memoWidgetData?.itemType == 40000) {
                contentRemoteViews = RemoteViews(this.context.packageName, LayoutRes.todoListItem)
                contentIsTodo = true
                if (displayItems == null) {
                    textViewKey = "loading."
                } else if (position == displayItems!!.size) {
                    textViewKey = buildNewlines().toString()
                } else if (displayItems!!.isEmpty()) {
                    textViewKey = "loading.."
                } else {
                    textViewKey = displayItems!![position].body
                }
            } else if (this.memoWidgetData?.itemType == 30000) {
                contentIsTodo = false
                contentRemoteViews = RemoteViews(this.context.packageName, LayoutRes.memoListItem)
                textViewKey = if (this.memoWidgetData?.dbMemoData?.getMemoTitleAndContent() == null) {
                    "loading......"
                } else {
                    this.memoWidgetData?.dbMemoData?.getMemoTitleAndContent()
                }
                // Position 1 is the padding row; position 0 keeps the combined title and content.
                if (position == 1) {
                    textViewKey = buildNewlines().toString()
                }
            } else {
                contentIsTodo = false
                contentRemoteViews = RemoteViews(this.context.packageName, LayoutRes.memoListItem)
                textViewKey = if (this.memoWidgetData?.dbMemoData != null) {
                    this.memoWidgetData!!.dbMemoData.getMemoTitleAndContent()
                } else {
                    "loading..."
                }
                if (position == 1) {
                    textViewKey = buildNewlines().toString()
                }
            }
            remoteViews = contentRemoteViews

            val memoWidgetTextSize: Int = widgetDisplayData.textSize
            val textShadowRadius = widgetDisplayData.textShadow
            // hAlign 1 is left, 2 is right, and any other value centers.
            var gravity = if (widgetDisplayData.hAlign == 1) Gravity.LEFT else Gravity.CENTER
            if (widgetDisplayData.hAlign == 2) {
                gravity = Gravity.RIGHT
            }
            // A stored color of 0 is replaced with white.
            val textColor = widgetDisplayData.textColor.takeIf { it != 0 } ?: Color.WHITE
            val textSize: Int = when {
                memoWidgetTextSize == 3 -> 40
                memoWidgetTextSize == 2 -> 23
                memoWidgetTextSize == 1 -> 18
                memoWidgetTextSize == 0 -> 13
                else -> memoWidgetTextSize
            }
            // textShadow 1 picks the shadow views, 2 picks the alt shadow views, and anything else
            // picks the plain views, each matched to gravity. Example: shadow 2 with hAlign 2
            // gives memoTextShadowAltRight.
            val textViewId: Int = when {
                textShadowRadius != 1 -> when {
                    textShadowRadius != 2 -> when (gravity) {
                        Gravity.LEFT -> ViewIds.memoTextLeft
                        Gravity.RIGHT -> ViewIds.memoTextRight
                        else -> ViewIds.memoText
                    }
                    else -> when (gravity) {
                        Gravity.LEFT -> ViewIds.memoTextShadowAltLeft
                        Gravity.RIGHT -> ViewIds.memoTextShadowAltRight
                        Gravity.CENTER -> ViewIds.memoTextShadowAlt
                        else -> ViewIds.memoText
                    }
                }
                else -> when (gravity) {
                    Gravity.LEFT -> ViewIds.memoTextShadowLeft
                    Gravity.RIGHT -> ViewIds.memoTextShadowRight
                    Gravity.CENTER -> ViewIds.memoTextShadow
                    else -> ViewIds.memoText
                }
            }
            // All nine text views are hidden first, so exactly one is visible whatever the
            // layout's defaults are.
            remoteViews.setViewVisibility(ViewIds.memoText, View.GONE)
            remoteViews.setViewVisibility(ViewIds.memoTextLeft, View.GONE)
            remoteViews.setViewVisibility(ViewIds.memoTextRight, View.GONE)
            remoteViews.setViewVisibility(ViewIds.memoTextShadow, View.GONE)
            remoteViews.setViewVisibility(ViewIds.memoTextShadowLeft, View.GONE)
            remoteViews.setViewVisibility(ViewIds.memoTextShadowRight, View.GONE)
            remoteViews.setViewVisibility(ViewIds.memoTextShadowAlt, View.GONE)
            remoteViews.setViewVisibility(ViewIds.memoTextShadowAltLeft, View.GONE)
            remoteViews.setViewVisibility(ViewIds.memoTextShadowAltRight, View.GONE)
            remoteViews.setViewVisibility(textViewId, View.VISIBLE)
            // TextView.setTextSize(float) takes sp, which matches the resolved values.
            remoteViews.setFloat(textViewId, "setTextSize", textSize.toFloat())
            remoteViews.setTextColor(textViewId, textColor)
            val textStyler = TextStyler()
            if (contentIsTodo) {
                val completed: Boolean
                // The checkbox stays hidden on the title and padding rows. Rows past the list are
                // treated as not completed.
                val todoIconId: Int = ViewIds.todoCheckContainer
                remoteViews.setViewVisibility(todoIconId, View.GONE)
                if (position < displayItems!!.size) {
                    if (!displayItems!![position].isTitleItem) {
                        remoteViews.setViewVisibility(todoIconId, View.VISIBLE)
                    }
                    completed = displayItems!![position].completed
                } else {
                    completed = false
                }
                val tier = resolveTextSizeTier(textSize)
                val checkboxImageId: Int = ViewIds.todoCheckImage
                // The tier picks an icon sized to the text. The icon is tinted with the text color
                // and padded down to line up with the first line.
                val iconRes: Int = if (completed) tier.filledIcon else tier.emptyIcon
                remoteViews.setImageViewResource(checkboxImageId, iconRes)
                remoteViews.setInt(checkboxImageId, "setColorFilter", textColor)
                val topPadding = calcTopPadding(textSize, tier)
                remoteViews.setViewPadding(checkboxImageId, 0, topPadding, 0, 0)
                remoteViews.setTextViewText(
                    textViewId,
                    textStyler.buildStyledText(
                        textViewKey!!,
                        widgetDisplayData.isTextBold,
                        widgetDisplayData.isTextItalic,
                        widgetDisplayData.isTextUnderline,
                        completed
                    ),
                )
                AppLogger.debug(":::_$textViewKey")
            } else {
                remoteViews.setTextViewText(
                    textViewId,
                    textStyler.buildStyledText(
                        textViewKey!!,
                        widgetDisplayData.isTextBold,
                        widgetDisplayData.isTextItalic,
                        widgetDisplayData.isTextUnderline,
                        false
                    ),
                )
            }
        } catch (ex: Exception) {
            // Any failure while building the row, including a missing record, yields the memo
            // layout with only the plain text view visible, showing a placeholder. The exception
            // is then recorded.
            remoteViews = RemoteViews(this.context.packageName, LayoutRes.memoListItem)
            remoteViews.setViewVisibility(ViewIds.memoText, View.VISIBLE)
            remoteViews.setViewVisibility(ViewIds.memoTextLeft, View.GONE)
            remoteViews.setViewVisibility(ViewIds.memoTextRight, View.GONE)
            remoteViews.setViewVisibility(ViewIds.memoTextShadow, View.GONE)
            remoteViews.setViewVisibility(ViewIds.memoTextShadowLeft, View.GONE)
            remoteViews.setViewVisibility(ViewIds.memoTextShadowRight, View.GONE)
            remoteViews.setViewVisibility(ViewIds.memoTextShadowAlt, View.GONE)
            remoteViews.setViewVisibility(ViewIds.memoTextShadowAltLeft, View.GONE)
            remoteViews.setViewVisibility(ViewIds.memoTextShadowAltRight, View.GONE)
            remoteViews.setTextViewText(ViewIds.memoText, "loading....")
            ex.printStackTrace()
            DiagnosticLog.recordException(ex)
        }
        // Opens the configure activity when StringResources.isConfigureSize accepts widgetSize,
        // and the main activity otherwise.
        var intent  = Intent(this.context, MemoMainActivity::class.java)
        if (StringResources.isConfigureSize(this.widgetSize)) {
            intent = Intent(this.context, MemoConfigureWidgetActivity::class.java)
        }

        val extras = Bundle()
        val data = this.memoWidgetData
        if (data != null) {
            DebugLog.info("log-", "MemoWidgetParent::onUpdate() dbMemoWidgetData = " + data.id)
            intent.flags = 536870912
            intent.addFlags(67108864)
            intent.putExtra("id", data.id)
            intent.putExtra("index", data.id)
            intent.putExtra("size", this.widgetSize)
            intent.putExtra("widgetId", this.appWidgetId)
            // Carries the clicked row position, which counts the title row and the padding row.
            intent.putExtra("focusPosition", position)
            intent.putExtra("widgetClickType", 0)
            // Intent.filterEquals compares data but not extras, so a per-widget data value keeps
            // intents from different widgets apart.
            intent.setData(Uri.parse("" + this.appWidgetId))
            intent.putExtras(extras)
            remoteViews.setOnClickFillInIntent(ViewIds.widgetItemRoot, intent)
            try {
                fillTodoIntentIfNeeded(remoteViews, position)
            } catch (throwable: Throwable) {
                DiagnosticLog.recordException(Exception("widget todo fill-in failed position=$position", throwable))
            }
        } else {
            DebugLog.info("log-", "MemoWidgetParent::onUpdate() dbMemoWidgetData = null")
            // With no record loaded, the whole row root is hidden.
            remoteViews.setViewVisibility(ViewIds.widgetItemRoot, View.GONE)
        }
        return remoteViews
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun onCreate() {
    }

    /**
     * runBlocking holds the calling thread until the IO query finishes. Any throwable is logged
     * and treated as a missing record. When the result is null, displayItems, sourceIndexes and
     * remainingRows keep their previous values.
     */
    override fun onDataSetChanged() {
        var loadedData: DbMemoWidgetData?
        AppLogger.debug("::::cell" + this.cellColumns + "row" + this.cellRows)
        val dbManager: RoomDataManager = RoomDataManager.getInstance(this.context)
        try {
            loadedData = runBlocking(
                context =
                    Dispatchers.IO
            ) { dbManager.getMemoWidgetDataWidgetIdWithoutStartupWait(appWidgetId) }
        } catch (ex: Throwable) {
            AppLogger.error(ex, "WidgetListViewRemoteFactory failed appWidgetId=%s", this.appWidgetId)
            loadedData = null
        }
        this.memoWidgetData = loadedData
        AppLogger.debug("::::widgetMemo = " + this.appWidgetId + "row" + this.cellRows)
        val data = this.memoWidgetData
        if (data != null) {
            val resolvedMemo: DbMemoData? = data.dbMemoData
            // Assumes a loaded record always has dbMemoData. sourceIndexes and displayItems are
            // rebuilt together so that each row position matches its source index.
            sourceIndexes = buildVisibleIndexes(resolvedMemo!!)
            displayItems = selectTodoItems(resolvedMemo, sourceIndexes)
            // The title row goes to position 0 in both lists, with a leading space, not completed,
            // and source index -1, which keeps the lists aligned.
            if (!TextUtils.isEmpty(resolvedMemo.memoTitle)) {
                if (this.displayItems == null) {
                    this.displayItems = ArrayList()
                }
                val titleItem = DisplayMemoTodoItem(
                    false,
                    " " + resolvedMemo.memoTitle
                )
                titleItem.isTitleItem = true
                this.displayItems!!.add(0, titleItem)
                sourceIndexes.add(0, -1)
            }
            updateRemainingRows()
        }
    }

    override fun onDestroy() {
    }

    /**
     * Looks up each index in the getDisplayMemoTodoItems list and skips indexes that have no entry
     * there.
     */
    private fun selectTodoItems(
        memoData: DbMemoData,
        indexes: MutableList<Int>
    ): MutableList<DisplayMemoTodoItem> {
        val resolvedItems = memoData.getDisplayMemoTodoItems()
        return indexes
            .mapNotNull { index -> resolvedItems.getOrNull(index) }
            .toMutableList()
    }

    /**
     * Active items come first, then completed ones if the memo shows them, each kept in original
     * order. Example: [done, open, done, open] gives [1, 3, 0, 2] when completed items are shown,
     * and [1, 3] otherwise.
     */
    private fun buildVisibleIndexes(
        memoData: DbMemoData
    ): MutableList<Int> {
        val activeIndexes = ArrayList<Int>()
        val completedIndexes = ArrayList<Int>()
        memoData.getMemoTodoItems().forEachIndexed { rawIndex, todoItem ->
            if (!todoItem.completed) {
                activeIndexes.add(rawIndex)
            } else if (memoData.isShowCompletedTodo) {
                completedIndexes.add(rawIndex)
            }
        }
        activeIndexes.addAll(completedIndexes)
        return activeIndexes
    }

    /**
     * sizeDp is the icon height used for the top padding. filledIcon is used for completed rows
     * and emptyIcon for the rest.
     */
    private enum class TextSizeTier(val sizeDp: Int, val filledIcon: Int, val emptyIcon: Int) {
        SMALL(14, DrawableRes.checkboxCheckedSmall, DrawableRes.checkboxUncheckedSmall),
        MEDIUM(18, DrawableRes.checkboxCheckedMedium, DrawableRes.checkboxUncheckedMedium),
        LARGE(24, DrawableRes.checkboxCheckedLarge, DrawableRes.checkboxUncheckedLarge),
        XLARGE(34, DrawableRes.checkboxCheckedXlarge, DrawableRes.checkboxUncheckedXlarge)
    }

    companion object {
        /**
         * Counts segments split on CRLF, CR or LF. An empty string counts as 1, and a trailing
         * break adds one segment.
         */
        private fun countLines(text: String): Int {
            return text.split(Regex("\r\n|\r|\n")).toTypedArray().size
        }
    }

}
