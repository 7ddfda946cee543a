package unnamed;

import android.text.TextUtils;

/**
 * A version name as a number to compare: each dot-separated part is one base-100 digit, as
 * AppVersion counts it ("15.93.0" gives 159300). An empty name (none stored yet) gives 0.
 */
public final class VersionCode {
    private VersionCode() {
    }

    public static long parse(String version) {
        if (TextUtils.isEmpty(version)) {
            return 0;
        }
        return new AppVersion(version).getNumericValue();
    }
}
