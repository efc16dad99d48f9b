/*
 * Picks an API-34 PlatformSpec when the SDK level allows it, and reads named regex groups from
 * java.util.regex.Matcher. SdkInfo reads android.os.Build.VERSION.SDK_INT through reflection,
 * once, in its static initializer.
 */
package unnamed;

import java.util.Objects;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;

public class PlatformMatcherHelper extends PlatformMatcherBase {

    private final boolean isAtLeastSdk(int sdk) {
        Integer sdkInt = SdkInfo.sdkInt;
        // A null level, meaning the lookup failed or the value was not positive, counts as meeting
        // every level.
        return sdkInt == null || sdkInt.intValue() >= sdk;
    }

    @Override
    public PlatformSpec createPlatformSpec() {
        if (isAtLeastSdk(34)) {
            return new Api34PlatformSpec();
        } else {
            return super.createPlatformSpec();
        }
    }

    @Override
    public NamedGroup getNamedGroup(MatchResult matchResult, String name) {
        Matcher nativeMatcher = null;
        if (matchResult instanceof Matcher) {
            nativeMatcher = (Matcher) matchResult;
        }

        if (nativeMatcher != null) {
            // end() is exclusive, so the range ends at end-1: a group matching "ab" at index 3
            // gives start 3, end 5, range 3..4. A group that did not take part has start -1 and
            // yields null, and Matcher throws for an unknown group name.
            IntRange range = new IntRange(nativeMatcher.start(name), nativeMatcher.end(name) - 1);
            if (range.getStart().intValue() >= 0) {
                return new NamedGroup(Objects.requireNonNull(nativeMatcher.group(name)), range);
            }
            return null;
        }
        // Any MatchResult that is not a Matcher is reported as unsupported; null is returned if
        // that call returns.
        SuperCallGuard.unsupported("Retrieving groups by name is not supported on this platform.");
        return null;
    }

    private static final class SdkInfo {
        public static final SdkInfo instance = new SdkInfo();
        public static final Integer sdkInt;

        static {
            Integer value;
            try {
                // Reflection lets this class load without Android classes; catching Throwable
                // covers a missing class or field.
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (obj instanceof Integer) {
                    value = (Integer) obj;
                } else {
                    value = null;
                }
            } catch (Throwable e) {
                value = null;
            }

            // Zero or negative values are stored as null, meaning unknown.
            sdkInt = value != null && value.intValue() > 0 ? value : null;
        }
    }
}
