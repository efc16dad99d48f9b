/*
 * Joins the function name and both numbered values with no separators and throws the result, so
 * "f", 1, "a", 2, "b" gives "f1a2b".
 */
package unnamed;

public final class ArgumentFailure {
  public static void fail(
      String functionName,
      int firstNumber,
      Object firstValue,
      int secondNumber,
      Object secondValue) {
    String message = new StringBuilder(functionName).append(firstNumber).append(firstValue).append(secondNumber).append(secondValue).toString();
    throw new IllegalArgumentException(message);
  }
}
