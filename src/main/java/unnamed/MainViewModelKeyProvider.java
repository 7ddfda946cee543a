package unnamed;

/**
 * Key of the injected view model MainViewModel: its class name.
 */
public final class MainViewModelKeyProvider implements ValueProvider<String> {
    private MainViewModelKeyProvider() {
    }

    public static String provide() {
        return "com.quatavo.ui.main.MainViewModel";
    }
}
