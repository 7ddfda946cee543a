package unnamed;

/** The one image loader that the ad cache and the template renderer share. */
public final class AdDownloaderHolder {
    private static AdDownloader downloader;

    private AdDownloaderHolder() {
    }

    public static synchronized AdDownloader get() {
        if (downloader == null) {
            downloader = new GlideImageLoader();
        }
        return downloader;
    }
}
