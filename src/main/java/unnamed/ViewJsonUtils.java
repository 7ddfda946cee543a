package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view-state JSON of the view-tree walkers (declared nowhere in the first commit).
 */
public class ViewJsonUtils {
    /** A rectangle as {"x", "y", "width", "height"}. */
    public static JSONObject rectJson(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x);
            json.put("y", y);
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException e) {
            // put only throws for a null key or a non-finite number, neither of which occurs here
        }
        return json;
    }
}
