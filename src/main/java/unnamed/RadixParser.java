/*
 * Chooses a radix from the prefix: 0x or 0X gives 16, 0b or 0B gives 2, and anything else gives
 * 10. The digits after any prefix go into a RadixNumber. Example: "0x1F" gives ("1F", 16), and
 * "42" gives ("42", 10).
 */
package unnamed;

public final class RadixParser {

    public static final RadixNumber parseNumber(String input) {
        if (StringUtils2.startsWith(input, "0x", false, 2, null) || StringUtils2.startsWith(input, "0X", false, 2, null)) {
            String substring = input.substring(2);
            return new RadixNumber(substring, 16);
        } else if (StringUtils2.startsWith(input, "0b", false, 2, null) || StringUtils2.startsWith(input, "0B", false, 2, null)) {
            String substring2 = input.substring(2);
            return new RadixNumber(substring2, 2);
        } else {
            return new RadixNumber(input, 10);
        }
    }
}
