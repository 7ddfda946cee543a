package unnamed;

/**
 * Base of the ad callback interfaces (AdCallbacks); it declares no callbacks of its own.
 */
public interface AdListenerBase {
}
