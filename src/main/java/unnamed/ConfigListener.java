package unnamed;

/**
 * Told by a ConfigManager when its remote config is ready or could not be had.
 */
public interface ConfigListener {
    void onReady();

    void onError(String error);
}
