// TEMPORARY until the shared helpers land
package unnamed
import android.content.Context; import android.os.Bundle
class AnalyticsManager { companion object { @JvmStatic fun create(c: Context) = AnalyticsManager() }
    class Builder(private val m: AnalyticsManager?) { fun build() = this; fun withParams(name: String, b: Bundle?) = this; fun screenName(name: String) = this; fun logEvent() {}; fun logScreens() {} } }
