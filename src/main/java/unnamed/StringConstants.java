/*
 * Holds one mutable static string label set to a qualified class name.
 */
package unnamed;

public final class StringConstants {
    public static String label = "unnamed.SubscriptionViewModel";
}
