package unnamed

/**
 * The account deletion screen: the confirmations ticked, whether the user asked to delete (the
 * dialog) and the request's status. Deleting is possible only with every confirmation ticked while
 * no request has been made.
 */
data class WithdrawalUiState(
    val selectedReasons: Set<WithdrawalReason> = emptySet(),
    val confirmationRequested: Boolean = false,
    val status: WithdrawalStatus = WithdrawalStatus.IDLE,
) {
    val canSubmit: Boolean
        get() = status == WithdrawalStatus.IDLE && selectedReasons.containsAll(WithdrawalReason.entries)

    /** The confirmation dialog is up while it was asked for and deleting is still possible. */
    val showConfirmation: Boolean
        get() = confirmationRequested && canSubmit
}
