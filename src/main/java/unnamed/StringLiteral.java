/*
 * Setting holding a non-null string. evaluate ignores the value and returns the holder's string
 * type. toString wraps the value in double quotes without escaping.
 */
package unnamed;

import java.util.Objects;

public final class StringLiteral extends BaseSetting<String> {

  public StringLiteral(String value) {
    super(value);
    Objects.requireNonNull(value);
  }

  @Override
  public ValueType evaluate(ConfigHolder holder) {
    Objects.requireNonNull(holder);
    var value = holder.getTypes().getStringType();
    Objects.requireNonNull(value);
    return value;
  }

  @Override
  public String toString() {
    return "\"" + getValue() + "\"";
  }
}
