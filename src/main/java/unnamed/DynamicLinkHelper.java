package unnamed;

import android.content.Context;

import com.braroto.moves.R;

/** Firebase dynamic links of the app: invite links are this prefix followed by the encoded referrer parameters. */
public final class DynamicLinkHelper {
    private DynamicLinkHelper() {
    }

    public static String getLinkPrefix(Context context) {
        return "https://" + context.getString(R.string.dynamic_link_domain) + "/invite?referrer=";
    }
}
