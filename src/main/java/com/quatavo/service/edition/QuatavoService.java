/*
 * Binds clients to one shared EditionBinder: each onBind call returns the same static instance,
 * which is created lazily from the application context on the first bind.
 */
package com.quatavo.service.edition;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.EditionBinder;

public class QuatavoService extends Service {

    public static IBinder binder = null;


    @NonNull
    public final IBinder obtainBinder(@NonNull final Context context) {
        // The binder is created once per process, so any context passed in on later calls is
        // ignored.
        if (binder == null) {
            binder = new EditionBinder(context);
        }
        return binder;
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return obtainBinder(getApplicationContext());
    }
}
