package unnamed;

import com.google.gson.annotations.SerializedName;

/** A hash tag that matched a reward-group search ("hash_tag_list"). */
public class HashTag {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
