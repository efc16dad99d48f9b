/*
 * Throws IllegalArgumentException whose message joins the given text, the converted year count and
 * the range.
 */
package unnamed;

public final class YearRangeErrors {
    public static void throwYearOutOfRange(String receivedYears, int convertedYears, Object yearRange) {
        // For prefix "p", 5 and range R, the message is "p5) is out of the years range of R.".
        StringBuilder append = new StringBuilder(receivedYears).append(convertedYears).append((Object) ") is out of the years range of ").append(yearRange).append('.');
        throw new IllegalArgumentException(append.toString());
    }
}
