// Stand-in for Taboola's light-network (not served) HttpError: why a request failed.
package com.taboola.lightnetwork.protocols.http;

public class HttpError {
    public final String mMessage;

    public HttpError(String message) {
        mMessage = message;
    }

    @Override
    public String toString() {
        return "HttpError: " + mMessage;
    }
}
