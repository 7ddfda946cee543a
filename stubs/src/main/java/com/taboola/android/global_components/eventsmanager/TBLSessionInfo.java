// Stand-in for Taboola's (not served) TBLSessionInfo: the session information the SDK hands to listeners, as
// the server's answer; valid when the server sent one.
package com.taboola.android.global_components.eventsmanager;

public class TBLSessionInfo {
    private final String sessionJson;

    public TBLSessionInfo(String sessionJson) {
        this.sessionJson = sessionJson;
    }

    public boolean isValid() {
        return sessionJson != null && !sessionJson.isEmpty();
    }
}
