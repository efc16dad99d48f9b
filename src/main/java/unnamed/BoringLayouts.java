/*
 * Builds a single-line BoringLayout by passing every argument unchanged to the platform
 * constructor that also takes a fallback line spacing flag. It adds no checks, defaults or caching
 * of its own.
 */
package unnamed;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public final class BoringLayouts {
    /**
     * The metrics argument is usually obtained from BoringLayout.isBoring for the same text and
     * paint. Values that do not match them are passed on as given.
     */
    public static BoringLayout newBoringLayout(CharSequence text,
                                               TextPaint paint,
                                               int outerWidth,
                                               Layout.Alignment align,
                                               float spacingMult,
                                               float spacingAdd,
                                               BoringLayout.Metrics metrics,
                                               boolean includePad,
                                               TextUtils.TruncateAt ellipsize,
                                               int ellipsizedWidth,
                                               boolean useFallbackLineSpacing) {
        return new BoringLayout(text, paint, outerWidth, align, spacingMult, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
    }
}
