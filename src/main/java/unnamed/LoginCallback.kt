package unnamed

/** Told how a social login started from a screen ended. */
interface LoginCallback {
    /** Signed in; true when the account already had records on the server. */
    fun onLoginResult(success: Boolean)

    fun onLoginFailed()
}
