package unnamed

/**
 * What the user confirms before deleting the account, one checkbox each: the memos are deleted,
 * the data cannot be recovered, and a running subscription is not cancelled by the deletion.
 */
enum class WithdrawalReason {
    MEMO_DELETION,
    UNRECOVERABLE_DATA,
    SUBSCRIPTION,
}
