/*
 * Checks the Notices list reached from settings against a local server at the app_server_url
 * address, which answers /notice/list with the JSON given to answer and every other path with 404.
 * texts polls the visible text of the shown dialog or screen for up to 10 s, idling the main
 * looper between reads, because the list loads off the main thread.
 */
package com.alvefen.memowidget.notice

import android.app.Activity
import com.alvefen.memowidget.startAt
import com.alvefen.memowidget.AppStartTestRunner
import com.alvefen.memowidget.LauncherStart
import com.alvefen.memowidget.R
import com.alvefen.memowidget.fragments.ScreenStart
import com.alvefen.memowidget.fragments.SettingFragment
import com.alvefen.memowidget.ui.CommonFragmentActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Settings → Notices lists what the app server (the app_server_url setting) answers. */
@RunWith(AppStartTestRunner::class)
class NoticeListTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @Before
    fun start() {
        // startAt binds the server to the address in the app_server_url setting, so the screens
        // reach it unchanged.
        server.startAt(app.getString(R.string.app_server_url))
    }

    @After
    fun stop() {
        // Screens are torn down before the server stops.
        ScreenStart.finish()
        server.shutdown()
    }

    private fun answer(notices: String) {
        // A dispatcher answers any number of requests, unlike a queue of single replies.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.requestUrl!!.encodedPath == "/notice/list") MockResponse().setBody(notices)
                else MockResponse().setResponseCode(404)
        }
    }

    /**
     * The title doubles as the id, and both timestamps share the same seconds with nanoseconds 0.
     */
    private fun notice(title: String, seconds: Long) =
        """{"id":"$title","title":"$title","body":"","isPublic":true,""" +
            """"insertTimestamp":{"seconds":$seconds,"nanoseconds":0},"updateTimestamp":{"seconds":$seconds,"nanoseconds":0}}"""

    private fun texts(screen: Activity, until: (List<String>) -> Boolean): List<String> {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // A shown dialog takes precedence over the screen behind it.
            val shown = LauncherStart.shownDialog()?.window?.decorView ?: screen.window.decorView
            val texts = LauncherStart.visibleTexts(shown)
            if (until(texts)) return texts
            // On timeout, check throws an IllegalStateException that lists the last texts read.
            check(System.currentTimeMillis() < end) { "timed out: $texts" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun theNoticesTheServerHoldsAreListed() {
        // The server sends the notice at 200 seconds first, and the expected list keeps that
        // order.
        answer("[${notice("Widgets in ten sizes", 200)},${notice("Welcome", 100)}]")
        val texts = texts(ScreenStart.openFromSettings(R.string.notice)) { "Welcome" in it }
        // The filter keeps only the two titles, in the order they are shown.
        assertEquals(listOf("Widgets in ten sizes", "Welcome"), texts.filter { it == "Welcome" || it == "Widgets in ten sizes" })
    }

    @Test
    fun withNoNoticesTheEmptyResultShows() {
        answer("[]")
        // There is no assertion beyond texts returning: if the empty message never shows, the
        // timeout fails the test.
        texts(ScreenStart.openFromSettings(R.string.notice)) { app.getString(R.string.desc_empty_result) in it }
    }

    @Test
    fun leavingTheListClearsItsPhotosWithoutError() {
        answer("[${notice("Welcome", 100)}]")
        val settings = ScreenStart.open(ScreenStart.host(), SettingFragment::class.java)
        ScreenStart.tap(ScreenStart.row(settings, R.string.notice))
        // The activity is built here, outside ScreenStart, so this test can destroy it itself.
        val notices = Robolectric.buildActivity(CommonFragmentActivity::class.java, shadowOf(settings).nextStartedActivity).setup()
        texts(notices.get()) { "Welcome" in it }
        // single fails unless exactly one FirestoreNoticeListFragment is attached.
        val list = notices.get().supportFragmentManager.fragments.single { it is FirestoreNoticeListFragment }
        notices.pause().stop().destroy()
        // After destroy, the fragment's view is null.
        assertNull(list.view)
    }
}
