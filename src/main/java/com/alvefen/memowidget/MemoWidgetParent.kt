/*
 * Turns stored memo and widget settings into RemoteViews for a home-screen memo widget, and moves
 * those settings in and out as JSON text through the config-data provider hooks. Framework size
 * and update callbacks only enqueue MemoWidgetUpdateWorker, while doUpdate in the companion does
 * the drawing: it loads the widget row, picks a layout, background, tint and click target, then
 * either binds a list adapter or fills one text view through setBindingItemWidget. setConfigData
 * saves the imported JSON first and only then calls doUpdate, so the redraw reads the new row. The
 * companion keeps seed_ as mutable state shared by every widget instance.
 */
package com.alvefen.memowidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.buzz.AbsBuzzConfigDataProvider
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.RemoteViews

import androidx.core.content.ContextCompat

import com.alvefen.memowidget.core.data.WidgetSize
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbWidgetData
import com.alvefen.memowidget.core.db.MemoTodoItem
import com.alvefen.memowidget.db.RoomDataManager
import com.alvefen.memowidget.receiver.MemoWidgetTodoClickReceiver
import com.alvefen.memowidget.widget.MemoWidgetUpdateWorker

import java.io.File
import java.io.InputStream
import java.io.OutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking


import unnamed.AppWidgetHelper
import com.bumptech.glide.signature.ObjectKey
import unnamed.DiagnosticLog
import unnamed.ImageFiles
import unnamed.MemoLayoutConfig
import unnamed.StringResources
import unnamed.TextEncodings
import unnamed.TextStyler
import unnamed.VersionChecks
import unnamed.ViewUtils
import com.bumptech.glide.request.target.AppWidgetTarget
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Open so subclasses can change the layout kind passed to the update worker by overriding
 * getLayoutKind.
 */
open class MemoWidgetParent : AbsBuzzConfigDataProvider() {
    /**
     * Default layout kind returned by getLayoutKind and sent with every enqueued update.
     */
    private val layoutType: Int = MemoLayoutConfig.LARGE

