package unnamed

/** A tap on a row of a BottomSheetListDialog: the row item's id, its position and its title. */
interface ListItemClickListener {
    fun onListItemClick(id: Int, position: Int, content: String)
}
