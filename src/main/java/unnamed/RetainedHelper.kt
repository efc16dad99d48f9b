package unnamed

/**
 * Built by the DI graph over a StateHelper for SyncViewModel (DaggerMemoComponent); no code calls
 * a member of it, so it holds only its source.
 */
class RetainedHelper(private val source: StateHelper)
