/*
 * Sends one JSON message as a UTF-8 POST and returns the raw response body. A custom SSL socket
 * factory is applied only when the connection is HTTPS. A 503 becomes ServiceUnavailableException
 * carrying the Retry-After header, and any other code of 400 or above becomes IOException. The
 * finally block disconnects the connection on success and on every failure.
 */
package com.braroto.lumberjack.networks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

/** Posts the records as a JSON body over HttpURLConnection. */
public class DefaultRemoteService implements RemoteService {

    @Override
    public byte[] post(String endpoint, JSONObject message, SSLSocketFactory socketFactory)
            throws ServiceUnavailableException, IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(endpoint).openConnection();
        try {
            // For a plain http endpoint the factory is ignored.
            if (socketFactory != null && connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory);
            }
            // Connecting waits at most 2 s and each read at most 30 s; a timeout throws
            // SocketTimeoutException, which is an IOException.
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            byte[] body = message.toString().getBytes(StandardCharsets.UTF_8);
            // The declared length must be the UTF-8 byte count, not the string's char count, or
            // the write fails or the body is cut short.
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            // This check comes before the generic 400-or-above branch; otherwise a 503 would
            // surface as a plain IOException without its retry hint.
            if (code == 503) {
                throw new ServiceUnavailableException("Service Unavailable", connection.getHeaderField("Retry-After"));
            }
            if (code >= 400) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int bytesRead;
                // Copies in 8 KB chunks until read returns -1; an empty body yields an empty
                // array, not null.
                while ((bytesRead = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, bytesRead);
                }
                return buffer.toByteArray();
            }
        } finally {
            connection.disconnect();
        }
    }
}
