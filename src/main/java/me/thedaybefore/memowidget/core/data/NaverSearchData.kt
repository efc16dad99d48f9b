/*
 * Holds an image search response, with paging counters and a list of results, and turns those
 * results into background items.
 */
package me.thedaybefore.memowidget.core.data

import androidx.compose.runtime.internal.StabilityInferred

import f8.a_2

@StabilityInferred(parameters = 0)
class NaverSearchData {
    var display: Int = 0
    var lastBuildDate: String? = null
    @JvmField
    var items: ArrayList<NaverImageSearchItem> = ArrayList()
    var start: Int = 0
    var total: Int = 0
    var adult: Int = 0

    inner class NaverImageSearchItem {
        var link: String? = null
        var sizeheight: String? = null
        var sizewidth: String? = null
        var thumbnail: String? = null
        var title: String? = null
    }

    /**
     * Builds one BackgroundApiItem per result and passes the result's link as both constructor
     * arguments; with no items it returns a new empty list.
     */
    fun toBackgroundList(): ArrayList<BackgroundApiItem> {
        val backgroundList: ArrayList<BackgroundApiItem> = ArrayList()
        if (items.isNotEmpty()) {
            for (item in items) {
                backgroundList.add(
                    BackgroundApiItem(item.link, item.link).apply {
                        a_2.b(item.link)
                    }
                )
            }
        }
        return backgroundList
    }
}
