package unnamed

import com.alvefen.memowidget.core.db.DbGroupData
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.firestore.SyncMemoData
import com.alvefen.memowidget.data.MemoRepository
import com.alvefen.memowidget.db.RoomDataManager
import com.alvefen.memowidget.ui.conflict.ConflictListViewModel
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CloudSyncTest {
    private val context = RuntimeEnvironment.getApplication()
    private val rdm = RoomDataManager(context).also { runBlocking { it.awaitStartupBackfillComplete() } }

    @After
    fun close() = rdm.roomMemoDatabase.close()

    private fun memo(id: Int, title: String) = DbMemoData().apply {
        this.id = id
        memoTitle = title
        memoContent = "body of $title"
        memoType = DbMemoData.TYPE_MEMO
        deleteType = DbMemoData.DeleteType.NOT_DELETED
    }

    @Test
    fun changedMemosAndGroupsAreUploadedAndStampedSynced() = runBlocking {
        rdm.insertGroup(DbGroupData("Work", "red"))
        val group = rdm.getGroupByColorId("red")!!
        rdm.insertMemo(memo(1, "groceries").apply { groupId = group.groupId })
        val syncId = rdm.getMemoData(1).syncId!!

        FirestoreManager.getInstance().syncClientMemoToFirestore(context, "u1", rdm)

        val user = FirebaseFirestore.getInstance().collection("users").document("u1")
        val uploaded = user.collection("memos").document(syncId).get().await().toObject(SyncMemoData::class.java)!!
        assertEquals("groceries", uploaded.title)
        assertEquals("red", uploaded.groupId)
        assertEquals(SyncMemoData.STATUS_ACTIVE, uploaded.status)
        assertTrue(user.collection("groups").document("red").get().await().exists())
        // Stamped synced: nothing is left to upload, and a second pass writes nothing.
        assertTrue(rdm.getNotSyncedMemoList().isNullOrEmpty())
        assertTrue(rdm.getNotSyncedGroupList().isNullOrEmpty())
        assertEquals(0, FirestoreManager.getInstance().batchSyncMemos(context, "u1", rdm))
    }

    @Test
    fun conflictCopiesAreListedAndStayLocal() = runBlocking {
        rdm.insertMemo(memo(1, "plan"))
        rdm.insertMemo(memo(2, "plan_Pixel").apply { deleteType = DbMemoData.DeleteType.DELETE_TO_CONFLICT })
        val repository = MemoRepository().apply { roomDataManager = rdm }

        val conflicts = ConflictListViewModel(repository).getConflictList(context)

        assertEquals(listOf("plan_Pixel"), conflicts.map { it.dbMemoData.memoTitle })
        assertEquals(1, FirestoreManager.getInstance().batchSyncMemos(context, "u2", rdm))
    }
}
