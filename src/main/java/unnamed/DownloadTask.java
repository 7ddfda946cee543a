/*
 * Serializable record for one download: identity and display fields, connection settings with
 * defaults, and two MediaSource2 configs. The size, resumable, file-name, MIME-type and progress
 * getters each ask isOverrideActive first and read overrideConfig when it holds. Otherwise they
 * fall back to config, or to a fixed default when config is null. The extras map is read and
 * written under the object's lock; the other fields are plain.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class DownloadTask implements Serializable {

    /**
     * Each char is XORed with its own index, so applying the method twice returns the input. For
     * example, "AB" becomes "AC", since 'A'^0 is 'A' and 'B'^1 is 'C'.
     */
    public static String xorDecode(String str) {
        final char[] text = str.toCharArray();
        for (int i = 0; i < text.length; i++) {
            text[i] = (char) (text[i] ^ i);
        }
        return new String(text);
    }


    public String key;
    public String title;
    public MediaSource2 config;
    public MediaSource2 overrideConfig;

    public String label;
    public String url;

    public List<String> tags;
    public boolean ready;
    public boolean enabled;
    public int priority;
    public int retries;
    public int statusCode;
    public long timestamp;

    /**
     * 204800 bytes is 200 × 1024.
     */
    public int bufferSize = 204800; // 200KB
    /**
     * Timeouts are plain ints with no unit enforced here; all three default to 10000.
     */
    public int connectTimeout = 10000;
    public int redirects = 0;
    public int readTimeout = 10000;
    public int writeTimeout = 10000;

    /**
     * mode and source both default to 0. Only the pair 1 and 1, with a non-null overrideConfig,
     * makes the override active.
     */
    public int mode = 0;
    public int source = 0;
    /**
     * Final, and only reached through the synchronized putExtra and getExtra, which share this
     * object's monitor.
     */
    public final HashMap<String, Object> extras = new HashMap<String, Object>();

    public DownloadTask(String key, MediaSource2 config, MediaSource2 overrideConfig, int mode, int source) {
        this.key = key;
        this.config = config;
        this.overrideConfig = overrideConfig;
        this.mode = mode;
        this.source = source;
    }
    public long getTotalBytes() {
        if (this.isOverrideActive()) {
            return overrideConfig.getTotalBytes();
        }
        // Gives 0 when the override is inactive and config is null.
        return config != null ? config.getTotalBytes() : 0L;
    }
    public boolean isResumable() {
        if (this.isOverrideActive()) {
            return overrideConfig.isResumable();
        }
        // With no config the task counts as resumable, unlike getTotalBytes, which falls back to
        // 0.
        return config != null ? config.isResumable() : true;
    }
    public boolean isOverrideActive() {
        // If mode and source are both 1 but overrideConfig is null, this is false and the getters
        // use config instead.
        return mode == 1 && source == 1 && overrideConfig != null;
    }
    public String getFileName() {
        if (this.isOverrideActive()) {
            return overrideConfig.getFileName();
        }
        return config != null ? config.getFileName() : null;
    }
    public String getMimeType() {
        if (this.isOverrideActive()) {
            return overrideConfig.getMimeType();
        }
        return config != null ? config.getMimeType() : null;
    }
    public int getMode() {
        return mode;
    }
    public int getConnectTimeout() {
        return connectTimeout;
    }
    public int getReadTimeout() {
        return readTimeout;
    }
    public int getWriteTimeout() {
        return writeTimeout;
    }
    public int getRedirects() {
        return redirects;
    }
    public MediaSource2 getConfig() {
        return config;
    }
    public MediaSource2 getOverrideConfig() {
        return overrideConfig;
    }
    public String getKey() {
        return key;
    }
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    public void setKey(String key) {
        this.key = key;
    }
    /**
     * HashMap is not thread-safe, so writes take the same lock that getExtra takes.
     */
    synchronized public void putExtra(String key, Object value) {
        extras.put(key, value);
    }
    public void setTags(List<String> tags) {
        this.tags = tags;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public int getProgress() {
        if (this.isOverrideActive()) {
            return overrideConfig.getProgress();
        }
        return config != null ? config.getProgress() : 0;
    }
    public void setPriority(int priority) {
        this.priority = priority;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setRetries(int retries) {
        this.retries = retries;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public boolean getReady() {
        return ready;
    }
    public int getStatusCode() {
        return statusCode;
    }
    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public int getPriority() {
        return priority;
    }
    synchronized public Object getExtra(String key) {
        return extras.get(key);
    }
    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }
    public long getTimestamp() {
        return timestamp;
    }
    public void setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
    }
    public void setRedirects(int redirects) {
        this.redirects = redirects;
    }
    public boolean getEnabled() {
        return enabled;
    }

}
