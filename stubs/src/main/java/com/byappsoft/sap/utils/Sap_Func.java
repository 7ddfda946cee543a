// Stand-in for byappsoft's Huvle SDK helpers (com.byappsoft.sap, not served): the SDK's notification-bar
// search on the lock screen does not exist here, so there is nothing to switch.
package com.byappsoft.sap.utils;

import android.content.Context;

public final class Sap_Func {
    private Sap_Func() {
    }

    public static void setNotiBarLockScreen(Context context, boolean enabled) {
    }
}
