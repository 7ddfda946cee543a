/*
 * Helpers for file name extensions and readable byte sizes, plus a shared medium-weight typeface.
 */
package unnamed;

import android.graphics.Typeface;

import java.util.Locale;

public class FileUtils {

    /** The semi-bold (medium weight) sans-serif face the step chart draws its labels in. */
    public static final Typeface semiboldTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);

    /**
     * Takes the text after the last dot, lower-cased and trimmed: "Photo.JPG " gives "jpg". A name
     * without a dot gives "".
     */
    public static String getExtension(String filename) {
        String extension = "";

        if(!StringUtils.isBlank(filename)) {
            int i = filename.lastIndexOf(".");
            if (i != -1) {
                extension = filename.substring(i + 1).toLowerCase(Locale.US).trim();
            }
        }

        return extension;
    }

    /**
     * exp is the largest whole power of unit not above bytes. For 1536 with si false: exp is 1,
     * the prefix is "Ki", and the result is "1.5 KiB". Below one unit it gives "512 B". Null or
     * negative input gives "".
     */
    public static String formatSize(Long bytes, boolean si) {
        if(bytes == null || bytes < 0) return "";
        int unit = si ? 1000 : 1024;
        if(bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp-1) + (si ? "" : "i");

        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    public static String formatSizeSi(Long bytes) {
        return formatSize(bytes, true);
    }
}
