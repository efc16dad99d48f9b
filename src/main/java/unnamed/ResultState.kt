/*
 * Closed set of four singleton result states, each a BaseState.
 */
package unnamed

sealed class ResultState : BaseState() {
    object Pending : ResultState()
    object Closed : ResultState()
    object Empty : ResultState()
    object Loaded : ResultState()
}
