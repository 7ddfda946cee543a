/*
 * On each connectivity broadcast, starts an asynchronous step upload, but only if Wi-Fi or mobile
 * is connected and the step sensor is registered.
 */
package com.quatavo.service;

import android.content.Context;

import unnamed.StepTracker;

public class NetworkReceiver extends AbstractNetworkReceiver {

    @Override
    public void onNetworkConnected(Context context) {
        if (isNetworkConnected(context)) {
            if (StepTracker.getInstance(context).isSensorRegistered()) {
                StepTracker.getInstance(context).uploadAsync();
            }
        }
    }
}
