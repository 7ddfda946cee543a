/*
 * Hooks the coupon fragment into Hilt dependency injection. On attach it wraps the host context
 * once and injects the fragment a single time through the FragmentGraph taken from a lazily built
 * component holder. getContext hands out that wrapped context, and the default view model factory
 * and the layout inflater are both routed through helpers that receive this fragment.
 */
package com.quatavo.ui.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.quatavo.ui.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.FragmentGraph;
import unnamed.FragmentComponentHolder;
import unnamed.FragmentContextFlag;
import unnamed.StateChecks;
import unnamed.ViewModelFactories;

public abstract class Hilt_CouponFragment extends BaseFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public boolean contextReady;
    public volatile FragmentComponentHolder component;
    public final Object componentLock = new Object();

    /**
     * Guards injectFragment so the two onAttach overloads, which the platform may both call for
     * one attach, inject only once.
     */
    public boolean injected = false;

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // The wrapper is made on first attach and kept; contextReady caches the flag read from
            // the original context at that moment.
            contextWrapper = FragmentComponentHolder.createContextWrapper(super.getContext(), this);
            contextReady = FragmentContextFlag.isSet(super.getContext());
        }
    }

    public void injectFragment() {
        if (!injected) {
            injected = true;
            ((FragmentGraph) generatedComponent()).injectCouponFragment(UnsafeCasts.<CouponFragment>unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public Context getContext() {
        // With no base context, as before attach, and no cached flag, null is returned instead of
        // building a wrapper around nothing.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to the holder, creating it on first use.
        return getComponent().generatedComponent();
    }

    // Lazily creates the component holder, double-checked under the lock.
    public final FragmentComponentHolder getComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    public FragmentComponentHolder createComponent() {
        return new FragmentComponentHolder(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return ViewModelFactories.forFragment(this, defaultFactory);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState){
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context that the holder helper builds from the inflater and this
        // fragment.
        return inflater.cloneInContext(FragmentComponentHolder.createInflaterContext(inflater, this));
    }

    @Override
    @SuppressWarnings("deprecation")
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A fragment reattached to a different activity would keep a wrapper tied to the old one;
        // this check fails in that case.
        StateChecks.checkState(
                wrapper == null || FragmentComponentHolder.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        injectFragment();
    }
}
