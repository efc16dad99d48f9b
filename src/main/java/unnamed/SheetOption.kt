/*
 * Outcomes a bottom sheet can report. Accepted and Dismissed group related outcomes, so code can
 * match a whole group at once.
 */
package unnamed

sealed class SheetOption {
    object Confirmed : SheetOption()
    object Pending : SheetOption()
    object Deferred2 : SheetOption()
    sealed class Accepted : SheetOption() {
        object AcceptedWithFeedback : Accepted()
    }

    sealed class Dismissed : SheetOption() {
        object DismissedLater : Dismissed()
        object DismissedForever : Dismissed()
    }
}
