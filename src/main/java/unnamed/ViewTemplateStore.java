package unnamed;

import android.content.Context;
import android.util.SparseArray;

import com.braroto.quatavo.ads.model.render.template.ViewTemplate;

/**
 * The view templates of rendered ads, by id. Loaded from the ad server (AdApiClient.getViewTemplate)
 * the first time a template is asked for, and again when an id is not known yet. Call it off the
 * main thread: a load is a network request.
 */
public final class ViewTemplateStore {
    public static final String TAG = Logger2.makeTag(ViewTemplateStore.class);

    private static ViewTemplateStore instance;

    private final SparseArray<ViewTemplate> templates = new SparseArray<>();

    private ViewTemplateStore() {
    }

    public static synchronized ViewTemplateStore getInstance() {
        if (instance == null) {
            instance = new ViewTemplateStore();
        }
        return instance;
    }

    /** The template with this id, or null when the server has none. */
    public ViewTemplate findTemplate(Context context, int templateId) {
        ViewTemplate template;
        synchronized (this) {
            template = templates.get(templateId);
        }
        if (template == null) {
            load(context);
            synchronized (this) {
                template = templates.get(templateId);
            }
        }
        return template;
    }

    /** The request runs outside the lock: its answer is delivered on the main thread, which may be looking a template
     *  up meanwhile (RenderedAdView), so a load holding the lock would leave both waiting for good. */
    private void load(Context context) {
        ApiResult<ViewTemplate> result = AdIdManager.getInstance().getApi().getViewTemplate(context);
        if (result == null) {
            Logger2.error(TAG, "view templates could not be loaded");
            return;
        }
        synchronized (this) {
            for (ViewTemplate template : result.getData()) {
                templates.put(template.getId(), template);
            }
        }
    }

    /** The server's templates changed (its view_templates_timestamp): reloads them all. */
    public void sync(Context context, String timestamp) {
        synchronized (this) {
            templates.clear();
        }
        load(context);
    }

    public synchronized void clear() {
        templates.clear();
    }
}
