package me.thedaybefore.memowidget.core.firestore

import androidx.compose.runtime.internal.StabilityInferred
import com.google.firebase.firestore.DocumentId
import com.google.gson.annotations.SerializedName
import me.thedaybefore.memowidget.core.db.DbGroupData
import q7.g_2
import java.util.Date

/**
 * Firestore 그룹 문서 구조
 * - id:              문서 ID (로컬 그룹 색상 ID, DbGroupData.groupColorId)
 * - name:            그룹 이름
 * - insertTimestamp: 생성 시각
 * - updateTimestamp: 마지막 수정 시각
 * - syncTimestamp:   마지막 동기화 시각
 */
@StabilityInferred(parameters = 0)
data class SyncGroupData(
    @DocumentId @SerializedName("id")
    var id: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("insertTimestamp")
    var insertTimestamp: Date? = null,

    @SerializedName("updateTimestamp")
    var updateTimestamp: Date? = null,

    @SerializedName("syncTimestamp")
    var syncTimestamp: Date? = null
) {
    companion object {
        /**
         * 로컬 그룹 데이터를 Firestore 형식으로 변환
         */
        fun toSyncData(dbGroupData: DbGroupData): SyncGroupData {
            val syncGroupData = SyncGroupData()
            
            // ID를 그룹 colorId로 설정
            syncGroupData.id = dbGroupData.groupColorId
            syncGroupData.name = dbGroupData.groupName

            // 타임스탬프 변환
            syncGroupData.insertTimestamp = g_2.c(dbGroupData.createdTime!!)
            syncGroupData.updateTimestamp = g_2.c(dbGroupData.updatedTime!!)
            // syncTimestamp copies updatedTime rather than the current time, so it always equals
            // updateTimestamp.
            syncGroupData.syncTimestamp = g_2.c(dbGroupData.updatedTime!!)
            
            return syncGroupData
        }
    }
}
