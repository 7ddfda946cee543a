/*
 * Injects dependencies into QuatavoWebViewActivity through Hilt. The constructor registers a
 * context listener. When the context becomes available, injectIfNeeded fetches the lazily built
 * component and passes this activity to ActivityGraph once. The component is created under a lock
 * on first use. The default ViewModel factory is replaced with one that ViewModelFactories builds
 * around the superclass factory.
 */
package com.quatavo.ui.webview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityGraph;
import unnamed.ViewModelFactories;

public abstract class Hilt_QuatavoWebViewActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked read in getComponent sees a fully assigned holder from other
     * threads.
     */
    public volatile ActivityComponentHolder componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_QuatavoWebViewActivity() {
        registerContextListener();
    }

    public final ActivityComponentHolder getComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // This second check, made under the lock, stops two racing threads from each
                // creating a holder.
                if (componentManager == null) {
                    componentManager = createComponent();
                }
            }
        }
        return componentManager;
    }

    public void injectIfNeeded() {
        if (!injected) {
            // Set before injecting so a second context callback skips injection.
            injected = true;
            ((ActivityGraph) generatedComponent()).injectQuatavoWebViewActivity((QuatavoWebViewActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_QuatavoWebViewActivity.this.injectIfNeeded();
            }
        });
    }

    public ActivityComponentHolder createComponent() {
        return new ActivityComponentHolder(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }
}
