package unnamed;

/** The source of a download: what DownloadTask reads of its configuration. */
public interface MediaSource2 {
    long getTotalBytes();

    boolean isResumable();

    String getFileName();

    String getMimeType();

    int getProgress();
}
