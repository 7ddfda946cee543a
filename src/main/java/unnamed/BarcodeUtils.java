/*
 * Turns text into a barcode image. encodeBitmap sizes the symbol in physical millimetres for the
 * current display, and ZXing encodes it into a BitMatrix. renderBitMatrix then paints the set
 * modules onto a bitmap, with the text centred as a caption along the bottom edge.
 * encodeBitmapByName resolves the format from its enum name first, and failures are logged and
 * returned as null instead of thrown.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

public class BarcodeUtils {

    public static final String TAG = Logger3.makeTag(BarcodeUtils.class);

    /**
     * Returns null when encoding throws, so callers must handle a missing bitmap.
     */
    public static Bitmap encodeBitmap(String contents, BarcodeFormat format) {
        try {
            MultiFormatWriter writer = new MultiFormatWriter();

            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            // Millimetres are converted using the display's xdpi: at 320 xdpi, 37.62 mm gives
            // 37.62 * 320 / 25.4 ≈ 473.9, and the int cast truncates this to 473 px.
            int w = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 37.62f, dm);
            int h = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 18.28f, dm);

            final BitMatrix bitMatrix = writer.encode(contents, format, w, h);
            return renderBitMatrix(bitMatrix, contents);
        } catch (Exception e) {
            Logger3.debug(TAG, "error=%s", e.getMessage());
        }
        return null;
    }

    public static Bitmap encodeBitmapByName(String contents, String formatName) {
        BarcodeFormat format = null;
        try {
            format = BarcodeFormat.valueOf(formatName);
        } catch (IllegalArgumentException e) {
        }
        // An unknown name leaves format null, so the writer cannot encode; encodeBitmap logs that
        // failure and returns null.
        return encodeBitmap(contents, format);
    }

    public static Bitmap renderBitMatrix(BitMatrix bitMatrix, String contents) {
        Bitmap bitmap = null;

        try {
            int w = bitMatrix.getWidth();
            int h = bitMatrix.getHeight();

            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            int offset = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm);
            int textSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, dm);

            Paint tc = new Paint();
            tc.setColor(Color.BLACK);
            tc.setTextSize(textSize);
            tc.setTextAlign(Paint.Align.CENTER);

            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            // Leave room at the bottom for the caption text
            for (int x = 0; x < w; x++) {
                // Rows from h - offset - textSize downward stay blank for the caption. At density
                // 2.0, offset is 4 px and textSize is 36 px, so the last 40 rows are skipped. A
                // matrix shorter than that band draws no modules at all.
                for (int y = 0; y < h - offset - textSize; y++) {
                    if (bitMatrix.get(x, y)) {
                        canvas.drawPoint(x, y, tc);
                    }
                }
            }

            // The y value is the text baseline, placed on the bitmap's bottom edge; Align.CENTER
            // centres the text on the middle column.
            canvas.drawText(contents, bitmap.getWidth() / 2f, bitmap.getHeight(), tc);
        } catch (Exception e) {
            Logger3.debug(TAG, "error=%s", e.getMessage());
        }

        // Null if the bitmap was never created; if a later step failed, the partly drawn bitmap is
        // still returned.
        return bitmap;
    }
}
