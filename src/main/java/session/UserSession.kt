package session

/**
 * The user id the running app works with, until the process ends. The debug sign-in switch in the
 * settings sets it from the stored account before the app restarts; empty when
 * nobody is signed in.
 */
object UserSession {
    @JvmStatic
    var userId: String = ""
}
