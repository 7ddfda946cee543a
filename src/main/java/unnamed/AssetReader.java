package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * The app's bundled assets: the fonts that {@link #load} reads once at start (the default typeface stands in
 * for a font file that is not bundled), the default JSON tables read as UTF-8 text, and a bitmap written to
 * a JPEG file in the cache folder for upload. Read/write failures surface as UncheckedIOException.
 */
public final class AssetReader {

    public static Typeface regularTypeface = Typeface.DEFAULT;
    public static Typeface mediumTypeface = Typeface.DEFAULT_BOLD;
    /** The medium font again, under the name the step views read. */
    public static Typeface medium = Typeface.DEFAULT_BOLD;
    public static Typeface customTypeface = Typeface.DEFAULT_BOLD;
    public static Typeface numberTypeface = Typeface.DEFAULT_BOLD;
    public static Typeface textTypeface = Typeface.DEFAULT;

    private static volatile Context appContext;

    private AssetReader() {
    }

    /** Loads the app's fonts and keeps the application context for the readers. */
    public static void load(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        regularTypeface = font(appContext, "fonts/Spoqa-Han-Sans-Regular.ttf", Typeface.DEFAULT);
        mediumTypeface = font(appContext, "fonts/Spoqa-Han-Sans-Medium.ttf", Typeface.DEFAULT_BOLD);
        customTypeface = font(appContext, "fonts/Spoqa-Han-Sans-Bold.ttf", Typeface.DEFAULT_BOLD);
        medium = mediumTypeface;
        numberTypeface = customTypeface;
        textTypeface = regularTypeface;
    }

    private static Typeface font(Context context, String path, Typeface fallback) {
        try {
            return Typeface.createFromAsset(context.getAssets(), path);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static String readAsset(Context context, String path) {
        Context c = context != null ? context : appContext;
        try (InputStream in = c.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int bytesRead;
            while ((bytesRead = in.read(buf)) != -1) {
                out.write(buf, 0, bytesRead);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String readString(Context context, String path) { return readAsset(context, path); }

    public static String readText(Context context, String path) { return readAsset(context, path); }

    public static String readAssetText(Context context, String path) { return readAsset(context, path); }

    /** The bitmap as a JPEG (quality 90) in a new file of the cache folder. */
    public static File saveBitmap(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "image_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file;
    }
}
