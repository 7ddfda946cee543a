package com.braroto.ncenter.service;

import unnamed.AppGraph;
import unnamed.Casts;
import unnamed.ComponentEntryPoints;
import unnamed.ServiceGraph;
import unnamed.ValueSupplier;

/**
 * Hilt-generated base of NotificationListenerService: injects the service from the application's
 * component when it is created.
 */
public abstract class Hilt_NotificationListenerService extends android.service.notification.NotificationListenerService
        implements ValueSupplier<Object> {
    public volatile Object component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    /** At most once per instance. */
    public void inject() {
        if (!injected) {
            injected = true;
            ((ServiceGraph) supplyValue()).injectNotificationListenerService(Casts.<NotificationListenerService>cast(this));
        }
    }

    @Override
    public final Object supplyValue() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = ComponentEntryPoints.get(getApplication(), AppGraph.class)
                            .serviceGraphBuilder().setService(this).build();
                }
            }
        }
        return component;
    }
}
