package com.braroto.quatavo.lockscreen;

import androidx.lifecycle.ViewModelProvider;

import com.braroto.quatavo.ui.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import unnamed.ActivityComponentHolder;
import unnamed.ViewModelFactories;

/**
 * Base of LockScreenActivity (what Hilt generates for an @AndroidEntryPoint activity): its pages host Hilt fragments
 * (WebViewFragment, ContentsFragment, NotificationFragment), whose components are built from this activity's. The
 * activity itself has nothing injected.
 */
public abstract class Hilt_LockScreenActivity extends BaseActivity implements GeneratedComponentManager {
    public volatile ActivityComponentHolder componentHolder;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }

    public final ActivityComponentHolder getComponentHolder() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new ActivityComponentHolder(this);
                }
            }
        }
        return componentHolder;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return ViewModelFactories.forActivity(this, defaultFactory);
    }
}
