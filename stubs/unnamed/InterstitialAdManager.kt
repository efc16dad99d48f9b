// TEMPORARY until src/main/java/unnamed/InterstitialAdManager.kt enters the build (the ads work): no ads
package unnamed
import android.app.Activity
class InterstitialAdManager private constructor() {
    fun pauseAd() {}
    fun showAd(s: String) {}
    companion object {
        @JvmStatic fun obtain(activity: Activity, s: String): InterstitialAdManager? = null
        @JvmStatic fun destroyFor(activity: Activity) {}
    }
}
