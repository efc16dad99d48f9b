/*
 * Compares pairs of primitive arrays of four element types through Arrays.equals, so two nulls are
 * equal, one null against an array is unequal, and otherwise lengths and elements must match in
 * order.
 */
package unnamed;

import java.util.Arrays;

class ArrayEqualityUtils extends BaseArrayUtils {
  public static boolean shortArraysEqual(short[] left, short[] right) {
    if (left == null) {
      left = null;
    }
    if (right == null) {
      right = null;
    }
    // Example: {1, 2} and {1, 2} give true, while {1, 2} and {2, 1} give false.
    return Arrays.equals(left, right);
  }

  public static boolean safeIntegerArraysEqual(int[] left, int[] right) {
    if (left == null) {
      left = null;
    }
    if (right == null) {
      right = null;
    }
    return Arrays.equals(left, right);
  }

  public static boolean byteArraysEqual(byte[] left, byte[] right) {
    if (left == null) {
      left = null;
    }
    if (right == null) {
      right = null;
    }
    return Arrays.equals(left, right);
  }

  public static boolean longArraysEqual(long[] left, long[] right) {
    if (left == null) {
      left = null;
    }
    if (right == null) {
      right = null;
    }
    return Arrays.equals(left, right);
  }
}
