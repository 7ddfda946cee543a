package unnamed;

public final class DefaultStringSupplier implements ValueProvider<String> {

    /**
     * Returns the module's default string, passed through StringUtils.checkNotNull.
     */
    public static String create() {
        return StringUtils.checkNotNull(ConfigSource.getDefaultString());
    }
}
