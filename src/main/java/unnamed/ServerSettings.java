package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.braroto.moves.R;

/**
 * The setting that points the app's base URLs at its server: the string resource server_base_url
 * (res/values/strings_server.xml). When it is empty the URL holders keep the hosts named in the code.
 */
public final class ServerSettings {
    private static volatile Context context;

    private ServerSettings() {}

    /** Hands over a context to read the setting from; without one the running application is used. */
    public static void init(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    /**
     * The server's base URL without a trailing "/" (e.g. http://127.0.0.1:18080), or null when the setting is empty
     * or no application runs yet.
     */
    public static String getBaseUrl() {
        Context c = context != null ? context : currentApplication();
        if (c == null) return null;
        String url = c.getString(R.string.server_base_url).trim();
        while (url.endsWith("/")) url = url.substring(0, url.length() - 1);
        return TextUtils.isEmpty(url) ? null : url;
    }

    /** The given host, unless the setting names the server to use instead. */
    public static String orDefault(String host) {
        String url = getBaseUrl();
        return url != null ? url : host;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
