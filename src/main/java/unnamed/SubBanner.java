package unnamed;

import com.google.gson.annotations.SerializedName;

/** One banner of the reward-group home ("sub_banners"): its image and the link a tap opens. */
public class SubBanner {
    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("link_url")
    private String linkUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
