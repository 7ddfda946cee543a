package unnamed;

/**
 * Key of the injected view model PurchaseViewModel: its class name.
 */
public final class PurchaseViewModelKeyProvider implements ValueProvider<String> {
    private PurchaseViewModelKeyProvider() {
    }

    public static String provide() {
        return "com.quatavo.ui.store.purchase.PurchaseViewModel";
    }
}
