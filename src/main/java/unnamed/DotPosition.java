/*
 * Three positions relative to a dot; getAll returns a fresh array each call.
 */
package unnamed;

public enum DotPosition {
   BEGINNING,
   MIDDLE,
   AFTER_DOT;
   public static final DotPosition[] getAll() {
      return new DotPosition[]{BEGINNING, MIDDLE, AFTER_DOT};
   }
}
