/*
 * Loads notices through the use case on the view model scope and converts each result's timestamps
 * into Date objects. It then records the first notice's insert time in shared preferences and
 * hands the list to the caller. Failures go to handleFailure, and the callback is not called for
 * them.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.alvefen.memowidget.clean.data.model.TimestampItem
import com.alvefen.memowidget.core.data.FirestoreNoticeItem

/**
 * Firebase 공지 리스트 뷰모델
 */
class NoticeViewModel constructor(private val context: Context, private val noticeUseCase: ItemListUseCase) : BaseViewModel(context) {

    fun loadNotices(params: ItemListUseCase.RequestParams, onCallBack: (List<FirestoreNoticeItem>) -> Unit) {
        noticeUseCase.execute(params, viewModelScope) { it.fold(::handleFailure) { result ->
            val firestoreNoticeItems = arrayListOf<FirestoreNoticeItem>()
            result.forEach {
                // Both timestamps must be present; a null one makes the !! throw.
                val createTimestamp: TimestampItem = it.createTime!!
                val insertTimestamp: TimestampItem = it.insertTime!!
                // Seconds and nanoseconds are combined into milliseconds, for example 10 seconds
                // and 500000000 nanoseconds give 10000 + 500 = 10500 ms.
                val createDate = java.util.Date(createTimestamp.seconds * 1000 + createTimestamp.nanoseconds / 1000000)
                val insertDate = java.util.Date(insertTimestamp.seconds * 1000 + insertTimestamp.nanoseconds / 1000000)
                val firestoreNoticeItem = FirestoreNoticeItem(
                    it.title,
                    it.body,
                    it.author,
                    it.link,
                    it.imageUrl,
                    it.rating,
                    it.pinned,
                    it.category,
                    it.tags,
                    it.priority,
                    createDate,
                    insertDate
                )
                firestoreNoticeItem.id = "${it.id}"
                firestoreNoticeItems.add(firestoreNoticeItem)
            }

            // 첫 번째 공지의 등록 시각을 마지막으로 읽은 시각으로 저장
            val lastNoticeItem = firestoreNoticeItems.firstOrNull()
            lastNoticeItem?.let {
                // Only the first item in the returned order is used; a missing insert time is
                // stored as 0, and an empty list stores nothing.
                saveLastReadInsertTime(context, it.insertTimestamp?.time ?: 0)
                DebugLog.log(":::notice last InsertTime=" + it.insertTimestamp.toString())
            }

            onCallBack(firestoreNoticeItems)
        }
        }
    }

    private fun saveLastReadInsertTime(context: Context, insertTime: Long) {
        val sharedPref = context.getSharedPreferences("com.alvefen.memowidget", Context.MODE_MULTI_PROCESS)
        sharedPref.edit().apply {
            putLong("last_read_notice_insert_time", insertTime)
            // apply() commits the change in memory at once and writes it to disk in the
            // background, so the call does not wait for the write.
            apply()
        }
    }
}
