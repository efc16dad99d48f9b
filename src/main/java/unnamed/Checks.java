package unnamed;

public final class Checks {
    /**
     * Always throws; for example, "size: " and 1.5f give the message "size: 1.5".
     */
    public static void throwIllegalArgument(String str, float f) {
        throw new IllegalArgumentException(new StringBuilder(str).append(f).toString());
    }

    /**
     * Always throws, as reading a lateinit property before it is set does; the name goes into the
     * message.
     */
    public static void throwUninitialized(String propertyName) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }
}
