/*
 * Starts the background search activity once for each keyword, against a local server standing at
 * image_search_base_url. It runs the main looper until the screen shows either the results or a
 * no-result message. Before each test the server gets a dispatcher and is started at the
 * configured address. After each test the started screens are finished and the server is shut
 * down.
 */
package com.alvefen.memowidget.core.background

import android.content.Intent
import com.alvefen.memowidget.startAt
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvefen.memowidget.AppStartTestRunner
import com.alvefen.memowidget.R
import com.alvefen.memowidget.fragments.ScreenStart
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The background search screen shows what the image search server (image_search_base_url) finds for a keyword. */
@RunWith(AppStartTestRunner::class)
class ImageSearchScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            // The service is built once per process, so no connection is kept for the next test's server.
            override fun dispatch(request: RecordedRequest) = MockResponse().setHeader("Connection", "close").setBody(
                if (request.requestUrl!!.queryParameter("query") != "sea") """{"total":0,"items":[]}"""
                else """{"total":2,"items":[{"title":"a","link":"http://127.0.0.1:8091/images/a.png"},{"title":"b","link":"http://127.0.0.1:8091/images/b.png"}]}""")
        }
        server.startAt(app.getString(R.string.image_search_base_url))
    }

    @After
    fun stop() {
        ScreenStart.finish()
        server.shutdown()
    }

    /**
     * Starts the activity by its class name, with the two extras that this screen is started with
     * here.
     */
    private fun search(keyword: String) = ScreenStart.start(
        Intent().setClassName(app, "com.alvefen.memowidget.core.activities.BackgroundImageSearchActivity")
            .putExtra("FRAGMENT_TAG", "KEY_SEARCH_KEYWORD").putExtra("keyword", keyword))

    /**
     * Checks every 20 ms, running the main looper each time, and fails after 10 seconds. Work on
     * other threads, such as the HTTP call, goes on while the test sleeps.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun aKeywordShowsTheImagesFoundAndAnUnknownWordSaysNoResult() {
        val grid = search("sea").findViewById<RecyclerView>(R.id.grid)
        // An item count of 2 means the adapter holds both entries from the "sea" response.
        idleUntil { grid.adapter?.itemCount == 2 }

        // A second screen is started while the first is still open; stop finishes both.
        val message = search("zebra").findViewById<TextView>(R.id.message)
        idleUntil { message.isShown }
        assertEquals(app.getString(R.string.no_search_result), message.text.toString())
    }
}
