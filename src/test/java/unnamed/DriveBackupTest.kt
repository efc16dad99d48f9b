package unnamed

import android.app.Activity
import android.os.Looper
import com.alvefen.memowidget.EntryPointTestApp
import com.alvefen.memowidget.core.db.DbMemoData
import com.google.api.client.http.LowLevelHttpRequest
import com.google.api.client.http.LowLevelHttpResponse
import com.google.api.client.json.gson.GsonFactory
import com.google.api.client.testing.http.MockHttpTransport
import com.google.api.client.testing.http.MockLowLevelHttpRequest
import com.google.api.client.testing.http.MockLowLevelHttpResponse
import com.google.api.services.drive.Drive
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Backup to and restore from the Drive app-data folder, through the app's backup and restore tasks.
 * Drive itself is played by an in-memory transport: files are created, uploaded, listed and read
 * back as the Drive client asks for them, without the network.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = EntryPointTestApp::class)
class DriveBackupTest {
    /** Drive's appDataFolder held in memory: id -> (name, content). */
    private class FakeDrive : MockHttpTransport() {
        val files = LinkedHashMap<String, Pair<String, String>>()

        override fun buildRequest(method: String, url: String): LowLevelHttpRequest =
            object : MockLowLevelHttpRequest(url) {
                override fun execute(): LowLevelHttpResponse = answer(method, url, contentAsString)
            }

        private fun json(text: String) = MockLowLevelHttpResponse().setContentType("application/json").setContent(text)

        private fun meta(id: String) = """{"id":"$id","name":"${files[id]!!.first}"}"""

        private fun answer(method: String, url: String, body: String): LowLevelHttpResponse {
            val path = url.substringBefore('?')
            val id = path.substringAfterLast("/files").trim('/')
            return when {
                // resumable upload: the first request names the session, the second carries the content
                "uploadType=resumable" in url ->
                    MockLowLevelHttpResponse().addHeader("Location", "https://upload.test/$id")
                url.startsWith("https://upload.test/") -> {
                    val target = path.substringAfterLast('/')
                    files[target] = files[target]!!.first to body
                    json(meta(target))
                }
                method == "POST" -> {
                    val newId = "file${files.size + 1}"
                    files[newId] = JsonParser.parseString(body).asJsonObject["name"].asString to ""
                    json(meta(newId))
                }
                method == "DELETE" -> {
                    files.remove(id)
                    MockLowLevelHttpResponse().setStatusCode(204)
                }
                id.isEmpty() -> json("""{"files":[${files.keys.joinToString(",") { meta(it) }}]}""")
                "alt=media" in url -> MockLowLevelHttpResponse().setContent(files[id]!!.second)
                else -> json(meta(id))
            }
        }
    }

    private class Results : DriveBackupHelper.BackupCallback {
        var backedUp = -1
        var restored = -1
        var failed = false
        override fun setLoading(isLoading: Boolean) {}
        override fun onSignInCancelled() { failed = true }
        override fun onSignInError(textRes: Int) { failed = true }
        override fun onRestoreComplete() { restored = 0 }
        override fun onRestoreCount(count: Int) { restored = count }
        // The upload reports its memo count here.
        override fun onRequestFailed(error: Int) { backedUp = error }
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val dataManager = (activity.application as EntryPointTestApp).roomDataManager

    @After
    fun close() = dataManager.roomMemoDatabase.close()

    private fun waitFor(done: () -> Boolean) {
        repeat(1000) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun memo(id: Int, title: String, content: String) = DbMemoData().apply {
        this.id = id
        memoTitle = title
        memoContent = content
        memoType = DbMemoData.TYPE_MEMO
        deleteType = DbMemoData.DeleteType.NOT_DELETED
    }

    @Test
    fun backupIsWrittenAndRestoredWithItsMemoCount() = runBlocking {
        dataManager.insertMemo(memo(1, "shopping", "milk"))
        dataManager.insertMemo(memo(2, "work", "call back"))
        dataManager.insertMemo(memo(3, "", "plain note"))
        val drive = FakeDrive()
        val store = DriveAppDataStore(Drive.Builder(drive, GsonFactory(), null).setApplicationName("test").build())
        val results = Results()
        val helper = DriveBackupHelper(activity, results)

        BackupProcessAsync(activity, helper, store).executeBackup()
        waitFor { results.backedUp >= 0 || results.failed }

        assertEquals(3, results.backedUp)
        assertEquals(listOf("memowidget.data"), drive.files.values.map { it.first })
        assertTrue(MemoWidgetPrefs.getLastBackupTime(activity) > 0)

        // On a device without these memos, the restore brings all three back.
        (1..3).forEach { dataManager.deleteMemoToCompletely(it) }
        DriveRestoreTask(activity, helper, store).execute()
        waitFor { results.restored >= 0 || results.failed }

        assertEquals(3, results.restored)
        assertEquals(listOf("call back", "milk", "plain note"), dataManager.getMemoList()!!.map { it.memoContent!! }.sorted())

        // Restoring again finds every memo already there and adds none.
        results.restored = -1
        DriveRestoreTask(activity, helper, store).execute()
        waitFor { results.restored >= 0 || results.failed }
        assertEquals(0, results.restored)
        assertEquals(3, dataManager.getMemoList()!!.size)
    }
}
