/*
 * Argument and state checks that throw unchecked exceptions: IllegalStateException before OM SDK
 * activation, IllegalArgumentException for everything else.
 */
package unnamed;

import android.text.TextUtils;

import com.iab.omid.library.applovin.adsession.CreativeType;
import com.iab.omid.library.applovin.adsession.ImpressionType;

public class OmValidator {

    public static void checkActivated() {
        if (!OmSdkState.isActivated()) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
    }

    /**
     * NONE is always rejected. A NATIVE owner may not be combined with a creative or impression
     * type of DEFINED_BY_JAVASCRIPT. JAVASCRIPT passes with any types. For example, NATIVE with a
     * JavaScript-defined impression type throws, and JAVASCRIPT with the same types passes.
     */
    public static void validateImpression(ImpressionOwner impressionOwner, CreativeType creativeType,
            ImpressionType impressionType) {
        if (impressionOwner == ImpressionOwner.NONE) {
            throw new IllegalArgumentException("Impression owner is none");
        }

        if (creativeType == CreativeType.DEFINED_BY_JAVASCRIPT) {
            if (impressionOwner == ImpressionOwner.NATIVE) {
                throw new IllegalArgumentException("ImpressionType/CreativeType can "
                        + "only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
            }
        }

        if (impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT) {
            if (impressionOwner == ImpressionOwner.NATIVE) {
                throw new IllegalArgumentException("ImpressionType/CreativeType can "
                        + "only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
            }
        }
    }

    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * A length equal to maxLength passes; only a longer string throws. A null string throws
     * NullPointerException, not the given message.
     */
    public static void checkMaxLength(String string, int maxLength, String message) {
        if (string.length() > maxLength) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Both null and an empty string fail.
     */
    public static void checkNotEmpty(String string, String message) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(message);
        }
    }
}
