/*
 * Holds one post's id, type, cover image URL, title, group name and landing URL. The fields are
 * annotated for Gson, and fromJson also fills them by hand from an org.json object, returning null
 * when the input is null or any read fails.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentPost {

    public static final String TAG = Logger2.makeTag(ContentPost.class);

    @SerializedName("id")
    public int id;

    @SerializedName("post_type")
    public int postType;

    @SerializedName("cover_image_url")
    public String coverImageUrl;

    @SerializedName("title")
    public String title;

    @SerializedName("group_name")
    public String groupName;

    @SerializedName("landing_url")
    public String landingUrl;

    @SerializedName("summary")
    public String summary;

    /**
     * A missing or JSON-null key yields an empty string, and a JSONException is swallowed the same
     * way, so string fields are never null after fromJson.
     */
    public static String optString(JSONObject json, String name) {
        String result = ""; // 不返回NULL
        try {
            if (json.has(name) && !json.isNull(name)) {
                result = json.getString(name);
            }
        } catch (JSONException ignored) {
        }
        return result;
    }

    public static ContentPost fromJson(JSONObject json) {
        ContentPost post = null;
        if (json != null) {
            try {
                ContentPost parsed = new ContentPost();
                // An absent id becomes -1 and an absent type becomes 0. A present but non-numeric
                // value throws, so the whole parse returns null.
                parsed.id = json.has("id") ? json.getInt("id") : -1;
                parsed.postType = json.has("post_type") ? json.getInt("post_type") : 0;
                parsed.coverImageUrl = optString(json, "cover_image_url");
                parsed.title = optString(json, "title");
                parsed.groupName = optString(json, "group_name");
                parsed.landingUrl = optString(json, "landing_url");
                parsed.summary = optString(json, "summary");
                post = parsed;
            } catch (Exception e) {
                Logger2.error(TAG, "error=%s", e.getMessage());
            }
        }

        return post;
    }
}
