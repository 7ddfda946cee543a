/*
 * Describes one saved entry record, which Gson maps from JSON keys through @SerializedName or
 * which is built directly with every field through the constructor. After construction, createdAt
 * is the only field with a setter. The reward is kept and printed by toString but has no getter.
 */
package unnamed;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.braroto.quatavo.util.GsonUtils;

public class UserSaveEntry {
    @SerializedName("id")
    private int entryId;

    @SerializedName("ad_campaign")
    private int adCampaign;

    @SerializedName("title")
    private String title;

    @SerializedName("reward")
    private int reward;

    @SerializedName("package_name")
    private String packageName;

    @SerializedName("ad_type")
    private int adType;

    /**
     * The date key goes through the named adapter instead of Gson's default handling for a long,
     * so the JSON value need not be a number.
     */
    @SerializedName("date")
    @JsonAdapter(GsonUtils.DateString2TimestampAdapter.class)
    private long createdAt;

    public UserSaveEntry(int entryId, int adCampaign, String title, int reward, String packageName, int adType, long createdAt) {
        this.entryId = entryId;
        this.adCampaign = adCampaign;
        this.title = title;
        this.reward = reward;
        this.packageName = packageName;
        this.adType = adType;
        this.createdAt = createdAt;
    }

    public int getAdCampaign() {
        return adCampaign;
    }

    public int getAdType() {
        return adType;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public int getEntryId() {
        return entryId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    /**
     * This is the only way to change a field after construction; the others stay fixed.
     */
    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public String toString() {
        // Strings are quoted and numbers left bare. entryId prints as "id", matching its JSON key,
        // and reward prints under the label "amount".
        return "UserSaveEntry{" +
                "id=" + entryId +
                ", adCampaign=" + adCampaign +
                ", title='" + title + '\'' +
                ", amount=" + reward +
                ", packageName='" + packageName + '\'' +
                ", adType=" + adType +
                ", createdAt=" + createdAt +
                '}';
    }
}
