/*
 * Injects the purchase complete activity when its context becomes available. The constructor adds
 * a listener that calls inject. inject asks generatedComponent for the graph. That graph comes
 * from a holder created once under a lock. The activity's default view model factory is wrapped so
 * the same graph can provide view models.
 */
package com.quatavo.ui.store.purchase;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityGraph;
import unnamed.ViewModelFactories;

/**
 * Hilt-generated base of PurchaseCompleteActivity: injects the activity from its component once its context is available.
 */
public abstract class Hilt_PurchaseCompleteActivity extends com.quatavo.ui.BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Lazily created and then reused for the activity's life. It is volatile for the lock-free
     * first check.
     */
    public volatile ActivityComponentHolder componentHolder;
    public final Object componentLock = new Object();
    /**
     * Guards against injecting the activity more than once.
     */
    public boolean injected = false;

    public Hilt_PurchaseCompleteActivity() {
        // Context availability is signalled while the activity is being created, so injection
        // happens before the activity is used.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((ActivityGraph) generatedComponent()).injectPurchaseCompleteActivity(UnsafeCasts.<PurchaseCompleteActivity>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    // The second null check inside the lock ensures exactly one holder is created.
                    componentHolder = new ActivityComponentHolder(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes view model creation through the graph, backed by the default factory.
        return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }
}
