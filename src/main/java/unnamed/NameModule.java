package unnamed;

/**
 * Key of the injected view model NotificationViewModel: its class name.
 */
public final class NameModule {
    private NameModule() {
    }

    public static String provideName() {
        return "com.braroto.ncenter.ui.NotificationViewModel";
    }
}
