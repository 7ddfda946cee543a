/*
 * Static accessor returning ConfigModule.provideConfig() passed through StringUtils.checkNotNull.
 */
package unnamed;

public final class StringSupplier2 implements ValueProvider<String> {
    public static String getString() {
        return StringUtils.checkNotNull(ConfigModule.provideConfig());
    }
}
