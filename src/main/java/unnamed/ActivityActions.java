/*
 * Wraps one Activity and runs user-facing actions against it. These actions finish it, log out,
 * return a result, or open a deep link, a web view, an external URL or a feedback email. The
 * logout, finish, result and deep-link paths move to the UI thread with runOnUiThread. The web
 * view, external URL and email paths call startActivity on whatever thread invokes them. Each
 * action catches any exception and logs its message under TAG instead of letting it reach the
 * caller.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.quatavo.ui.BaseActivity;
import com.braroto.moves.R;

public class ActivityActions {
    public static final String TAG = Logger2.makeTag(ActivityActions.class);
    /**
     * Public and mutable; every action reads it at call time, so replacing it sends later actions
     * to the new activity.
     */
    public Activity activity;

    public ActivityActions(Activity activity) {
        this.activity = activity;
    }

    public void logoutOnUiThread() {
        activity.runOnUiThread(this::logoutAndFinish);
    }

    public void finishOnUiThread() {
        activity.runOnUiThread(this::finishActivity);
    }

    public void setResultOnUiThread(int resultCode, String result) {
        activity.runOnUiThread(() -> setResultAndFinish(resultCode, result));
    }

    /**
     * Builds the deep link on the calling thread and posts only the opening step to the UI thread.
     * Each string goes through Uri.encode so characters such as & or = stay inside their own query
     * parameter; a title of a&b becomes a%26b.
     */
    public void performAction(int actionType, String title, int count, String message, String postBackUrl, String data, String uri, String theme) {
        try {
                Uri deepLink = Uri.parse(String.format("csld://perform?action_type=%d&uri=%s&title=%s&theme=%s&post_back_url=%s", actionType, Uri.encode(uri), Uri.encode(title), Uri.encode(theme), Uri.encode(postBackUrl)));
                activity.runOnUiThread(() -> openDeepLink(deepLink));

        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    public void openWebView(String url, String theme) {
        try {

            // The url is rewritten by the config's buildWebUrl before it goes into the intent, and
            // the target activity class comes from the same config.
            String webUrl = AdIdManager.getConfig().buildWebUrl(Uri.parse(url)).toString();

            Intent intent = new Intent(activity, AdIdManager.getConfig().getWebViewActivityClass());
            intent.putExtra("url", webUrl);
            intent.putExtra("theme", theme);
            activity.startActivity(intent);

        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    public boolean openExternalUrl(String uriStr) {
        try {
            // If no installed app handles ACTION_VIEW for this URI, startActivity throws and the
            // catch below only logs it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriStr));
            activity.startActivity(intent);

        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
        return true;
    }

    public void sendFeedbackEmail() {
        try {
            String feedback = "=======\n(기본정보)\n" + "My Email: " + AppPrefs.getUser().getCurrentSave() + "\n" + "Nickname: " + AppPrefs.getUserId() + "\n" + "Model ID: " + Build.MODEL + "\n" + "Device ID: " + DeviceIdProvider.getDeviceId(activity.getApplicationContext()) + "\n" + "OS Ver: " + Build.VERSION.RELEASE + "\n" + "App Ver: " + "5.93.0\n" + "=======\n\n";

            // ACTION_SENDTO with a mailto URI targets email apps; the body is Uri.encode'd so its
            // newlines and colons survive inside the query.
            Uri uri = Uri.parse("mailto:" + activity.getString(R.string.contact_email) + "?body=" + Uri.encode(feedback));
            Intent sendToIntent = new Intent(Intent.ACTION_SENDTO);
            sendToIntent.setData(uri);
            activity.startActivity(sendToIntent);
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }

    }

    private void openDeepLink(Uri uri) {
        try {

            String referrer = "Unknown";
            // Activities that are not a BaseActivity reach DeepLinkHandler with the referrer
            // Unknown.
            if (activity instanceof BaseActivity) {
                referrer = ((BaseActivity) activity).getPageName();
            }

            DeepLinkHandler.openUriFrom(activity, uri, referrer);
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    private void finishActivity() {
        try {
            activity.finish();
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    private void logoutAndFinish() {
        try {
            // Logout runs before finish, so if it throws the activity stays open and only the
            // error is logged.
            AdIdManager.logout();
            activity.finish();
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    private void setResultAndFinish(int resultCode, String result) {
        try {
            // The result string travels under the extra key extra_result, and finish follows so
            // the caller receives it.
            Intent intent = new Intent().putExtra("extra_result", result);
            activity.setResult(resultCode, intent);
            activity.finish();
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }
}