    /**
     * Imports a widget's settings from a stream, saves them, and redraws the widget at once.
     * Returns true only if reading, saving and drawing all finish without throwing, and false on
     * any exception.
     */
    override fun setConfigData(ctx: Context, appWidgetId: Int, `is`: InputStream): Boolean {
        return try {
            // InputSteam -> String
            val datas = `is`.readBytes()
            // The whole stream is read into memory and decoded with the same charset that
            // getConfigData uses for encoding, so exported text can be imported again unchanged.
            val svrTimeTextData = String(datas, TextEncodings.charset)

            // runBlocking holds the calling thread until the save finishes. This keeps the redraw
            // below from running before the new settings are stored. The stored result is mapped
            // to the item type that doUpdate uses to choose its launch activity.
            val newItemType = runBlocking(Dispatchers.IO) {
                AppWidgetHelper.getInstance().setMemoWidgetDataJSON(ctx, appWidgetId, svrTimeTextData)
            }.let { dbWidgetData -> StringResources.parseConfigType(dbWidgetData) }
            // 위젯 업데이트
            runBlocking(Dispatchers.IO) {
                // Passes a null version because only the stored row drives the drawing.
                doUpdate(ctx, AppWidgetManager.getInstance(ctx), appWidgetId, newItemType, null)
            }

            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Exports the stored settings of one widget as JSON text written to the stream. The text is
     * fetched on the IO dispatcher while the caller waits.
     */
    override fun getConfigData(ctx: Context, appWidgetId: Int, os: OutputStream) {
        var dbExportedWidgetJson: String = runBlocking(Dispatchers.IO) {
            AppWidgetHelper.getInstance().getMemoWigetDataJSON(ctx, appWidgetId)
        }

        try {
            // String -> OutputStream
            os.write(dbExportedWidgetJson.toByteArray(TextEncodings.charset))
        } catch (e: Exception) {
        }
    }

    /**
     * Drawing is not done here; each update request is handed to the background worker together
     * with this class's layout kind.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        MemoWidgetUpdateWorker.enqueue(context, appWidgetIds, getLayoutKind())
    }

    /**
     * A resize or options change re-enqueues the same worker for just this widget, so the size
     * read in computeWidgetSize is taken again.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        MemoWidgetUpdateWorker.enqueue(context, intArrayOf(appWidgetId), getLayoutKind())
    }

    /**
     * Override point for subclasses; the base class returns layoutType.
     */
    open fun getLayoutKind(): Int = layoutType

    companion object {

        /**
         * Thin entry point for callers outside this class. It is the same as doUpdate with no
         * version bundle.
         */
        suspend fun updateWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int,
            newItemType: Int
        ) {
            doUpdate(context, appWidgetManager, appWidgetId, newItemType, null)
        }

        /**
         * Builds and pushes the full widget view for one widget id. It returns silently if the row
         * lacks memo or widget data, or if the provider info for the id is missing. If anything
         * throws, it pushes a plain layout that shows only the "Loading....." text.
         */
        suspend fun doUpdate(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int,
            newItemType: Int,
            version: Bundle?
        ) {
            try {
                val myDb = RoomDataManager.getInstance(context)
                // Returns both the memo and its widget settings for this id. setBindingItemWidget
                // loads the same row again on its own.
                val dbWidgetData = myDb.getMemoWidgetDataWidgetId(appWidgetId)

                val dbMemoData = dbWidgetData.dbMemoData
                val dbWidgetData1 = dbWidgetData.dbWidgetData

                if (dbMemoData == null || dbWidgetData1 == null) {
                    return
                }

                var widgetLayoutId = R.layout.memo_widget_mainview
                if (dbMemoData.isTodoType) {
                    dbWidgetData1.isUsingListView = true
                }
                if (dbWidgetData1.isUsingListView) {
                    widgetLayoutId = R.layout.memo_widget_mainview_using_listview
                }

                val remoteViews = RemoteViews(context.packageName, widgetLayoutId)
                Intent(context, MemoMainActivity::class.java)

                // A border adds 10 dp of top and bottom padding inside the root view.
                if (dbWidgetData1.isBorder) {
                    remoteViews.setViewPadding(R.id.bg, 0, ViewUtils.dpToPx(10, context), 0, ViewUtils.dpToPx(10, context))
                } else {
                    remoteViews.setViewPadding(R.id.bg, 0, ViewUtils.dpToPx(0, context), 0, ViewUtils.dpToPx(0, context))
                }

                val deviceWidth: Int
                val deviceHeight: Int
                // Size is in dp. It is used below only to scale the requested size of the
                // background bitmap.
                val widgetSize = computeWidgetSize(context, appWidgetManager, appWidgetId)
                    ?: return
                deviceWidth = widgetSize.width
                deviceHeight = widgetSize.height

                // A size-configured item type opens the configure screen when tapped; any other
                // item type opens the main screen.
                val launchIntent = if (StringResources.isSizeConfigured(newItemType)) {
                    Intent(context, MemoConfigureWidgetActivity::class.java)
                } else {
                    Intent(context, MemoMainActivity::class.java)
                }
                launchIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP

                // A custom background overrides the preset index with 9, which sends drawing to
                // the custom-color branch below.
                var backgroundImg = dbWidgetData1.bgPreset
                if (dbWidgetData1.isCustomBg) {
                    backgroundImg = 9
                }
                val preColors = context.resources.getIntArray(R.array.backgrounds)
                var gravity = Gravity.CENTER_VERTICAL
                // vAlign 1 gives top, 2 gives bottom, and any other value gives vertical
                // centering. The result is applied to the root view after the background is set.
                when (dbWidgetData1.vAlign) {
                    1 -> gravity = Gravity.TOP
                    2 -> gravity = Gravity.BOTTOM
                    else -> gravity = Gravity.CENTER_VERTICAL
                }

                // Hidden by default; the border-tinting code below makes it visible again when a
                // border is drawn.
                remoteViews.setViewVisibility(R.id.textWidgetBgImg2Cat, View.GONE)
                if (dbWidgetData1.useWidgetBackgroundImage) {
                    // 배경을 Widget 안의 imageview 표시
                    remoteViews.setViewVisibility(R.id.widgetImage, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.widgetTransImage, View.GONE)

                    // Resolves the stored image path to a file that Glide loads. The bitmap is
                    // delivered to widgetImage later through AppWidgetTarget, which pushes it into
                    // the widget on its own once loading is done.
                    val widgetTargetUri: File? = ImageFiles.resolve(
                        context,
                        dbWidgetData1.widgetBackgroundImagePath,
                    )

                    var glideTarget = AppWidgetTarget(
                        context,
                        R.id.widgetImage,
                        remoteViews,
                        appWidgetId
                    )
                    // A new time-based signature makes each load miss Glide's cache, so an image
                    // replaced under the same path is read again. For example, a 110×40 dp widget
                    // asks for a 187×68 bitmap through the 1.7 factor below.
                    var cacheSign = ObjectKey(System.currentTimeMillis())
                    // On Android 12 and later the bitmap gets 16 px rounded corners from Glide.
                    // Older versions get only a center crop, with a rounded background drawable
                    // set on the image view instead.
                    if (VersionChecks.isAtLeastS) {
                        remoteViews.setImageViewResource(
                            R.id.textWidgetBgImg2Cat,
                            R.drawable.img_2category_s0_widget
                        )
                        remoteViews.setImageViewResource(
                            R.id.widgetTransImage,
                            R.drawable.img_2category_s0_widget_1cat
                        )
                        val glideBuilder = com.bumptech.glide.Glide.with(context.applicationContext)
                            .asBitmap()
                            .load(widgetTargetUri)
                            .transform(
                                CenterCrop(),
                                RoundedCorners(16)
                            )
                            .apply(
                                RequestOptions()
                                    .override((deviceWidth * 1.7f).toInt(), (deviceHeight * 1.7f).toInt())
                                    .signature(cacheSign)
                            )

                        glideBuilder.into(glideTarget)
                    } else {
                        remoteViews.setImageViewResource(
                            R.id.textWidgetBgImg2Cat,
                            R.drawable.img_2category
                        )
                        remoteViews.setInt(
                            R.id.widgetImage,
                            "setBackgroundResource",
                            R.drawable.img_2category_radius
                        )
                        val glideBuilder = com.bumptech.glide.Glide.with(context.applicationContext)
                            .asBitmap()
                            .load(widgetTargetUri)
                            .transform(
                                CenterCrop(),
                            )
                            .apply(
                                RequestOptions()
                                    .override((deviceWidth * 1.7f).toInt(), (deviceHeight * 1.7f).toInt())
                                    .signature(cacheSign)
                            )
                        glideBuilder.into(glideTarget)
                    }

                    // With a custom image, only the border is tinted. A border color of 0 becomes
                    // black with alpha 0, so nothing shows.
                    if (dbWidgetData1.isBorder) {
                        val borderColor = dbWidgetData1.borderColor
                        val borderAlpha = if (borderColor == 0) 0 else alphaOrOpaque(borderColor)
                        styleBackgroundImage(
                            remoteViews,
                            R.id.textWidgetBgImg2Cat,
                            borderAlpha,
                            Color.parseColor(
                                if (borderColor == 0) "#000000" else hexOrBlack(
                                    borderColor
                                )
                            )
                        )
                    }

                } else {
                    // Without an image, the tinted image views carry the background, and the
                    // choice depends on backgroundImg.
                    if (VersionChecks.isAtLeastS) {
                        remoteViews.setImageViewResource(
                            R.id.textWidgetBgImg2Cat,
                            R.drawable.img_2category_s0_widget
                        )
                        remoteViews.setImageViewResource(
                            R.id.widgetTransImage,
                            R.drawable.img_2category_s0_widget_1cat
                        )
                    } else {
                        remoteViews.setImageViewResource(
                            R.id.textWidgetBgImg2Cat,
                            R.drawable.img_2category
                        )
                    }
                    remoteViews.setViewVisibility(R.id.widgetImage, View.GONE)
                    remoteViews.setViewVisibility(R.id.widgetTransImage, View.VISIBLE)
                    // Preset 2, and any value above 9, clear every background layer, leaving the
                    // widget without a background.
                    if (backgroundImg == 2) {
                        remoteViews.setViewVisibility(R.id.widgetTransImage, View.GONE)
                        remoteViews.setInt(R.id.bg, "setBackgroundResource", 0)
                        remoteViews.setViewVisibility(R.id.textWidgetBgImg2Cat, View.GONE)
                    } else if (backgroundImg < 9) {
                        // Tints the overlay with preset color preColors[backgroundImg]. An index
                        // outside R.array.backgrounds throws here, and that is logged without
                        // stopping the update.
                        try {
                            styleBackgroundImage(
                                remoteViews,
                                R.id.widgetTransImage,
                                alphaOrOpaque(preColors[backgroundImg]),
                                Color.parseColor(hexOrBlack(preColors[backgroundImg]))
                            )
                        } catch (e: Exception) {
                            DiagnosticLog.logException(e)
                        }
                    } else if (backgroundImg == 9) {
                        // A custom color of 0 is drawn as black with alpha 0, so it is fully
                        // clear. For any other color, its own alpha and RGB are used. For example,
                        // 0x80FF8000 gives alpha 128 and "#ff8000".
                        val bgColor = dbWidgetData1.bgColor
                        val bgAlpha = if (bgColor == 0) 0 else alphaOrOpaque(bgColor)
                        styleBackgroundImage(
                            remoteViews,
                            R.id.widgetTransImage,
                            bgAlpha,
                            Color.parseColor(if (bgColor == 0) "#000000" else hexOrBlack(bgColor))
                        )
                        if (dbWidgetData1.isBorder) {
                            val borderColor = dbWidgetData1.borderColor
                            val borderAlpha = if (borderColor == 0) 0 else alphaOrOpaque(borderColor)
                            styleBackgroundImage(
                                remoteViews,
                                R.id.textWidgetBgImg2Cat,
                                borderAlpha,
                                Color.parseColor(if (borderColor == 0) "#000000" else hexOrBlack(borderColor))
                            )
                        }
                    } else {
                        remoteViews.setViewVisibility(R.id.widgetTransImage, View.GONE)
                        remoteViews.setInt(R.id.bg, "setBackgroundResource", 0)
                        remoteViews.setViewVisibility(R.id.textWidgetBgImg2Cat, View.GONE)
                    }
                }
                remoteViews.setInt(R.id.bg, "setVerticalGravity", gravity)

                // The "id" and "index" extras both carry the widget row id.
                launchIntent.putExtra("from", MemoLayoutConfig.launchSource())
                launchIntent.putExtra("id", dbWidgetData.id)
                launchIntent.putExtra("index", dbWidgetData.id)
                launchIntent.putExtra("size", newItemType)
                launchIntent.putExtra("widgetId", appWidgetId)
                // Every PendingIntent here uses request code 0, so the widget id in the data Uri
                // keeps each widget's click intent separate. FLAG_UPDATE_CURRENT then refreshes
                // its extras on each redraw.
                launchIntent.data = Uri.parse("" + appWidgetId)
                val finalPendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    launchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                remoteViews.setOnClickPendingIntent(R.id.bg, finalPendingIntent)

                // List layout: rows come from MemoWidgetService rather than from
                // setBindingItemWidget, so the single text view is not filled on this path.
                if (dbWidgetData1.isUsingListView) {
                    val intent2 = Intent(context, MemoWidgetService::class.java)
                    intent2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                    // a fresh random suffix makes the adapter intent unique on each update
                    seed_ = Math.random()
                    // appWidgetId plus seed_ is a Double. For example, id 42 with seed 0.37 gives
                    // "42.37".
                    intent2.data = Uri.fromParts("content", "" + (appWidgetId + seed_), null)
                    intent2.putExtra("size", newItemType)

                    remoteViews.setRemoteAdapter(R.id.listview, intent2)

                    // List rows share this broadcast template. Each row's fill-in intent is merged
                    // into it, so it is created mutable on Android 12 and later.
                    val todoTemplateIntent = createTodoClickIntent(context, appWidgetId)
                    remoteViews.setPendingIntentTemplate(R.id.listview, todoTemplateIntent)

                    // Asks the list's adapter to reload its data before the new views are pushed.
                    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.listview)
                    appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
                    return
                } else {
                    // Text layout: fills and styles the one visible text view on the same
                    // RemoteViews before it is pushed.
                    setBindingItemWidget(
                        context = context,
                        widgetId = appWidgetId,
                        remoteViews = remoteViews
                    )
                    appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
                }
            } catch (e: Exception) {
                // Fallback view: hides every styled text view and shows only the plain one with a
                // loading message.
                val remoteViews = RemoteViews(context.packageName, R.layout.memo_widget_mainview)
                remoteViews.setViewVisibility(R.id.textView, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.transCompatLeft, View.GONE)
                remoteViews.setViewVisibility(R.id.transCompatCenter, View.GONE)
                remoteViews.setViewVisibility(R.id.transBgLeft, View.GONE)
                remoteViews.setViewVisibility(R.id.transBgTmpLeft, View.GONE)
                remoteViews.setViewVisibility(R.id.transBgCenter, View.GONE)
                remoteViews.setViewVisibility(R.id.transBgTmpLeftBottom, View.GONE)
                remoteViews.setViewVisibility(R.id.transBgTmpRightBottom, View.GONE)
                remoteViews.setViewVisibility(R.id.transBgTmpCenterBottom, View.GONE)
                remoteViews.setTextViewText(R.id.textView, "Loading.....")
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
                DiagnosticLog.logException(e)
            }
        }

        /**
         * Shows a placeholder that asks the user to set up the widget. It hides all images except
         * the overlay and all styled text views, and sends a tap to the configure screen with the
         * same extras and data Uri scheme as doUpdate.
         */
        fun showConfigureWidget(
            context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int,
            newItemType: Int
        ) {
            val views = RemoteViews(context.packageName, R.layout.memo_widget_mainview)
            views.setViewVisibility(R.id.widgetImage, View.GONE)
            views.setViewVisibility(R.id.widgetTransImage, View.VISIBLE)
            views.setViewVisibility(R.id.textWidgetBgImg2Cat, View.GONE)
            for (i in itemIds) {
                views.setViewVisibility(i, View.GONE)
            }
            views.setViewVisibility(R.id.textView, View.VISIBLE)
            views.setTextViewText(R.id.textView, context.getString(R.string.widget_want_to_know))
            views.setTextColor(R.id.textView, ContextCompat.getColor(context, R.color.color_dark))

            val launchIntent = Intent(context, MemoConfigureWidgetActivity::class.java)
            launchIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            launchIntent.putExtra("from", MemoLayoutConfig.launchSource())
            launchIntent.putExtra("size", newItemType)
            launchIntent.putExtra("widgetId", appWidgetId)
            launchIntent.data = Uri.parse("" + appWidgetId)
            val finalPendingIntent =
                PendingIntent.getActivity(
                    context,
                    0,
                    launchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

            views.setOnClickPendingIntent(R.id.bg, finalPendingIntent)

            appWidgetManager.updateAppWidget(appWidgetId, views)
        }

        /**
         * Reads the widget's current dp size. In portrait it uses min width and max height; in
         * landscape it uses max width and min height. For example, options of 110–180 dp wide and
         * 40–70 dp high give 110×70 in portrait and 180×40 in landscape.
         */
        private fun computeWidgetSize(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ): WidgetSize? {
            val isPortrait = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            val providerInfo = AppWidgetManager.getInstance(context).getAppWidgetInfo(appWidgetId)
                ?: return null
            val options = appWidgetManager.getAppWidgetOptions(appWidgetId)

            var widthDp: Int
            var heightDp: Int
            // When options are missing or report a min width of 0, the provider's declared minimum
            // size is used instead.
            if (options != null && options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) > 0) {
                val portraitMinWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
                val portraitMaxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
                val portraitMinHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
                val portraitMaxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
                widthDp = portraitMinWidth
                heightDp = portraitMaxHeight
                if (!isPortrait) {
                    widthDp = portraitMaxWidth
                    heightDp = portraitMinHeight
                }
            } else {
                widthDp = providerInfo.minWidth
                heightDp = providerInfo.minHeight
            }
            return WidgetSize(widthDp, heightDp)
        }

        /**
         * Creates one broadcast PendingIntent per widget, using the widget id as the request code,
         * aimed at MemoWidgetTodoClickReceiver with a fixed action.
         */
        private fun createTodoClickIntent(context: Context, appWidgetId: Int): PendingIntent {
            val intent = Intent(context, MemoWidgetTodoClickReceiver::class.java)
            intent.action = "com.alvefen.memowidget.WIDGET_TODO_CLICK"
            val mutableFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE
            } else {
                0
            }
            return PendingIntent.getBroadcast(
                context,
                appWidgetId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or mutableFlag
            )
        }

