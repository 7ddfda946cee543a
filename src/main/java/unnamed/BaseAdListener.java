package unnamed;

/**
 * Base of RewardedAdListener; it declares no callbacks of its own.
 */
public interface BaseAdListener {
}
