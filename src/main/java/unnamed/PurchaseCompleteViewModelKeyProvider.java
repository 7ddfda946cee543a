package unnamed;

/**
 * Key of the injected view model PurchaseCompleteViewModel: its class name.
 */
public final class PurchaseCompleteViewModelKeyProvider implements ValueProvider<String> {
    private PurchaseCompleteViewModelKeyProvider() {
    }

    public static String provide() {
        return "com.quatavo.ui.store.purchase.PurchaseCompleteViewModel";
    }
}
