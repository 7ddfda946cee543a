/*
 * Read-only reward group record filled by Gson, which maps each snake_case JSON key to its field
 * through @SerializedName. There are no setters, so the values come only from deserialization. A
 * key missing from the JSON leaves its field at null, 0 or false.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class RewardGroup {
    @SerializedName("description")
    private String description;
    @SerializedName("member_count")
    private int memberCount;
    @SerializedName("owner_display_name")
    private String ownerDisplayName;
    @SerializedName("reward_group_id")
    private int rewardGroupId;
    @SerializedName("reward_group_name")
    private String rewardGroupName;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    @SerializedName("available")
    private boolean available;

    public String getDescription() {
        return description;
    }
    public int getMemberCount() {
        return memberCount;
    }
    public String getOwnerDisplayName() {
        return ownerDisplayName;
    }
    public int getRewardGroupId() {
        return rewardGroupId;
    }
    public String getRewardGroupName() {
        return rewardGroupName;
    }
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
    public boolean isAvailable() {
        return available;
    }
}
