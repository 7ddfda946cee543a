package com.braroto.ads;

import android.content.Context;

import java.util.EnumMap;
import java.util.Map;

/**
 * The native ads that the ad networks have ready for the lock screen, one per network type. preload asks the
 * networks for ads; findNetwork hands out a ready one (or null: the slot is then left out).
 */
public final class AdNetworkRegistry {
    private static AdNetworkRegistry instance;

    private final Context appContext;
    private final Map<LockScreenNativeAdItem.NetworkType, LockScreenNativeAdItem> ready =
            new EnumMap<>(LockScreenNativeAdItem.NetworkType.class);

    private AdNetworkRegistry(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static synchronized AdNetworkRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new AdNetworkRegistry(context);
        }
        return instance;
    }

    /** Asks the networks for ads. None of the networks here fills, so nothing becomes ready. */
    public void preload() {
    }

    /** Keeps a loaded native ad for its network type. */
    public synchronized void put(LockScreenNativeAdItem.NetworkType type, LockScreenNativeAdItem item) {
        ready.put(type, item);
    }

    /** Takes the ready item of that network type (any type for ALL), or null. */
    public synchronized LockScreenNativeAdItem findNetwork(LockScreenNativeAdItem.NetworkType type) {
        if (type == LockScreenNativeAdItem.NetworkType.ALL) {
            for (LockScreenNativeAdItem.NetworkType key : ready.keySet()) {
                return ready.remove(key);
            }
            return null;
        }
        return ready.remove(type);
    }
}
