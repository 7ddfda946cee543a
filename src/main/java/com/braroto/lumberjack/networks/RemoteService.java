package com.braroto.lumberjack.networks;

import java.io.IOException;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

/** Posts a batch of Lumberjack records to a collector endpoint. */
public interface RemoteService {

    /** The response body, or null when the server gave none. */
    byte[] post(String endpoint, JSONObject message, SSLSocketFactory socketFactory)
            throws ServiceUnavailableException, IOException;

    /** HTTP 503; retryAfter is the Retry-After header in seconds (0 when absent). */
    class ServiceUnavailableException extends Exception {
        private final int retryAfter;

        public ServiceUnavailableException(String message, String retryAfterHeader) {
            super(message);
            int seconds;
            try {
                seconds = Integer.parseInt(retryAfterHeader);
            } catch (NumberFormatException e) {
                seconds = 0;
            }
            retryAfter = seconds;
        }

        public int getRetryAfter() {
            return retryAfter;
        }
    }
}
