/*
 * Produces lists of MemoData from two sources. convertInfoToData copies fields from MemoInfo
 * objects. getMemoListLegacy reads live memos through DBHelper, attaches each widget's size and id
 * from WidgetHelper's list, sorts the memos by insert date with the newest first, and then closes
 * the shared database with cleanup.
 */
package com.alvefen.memowidget.data

import android.content.Context

import com.alvefen.memowidget.MemoInfo

import java.util.Collections

import com.alvefen.memowidget.core.data.MemoData
import me.thedaybefore.memowidget.core.data.WidgetData

import logging.AppLog

/**
 * 데이터 관리 및 처리
 */
class DataManager{

    /**
     * convert to new version from legacy memo items
     * @param prefItems legacy memo items
     * @return ArrayList<MemoData>
     */
    fun convertInfoToData(prefItems: ArrayList<MemoInfo>?): ArrayList<MemoData> {
        val itemList = ArrayList<MemoData>()
        // A null input gives an empty list rather than an exception.
        if (prefItems == null) return itemList
        for (item in prefItems) {
            val data = MemoData()
            data.contents = item.title
            try {
                // bgcolor and textStyle are parsed from text. A value that does not parse, such as
                // "abc", leaves the field at MemoData's default.
                data.bgPreset = Integer.parseInt(item.bgcolor)
            } catch (ignored: Exception) {
            }
            data.textColor = item.pickColor
            try {
                data.textSize = Integer.parseInt(item.textStyle)
            } catch (ignored: Exception) {
            }
            data.align = item.gravity
            data.textShadow = item.shadow
            data.valign = item.valign
            data.boldYN = item.boldYn
            data.italicYN = item.italicYn
            data.underlineYN = item.underlineYn
            data.classicYN = item.classicYn
            data.bgColor = item.custombgColor
            data.borderColor = item.borderColor
            itemList.add(data)
        }
        return itemList
    }


    /**
     * get Memo List Method Legacy
     * @param context context
     * @return memo list
     */
    fun getMemoListLegacy(context: Context?): ArrayList<MemoData> {
        // context must not be null, because the !! throws before any database work.
        val dbHelper = DBHelper.getInstance(context!!)
        val memoMap = dbHelper!!.memoList
        val widgetList: List<WidgetData> = WidgetHelper().getWigetIDList(context, true)
        for (widget in widgetList) {
            AppLog.log("TAG", ":::getMemoListLegacy" + widget.getType() + widget.getId())
            // A widget whose id matches no live memo is skipped. If several widgets point to the
            // same memo, the last one in the list sets its size and widget id.
            var data: MemoData? = memoMap[widget.getId()]
            if (data == null) continue
            data.widgetSize = widget.getType()
            data.widgetId = widget.getWidgetId()
            memoMap.put(widget.getId(), data)
        }

        // hashmap -> list
        var memoList: ArrayList<MemoData> = arrayListOf()

        for (memo in memoMap.values) {
            memoList.add(memo)
        }

        // If the sort throws, cleanup is skipped, the exception is swallowed and the list is
        // returned unsorted.
        try {
            Collections.sort(memoList, InsertDateCompare())
            dbHelper.cleanup()
        } catch (ignored: Exception) {
        }
        return memoList
    }

    /**
     * 등록일 DESC 정렬
     */
    inner class InsertDateCompare : Comparator<MemoData> {
        /**
         * The arguments are swapped to give descending order. For example, with d1 at 200 and d2
         * at 100, the result is -1, so d1 is placed first.
         */
        override fun compare(d1: MemoData, d2: MemoData): Int {
            return d2.insertDate.compareTo(d1.insertDate)
        }
    }
}
