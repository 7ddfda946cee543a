package unnamed;

/**
 * Key of the injected view model MenuViewModel: its class name.
 */
public final class ConfigSource {
    private ConfigSource() {
    }

    public static String getDefaultString() {
        return "com.quatavo.ui.menu.MenuViewModel";
    }
}
