package unnamed;

import android.content.Context;

/** The install referrer an app installed straight from the Play Store reports (no campaign). */
public final class DefaultReferrer {
    public static final String ORGANIC = "utm_source=google-play&utm_medium=organic";

    private DefaultReferrer() {
    }

    public static String get(Context context) {
        return ORGANIC;
    }
}
