package unnamed

/** The pick listener of a BottomSheetListDialog under the name some callers use. */
typealias OnListItemClickListener = ListItemClickListener