        /**
         * Returns the color's alpha channel, 0 to 255, or 255 if reading it throws.
         */
        private fun alphaOrOpaque(color: Int): Int {
            return try {
                Color.alpha(color)
            } catch (e: Exception) {
                255
            }
        }

        /**
         * Returns "#rrggbb" with the alpha dropped, or black if conversion throws. Callers pass
         * alpha separately through alphaOrOpaque.
         */
        private fun hexOrBlack(color: Int): String {
            return try {
                colorToHex(color)
            } catch (e: Exception) {
                "#000000"
            }
        }

        /**
         * Makes the view visible, tints it with the color, clears the root view's background
         * resource, and applies the alpha to the image. Because every call clears the root
         * background, the order of several calls does not matter.
         */
        private fun styleBackgroundImage(
            remoteViews: RemoteViews,
            viewId: Int,
            alpha: Int,
            color: Int
        ) {
            remoteViews.setViewVisibility(viewId, View.VISIBLE)
            remoteViews.setInt(viewId, "setColorFilter", color)
            remoteViews.setInt(R.id.bg, "setBackgroundResource", 0)
            remoteViews.setInt(viewId, "setImageAlpha", alpha)
        }

        /**
         * Fills the one text view used by the non-list layout. It reloads the widget row, builds
         * the text, and picks a view by shadow style and horizontal alignment. Any exception,
         * including missing memo or widget data hitting the !! checks, is logged and leaves the
         * views as doUpdate set them.
         */
        private suspend fun setBindingItemWidget(context: Context, widgetId: Int, remoteViews: RemoteViews) {
            try {
                val db = RoomDataManager.getInstance(context)
                val item = db.getMemoWidgetDataWidgetId(widgetId)
                val memoType: Int = item.itemType
                val dbMemoData: DbMemoData = item.dbMemoData!!
                var memoString: String? = ""

                when (memoType) {
                    30000 -> {
                        memoString = if (TextUtils.isEmpty(dbMemoData.memoTitle)) {
                            dbMemoData.memoContent
                        } else {
                            dbMemoData.memoTitle + "\n" + dbMemoData.memoContent
                        }
                    }

                    else -> {
                        val list: List<MemoTodoItem> =
                            if (dbMemoData.isShowCompletedTodo) {
                                dbMemoData.getMemoTodoItems()
                            } else {
                                dbMemoData.getMemoTodoItems().filter { todo -> !todo.completed }
                            }

                        val titleBuilder = StringBuilder()
                        // Appends the second component of each item with no separator between
                        // them.
                        for (item in list) {
                            titleBuilder.append("${item.component2()}")
                        }
                        memoString = titleBuilder.toString()
                    }
                }

                val dbWidgetData: DbWidgetData = item.dbWidgetData!!
                val textSize = dbWidgetData.textSize
                val textShadow: Int = dbWidgetData.textShadow
                val halign = when (dbWidgetData.hAlign) {
                    1 -> Gravity.LEFT
                    2 -> Gravity.RIGHT
                    else -> Gravity.CENTER
                }
                var textColor: Int = dbWidgetData.textColor
                // A stored color of 0 is replaced with -0x1, which is opaque white.
                textColor = if (textColor == 0) -0x1 else textColor

                // Stored sizes 0, 1, 2 and 3 map to 13, 18, 23 and 40 sp. Any other value is used
                // as sp directly, so 16 stays 16.
                var textSizeSp = if (textSize == 0) {
                    13
                } else {
                    textSize
                }
                if (textSize == 1) {
                    textSizeSp = 18
                }
                if (textSize == 2) {
                    textSizeSp = 23
                }
                if (textSize == 3) {
                    textSizeSp = 40
                }

                var textViewId = R.id.textView
                // Shadow style 1 or 2 and the alignment choose one of the layout's preset text
                // views. Any other shadow style uses the compat views for left and right, and the
                // plain view for center.
                if (textShadow == 1) {
                    if (halign == Gravity.LEFT) {
                        textViewId = R.id.transBgTmpLeft
                    } else if (halign == Gravity.RIGHT) {
                        textViewId = R.id.transBgCenter
                    } else if (halign == Gravity.CENTER) {
                        textViewId = R.id.transBgLeft
                    } else {
                        textViewId = R.id.textView
                    }
                } else if (textShadow == 2) {
                    if (halign == Gravity.LEFT) {
                        textViewId = R.id.transBgTmpRightBottom
                    } else if (halign == Gravity.RIGHT) {
                        textViewId = R.id.transBgTmpCenterBottom
                    } else if (halign == Gravity.CENTER) {
                        textViewId = R.id.transBgTmpLeftBottom
                    } else {
                        textViewId = R.id.textView
                    }
                } else {
                    if (halign == Gravity.LEFT) {
                        textViewId = R.id.transCompatLeft
                    } else if (halign == Gravity.RIGHT) {
                        textViewId = R.id.transCompatCenter
                    } else {
                        textViewId = R.id.textView
                    }
                }

                // All nine candidate text views are hidden first, so only the chosen one is
                // visible whatever the layout's defaults are.
                remoteViews.setViewVisibility(R.id.textView, View.GONE)
                remoteViews.setViewVisibility(R.id.transCompatLeft, View.GONE)
                remoteViews.setViewVisibility(R.id.transCompatCenter, View.GONE)
                remoteViews.setViewVisibility(R.id.transBgLeft, View.GONE)
                remoteViews.setViewVisibility(R.id.transBgTmpLeft, View.GONE)
                remoteViews.setViewVisibility(R.id.transBgCenter, View.GONE)
                remoteViews.setViewVisibility(R.id.transBgTmpLeftBottom, View.GONE)
                remoteViews.setViewVisibility(R.id.transBgTmpRightBottom, View.GONE)
                remoteViews.setViewVisibility(R.id.transBgTmpCenterBottom, View.GONE)
                remoteViews.setViewVisibility(textViewId, View.VISIBLE)
                remoteViews.setFloat(textViewId, "setTextSize", textSizeSp.toFloat())
                remoteViews.setTextColor(textViewId, textColor)
                // Bold, italic and underline flags come from the widget settings; the last
                // argument is always false here.
                val span =
                    TextStyler().styleText(
                        memoString,
                        dbWidgetData.isTextBold,
                        dbWidgetData.isTextItalic,
                        dbWidgetData.isTextUnderline,
                        false
                    )
                remoteViews.setTextViewText(textViewId, span)
            } catch (e: Exception) {
                e.printStackTrace()
                DiagnosticLog.logException(e)
            }
        }

