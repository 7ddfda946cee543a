package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.braroto.quatavo.lockscreen.LockScreenActivity;
import com.braroto.renderer.ui.Renderable;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Opens links tapped in a rendered lock-screen ad (web links and csld://lockscreen/...). */
public class LockScreenDeepLinkHandler {

    public static final String TAG = Logger2.getTag(LockScreenDeepLinkHandler.class);

    public static LockScreenDeepLinkHandler instance = null;

    /**
     * Synchronized, so two first calls cannot both create an instance.
     */
    public static synchronized LockScreenDeepLinkHandler getInstance() {

        if (instance == null) {
            instance = new LockScreenDeepLinkHandler();
        }

        return instance;
    }

    public boolean handleUri(@NonNull final Renderable renderable, @NonNull final Uri uri) {
        final Context context = renderable.getView().getContext();

        return openUri(context, uri, EventKey.TOUCH.getStartKey());
    }

    public boolean openUri(@NonNull final Context context, @NonNull final Uri uri, final int pos) {
        try {
            // Any scheme other than http or https counts as custom. A URI with no scheme also
            // counts as custom, and the equals call below then throws, which the catch turns into
            // false.
            List<String> supportedSchemes = Arrays.asList("http", "https");
            boolean isCustomScheme = !supportedSchemes.contains(uri.getScheme());
            // only web links and csld://lockscreen links are handled here
            if (!isCustomScheme || uri.getScheme().equals("csld") && uri.getHost().equals("lockscreen")) {
                // Without a lock-screen instance nothing can be opened, so the link is reported as
                // unhandled.
                final LockScreenActivity lockScreen = LockScreenActivity.getInstance();

                if (lockScreen == null) {
                    return false;
                }

                if (!lockScreen.isKeyboardSecure()) {
                	// The open is deferred: the dialog's callback re-runs openUri with the same
                	// context, URI and position, and that call checks keyboard security again.
                	lockScreen.showSettingDialog(resultCode -> onLockScreenReady(context, uri, pos, resultCode));
                    return false;
				}

                List<String> pathSegments = uri.getPathSegments();

                if (!isCustomScheme) {
                    String url = uri.toString();
                    url = AdIdManager.getInstance().normalizeUrl(url);

                    // Plain web links carry no click reference, so an empty one is committed.
                    lockScreen.commitClick("", pos);

                    lockScreen.launchIntent(AdIdManager.getInstance().buildIntent(context, url), true);
                    return true;
                }

                if (pathSegments.get(0).equals("webview")) {
                    String url = uri.getQueryParameter("url");
                    String clickRef = uri.getQueryParameter("click_ref");
                    String post_id = uri.getQueryParameter("post_id");
                    // A missing or blank post_id becomes -1, and post_id=42 becomes 42. A
                    // non-numeric value throws NumberFormatException, which the catch turns into
                    // false.
                    int postIdValue = Integer.parseInt(TextHelper.isBlank(post_id) ? "-1" : post_id);

                    url = AdIdManager.getInstance().normalizeUrl(url);

                    lockScreen.commitClick(clickRef, pos);

                    lockScreen.openLandingWebView(url, postIdValue);
                    return true;
                } else if (pathSegments.get(0).equals("browser")) {
                    String url = uri.getQueryParameter("url");
                    String clickRef = uri.getQueryParameter("click_ref");
                    url = AdIdManager.getInstance().normalizeUrl(url);

                    lockScreen.commitClick(clickRef, pos);

                    lockScreen.launchIntent(AdIdManager.getInstance().buildIntent(context, url), true);
                    return true;
                } else if (pathSegments.get(0).equals("cashstagram")) {
                    String slug = uri.getQueryParameter("category_slug");

                    // The home item is shown, but control then falls through to the final return
                    // false.
                    lockScreen.showHomeItem(slug);
                }
            }
        } catch (Exception e) {
            // Only the exception message is logged, and the method still returns false.
            Logger2.error(TAG, "error=%s", e.getMessage());
        }

        return false;
    }
    
    /**
     * The value under KEY_RESULT_CODE is unboxed from the raw map, so a missing entry throws here
     * rather than inside openUri's catch. Only 0 triggers the retry.
     */
    private void onLockScreenReady(@NonNull final Context context, @NonNull final Uri uri, final int pos, Map resultCode) {
		if (((Integer) resultCode.get(DeviceIdProvider.KEY_RESULT_CODE)).intValue() == 0) {
			openUri(context, uri, pos);
        }
	}
}
