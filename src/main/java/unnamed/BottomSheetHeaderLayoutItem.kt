/*
 * Describes a bottom sheet header: its option type, caption and title text, caption colour, title
 * gravity (start by default) and fixed title style.
 */
package unnamed

import android.view.Gravity

data class BottomSheetHeaderLayoutItem(
    var type: SheetOption,
    var captionText: String? = null,
    var captionColor: Int = SpacingDefaults.DEFAULT_CAPTION_COLOR,
    var titleText: String? = null,
    var titleGravity: Int = Gravity.START,
    val titleStyle: Int = CheckboxDefaults.DEFAULT_TITLE_STYLE
)
