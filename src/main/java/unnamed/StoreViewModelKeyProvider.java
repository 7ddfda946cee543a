package unnamed;

/**
 * Key of the injected view model StoreViewModel: its class name.
 */
public final class StoreViewModelKeyProvider implements ValueProvider<String> {
    private StoreViewModelKeyProvider() {
    }

    public static String provide() {
        return "com.quatavo.ui.store.StoreViewModel";
    }
}
