package unnamed;

/** Where an ad landing was opened from. */
public enum LaunchSource {
    LOCK_SCREEN,
    AD_NETWORK
}
