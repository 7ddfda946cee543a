package unnamed;

public final class DefaultStringSupplier implements ValueFactory<String> {

    /**
     * Returns the module's default string, passed through ValueChecks.checkNotNull.
     */
    public static String create() {
        return ValueChecks.checkNotNull(DefaultStringModule.provideDefaultString());
    }
}
