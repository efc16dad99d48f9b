/*
 * isSingleWord returns true only for a non-null, non-empty string in which the search for a space
 * character finds none.
 */
package unnamed;

public final class StringValidator
{
    public static final StringValidator INSTANCE;
    
    static {
        INSTANCE = new StringValidator();
    }
    
    private StringValidator() {
    }
    
    public static final boolean isSingleWord(final String str) {
        boolean b = false;
        if (str != null) {
            if (str.length() != 0) {
                b = (StringUtils2.indexOfChar(str, ' ', 0, false, 6, null) < 0 && true);
            }
        }
        return b;
    }
}
