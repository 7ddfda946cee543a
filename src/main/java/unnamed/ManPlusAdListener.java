package unnamed;

/** The Man-Plus banner's listener (the SDK's AdListener), as the lock screen web view implements it. */
public interface ManPlusAdListener extends com.mapps.android.listener.AdListener {
}
