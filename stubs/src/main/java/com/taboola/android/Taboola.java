// Stand-in for the Taboola SDK (not served): its entry point, here only the SDK instance.
package com.taboola.android;

public class Taboola {
    private static final TaboolaImpl TABOOLA_IMPL = new TaboolaImpl();

    public static TaboolaImpl getTaboolaImpl() {
        return TABOOLA_IMPL;
    }
}
