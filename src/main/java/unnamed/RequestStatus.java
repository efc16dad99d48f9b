/*
 * Result of a request: one success case and three kinds of failure.
 */
package unnamed;

public enum RequestStatus {

    SUCCESS,
    SERVER_ERROR,
    NO_CONNECTIVITY,
    UNKNOWN_ERROR;
}
