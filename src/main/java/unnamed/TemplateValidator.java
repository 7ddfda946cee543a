package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/** Whether a rendered ad's template, filled with its data, can be shown: every image it uses is cached. */
public final class TemplateValidator {
    public static final String TAG = Logger2.makeTag(TemplateValidator.class);

    private TemplateValidator() {
    }

    public static boolean prepare(Context context, JSONArray template, JSONObject data) {
        if (template == null) {
            return false;
        }
        try {
            for (ViewComponent component : RendererFactory.createComponents(RendererFactory.bind(template, data))) {
                if (!component.isReady(context)) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            return false;
        }
    }
}
