package unnamed

/** A snack bar for TaskQueue under the name the account screen uses; see SnackbarMessage. */
typealias SnackBarConfig = SnackbarMessage
