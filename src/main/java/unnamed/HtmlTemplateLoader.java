package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads html templates from the asset folder
 */
public class HtmlTemplateLoader {
    @NonNull
    public static final String TAG = "i05";

    /**
     * Load html template content based from passed file name
     * @param file : asset file name
     * @return : html content | empty
     */
    @NonNull
    public static String readAssetFile(@NonNull Context context, @NonNull String file) {
        try {
            InputStream is = context.getAssets().open(file);
            // The buffer size is taken from available(), and the buffer is filled by a single read
            // call.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            // Decoded with the platform default charset.
            String htmlContent = new String(buffer);
            return TextUtils.isEmpty(htmlContent) ? "" : htmlContent;
        } catch (IOException ex) {
            Logger4.error(TAG, "getHtmlTemplateFileContent :: error opening template file " + ex.toString());
        }
        // Any IOException yields "", so callers never receive null.
        return "";
    }
}
