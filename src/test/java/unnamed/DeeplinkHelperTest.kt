package unnamed

import android.app.Application
import android.net.Uri
import android.widget.FrameLayout
import com.alvefen.memowidget.core.activities.DatabindingBaseActivity
import com.alvefen.memowidget.core.base.FragmentInfo
import com.alvefen.memowidget.firstscreen.activities.FirstActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** A screen of the app's base class to receive the links. */
class DeeplinkHostActivity : DatabindingBaseActivity() {
    override fun onSetContentViewAndDataBinding() = setContentView(FrameLayout(this))
    override fun onBindLayout() {}
    override fun onBindData() {}
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeeplinkHelperTest {
    private val activity = Robolectric.buildActivity(DeeplinkHostActivity::class.java).setup().get()

    private fun open(link: String) =
        DeeplinkHelper.handleDeeplinkIfValid(activity, DeeplinkHelper.fromUri(Uri.parse(link)))

    @Test
    fun appLinksOpenTheirScreens() {
        open("memowidget://notice")
        val notices = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.alvefen.memowidget.ui.CommonFragmentActivity", notices.intent.component!!.className)
        assertEquals("FirestoreNoticeListFragment", notices.intent.getParcelableExtra<FragmentInfo>("fragmentInfo")!!.fragmentName)
        assertEquals(30311, notices.requestCode)

        // A web link on the app's link host is read as the app link it stands for.
        open("http://applink-one.example/app/firstscreen")
        assertEquals(FirstActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun unknownLinksAreRefused() {
        assertFalse(DeeplinkHelper.fromUri(Uri.parse("memowidget://unknownplace"))!!.isAppLink)
        open("memowidget://unknownplace")
        open("https://elsewhere.example/notice")
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
