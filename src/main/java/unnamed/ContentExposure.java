package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * How long and how one ad or post was shown during a lock-screen session (AdType's exposure map),
 * as it is reported to the ad server.
 */
public class ContentExposure {
    @SerializedName("ad_id")
    private final int adId;
    @SerializedName("ad_type")
    private final int adType;
    @SerializedName("impression_link")
    private final String impressionLink;
    @SerializedName("impression_time")
    private final long impressionTime;
    @SerializedName("post_id")
    private int postId = -1;
    @SerializedName("view_count")
    private int viewCount;
    @SerializedName("duration")
    private long duration;
    @SerializedName("dynamic")
    private boolean dynamic;
    /** When the exposure was (re)started, ms; -1 before prepare. */
    @SerializedName("started_at")
    private long startedAt = -1;
    @SerializedName("total_duration")
    private long totalDuration;
    @SerializedName("visible_duration")
    private long visibleDuration;
    @SerializedName("content_source")
    private String contentSource;
    @SerializedName("sequence")
    private long sequence;
    @SerializedName("status")
    private int status;
    @SerializedName("completed")
    private boolean completed;
    /** The cards of this content that were shown, by card id. */
    private final transient android.util.SparseArray<CardExposure> cardExposures = new android.util.SparseArray<>();

    public ContentExposure(int adId, int adType, String impressionLink, long impressionTime) {
        this.adId = adId;
        this.adType = adType;
        this.impressionLink = impressionLink;
        this.impressionTime = impressionTime;
    }

    /** Marks the exposure as (re)shown now; the first start is kept. */
    public void prepare() {
        if (startedAt == -1) {
            startedAt = System.currentTimeMillis();
        }
    }

    public void addDuration(long millis) {
        duration += millis;
    }

    public void markAsDynamic() {
        dynamic = true;
    }

    public int getAdId() {
        return adId;
    }

    public int getAdType() {
        return adType;
    }

    public long getDuration() {
        return duration;
    }

    public long getStartedAt() {
        return startedAt;
    }

    /** The longest duration recorded so far (total of a played video, else the time shown). */
    public long getMaxDuration() {
        return Math.max(totalDuration, duration);
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setVisibleDuration(long visibleDuration) {
        this.visibleDuration = visibleDuration;
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    // As the click report (NetworkApi.sendClickInfo) reads it.

    public int getContentId() {
        return adId;
    }

    public int getContentType() {
        return adType;
    }

    public int getImpressions() {
        return viewCount;
    }

    public int getPostId() {
        return postId;
    }

    public int getListCount() {
        return cardExposures.size();
    }

    public android.util.SparseArray<CardExposure> getCardExposures() {
        return cardExposures;
    }

    /** Video play details of the exposure; -1 (no value) until the player reports them. */
    private long dynamicFileTime = -1;
    private long playTime = -1;
    private int playExeType;
    private boolean soundTracked;
    private int soundOnOffCount;
    private long soundOnTime;

    public long getDynamicFileTime() {
        return dynamicFileTime;
    }

    public void setDynamicFileTime(long dynamicFileTime) {
        this.dynamicFileTime = dynamicFileTime;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public int getPlayExeType() {
        return playExeType;
    }

    public void setPlayExeType(int playExeType) {
        this.playExeType = playExeType;
    }

    public boolean isSoundTracked() {
        return soundTracked;
    }

    public int getSoundOnOffCount() {
        return soundOnOffCount;
    }

    public long getSoundOnTime() {
        return soundOnTime;
    }

    /** Records a sound toggle and how long the sound was on; marks the exposure as sound-tracked. */
    public void addSoundToggle(long soundOnMillis) {
        soundTracked = true;
        soundOnOffCount++;
        soundOnTime += soundOnMillis;
    }

    public int getAdImpressions() {
        return viewCount;
    }
}
