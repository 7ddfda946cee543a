package unnamed;

/** Receives the advertising id information that LoadDataTask loads. */
public interface AdInfoListener {
    void onAdInfoLoaded(AdvertisingIdClient2.AdInfo adInfo);
}
