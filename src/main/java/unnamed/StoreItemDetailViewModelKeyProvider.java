package unnamed;

/**
 * Key of the injected view model StoreItemDetailViewModel: its class name.
 */
public final class StoreItemDetailViewModelKeyProvider implements ValueProvider<String> {
    private StoreItemDetailViewModelKeyProvider() {
    }

    public static String provide() {
        return "com.quatavo.ui.store.detail.StoreItemDetailViewModel";
    }
}
