package unnamed;

import android.text.TextUtils;

/** The OM SDK argument and state checks of {@link OmValidator}, with the two forms the copies call by other names. */
public final class Preconditions2 extends OmValidator {
    private Preconditions2() {
    }

    public static void checkActive() {
        checkActivated();
    }

    public static void checkNotNullOrEmpty(String string, String message) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(message);
        }
    }
}
