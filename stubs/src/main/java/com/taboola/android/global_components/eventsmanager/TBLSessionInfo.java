// Stand-in for Taboola's (not served) TBLSessionInfo: the session information the SDK hands to listeners.
package com.taboola.android.global_components.eventsmanager;

public class TBLSessionInfo {
}
