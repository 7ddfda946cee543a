/*
 * Builds a mail intent for contacting the service. A single shared instance fills the body,
 * between separator lines, with the user id, device model, manufacturer and device, OS release, a
 * fixed app version and the package name.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.braroto.moves.R;

/**
 * The "contact us" mail (csld://more/contact): a mail to the service's contact address with the
 * account and device details the service desk needs.
 */
public final class ContactIntentFactory {
    public static final ContactIntentFactory instance = new ContactIntentFactory();

    private ContactIntentFactory() {
    }

    public Intent createContactIntent(Activity activity) {
        String body = "=======\n"
                + "(기본정보)\n"
                + "아이디: " + AppPrefs.getUserId() + "\n"
                + "기기명: " + Build.MODEL + "\n"
                + "기기정보: " + Build.MANUFACTURER + " " + Build.DEVICE + "\n"
                + "OS 버전: " + Build.VERSION.RELEASE + "\n"
                + "앱버전: 5.93.0\n"
                + "Package: " + activity.getPackageName() + "\n"
                + "=======\n\n";
        // Uri.encode percent-encodes the subject and body so their newlines and Korean labels
        // survive inside the mailto URI. ACTION_SENDTO with a mailto URI is handled by mail apps.
        Uri uri = Uri.parse("mailto:" + activity.getString(R.string.contact_email)
                + "?subject=" + Uri.encode(activity.getString(R.string.app_name))
                + "&body=" + Uri.encode(body));
        return new Intent(Intent.ACTION_SENDTO, uri);
    }
}
