package unnamed

/**
 * The query of an in-app message request: whether onboarding ran ("1") or was skipped ("0"), and
 * the message asked for.
 */
data class InAppMessageRequest(
    val onboardingSkipped: String,
    val messageId: String
) {
    fun toMap(): Map<String, String> = mapOf(
        "onboardingSkipped" to onboardingSkipped,
        "messageId" to messageId
    )
}
