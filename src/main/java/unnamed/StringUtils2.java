package unnamed;

import android.app.Activity;
import android.content.Intent;
import java.util.List;
import kotlin.text.StringsKt;

/**
 * String helpers with Kotlin's semantics (kotlin.text.StringsKt does the work). The methods that
 * take a trailing (int defaults, Object unused) pair follow Kotlin's default-argument calls: a set
 * bit in defaults means the argument at that position was left out and its default applies.
 */
public final class StringUtils2 {
    private StringUtils2() {
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Two ids match only when both are present and equal; two missing ids do not match.
     */
    public static boolean isSameId(String a, String b) {
        return a != null && a.equals(b);
    }

    public static boolean equals(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static boolean equalsIgnoreCase(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static List<String> lines(CharSequence text) {
        return StringsKt.lines(text);
    }

    /**
     * Bit 2 of defaults: ignoreCase left out (false).
     */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int defaults, Object unused) {
        if ((defaults & 2) != 0) {
            ignoreCase = false;
        }
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /**
     * Bit 2 of defaults: ignoreCase left out (false).
     */
    public static boolean endsWith(String text, String suffix, boolean ignoreCase, int defaults, Object unused) {
        if ((defaults & 2) != 0) {
            ignoreCase = false;
        }
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    /**
     * Bit 4 of defaults: ignoreCase left out (false).
     */
    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int defaults, Object unused) {
        if ((defaults & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }

    /**
     * Bit 2 of defaults: startIndex left out (0); bit 4: ignoreCase left out (false). -1 when the
     * character does not occur.
     */
    public static int indexOfChar(CharSequence text, char c, int startIndex, boolean ignoreCase, int defaults, Object unused) {
        if ((defaults & 2) != 0) {
            startIndex = 0;
        }
        if ((defaults & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.indexOf(text, c, startIndex, ignoreCase);
    }

    /**
     * Opens the background image search screen; an empty keyword shows the keyword list, any
     * other keyword its results. The picked and cropped image comes back to the activity under
     * MemoLayoutConfig.REQUEST_CODE_IMAGE_PICK with an "imagePath" extra. The screen is named by
     * class name so this helper does not depend on it.
     */
    public static void openImageSearch(Activity activity, String keyword, String storeFileName, int cropMode, int cropMarginX, int cropMarginY) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.alvefen.memowidget.core.activities.BackgroundImageSearchActivity");
        intent.putExtra("FRAGMENT_TAG", "KEY_SEARCH_KEYWORD");
        intent.putExtra("keyword", keyword);
        intent.putExtra("storeFileName", storeFileName);
        intent.putExtra("cropMode", cropMode);
        intent.putExtra("cropCustomX", cropMarginX);
        intent.putExtra("cropCustomY", cropMarginY);
        activity.startActivityForResult(intent, MemoLayoutConfig.REQUEST_CODE_IMAGE_PICK);
    }
}
