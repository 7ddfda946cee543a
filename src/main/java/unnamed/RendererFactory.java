package unnamed;

import android.content.Context;

import com.braroto.renderer.model.CardComponent;
import com.braroto.renderer.model.CountDownTimerComponent;
import com.braroto.renderer.model.LottieAnimationComponent;
import com.braroto.renderer.model.RewardButtonComponent;
import com.braroto.renderer.model.ViewGroupComponent;
import com.braroto.renderer.model.WebViewComponent;
import com.braroto.renderer.ui.Renderable;
import com.braroto.renderer.ui.RenderedViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the view of a rendered ad from its template: a JSON array of components (each with "id",
 * "type", size and position keys, groups with "children"). The ad's data (view item) is keyed by
 * component id; its values override the template's values of that component.
 */
public final class RendererFactory {
    public static final String TAG = Logger2.makeTag(RendererFactory.class);

    private RendererFactory() {
    }

    /** The component for one template entry, or null for a type this app does not render. */
    public static ViewComponent createComponent(JSONObject json) throws JSONException {
        switch (json.optString("type")) {
            case "group":
            case "view_group":
                return new ViewGroupComponent(json);
            case "card":
                return new CardComponent(json);
            case "count_down_timer":
            case "timer":
                return new CountDownTimerComponent(json);
            case "lottie":
                return new LottieAnimationComponent(json);
            case "webview":
                return new WebViewComponent(json);
            case "reward_button":
                return new RewardButtonComponent(json);
            default:
                Logger2.error(TAG, "unsupported component type=%s", json.optString("type"));
                return null;
        }
    }

    public static List<ViewComponent> createComponents(JSONArray array) throws JSONException {
        if (array == null) {
            return Collections.emptyList();
        }
        List<ViewComponent> components = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            ViewComponent component = createComponent(array.getJSONObject(i));
            if (component != null) {
                components.add(component);
            }
        }
        return components;
    }

    /** The ad's view: every top-level component of the template, filled with the data, in one group. */
    public static Renderable create(Context context, JSONArray template, JSONObject data) throws JSONException {
        RenderedViewGroup root = new RenderedViewGroup(context);
        for (ViewComponent component : createComponents(bind(template, data))) {
            root.addView(component.createView(context).getView());
        }
        return root;
    }

    /** True when the template has a reward button. */
    public static boolean isRewardEnabled(JSONArray template, JSONObject data) {
        return template != null && hasType(template, "reward_button");
    }

    private static boolean hasType(JSONArray components, String type) {
        if (components == null) {
            return false;
        }
        for (int i = 0; i < components.length(); i++) {
            JSONObject component = components.optJSONObject(i);
            if (component == null) {
                continue;
            }
            if (type.equals(component.optString("type")) || hasType(component.optJSONArray("children"), type)) {
                return true;
            }
        }
        return false;
    }

    /** A copy of the template in which each component takes the data's values for its id. */
    public static JSONArray bind(JSONArray template, JSONObject data) throws JSONException {
        JSONArray bound = new JSONArray();
        for (int i = 0; i < template.length(); i++) {
            JSONObject component = new JSONObject(template.getJSONObject(i).toString());
            JSONObject values = data == null ? null : data.optJSONObject(component.optString("id"));
            if (values != null) {
                for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    component.put(key, values.get(key));
                }
            }
            JSONArray children = component.optJSONArray("children");
            if (children != null) {
                component.put("children", bind(children, data));
            }
            bound.put(component);
        }
        return bound;
    }
}
