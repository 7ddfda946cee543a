/*
 * Builds this service's dependency graph lazily from the application's graph and injects the
 * service into it at most once, before the platform's onCreate runs; inject and generatedComponent
 * share the component field under componentLock.
 */
package com.braroto.ncenter.service;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.AppGraph;
import unnamed.ComponentEntryPoints;
import unnamed.ServiceGraph;

/**
 * Hilt-generated base of NotificationListenerService: injects the service from the application's
 * component when it is created.
 */
public abstract class Hilt_NotificationListenerService extends android.service.notification.NotificationListenerService
        implements GeneratedComponentManager<Object> {
    public volatile Object component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public void onCreate() {
        // Injecting before super.onCreate means a subclass that calls super.onCreate first already
        // has its fields set afterwards.
        inject();
        super.onCreate();
    }

    /** At most once per instance. */
    public void inject() {
        if (!injected) {
            injected = true;
            ((ServiceGraph) generatedComponent()).injectNotificationListenerService(UnsafeCasts.<NotificationListenerService>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the volatile field is read without the lock, and only a null result
        // locks and checks again, so one graph is built.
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
