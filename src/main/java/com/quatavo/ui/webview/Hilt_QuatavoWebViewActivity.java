package com.quatavo.ui.webview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.ActivityInjector;
import unnamed.g6;
import unnamed.jf5;
import unnamed.uh1;
import unnamed.yq0;

/**
 * Injects the activity once, when its context becomes available, through a lazily built component.
 */
public abstract class Hilt_QuatavoWebViewActivity extends AppCompatActivity implements uh1 {
    public volatile g6 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_QuatavoWebViewActivity() {
        registerContextListener();
    }

    public final g6 getComponent() {
        // Double-checked locking; componentManager is volatile so another thread sees the fully
        // built instance.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponent();
                }
            }
        }
        return componentManager;
    }

    public void injectIfNeeded() {
        if (!injected) {
            // Set before injecting so a re-entrant call cannot inject twice.
            injected = true;
            ((ActivityInjector) O1()).inject((QuatavoWebViewActivity) jf5.a(this));
        }
    }

    public final void registerContextListener() {
        // Registered in the constructor so the listener is in place before the activity is
        // created.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_QuatavoWebViewActivity.this.injectIfNeeded();
            }
        });
    }

    public g6 createComponent() {
        return new g6(this);
    }

    @Override
    public final Object O1() {
        return getComponent().O1();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return yq0.a(this, super.getDefaultViewModelProviderFactory());
    }
}
