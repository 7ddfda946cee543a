/*
 * Supplies the default string from ConfigSource, passed through StringUtils.checkNotNull.
 */
package unnamed;

public final class DefaultStringProvider implements ValueProvider<String> {
    public static String getDefaultValue() {
        return StringUtils.checkNotNull(ConfigSource.getDefaultString());
    }
}
