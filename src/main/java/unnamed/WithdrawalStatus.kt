package unnamed

/** Where the account deletion request stands; CONSUMED once the screen has handled the success. */
enum class WithdrawalStatus {
    IDLE,
    SUBMITTING,
    SUCCEEDED,
    FAILED,
    CONSUMED,
}
