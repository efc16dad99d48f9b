// TEMPORARY until src/main/java/unnamed/AdHelper.kt enters the build (it lacks prepareAds/isAdDisabled): no ads
package unnamed
object AdHelper { @JvmStatic fun prepareAds(c: android.content.Context) {}; @JvmStatic fun isAdDisabled(c: android.content.Context) = false }