        /**
         * Pads one color channel to two hex digits. For example, 5 becomes "05" and 255 becomes
         * "ff".
         */
        private fun toHexPair(channel: Int): String {
            val hex = Integer.toHexString(channel)
            val padded = "00$hex"
            return padded.substring(padded.length - 2)
        }

        /**
         * The eight styled text views that showConfigureWidget hides. The plain textView is not
         * among them.
         */
        private val itemIds = intArrayOf(
            R.id.transCompatLeft,
            R.id.transCompatCenter,
            R.id.transBgLeft,
            R.id.transBgTmpLeft,
            R.id.transBgCenter,
            R.id.transBgTmpLeftBottom,
            R.id.transBgTmpRightBottom,
            R.id.transBgTmpCenterBottom
        )

        /**
         * Equals the number of ids in itemIds.
         */
        const val itemCount: Int = 8

        /**
         * Shared by all widgets in the process and overwritten on each list-layout update, so only
         * the latest value is kept.
         */
        var seed_ = 0.0

        /**
         * Converts the RGB channels to lowercase "#rrggbb" and ignores alpha. For example,
         * 0xFF00FF7F gives "#00ff7f".
         */
        fun colorToHex(color: Int): String {
            val red: Int = Color.red(color)
            val green: Int = Color.green(color)
            val blue: Int = Color.blue(color)
            return "#" + toHexPair(red) + toHexPair(green) + toHexPair(blue)
        }
    }
}
