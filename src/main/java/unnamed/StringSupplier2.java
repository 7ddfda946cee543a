package unnamed;

public final class StringSupplier2 implements ValueFactory<String> {
    /**
     * Returns ConfigModule.provideConfig() after passing it through ProvisionChecks.checkProvided.
     */
    public static String getString() {
        return ProvisionChecks.checkProvided(ConfigModule.provideConfig());
    }
}
