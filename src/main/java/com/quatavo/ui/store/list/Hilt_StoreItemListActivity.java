package com.quatavo.ui.store.list;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityGraph;
import unnamed.Casts;
import unnamed.ValueSupplier;
import unnamed.ViewModelFactories;

/**
 * Hilt-generated base of StoreItemListActivity: injects the activity from its component once its context is available.
 */
public abstract class Hilt_StoreItemListActivity extends com.quatavo.ui.BaseActivity implements ValueSupplier<Object> {
    public volatile ActivityComponentHolder componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_StoreItemListActivity() {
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
            ((ActivityGraph) supplyValue()).injectStoreItemListActivity(Casts.<StoreItemListActivity>cast(this));
        }
    }

    @Override
    public final Object supplyValue() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new ActivityComponentHolder(this);
                }
            }
        }
        return componentHolder.supplyValue();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }
}
