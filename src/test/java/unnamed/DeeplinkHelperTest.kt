/*
 * Checks how DeeplinkHelper reads a URI and what it opens from a bare activity under Robolectric.
 * Each test parses a link with fromUri, passes the result to handleDeeplinkIfValid, and then
 * inspects the activity that was started or the dialog that was shown. The in-app message test
 * binds a MockWebServer at the app's server url. Its dispatcher returns one message for the
 * welcome path and an empty array for every other path.
 */
package unnamed

import android.app.Application
import com.alvefen.memowidget.startAt
import android.net.Uri
import android.widget.FrameLayout
import android.widget.TextView
import com.alvefen.memowidget.R
import com.alvefen.memowidget.core.activities.DatabindingBaseActivity
import com.alvefen.memowidget.core.base.FragmentInfo
import com.alvefen.memowidget.firstscreen.activities.FirstActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A screen of the app's base class to receive the links. */
class DeeplinkHostActivity : DatabindingBaseActivity() {
    /**
     * The content is a bare FrameLayout and the binding hooks do nothing, because the tests need
     * only an activity of this base class.
     */
    override fun onSetContentViewAndDataBinding() = setContentView(FrameLayout(this))
    override fun onBindLayout() {}
    override fun onBindData() {}
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeeplinkHelperTest {
    /**
     * JUnit makes one instance per test, so every link opened within a test goes to this same
     * activity and its queue of started activities.
     */
    private val activity = Robolectric.buildActivity(DeeplinkHostActivity::class.java).setup().get()

    /**
     * fromUri returns a nullable link (note the !! below), and this passes it on unchecked, so the
     * handler's parameter accepts null.
     */
    private fun open(link: String) =
        DeeplinkHelper.handleDeeplinkIfValid(activity, DeeplinkHelper.fromUri(Uri.parse(link)))

    @Test
    fun appLinksOpenTheirScreens() {
        open("memowidget://notice")
        // The notice link starts the common fragment host for a result, with the fragment named in
        // the fragmentInfo extra.
        val notices = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.alvefen.memowidget.ui.CommonFragmentActivity", notices.intent.component!!.className)
        assertEquals("FirestoreNoticeListFragment", notices.intent.getParcelableExtra<FragmentInfo>("fragmentInfo")!!.fragmentName)
        assertEquals(30311, notices.requestCode)

        // A web link on the app's link host is read as the app link it stands for.
        open("http://applink-one.example/app/firstscreen")
        assertEquals(FirstActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun anInAppMessageLinkShowsTheMessageTheServerHolds() {
        MockWebServer().use { server ->
            server.dispatcher = object : Dispatcher() {
                // Only the welcome path returns a message; any other path, such as unknown, gets
                // an empty array.
                override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                    if (request.requestUrl!!.encodedPath == "/inAppMessage/welcome") """[{"id":"welcome","title":{"text":"Memos on your lock screen"}}]""" else "[]")
            }
            // startAt binds the mock server to the address in app_server_url, so the app's
            // requests arrive here.
            server.startAt(activity.getString(R.string.app_server_url))

            open("memowidget://inAppMessage/unknown")
            // Waits up to ten seconds for the request for the unknown message. It then idles for
            // about half a second so that any dialog it caused would have appeared.
            server.takeRequest(10, TimeUnit.SECONDS)
            repeat(25) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
            assertNull(ShadowDialog.getLatestDialog())

            open("memowidget://inAppMessage/welcome")
            // Polls for up to ten seconds, idling the main looper, until a dialog is showing.
            val end = System.currentTimeMillis() + 10_000
            while (ShadowDialog.getLatestDialog()?.isShowing != true && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
            // If no dialog appeared before the deadline, getLatestDialog returns null and this
            // line fails.
            val sheet = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.titleView)
            assertEquals("Memos on your lock screen", sheet.text.toString())
        }
    }

    @Test
    fun unknownLinksAreRefused() {
        // The link parses but is not an app link, so there is no screen for it.
        assertFalse(DeeplinkHelper.fromUri(Uri.parse("memowidget://unknownplace"))!!.isAppLink)
        open("memowidget://unknownplace")
        // A web link on a host other than the app's link host is refused as well.
        open("https://elsewhere.example/notice")
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
