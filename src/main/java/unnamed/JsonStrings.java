/*
 * Holds the lookup tables for writing JSON string literals, along with a small boolean parser.
 * appendQuoted checks each char below the table length against ESCAPES and writes the stored
 * escape in its place, while chars at or past that length are copied unchanged. ESCAPE_FLAGS is a
 * parallel table over the same chars.
 */
package unnamed;

public final class JsonStrings {

    private static final String[] ESCAPES;

    private static final byte[] ESCAPE_FLAGS;

    public static final byte[] getEscapeFlags() {
        return ESCAPE_FLAGS;
    }

    public static final String[] getEscapes() {
        return ESCAPES;
    }

    public static final void appendQuoted(StringBuilder $this$appendQuoted, String string) {
        $this$appendQuoted.append('\"');
        int length = string.length();
        int last = 0;
        // Each unescaped run is copied in a single append, and last marks where the pending run
        // starts. Example: a"b appends a, then \", then b.
        for (int i = 0; i < length; i++) {
            char ch = string.charAt(i);
            if (ch < ESCAPES.length && ESCAPES[ch] != null) {
                $this$appendQuoted.append(string, last, i);
                $this$appendQuoted.append(ESCAPES[ch]);
                last = i + 1;
            }
        }
        // last stays 0 only when no char was escaped, because any escape sets it to at least 1.
        if (last == 0) {
            $this$appendQuoted.append(string);
        } else {
            $this$appendQuoted.append(string, last, string.length());
        }
        $this$appendQuoted.append('\"');
    }

    public static final Boolean parseBoolean(String string) {
        if (StringUtils2.equals(string, "true", true)) {
            return Boolean.TRUE;
        }
        if (StringUtils2.equals(string, "false", true)) {
            return Boolean.FALSE;
        }
        return null;
    }

    static {
        String[] escapes = new String[93];
        // Control characters are written as \\uXXXX.
        for (int i = 0; i < 32; i++) {
            escapes[i] = "\\u" + hexDigit(i >> 12) + hexDigit(i >> 8) + hexDigit(i >> 4) + hexDigit(i);
        }
        escapes[34] = "\\\"";
        escapes[92] = "\\\\";
        escapes[9] = "\\t";
        escapes[8] = "\\b";
        escapes[10] = "\\n";
        escapes[13] = "\\r";
        escapes[12] = "\\f";
        ESCAPES = escapes;
        byte[] flags = new byte[93];
        for (int i2 = 0; i2 < 32; i2++) {
            flags[i2] = (byte) 1;
        }
        flags[34] = (byte) 34;
        flags[92] = (byte) 92;
        flags[9] = (byte) 116;
        flags[8] = (byte) 98;
        flags[10] = (byte) 110;
        flags[13] = (byte) 114;
        flags[12] = (byte) 102;
        ESCAPE_FLAGS = flags;
    }

    private static final char hexDigit(int x) {
        int x2 = x & 15;
        // Returns the lowercase hex digit of the low four bits, so 11 gives 'b'.
        if (x2 < 10) {
            return (char) (x2 + 48);
        }
        return (char) ((x2 + 97) - 10);
    }
}
