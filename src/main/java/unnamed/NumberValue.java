/*
 * Token of kind 1 carrying an immutable double.
 */
package unnamed;

/** The numeric token type with double value. */
public final class NumberValue extends Token {

  public final double value;

  public NumberValue(double value) {
    super(1);
    this.value = value;
  }

  public double getValue() {
    return value;
  }

  public NumberValue(char[] vs, int start, int limit) {
    // Parses the characters that String.valueOf selects from vs with start and limit; malformed
    // text throws NumberFormatException.
    this(Double.parseDouble(String.valueOf(vs, start, limit)));
  }
}
