package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quatavo.AbstractMainApplication;
import com.quatavo.ui.main.MainActivity;

/**
 * Opens the main screen for a signed-in user, passing on the link the app was opened with (if
 * any) so that the main screen routes to it.
 */
public final class InAppLinkHandler {
    public static final String TAG = Logger2.makeTag(InAppLinkHandler.class);

    private InAppLinkHandler() {
    }

    public static void handle(String from, Uri data) {
        Context context = AbstractMainApplication.getInstance();
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (data != null) {
            intent.setData(data);
        }
        intent.putExtra("from", from);
        Logger2.log(TAG, "handle from=" + from + " data=" + data);
        context.startActivity(intent);
    }
}
