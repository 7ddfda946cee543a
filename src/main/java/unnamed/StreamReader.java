/*
 * Base for readers that process an input stream into a result object, plus a helper that drains a
 * stream into a String.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class StreamReader
{
    public abstract Object createResult() ;
    public abstract boolean processStream(Context context, InputStream in) throws Exception;

    public static String readToString(InputStream inputStream) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // Reads one byte per call until read returns -1. On any exception the message is
            // logged and the bytes read so far are still returned. The stream is always closed,
            // and toString decodes with the platform default charset, so an empty stream yields an
            // empty string.
            int data = inputStream.read();
            while (data != -1) {
                byteArrayOutputStream.write(data);
                data = inputStream.read();
            }
        } catch (IOException e) {
            AppLog.log(e.getMessage());
        } catch (Exception e) {
            AppLog.log(e.getMessage());
        } finally {
            try {
                inputStream.close();
            } catch (IOException e){
                AppLog.log(e.getMessage());
            } catch (Exception e){
                AppLog.log(e.getMessage());
            }
        }
        return byteArrayOutputStream.toString();
    }
}
