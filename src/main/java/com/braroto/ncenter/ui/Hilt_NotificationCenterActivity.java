/*
 * Injects the activity once its context becomes available, from a graph that an
 * ActivityComponentHolder supplies on first request. It also wraps the default ViewModel factory
 * and keeps a screen mode and an initialize hook that subclasses fill in through initViews.
 */
package com.braroto.ncenter.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityGraph;
import unnamed.ViewModelFactories;

/**
 * Hilt-generated base of NotificationCenterActivity: injects the activity from its component once its context is available.
 */
public abstract class Hilt_NotificationCenterActivity extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentHolder componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_NotificationCenterActivity() {
        // Registered in the constructor, before creation, so the code after a subclass's
        // super.onCreate call already sees injected fields.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public void inject() {
        // The flag is set before injecting, so any later call does nothing.
        if (!injected) {
            injected = true;
            ((ActivityGraph) generatedComponent()).injectNotificationCenterActivity(UnsafeCasts.<NotificationCenterActivity>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // The holder, not the graph, is cached; the holder hands out the graph itself.
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new ActivityComponentHolder(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModelFactories receives the superclass's default factory and returns the one this
        // activity uses.
        return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }

    /** The screen mode the activity asked for (0: the default mode). */
    public int screenMode = 0;

    /** Sets up the views; called by the activity once its content view is set. */
    public void initialize() {
        initViews();
    }

    public void initViews() {
    }

    public void setScreenMode(int mode) {
        screenMode = mode;
    }
}
