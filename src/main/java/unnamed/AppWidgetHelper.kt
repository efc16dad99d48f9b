/*
 * Moves memo widget data between the Room database, a JSON string form and the home-screen
 * widgets. The JSON getter reads one widget's memo and style row and turns it into a flat JSON
 * object. The JSON setter reads the same keys back, builds a MemoData, inserts a memo row and a
 * widget row, and stores the new memo id in widget preferences before returning the size string.
 * updateAppWidget finds the widget rows tied to a memo on an IO coroutine and has MemoWidgetParent
 * redraw each of them. Apart from the singleton instance, the class keeps no state between calls.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.Log
import com.alvefen.memowidget.MemoWidgetParent
import com.alvefen.memowidget.core.data.MemoData
import com.alvefen.memowidget.core.db.DbWidgetData
import com.alvefen.memowidget.db.RoomDataManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class AppWidgetHelper private constructor() {
    /**
     * 싱글톤
     */
    companion object {
        /**
         * Created on the first getInstance call and reused after that; the private constructor
         * makes this the only way to get an instance.
         */
        private var instance: AppWidgetHelper? = null

        fun getInstance(): AppWidgetHelper {
            if (instance == null) {
                instance = AppWidgetHelper()
            }
            return instance!!
        }
    }

    /**
     * 위젯 업데이트
     */
    private suspend fun updateAppWidgetInternal(context: Context, widgetDataList: List<DbWidgetData>?) {
        // A null list means no widgets were found, so nothing is redrawn.
        if (widgetDataList == null) return
        for (widgetData in widgetDataList) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val size = widgetData.widgetSize
            // A widget row whose size is null is drawn with the layout resource for "1x1".
            val widgetResId = StringResources.getWidgetResId(size ?: "1x1")
            val appWidgetId = widgetData.widgetId

            MemoWidgetParent.updateWidget(context, appWidgetManager, appWidgetId, widgetResId)
        }
    }

    /**
     *
     *json으로 위젯 데이터 전송시
     */
    suspend fun getMemoWigetDataJSON(context: Context, memoWidgetId: Int): String {
        val dbMemoWidgetData = RoomDataManager.getInstance(context).getMemoWidgetDataWidgetIdWithoutStartupWait(memoWidgetId)

        // A widget id with no stored row gives an empty object, "{}".
        if(dbMemoWidgetData == null) {
            return JSONObject().toString()
        }

        // Both halves of the joined row are required; the !! throws NullPointerException if either
        // one is null.
        val dbMemo = dbMemoWidgetData.dbMemoData!!
        val dbWidgetData = dbMemoWidgetData.dbWidgetData!!

        val size = dbMemoWidgetData.widgetSize
        val memoContents = dbMemo.memoContent
        val bgPreset = dbWidgetData.bgPreset
        val deleteYn = dbMemo.deleteType
        val pickColor = dbWidgetData.textColor
        val textSize = dbWidgetData.textSize
        val gravity = dbWidgetData.hAlign
        val shadow = dbWidgetData.textShadow
        val valign = dbWidgetData.vAlign
        val boldYn = dbWidgetData.isTextBold
        val italicYn = dbWidgetData.isTextItalic
        val underlineYn = dbWidgetData.isTextUnderline
        val classicYn = dbWidgetData.isClassic
        val custombgYn = dbWidgetData.isCustomBg
        val borderYn = dbWidgetData.isBorder
        val custombgColor = dbWidgetData.bgColor
        // Joining with "" turns the border colour into a string, so 255 is written as "255", while
        // custombgColor keeps its own type.
        val borderColor = "" + dbWidgetData.borderColor

        var jsonObject = JSONObject()


        try {
            // These keys must match the ones setMemoWidgetDataJSON reads. "bgColor" carries the
            // preset, not the custom colour, and "textStyle" carries the text size. "deleteyn" is
            // written here but is not read back by the setter.
            jsonObject.put("type",            size)
            jsonObject.put("title",           memoContents)
            jsonObject.put("bgColor",         bgPreset)
            jsonObject.put("deleteyn",        deleteYn)
            jsonObject.put("pickcolor",       pickColor)
            jsonObject.put("textStyle",       textSize)
            jsonObject.put("gravity",         gravity)
            jsonObject.put("shadow",          shadow)
            jsonObject.put("valign",          valign)
            jsonObject.put("boldYn",          boldYn)
            jsonObject.put("italicYn",        italicYn)
            jsonObject.put("underlineYn",     underlineYn)
            jsonObject.put("classicYn",       classicYn)
            jsonObject.put("custombgYn",      custombgYn)
            jsonObject.put("borderYn",        borderYn)
            jsonObject.put("custombgColor",   custombgColor)
            jsonObject.put("borderColor",     borderColor)


        } catch (e: JSONException) {
            // The error is only printed, and the object is returned with whatever keys were added
            // before the failure.
            e.printStackTrace()
        }

        Log.d("MemoWidget", "buzz get::$jsonObject")

        return jsonObject.toString()
    }



    /**
     * JSON으로 받은 메모 위젯 데이터를 DB에 저장하고 위젯 크기를 반환
     */
    suspend fun setMemoWidgetDataJSON(context: Context, appWidgetId: Int, intent: String): String {
        // This default is what gets returned when "type" is missing or the input is not valid
        // JSON.
        var size = "1x1"
        try {
            Log.d("MemoWidget", "buzz set::$intent")
            val memoJson = JSONObject(intent)

            Log.d("MemoWidget", "buzz set new appWidgetId::" + appWidgetId)

            // A failure to read "type" is caught on its own, so the size stays "1x1" and parsing
            // goes on.
            try {
                size = memoJson.getString("type").toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // getString throws JSONException for any missing key below. That jumps to the outer
            // catch, so nothing is saved.
            var memoContents = memoJson.getString("title")
            var bgColor = memoJson.getString("bgColor")
            var pickColor = memoJson.getString("pickcolor")
            var textSize = memoJson.getString("textStyle")
            var gravity = memoJson.getString("gravity")
            var shadow =  memoJson.getString("shadow")
            var valign =  memoJson.getString("valign")
            var boldYn : String = memoJson.getString("boldYn")
            var italicYn : String = memoJson.getString("italicYn")
            var underlineYn : String = memoJson.getString("underlineYn")
            var classicYn : String = memoJson.getString("classicYn")
            var custombgYn : String = memoJson.getString("custombgYn")
            var borderYn : String = memoJson.getString("borderYn")
            var custombgColor = memoJson.getString("custombgColor")
            var borderColor = memoJson.getString("borderColor")

            //메모 아이디 생성
            val memoId = RoomDataManager.getInstance(context).getNewMemoId()

            //시간 생성
            val currentTime = System.currentTimeMillis()

            val localMemoData = MemoData()

            localMemoData._id = memoId
            localMemoData.widgetId = appWidgetId
            localMemoData.widgetSize = size
            localMemoData.contents = memoContents
            // A memo created here always starts as not deleted.
            localMemoData.deleteYN = "n"

            //프리셋들
            try {
                // All six conversions share one try. If textSize is "12.5", bgPreset is set, but
                // textSize and every field after it keep their MemoData defaults.
                localMemoData.bgPreset = bgColor.toInt()
                localMemoData.textSize = textSize.toInt()
                localMemoData.align = gravity.toInt()
                localMemoData.valign = valign.toInt()
                localMemoData.textColor = pickColor.toInt()
                localMemoData.textShadow = shadow.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            localMemoData.boldYN = boldYn
            localMemoData.italicYN = italicYn
            localMemoData.underlineYN = underlineYn
            localMemoData.classicYN = classicYn
            localMemoData.bgCustomYN = custombgYn
            localMemoData.borderYN = borderYn
            //커스텀 배경

            try {
                // A non-integer custombgColor also stops borderColor from being set.
                localMemoData.bgColor = custombgColor.toInt()
                localMemoData.borderColor= borderColor.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }


            //시간 설정
            localMemoData.updateDate = currentTime
            // Both timestamps take the same reading, so a new memo's insert and update times are
            // equal.
            localMemoData.insertDate = currentTime

            // The memo is inserted before the widget id is mapped to memoId, so the mapping is
            // saved only if the insert returns without throwing. The widget row links this widget
            // to the memo with its style, as MemoWidgetParent reads it.
            val dbMemoData = MemoMapper.toDbMemoData(localMemoData)

            //DB에 위젯 기본 상태 입력
            RoomDataManager.getInstance(context).insertMemo(dbMemoData)
            // The widget row is built from the same MemoData, so it uses the same widget id, size
            // and style values as the memo.
            RoomDataManager.getInstance(context).insertWidget(MemoMapper.toDbWidgetData(localMemoData))

            //SP에 아이디 값을 저장한다
            MemoWidgetPrefs.setWidgetPref(context, appWidgetId, "prefix_id_", memoId)
        } catch (je: JSONException) {
            // Only JSONException is caught here. Exceptions thrown by the database calls reach the
            // caller.
            Log.e("MemoWidget", "" + je.message)
            je.printStackTrace()
        }

        return size
    }



    /**
     * 메모 아이디에 연결된 위젯들을 백그라운드에서 업데이트
     */
    fun updateAppWidget(context: Context, memoId: Int) {
        // Returns at once. Each call starts a new scope that is not tied to any component's
        // lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            val widgetDataList = RoomDataManager.getInstance(context).getWidgetListByMemoId(memoId)
            updateAppWidgetInternal(context, widgetDataList)
        }
    }
}
