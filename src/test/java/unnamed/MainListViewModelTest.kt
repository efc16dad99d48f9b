package unnamed

import android.app.Application
import android.os.Looper
import com.alvefen.memowidget.core.db.DbGroupData
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbMemoData.DeleteType
import com.alvefen.memowidget.core.db.DbMemoGroupData
import com.alvefen.memowidget.data.MemoRepository
import com.alvefen.memowidget.db.RoomDataManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainListViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val rdm = RoomDataManager(context).also { runBlocking { it.awaitStartupBackfillComplete() } }

    // As the DI graph builds it: repository, context, session, document store, billing.
    private val viewModel = MainListViewModel(
        MemoRepository().also { it.roomDataManager = rdm },
        context,
        SessionManager(context, RevenueCatManager(context, MemoWidgetPrefs(context), DataHelper(context))),
        FirestoreManager.getInstance(),
        RevenueCatManager(context, MemoWidgetPrefs(context), DataHelper(context))
    ).also { it.roomDataManager = rdm }

    @After
    fun close() = rdm.roomMemoDatabase.close()

    private fun memo(id: Int, groupId: Long) = DbMemoData().apply {
        this.id = id
        this.groupId = groupId
        memoContent = "memo $id"
        memoType = DbMemoData.TYPE_MEMO
        deleteType = DeleteType.NOT_DELETED
    }

    // The screen collects the state while started; the main looper runs the view model's side.
    private fun awaitList(expectedIds: Set<Int>): Set<Int> {
        val job = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.filteredMemoGroupListState.collect { } }
        var ids: Set<Int> = emptySet()
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            ids = viewModel.filteredMemoGroupListState.value.map { it: DbMemoGroupData -> it.dbMemoData.id }.toSet()
            if (ids == expectedIds) return ids.also { job.cancel() }
            Thread.sleep(20)
        }
        job.cancel()
        return ids
    }

    @Test
    fun listShowsLiveMemosAndAGroupColorQueryNarrowsItToThatGroup() {
        runBlocking {
            rdm.insertGroup(DbGroupData("Work", "color_work").apply { groupId = 7 })
            rdm.insertMemo(memo(1, 7))
            rdm.insertMemo(memo(2, -1))
            rdm.insertMemo(memo(3, 7))
            rdm.deleteMemoToTrash(3)
        }
        assertEquals(setOf(1, 2), awaitList(setOf(1, 2)))

        viewModel.setSearchQuery("color_work")
        assertEquals(setOf(1), awaitList(setOf(1)))
        assertEquals("color_work", viewModel.getSearchQuery())
    }

    @Test
    fun sortChoiceIsSavedForTheList() {
        viewModel.saveDeviceSettings(context, 50001, "asc")
        assertEquals(50001, viewModel.getSavedSetting(context))
        assertEquals("asc", MemoWidgetPrefs.AppPreferencesHolder.getSortOrder(context))
    }
}
