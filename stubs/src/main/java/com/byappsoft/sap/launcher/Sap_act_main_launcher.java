// Stand-in for byappsoft's Huvle SDK start (com.byappsoft.sap, not served): the SDK has nothing to start here.
package com.byappsoft.sap.launcher;

import android.app.Activity;

public final class Sap_act_main_launcher {
    private Sap_act_main_launcher() {
    }

    public static void initsapStart(Activity activity, String agentKey, boolean showNotiBar, boolean showSearch) {
    }
}
