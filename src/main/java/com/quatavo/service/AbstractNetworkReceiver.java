/*
 * Base broadcast receiver for connectivity changes, plus static helpers that query
 * ConnectivityManager. updateNetworkType stores the active connection kind in the shared static
 * networkType, and getNetworkType reads it. On a CONNECTIVITY_ACTION broadcast, onReceive notifies
 * the application, refreshes networkType and the ad id, and then calls the subclass hook. Each
 * helper catches its own exceptions and falls back to false or 0.
 */
package com.quatavo.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatavo.MainApplication;

import unnamed.AdIdManager;
import unnamed.Logger2;

public abstract class AbstractNetworkReceiver extends BroadcastReceiver {
    public static final String TAG = Logger2.tagFor(AbstractNetworkReceiver.class);
    // 0 = none, 1 = Wi-Fi, 2 = mobile
    public static int networkType = 0;

    public static int getNetworkType() {
        return networkType;
    }

    /**
     * Reads the JVM property http.proxyHost. Any non-empty host counts as a proxy, and a failure
     * to read it returns false.
     */
    public static boolean hasSystemProxy(@NonNull Context context) {
        try {
            String host = System.getProperty("http.proxyHost");
            return !TextUtils.isEmpty(host);
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
        }

        return false;
    }

    /**
     * Scans all networks, not just the active one, and returns true at the first connected network
     * whose type is TYPE_VPN.
     */
    public static boolean hasVpnConnected(@NonNull Context context) {
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            Network[] networks = connectivityManager.getAllNetworks();
            for (Network network : networks) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                if (networkInfo != null && networkInfo.isConnected()) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_VPN) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
        }

        return false;
    }

    /**
     * True only if some network is connected Wi-Fi or mobile. A device connected solely by another
     * type, such as Ethernet, returns false.
     */
    public static boolean isNetworkConnected(@NonNull Context context) {
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            Network[] networks = connectivityManager.getAllNetworks();
            for (Network network : networks) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                if (isWifiConnected(networkInfo)) {
                    return true;
                }

                if (isMobileConnected(networkInfo)) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
        }

        return false;
    }

    /**
     * All four checks must pass, and a null info returns false.
     */
    public static boolean isWifiConnected(@Nullable NetworkInfo networkInfo) {
        try {
            return (networkInfo != null
                    && networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                    && networkInfo.isAvailable()
                    && networkInfo.isConnected());
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
        }

        return false;
    }

    public static boolean isMobileConnected(@Nullable NetworkInfo networkInfo) {
        try {
            return (networkInfo != null
                    && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE
                    && networkInfo.isAvailable()
                    && networkInfo.isConnected());
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
        }

        return false;
    }

    /**
     * Resets to 0 before the query, so a missing active network, an unrecognised type or an
     * exception leaves 0. For example, an active connected Wi-Fi network gives 1, and an active
     * connected Ethernet network stays 0.
     */
    public static void updateNetworkType(@NonNull Context context) {
        networkType = 0;

        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                if (isWifiConnected(networkInfo)) {
                    networkType = 1;
                } else if (isMobileConnected(networkInfo)) {
                    networkType = 2;
                }
            }
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Only CONNECTIVITY_ACTION is handled. Any other action, or an exception from a
            // missing action, ends without calling the hook.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Runs before updateNetworkType, so anything reading networkType inside this
                // callback still sees the previous value.
                MainApplication.getInstance().onConnectivityChanged();
                updateNetworkType(context);
                AdIdManager.refresh();

                // Called on every connectivity broadcast, including losses of connection, so
                // implementations must check connectivity themselves.
                onNetworkConnected(context);
            }
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
        }
    }

    public abstract void onNetworkConnected(Context context);
}
