package unnamed;

/** The base of the Taboola home page callbacks (HomePageStatusListener). */
public interface HomePageCallback {
    void onReady();

    void onError(String error);
}
