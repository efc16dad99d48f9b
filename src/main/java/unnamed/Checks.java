package unnamed;

public final class Checks {
    /**
     * Always throws; for example, "size: " and 1.5f give the message "size: 1.5".
     */
    public static void throwIllegalArgument(String str, float f) {
        throw new IllegalArgumentException(new StringBuilder(str).append(f).toString());
    }
}
