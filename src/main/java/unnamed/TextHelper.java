/*
 * Helpers for blank checks and for formatting counts and cash amounts.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.braroto.moves.R;

public class TextHelper
{
    public static final String LOG_TAG = Logger2.makeTag(TextHelper.class);

    /**
     * Treats null, empty, whitespace-only, "null" and "0" (after trimming) as blank.
     */
    public static boolean isBlank(String value)
    {
        if(TextUtils.isEmpty(value))    return true;
        if(value.trim().equals("null")) return true;
        if(value.trim().length() <= 0 || value.trim().equals("0") || value.trim().equals(""))   return true;

        return false;
    }

    public static String formatCount(int count)
    {
        // "%,3d" groups thousands using the default locale and pads to width 3, and trim removes
        // the padding: 5 gives "5" and 12345 gives "12,345".
        return String.format("%,3d", count).trim();
    }

    public static String formatCashSaved(Context context, int cash)
    {
        return String.format(context.getString(R.string.noti_cash_saved), cash);
    }
}
