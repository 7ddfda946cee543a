package com.braroto.webview;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import unnamed.Casts;
import unnamed.FragmentComponentHolder;
import unnamed.FragmentGraph;
import unnamed.ValueSupplier;
import unnamed.ViewModelFactories;

/**
 * Base of WebViewFragment (what Hilt generates for an @AndroidEntryPoint fragment): injects the fragment once, on
 * attach, through its lazily built fragment component.
 */
public abstract class Hilt_WebViewFragment extends Fragment implements ValueSupplier<Object> {
    public volatile FragmentComponentHolder component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public void injectFragment() {
        if (!injected) {
            injected = true;
            ((FragmentGraph) supplyValue()).injectWebViewFragment(Casts.<WebViewFragment>cast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        injectFragment();
    }

    @Override
    public final Object supplyValue() {
        return getComponent().supplyValue();
    }

    public final FragmentComponentHolder getComponent() {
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
