/*
 * Turns JSON text or an object into a UserInfo profile, using empty strings and zeros for missing
 * fields.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoParser {
    /**
     * Returns null when jsonText is not a valid JSON object. Any valid object still yields a profile.
     */
    public static UserInfo parse(String jsonText) {
        UserInfo u = null;
        try {
            JSONObject json = new JSONObject(jsonText);
            u = fromJson(json);
        } catch (JSONException ex) {
            /* ignore */
        }
        return u;
    }

    /**
     * opt* calls never throw on missing keys and give "" or 0 instead, so {"age":"31"} yields age
     * 31 with every other field empty or zero. If the constructor throws, the result is null. If
     * setId throws, the profile is returned without its id.
     */
    public static UserInfo fromJson(JSONObject json) {
        UserInfo u = null;
        try {
            String email = json.optString("email");
            int sex = json.optInt("sex");
            int marriage = json.optInt("marriage");
            int age = json.optInt("age");
            int location1 = json.optInt("location1");
            int location2 = json.optInt("location2");
            String nickname = json.optString("nickname");
            String createdAt = json.optString("created_at");
            u = new UserInfo(email, sex, marriage, age, location1, location2, nickname, createdAt);
            u.setId(json.optInt("id"));
        } catch (Exception ex) {
            /* ignore */
        }
        return u;
    }
}
