package unnamed

import android.app.Application
import com.alvefen.memowidget.core.firestore.UserLoginData
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PremiumAndAdFreeTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun purchase(productId: String, orderId: String) = Purchase(
        """{"orderId":"$orderId","packageName":"com.alvefen.memowidget","productId":"$productId",""" +
            """"purchaseTime":1700000000000,"purchaseState":0,"purchaseToken":"t","acknowledged":true}""",
        "",
    )

    @Test
    fun premiumAndAdFreeAreDecidedByTheStoredPurchase() {
        MemoWidgetPrefs.saveLoginData(context, UserLoginData(name = "gg", platform = "gg", userId = "u1"))

        // No purchase stored: ads show and the account is not premium.
        assertFalse(SessionManager.isPremium(context))
        assertFalse(AdHelper.isAdDisabled(context))

        // Remove-ads alone turns ads off but gives no premium.
        MemoWidgetPrefs.saveSubscriptionData(context, purchase("remove_ads", "GPA.1"))
        assertTrue(AdHelper.isAdDisabled(context))
        assertFalse(SessionManager.isPremium(context))

        // A subscription with an order id: premium and ad-free; sync needs the stored sync user too.
        MemoWidgetPrefs.saveSubscriptionData(context, purchase("memowidget_premium_1month_general", "GPA.2"))
        assertTrue(SessionManager.isPremium(context))
        assertTrue(AdHelper.isAdDisabled(context))
        assertFalse(SessionManager.isPremiumAccount(context))
        MemoWidgetPrefs.saveSyncUserId(context, "u1")
        assertTrue(SessionManager.isPremiumAccount(context))

        // Signed out: the purchase still keeps ads off, but premium needs a login.
        MemoWidgetPrefs.saveLoginData(context, null)
        assertFalse(SessionManager.isPremium(context))
        assertTrue(AdHelper.isAdDisabled(context))
    }
}
