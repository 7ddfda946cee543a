/*
 * Injects the fragment when it attaches, from a fragment graph built on the graph of its activity;
 * the graph is built on first request and cached in component under componentLock.
 */
package com.braroto.ncenter.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.ActivityGraph;
import unnamed.ComponentEntryPoints;
import unnamed.FragmentGraph;
import unnamed.ViewModelFactories;

/**
 * Hilt-generated base of NotificationFragment: injects the fragment from a component built on its
 * activity's component when it is attached.
 */
public abstract class Hilt_NotificationFragment extends Fragment implements GeneratedComponentManager<Object> {
    public volatile Object component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        // Runs on every attach, but the injected flag limits injection to the first.
        super.onAttach(context);
        inject();
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((FragmentGraph) generatedComponent()).injectNotificationFragment(UnsafeCasts.<NotificationFragment>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    // requireActivity throws when the fragment has no activity, so this must not
                    // run before attach.
                    component = ComponentEntryPoints.get(requireActivity(), ActivityGraph.class)
                            .fragmentGraphBuilder().setFragment(this).build();
                }
            }
        }
        return component;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Like the activity's, wraps the superclass's default factory.
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }
}
