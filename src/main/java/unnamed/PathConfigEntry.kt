/*
 * Builds one configuration entry from a JSONObject: a required name, an optional value and path
 * type, and an optional array of objects turned into PathSegment instances in their original
 * order.
 */
package unnamed

import org.json.JSONObject
import java.util.Objects

class PathConfigEntry(json: JSONObject) {
    val name: String
    val paths: List<PathSegment>
    val value: String
    val pathType: String

    init {
        // getString throws when "name" is missing, while optString returns an empty string, and
        // pathType falls back to "absolute".
        this.name = json.getString("name")
        this.value = json.optString("value")
        this.pathType = json.optString("path_type", "absolute")
        val list: MutableList<PathSegment> = ArrayList()
        val optJSONArray = json.optJSONArray("path")
        if (optJSONArray != null) {
            val length = optJSONArray.length()
            // An absent or empty "path" array leaves paths empty. A two-element array adds indices
            // 0 and 1, stopping when i2 reaches 2.
            if (length > 0) {
                var i = 0
                while (true) {
                    val i2 = i + 1
                    list.add(PathSegment(Objects.requireNonNull(optJSONArray.getJSONObject(i))))
                    if (i2 >= length) {
                        break
                    }
                    i = i2
                }
            }
        }
        this.paths = list
    }

    companion object
}
