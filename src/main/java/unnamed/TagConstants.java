/*
 * Holds one public, non-final static string that any code may reassign.
 */
package unnamed;

public final class TagConstants {
    public static String tag = "com.alvefen.memowidget.viewmodels.SettingViewModel";
}
