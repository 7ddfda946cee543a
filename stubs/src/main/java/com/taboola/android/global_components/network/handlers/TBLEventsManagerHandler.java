// Stand-in for Taboola's (not served) events requests: without the SDK there is no Taboola server, so a
// session request reports an error.
package com.taboola.android.global_components.network.handlers;

import com.taboola.android.TBLPublisherInfo;
import com.taboola.lightnetwork.protocols.http.HttpError;
import com.taboola.lightnetwork.protocols.http.HttpManager;

public class TBLEventsManagerHandler {
    public void getSessionInfo(TBLPublisherInfo publisherInfo, HttpManager.NetworkResponse networkResponse) {
        networkResponse.onError(new HttpError("Taboola SDK not available"));
    }
}
