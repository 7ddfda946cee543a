package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads the app's bundled assets (the default JSON tables) as UTF-8 text, and writes a bitmap to a JPEG file
 * in the cache folder for upload. Read/write failures surface as UncheckedIOException.
 */
public final class AssetReader {

    private static volatile Context appContext;

    private AssetReader() {
    }

    /** Keeps the application context, so the readers work before any screen is up. */
    public static void load(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static String readAsset(Context context, String path) {
        Context c = context != null ? context : appContext;
        try (InputStream in = c.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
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
