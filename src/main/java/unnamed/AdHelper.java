package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * State of an activity's ad slot: where it sits (position), whether the screen lets it show, and
 * whether the intent that opened the screen enabled a native ad ("enable_native_ad"). update()
 * works out whether the slot shows for the activity; the slot holds no ad until an ad network fills
 * it, and none is configured for this build.
 */
public final class AdHelper {
    public int position = 0;
    public boolean visible = true;
    public boolean nativeAdEnabled = false;
    public boolean showing = false;
    public WeakReference<Activity> activity = new WeakReference<>(null);

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        Activity current = activity.get();
        if (current != null) {
            update(current, true);
        }
    }

    public void readIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Object value = intent.getExtras() != null ? intent.getExtras().get("enable_native_ad") : null;
        nativeAdEnabled = value != null && Boolean.parseBoolean(String.valueOf(value));
    }

    /**
     * Called when the activity is created (created = true) and when it finishes (false): the slot
     * shows only while the activity lives, the screen lets it and a native ad was enabled.
     */
    public void update(Activity activity, boolean created) {
        this.activity = new WeakReference<>(activity);
        showing = created && visible && nativeAdEnabled && !activity.isFinishing();
    }
}
