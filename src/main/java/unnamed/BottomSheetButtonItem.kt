package unnamed

/**
 * What BottomSheetButton shows for a sheet: the sheet's dismiss option decides whether the
 * negative button is offered.
 */
data class BottomSheetButtonItem(
    val option: SheetOption
)
