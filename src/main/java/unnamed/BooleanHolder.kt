package unnamed

/** A flag shared by the callbacks of one registration. */
class BooleanHolder {
    @JvmField
    var value: Boolean = false
}
