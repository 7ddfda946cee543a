/*
 * Injects the fragment into its dependency graph on the first onAttach and supplies a wrapped
 * view-model factory. getComponent builds the fragment component lazily under componentLock, and
 * generatedComponent, and through it injection, goes through that holder.
 */
package com.braroto.webview;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.FragmentComponentHolder;
import unnamed.FragmentGraph;
import unnamed.ViewModelFactories;

/**
 * Base of WebViewFragment (what Hilt generates for an @AndroidEntryPoint fragment): injects the fragment once, on
 * attach, through its lazily built fragment component.
 */
public abstract class Hilt_WebViewFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check in getComponent sees a fully built holder.
     */
    public volatile FragmentComponentHolder component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public void injectFragment() {
        // The flag keeps a fragment that is attached again from being injected twice.
        if (!injected) {
            injected = true;
            ((FragmentGraph) generatedComponent()).injectWebViewFragment(UnsafeCasts.<WebViewFragment>unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        injectFragment();
    }

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    public final FragmentComponentHolder getComponent() {
        // Double-checked: only the first caller, across threads, builds the holder; later calls
        // skip the lock.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new FragmentComponentHolder(this);
                }
            }
        }
        return component;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }
}
