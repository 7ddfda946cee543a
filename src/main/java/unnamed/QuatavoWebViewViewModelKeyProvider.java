package unnamed;

/**
 * Key of the injected view model QuatavoWebViewViewModel: its class name.
 */
public final class QuatavoWebViewViewModelKeyProvider implements ValueProvider<String> {
    private QuatavoWebViewViewModelKeyProvider() {
    }

    public static String provide() {
        return "com.quatavo.ui.webview.QuatavoWebViewViewModel";
    }
}
