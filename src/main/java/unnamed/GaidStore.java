/*
 * Lazily created singleton caching a gaid string. getGaid returns empty unless m.d().w("gaid") is
 * true; otherwise it returns the cached field, or loads it through c_2.a(m.a()).b when the field
 * is empty. saveGaid passes on only non-empty values.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.c_2;
import com.bytedance.sdk.openadsdk.core.m;

public class GaidStore {
    public volatile static GaidStore instance;
    public String gaid = "";
    public static GaidStore getInstance() {
        // Double-checked locking; volatile makes the published instance visible to other threads.
        if (instance == null) {
            synchronized (GaidStore.class) {
                if (instance == null) {
                    instance = new GaidStore();
                }
            }
        }
        return instance;
    }

    public static void saveGaid(String gaid1) {
        if (!TextUtils.isEmpty(gaid1)) {
            c_2.a(m.a()).a("gaid", gaid1);
        }
    }
    public String getGaid() {
        boolean need = m.d().w( "gaid");
        if (!need) {
            return "";
        }
        if (!TextUtils.isEmpty(gaid)) {
            return gaid;
        }
        gaid = c_2.a(m.a()).b("gaid", "");
        return gaid;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }
}
