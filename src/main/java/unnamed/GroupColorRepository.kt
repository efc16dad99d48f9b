package unnamed

import android.content.Context
import com.alvefen.memowidget.R
import com.alvefen.memowidget.core.data.GroupColorItem
import com.google.gson.reflect.TypeToken

/**
 * The memo group colors, read once from res/raw/group_colors.json. The "default" entry is the
 * transparent color of memos without a group.
 */
object GroupColorRepository {
    private var groupColors: List<GroupColorItem>? = null

    private fun loadGroupColors(context: Context): List<GroupColorItem> =
        groupColors ?: AppUtils.readJsonResource<List<GroupColorItem>>(
            context, R.raw.group_colors, object : TypeToken<List<GroupColorItem>>() {}.type
        ).also { groupColors = it }

    // Color id -> color, in the order of the file.
    fun getGroupColors(context: Context): Map<String, GroupColorItem> =
        loadGroupColors(context).associateBy { it.id }

    // Every color, in the order of the file.
    fun getAllGroupColors(context: Context): List<GroupColorItem> = loadGroupColors(context)

    // The color of memos without a group.
    fun getDefaultColor(context: Context): GroupColorItem = getGroupColors(context).getValue("default")
    fun getGroupColorItems(context: Context): List<GroupColorItem> = loadGroupColors(context)
}
