package unnamed

/**
 * A pick in a BottomSheetListDialog: the id of the item, its row and its title.
 */
interface OnListItemClickListener {
    fun onListItemClick(previousIndex: Int, adapterPosition: Int, title: String)
}
