/*
 * Hooks the main activity into Hilt. The constructor registers a context-available listener, so
 * injection through MainActivityInjector happens once, as soon as the activity has a context. The
 * component holder behind it is created lazily under a lock, and the default view model factory is
 * wrapped with this activity.
 */
package com.quatavo.ui.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.quatavo.ui.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.ActivityComponentHolder;
import unnamed.MainActivityInjector;
import unnamed.ViewModelFactories;

public abstract class Hilt_MainActivity extends BaseActivity implements GeneratedComponentManager {
    public volatile ActivityComponentHolder componentHolder;
    public final Object componentLock = new Object();

    public Hilt_MainActivity() {
        addContextListener();
    }

    /**
     * Field initialisers run before the constructor body despite this position, so the listener
     * registered there sees false.
     */
    public boolean injected = false;

    public void injectActivity() {
        if (!injected) {
            injected = true;
            ((MainActivityInjector) generatedComponent()).injectMainActivity(UnsafeCasts.unsafeCast(this));
        }
    }

    // Injects as soon as the activity has a context.
    public final void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
              injectActivity();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }

    public final ActivityComponentHolder getComponentHolder() {
        // Double-checked creation: the volatile field lets later readers skip the lock once the
        // holder exists.
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = createComponentHolder();
                }
            }
        }
        return componentHolder;
    }

    public ActivityComponentHolder createComponentHolder() {
        return new ActivityComponentHolder(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return ViewModelFactories.forActivity(this, defaultFactory);
    }
}
