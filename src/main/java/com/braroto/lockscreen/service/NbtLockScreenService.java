/*
 * Base class for the lock-screen service. On creation it may enter the foreground with a
 * notification built by the subclass, and it registers an NbtLockScreenReceiver for the receiver's
 * actions; onDestroy reverses both steps. Each start command does one of three things: stops the
 * service, turns off foreground mode below Android O, or turns the intent extras into a bundle
 * tagged with an action. That bundle goes synchronously to the static listeners and then to
 * onBroadcastBundle on a new thread.
 */
package com.braroto.lockscreen.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;
import unnamed.LockScreenSettings;
import unnamed.ScreenTimingConfig;

/**
 * NbtLockScreenReceiver 를 다루는 서비스 구현
 */
public abstract class NbtLockScreenService extends Service {
    public interface BundleListener {
        void onBundle(Bundle bundle);
    }

    public NbtLockScreenReceiver receiver;
    /**
     * Records whether foreground mode is still in effect, so stopping it below Android O happens
     * at most once.
     */
    public boolean foreground = true;
    /**
     * Static and shared by every instance. notifyListeners iterates it on the thread that runs
     * onStartCommand.
     */
    public static List<BundleListener> listeners = new ArrayList<BundleListener>();

    @Override
    public @Nullable IBinder onBind(Intent intent) {
        return null;
    }

    public abstract Notification createNotification();

    /**
     * Provides the notification id used by startForeground.
     */
    public ScreenTimingConfig getLockScreenSettings(Context context) {
        return ScreenTimingConfig.getInstance(context);
    }

    public void unregisterScreenReceiver() {
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
                // Cleared so a later registerScreenReceiver creates a fresh receiver and a
                // repeated unregister does nothing.
                receiver = null;
            }
        } catch (Exception e) {
            Logger2.e("NbtLockScreenService", "error=%s", e.getMessage());
        }
    }

    public void notifyListeners(@NonNull final Bundle bundle) {
        try {
            // Bundles without an action are not passed on. If one listener throws, the listeners
            // after it are skipped.
            if (bundle.getString("action") != null) {
                if (listeners != null) {
                    for (BundleListener listener : listeners) {
                        listener.onBundle(bundle);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.e("NbtLockScreenService", "error=%s", e.getMessage());
        }
    }

    public final boolean isAndroidO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public void registerScreenReceiver() {
        IntentFilter intentFilter = new IntentFilter();

        for (String action : NbtLockScreenReceiver.actions) {
            intentFilter.addAction(action);
        }

        // A very low priority, so for ordered broadcasts most other receivers run first.
        intentFilter.setPriority(-999);

        try {
            // Registers at most once while a receiver is held. A second call leaves the existing
            // registration as it is.
            if (this.receiver == null) {
                this.receiver = new NbtLockScreenReceiver();
                registerReceiver(this.receiver, intentFilter);
            }
        } catch (Exception e) {
            Logger2.e("NbtLockScreenService", "error=%s", e.getMessage());
        }
    }

    public void stopForegroundCompat() {
        try {
            // Acts only below Android O. On O and later, foreground mode lasts until the service
            // is destroyed.
            if (!isAndroidO()) {
                stopForeground(true);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    public void startForegroundNotification() {
        try {
            // On failure the exception is reported and the service stops itself.
            startForeground(getLockScreenSettings(this).getNotificationId(), createNotification());
        } catch (Exception e) {
            Logger2.e("NbtLockScreenService", "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            stopSelf();
        }
    }

    @Override
    public void onCreate() {
        // On Android O and later, the service enters the foreground whatever the setting, because
        // a service started with startForegroundService must call startForeground soon after
        // starting.
        if (LockScreenSettings.isLockScreenEnabled() || isAndroidO()) {
            startForegroundNotification();
        }

        registerScreenReceiver();

        super.onCreate();
    }

    public static void addListener(BundleListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onDestroy() {
        stopForegroundCompat();
        unregisterScreenReceiver();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        if (intent != null) {
            // The stop extra takes precedence: no bundle is dispatched for that intent.
            boolean stopRequested = intent.getBooleanExtra("com.braroto.STOP_SERVICE", false);
            if (stopRequested) {
                stopSelf();
            } else {
                // Foreground mode can only be switched off here, never back on. Example:
                // isForeground false on the first start sets foreground to false, and a later true
                // is ignored.
                if (!isAndroidO() && intent.hasExtra("isForeground")) {
                    final boolean newForeground = intent.getBooleanExtra("isForeground", true);
                    if (!newForeground && foreground) {
                        stopForegroundCompat();
                        foreground = false;
                    }
                }

                if (intent.getAction() != null) {
                    final Bundle bundle = intent.getExtras();

                    // Forwarded broadcasts already carry their action inside the bundle. Any other
                    // intent has its own action added.
                    if (!intent.getAction().equals("com.braroto.FORWARD_BROADCAST")) {
                        bundle.putString("action", intent.getAction());
                    }

                    notifyListeners(bundle);

                    // Each dispatch gets its own thread, so onBroadcastBundle runs off the main
                    // thread and calls can overlap.
                    new Thread(() -> NbtLockScreenService.this.dispatchBundle(bundle)).start();
                }
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent, which the check above handles.
        return START_STICKY;
    }

    private void dispatchBundle(Bundle bundle) {
        onBroadcastBundle(bundle);
    }

    /**
     * Does nothing by default. Subclasses override it to handle bundles on the worker thread.
     */
    public void onBroadcastBundle(@NonNull Bundle bundle) {}
}
