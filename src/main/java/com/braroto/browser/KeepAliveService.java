/*
 * Bound service whose onBind returns one static Binder shared by every binding. That Binder
 * carries only the base Binder behavior.
 */
package com.braroto.browser;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class KeepAliveService extends Service {
    public static final Binder binder = new Binder();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

}
