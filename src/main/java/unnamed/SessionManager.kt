package unnamed

/** The sign-in and premium state under the name some callers use; see AuthService. */
typealias SessionManager = AuthService
