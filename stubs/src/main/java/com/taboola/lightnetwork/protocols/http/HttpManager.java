// Stand-in for Taboola's light-network (not served) HttpManager: only the callback type of its requests.
package com.taboola.lightnetwork.protocols.http;

public class HttpManager {
    public interface NetworkResponse {
        void onResponse(HttpResponse response);

        void onError(HttpError error);
    }
}
