/*
 * Immutable row model for a bottom sheet item: icon, text, type and style.
 */
package unnamed

data class BottomSheetIconTextItem(
        val icon:Int? = null,
        val itemText:String,
        val itemType:String,
        val isIconShow:Boolean = true,
        val textStyle:Int? = null
)
