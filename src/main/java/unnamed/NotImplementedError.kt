/*
 * An Error type whose message defaults to saying an operation is not implemented.
 */
package unnamed

class NotImplementedError(message: String = "An operation is not implemented.") : Error(message) {
}
