/*
 * Supplies a name string, passing NameModule's value through StringUtils.checkNotNull before
 * returning it.
 */
package unnamed;

public final class StringSupplier implements ValueProvider<String> {
  public static String resolveName() {
    return StringUtils.checkNotNull(NameModule.provideName());
  }
}
