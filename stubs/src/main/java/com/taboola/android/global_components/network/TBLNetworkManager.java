// Stand-in for Taboola's (not served) TBLNetworkManager: the SDK's request handlers.
package com.taboola.android.global_components.network;

import com.taboola.android.global_components.network.handlers.TBLEventsManagerHandler;

public class TBLNetworkManager {
    private final TBLEventsManagerHandler eventsManagerHandler = new TBLEventsManagerHandler();

    public TBLEventsManagerHandler getEventsManagerHandler() {
        return eventsManagerHandler;
    }
}
