/*
 * Holds settings values handed in through the constructor, including per-dialog feature entries.
 * The nested DialogFeature turns a JSON object into a feature whose "name" has the form
 * "dialog|feature", plus an optional URL and version list. Malformed names produce null instead of
 * throwing, and version entries that cannot be read are kept as -1.
 */
package unnamed

import android.net.Uri
import org.json.JSONArray
import org.json.JSONObject
import java.util.EnumSet

internal class FetchedAppSettings(
    val loggingEnabled: Boolean,
    val appId: String,
    val smartLoginEnabled: Boolean,
    val sdkMinVersion: Int,
    val enabledFeatures: EnumSet<ConfirmMode>,
    private val dialogConfigs: Map<String, Map<String, DialogFeature?>>,
    val autoLogAppEvents: Boolean,
    val errorClassification: ErrorClassification,
    private val nuxTitle: String,
    private val nuxContent: String,
    val trackAppEvents: Boolean,
    val implicitPurchaseEnabled: Boolean,
    val eventBindings: JSONArray?,
    val errorReportUrl: String,
    private val privacyModeEnabled: Boolean,
    private val restrictiveDataFiltering: Boolean,
    val webDialogTheme: String?,
    val sdkUpdateMessage: String?,
    val dialogAppUrl: String?,
    val advertisingIdRules: JSONArray?,
    val suggestedEvents: JSONArray?,
) {
    /**
     * The constructor is private, so parseFeature is the only way to build an instance.
     */
    class DialogFeature private constructor(
        val featureName: String,
        val featureTag: String,
        private val featureUrl: Uri?,
        private val featureVersions: IntArray?,
    ) {
        companion object {
            fun parseFeature(obj: JSONObject): DialogFeature? {
                val name = obj.optString("name")
                if (StringUtils.isNullOrEmpty(name)) return null
                // The name must split on "|" into exactly two parts. "share|native" gives first
                // "share" and last "native", while "a|b|c" or "share" returns null.
                val tags = name.split("|").toTypedArray()
                if (tags.size != 2) return null
                val first = tags.first()
                val last = tags.last()
                // Both halves must be non-empty, so "|native" or "share|" also returns null.
                return if (!StringUtils.isNullOrEmpty(first) && !StringUtils.isNullOrEmpty(last)) {
                    val urlStr = obj.optString("url")
                    // An absent or empty "url" leaves the Uri null instead of parsing an empty
                    // string.
                    val url = if (!StringUtils.isNullOrEmpty(urlStr)) Uri.parse(urlStr) else null
                    val versionsArray = parseVersions(obj.optJSONArray("versions"))
                    DialogFeature(first, last, url, versionsArray)
                } else {
                    null
                }
            }

            /**
             * A missing "versions" array gives null. Otherwise the result has one slot per array
             * entry.
             */
            private fun parseVersions(array: JSONArray?): IntArray? {
                if (array == null) {
                    return null
                }
                val versions = IntArray(array.length())
                for (i in versions.indices) {
                    // -1 marks an entry that optInt could not read as a number. Such entries are
                    // read again as strings and parsed, and an empty or unparsable string leaves
                    // -1 in place.
                    versions[i] = array.optInt(i, -1)
                    if (versions[i] == -1) {
                        val temp = array.optString(i)
                        if (!StringUtils.isNullOrEmpty(temp)) {
                            try {
                                versions[i] = temp.toInt()
                            } catch (ne: NumberFormatException) {
                                StringUtils.logError("FacebookSDK", ne)
                                versions[i] = -1
                            }
                        }
                    }
                }
                return versions
            }
        }
    }

    companion object
}
