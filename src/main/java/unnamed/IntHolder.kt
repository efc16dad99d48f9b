package unnamed

/** A counter a coroutine fills in for its caller. */
class IntHolder {
    @JvmField
    var value: Int = 0
}
