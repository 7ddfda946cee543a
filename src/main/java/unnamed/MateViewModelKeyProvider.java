package unnamed;

/**
 * Key of the injected view model MateViewModel: its class name.
 */
public final class MateViewModelKeyProvider implements ValueProvider<String> {
    private MateViewModelKeyProvider() {
    }

    public static String provide() {
        return "com.braroto.moves.ui.mate.MateViewModel";
    }
}
