package unnamed;

/**
 * Key of the injected view model MovesViewModel: its class name.
 */
public final class MovesViewModelKeyProvider implements ValueProvider<String> {
    private MovesViewModelKeyProvider() {
    }

    public static String provide() {
        return "com.braroto.moves.ui.statistics.MovesViewModel";
    }
}
