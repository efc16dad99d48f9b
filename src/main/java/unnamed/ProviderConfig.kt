package unnamed

/** The sign-in providers the login sheet offers: the main one first, then the others in order. */
data class ProviderConfig(
    val mainProvider: String,
    val otherProviders: List<String>,
) {
    val allProviders: List<String>
        get() = listOf(mainProvider) + otherProviders
}
