/*
 * Feature switch fixed to off: isEnabled returns false on every call.
 */
package unnamed;

final class DisabledFlag
{
    public static boolean isEnabled() {
        return false;
    }
}
