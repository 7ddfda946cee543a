/*
 * Contract for a named store that reports readiness and timestamps per DownloadTask, exposes a
 * token and a label, and can be cleared.
 */
package unnamed;

public interface KeyValueStore {

    String getName();

    void setName(String name);

    boolean isReady(DownloadTask task);

    long getTimestamp(DownloadTask task);

    String getToken();

    String getLabel();

    void clear();
}
