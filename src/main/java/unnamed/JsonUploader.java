/*
 * Sends a JSON string as a gzip-compressed POST body to a fixed URL and returns the HTTP status
 * code. upload opens a connection wrapped by Firebase performance monitoring and writes through a
 * DataOutputStream layered over a GZIPOutputStream. It then reads the status and tears everything
 * down in finally.
 */
package unnamed;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

public class JsonUploader {

    public URL url;

    public JsonUploader(URL url) {
        this.url = url;
    }

    public int upload(String json) throws IOException {
        HttpURLConnection urlConnection = null;
        DataOutputStream printout = null;
        GZIPOutputStream gzipOutputStream = null;
        boolean closedOutput = false;

        try {
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Encoding", "gzip");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);

            gzipOutputStream = new GZIPOutputStream(urlConnection.getOutputStream());
            printout = new DataOutputStream(gzipOutputStream);
            // The bytes are encoded with TextEncoding.CHARSET, so the receiver must decode with
            // that charset.
            printout.write(json.getBytes(TextEncoding.CHARSET));
            // Closing here closes the gzip stream beneath it, which writes the gzip trailer before
            // the response is requested. closedOutput then stops finally from closing this stream
            // again.
            printout.close();
            closedOutput = true;

            return urlConnection.getResponseCode();
        } finally {
            if (printout != null && !closedOutput) printout.close();
            if (gzipOutputStream != null) gzipOutputStream.close();
            if (urlConnection != null) {
                try {
                    if (urlConnection.getInputStream() != null) urlConnection.getInputStream().close();
                } catch (IOException ignored) {
                    // The response body may be unavailable after an error status or failed request.
                }
                urlConnection.disconnect();
            }
        }
    }
}
