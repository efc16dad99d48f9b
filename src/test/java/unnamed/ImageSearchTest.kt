/*
 * Checks the two image search clients against a MockWebServer that is bound at the configured base
 * url before each test and shut down after it. Each test queues one reply and runs the request on
 * the IO dispatcher. It then converts the reply body into the app's image items and checks both
 * the recorded request and the converted fields.
 */
package unnamed

import android.app.Application
import com.alvefen.memowidget.startAt
import com.alvefen.memowidget.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

/** The image search server is the local one the setting names (image_search_base_url). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageSearchTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @Before
    fun start() {
        // startAt binds to the address that the setting holds, so the clients' requests arrive at
        // this server.
        server.startAt(context.getString(R.string.image_search_base_url))
    }

    @After
    fun stop() = server.shutdown()

    // The service is built once per process, so no connection is kept for the next test's server.
    private fun reply(body: String) = MockResponse().setHeader("Connection", "close").setBody(body)

    @Test
    fun keywordSearchReplyBecomesImageItems() {
        server.enqueue(reply(
            """{"total":2,"start":1,"display":2,"items":[
              {"title":"a","link":"http://img.test/a.jpg","thumbnail":"http://img.test/a_t.jpg"},
              {"title":"b","link":"http://img.test/b.jpg","thumbnail":"http://img.test/b_t.jpg"}]}"""))

        // Runs the search on the IO dispatcher and blocks the test until the response arrives.
        val response = runBlocking(Dispatchers.IO) { NaverImageSearch.search(context, "sea") }
        // The two items in the reply become two image items, in the same order.
        val items = response.body()!!.toBackgroundList()

        // The recorded request shows the path, the query parameter and the client id header that
        // the search sent.
        val request = server.takeRequest()
        assertEquals("/v1/search/image", request.requestUrl!!.encodedPath)
        assertEquals("sea", request.requestUrl!!.queryParameter("query"))
        assertEquals(context.getString(R.string.image_search_client_id), request.getHeader("X-Naver-Client-Id"))
        // The full image link serves as both the thumbnail and the file to crop.
        assertEquals(listOf("http://img.test/a.jpg", "http://img.test/b.jpg"), items.map { it.thumbnailurl })
        assertEquals(items.map { it.thumbnailurl }, items.map { it.downloadUrl })
    }

    @Test
    fun collectionPhotosBecomeImageItemsWithTheirAuthor() {
        server.enqueue(reply(
            """[{"id":"p1","urls":{"regular":"http://img.test/p1.jpg"},
                "links":{"download_location":"http://img.test/p1/download"},
                "user":{"name":"Ann","links":{"html":"http://img.test/@ann"}}}]"""))

        // A collection url from the config that is not absolute resolves against the server setting.
        val response = runBlocking(Dispatchers.IO) { UnsplashRequests.fetch(context, "collections/42/photos") }
        // single() requires the reply array to hold exactly one photo.
        val item = response.body()!!.single().toBackgroundImageItem()

        // The relative path is requested from the server root with a leading slash.
        assertEquals("/collections/42/photos", server.takeRequest().requestUrl!!.encodedPath)
        assertEquals("http://img.test/p1.jpg", item.thumbnailurl)
        assertEquals("http://img.test/p1/download", item.downloadUrl)
        // The author's name and profile link come from the photo's user object.
        assertEquals("Ann", item.profileName)
        assertTrue(item.profileLink.endsWith("@ann"))
    }
}
