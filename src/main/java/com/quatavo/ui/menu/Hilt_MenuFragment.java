/*
 * Injects the menu fragment when it attaches. The fragment graph used for injection is built from
 * the activity's graph and then kept. View model factories are routed through the same graph.
 */
package com.quatavo.ui.menu;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.quatavo.ui.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.ActivityGraph;
import unnamed.ComponentEntryPoints;
import unnamed.FragmentGraph;
import unnamed.ViewModelFactories;

/**
 * Hilt-generated base of MenuFragment: injects the fragment from a component built on its
 * activity's component when it is attached, and creates its view models through that component.
 */
public abstract class Hilt_MenuFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Built on the first generatedComponent call and reused after that. It is volatile so the
     * unlocked check below sees a fully built value.
     */
    public volatile Object component;
    public final Object componentLock = new Object();
    /**
     * Stops a second onAttach from injecting the fragment again.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject();
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((FragmentGraph) generatedComponent()).injectMenuFragment(UnsafeCasts.<MenuFragment>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    // requireActivity throws while the fragment is detached, so this call only
                    // works from onAttach on.
                    component = ComponentEntryPoints.get(requireActivity(), ActivityGraph.class)
                            .fragmentGraphBuilder().setFragment(this).build();
                }
            }
        }
        return component;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so the graph can supply view models with their dependencies.
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }
}
