/*
 * Unchecked generic cast; a wrong target type fails only where the result is used.
 */
package unnamed;

public final class Casts {

  @SuppressWarnings({"UnusedMethod", "TypeParameterUnusedInFormals"})
  public static <T> T cast(Object obj) {
    return (T) obj;
  }
}
