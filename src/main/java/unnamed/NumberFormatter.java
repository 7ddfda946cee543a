package unnamed;

import java.text.DecimalFormat;

/** Amounts shown with thousands separators ("12,345"), and dp to pixels. */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    public static String format(long value) {
        return new DecimalFormat("#,###").format(value);
    }

    public static String format(int value) {
        return format((long) value);
    }

    public static float dpToPx(int dp) {
        return ViewUtils.dpToPxF(dp);
    }
}
