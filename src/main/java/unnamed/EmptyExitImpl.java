/*
 * Package-private ExitHandler implementation that declares no members of its own.
 */
package unnamed;

class EmptyExitImpl implements ExitHandler {
}
