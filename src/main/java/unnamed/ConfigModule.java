package unnamed;

/**
 * Key of the injected view model StoreItemListViewModel: its class name.
 */
public final class ConfigModule {
    private ConfigModule() {
    }

    public static String provideConfig() {
        return "com.quatavo.ui.store.list.StoreItemListViewModel";
    }
}
