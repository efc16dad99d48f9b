/*
 * Keeps a process-wide set of placement configs parsed from a JSON object. Each entry maps a key
 * to a comma-separated tag list under k and a label under v. loadFromJson replaces the whole set,
 * and the getters return copies.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

class PlacementConfig private constructor(
    val key: String,
    private val tagList: List<String>,
    val label: String
) {
    /**
     * Returns a new list on each call, so callers cannot change the stored tags.
     */
    val tags: List<String> get() = ArrayList(tagList)

    companion object {

        // Copy-on-write, so readers iterate a snapshot. A read during loadFromJson may see the set
        // empty or partly filled.
        private val instances: MutableSet<PlacementConfig> = CopyOnWriteArraySet()

        private fun parseItems(json: JSONObject) {
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val item = json.optJSONObject(key) ?: continue
                val tagString = item.optString("k")
                val label = item.optString("v")
                // Entries are skipped when their value is not an object or when k is missing or
                // empty. For example, {"a":{"k":"x,y","v":"L"}} yields key a, tags [x, y] and
                // label L.
                if (tagString.isNotEmpty()) {
                    instances.add(PlacementConfig(key, tagString.split(","), label))
                }
            }
        }

        fun getAllKeys(): Set<String> = instances.map { it.key }.toSet()

        fun getAllItems(): Set<PlacementConfig> = instances.toSet()

        fun loadFromJson(json: String) {
            try {
                // The set is cleared first, so JSON that fails to parse leaves it empty.
                instances.clear()
                parseItems(JSONObject(json))
            } catch (_: JSONException) {
            }
        }
    }
}
