/*
 * Parses a save-balance JSON object into totals, expiry data, the list of reward groups and the
 * group matching reward_account_group_id. Defaults are set before parsing, and any exception stops
 * parsing and is only logged, so fields read before the failure stay set while later ones keep
 * their defaults. Callers therefore get a partly filled object rather than an exception.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.braroto.quatavo.util.GsonUtils;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class SaveInfo {
    public static final String tag = Logger2.makeTag(SaveInfo.class);

    public long userId;
    public Date createdAt;
    public Date updatedAt;
    public int currentSave;
    public int wholeSave;
    public String expireDate;
    public int expireAmount;
    public List<RewardGroup> rewardGroups;
    public RewardGroup selectedRewardGroup;

    public SaveInfo(JSONObject json) {
        // Defaults are kept when a key is absent: -1 means no expire amount, and null means no
        // expiry date or no group list.
        this.expireAmount = -1;
        this.expireDate = null;
        this.rewardGroups = null;
        this.wholeSave = 0;
        this.currentSave = 0;

        try {
            userId = json.getLong("user_id");
            // created_at and updated_at are read with getString, so a missing key throws and
            // leaves every later field at its default.
            createdAt = DateFormatter.parseDate(json.getString("created_at"), "yyyy-MM-dd'T'HH:mm:ss+SS");
            updatedAt = DateFormatter.parseDate(json.getString("updated_at"), "yyyy-MM-dd'T'HH:mm:ss+SS");
            currentSave = json.getInt("current_save");
            wholeSave = json.getInt("whole_save");

            // isNull is true for a missing key and for a JSON null, so either one leaves
            // expireDate null.
            if (!json.isNull("expire_date")) {
                expireDate = json.getString("expire_date");
            }
            
            // has() is true even for a JSON null, and getInt then throws, which skips the reward
            // data.
            if (json.has("expire_amount")) {
                expireAmount = json.getInt("expire_amount");
            }
            if (json.has("reward_group_info")) {
                Gson gson = GsonUtils.newGsonBuilder().create();
                // The value is read as a string and deserialized by Gson into a list of
                // RewardGroup.
                rewardGroups = gson.fromJson(json.getString("reward_group_info"), TypeToken.getParameterized(List.class, RewardGroup.class).getType());
            }

            // The loop needs rewardGroups, so a group id without reward_group_info ends parsing in
            // the catch. A null id becomes -1, which matches only a group with id -1. If several
            // groups share the id, the last one wins.
            if(json.has("reward_account_group_id")) {
                int rewardAccountGroupId = -1;
                if (!json.isNull("reward_account_group_id")) {
                    rewardAccountGroupId = json.getInt("reward_account_group_id");
                }

                for(RewardGroup g: rewardGroups) {
                    if (g.id == rewardAccountGroupId) {
                        selectedRewardGroup = g;
                    }
                }
            }
        } catch (Exception ex) {
            Logger2.debug(tag, "error=%s" + ex.getMessage());
        }
    }

    @Nullable
    public RewardGroup getSelectedRewardGroup() {
        return selectedRewardGroup;
    }

    public int getCurrentSave() {
        return currentSave;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public int getExpireAmount() {
        return expireAmount;
    }

    /**
     * getRewardGroups can return null, but this count turns that into 0.
     */
    public int getRewardGroupCount() {
        return rewardGroups == null ? 0 : rewardGroups.size();
    }

    public List<RewardGroup> getRewardGroups() {
        return rewardGroups;
    }

    public long getUserId() {
        return userId;
    }

    public int getWholeSave() {
        return wholeSave;
    }

    public void setCurrentSave(int currentSave) {
        this.currentSave = currentSave;
    }

    public static class RewardGroup {
        @SerializedName("id") public int id = 0;
        @SerializedName("name") public String name = "";
        @SerializedName("balance") public int balance = 0;
        @SerializedName("owner") public boolean owner = false;
    }
}
