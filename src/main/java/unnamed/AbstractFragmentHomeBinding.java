/*
 * Gives typed access to the views of a fragment layout: a frame container, a header view, a
 * floating action button, an included binding and a stream view. It also declares setViewModel,
 * which the concrete binding implements. Static inflate and bind methods create the binding for
 * that layout, using the default component unless one is passed.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


/** Data-binding base of layout fragment_home (the generated abstract binding that FragmentHomeBinding implements). */
public abstract class AbstractFragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout bannerAdContainer;

    @NonNull
    public final com.braroto.common.widget.HeaderView headerView;

    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView1;

    /**
     * Typed as a binding rather than a view. The included layout's views are reached through this
     * object, not as fields of this class.
     */
    @NonNull
    public final HomeFragmentSkeletonBinding mboundView2;

    @NonNull
    public final com.braroto.cashstagram.ui.stream.StreamView streamView;

    /**
     * Takes the views in the same order as the fields and stores each one once.
     */
    protected AbstractFragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout bannerAdContainer, com.braroto.common.widget.HeaderView headerView, com.google.android.material.floatingactionbutton.FloatingActionButton mboundView1, HomeFragmentSkeletonBinding mboundView2, com.braroto.cashstagram.ui.stream.StreamView streamView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerAdContainer = bannerAdContainer;
        this.headerView = headerView;
        this.mboundView1 = mboundView1;
        this.mboundView2 = mboundView2;
        this.streamView = streamView;
    }

    /**
     * Accepts null. The concrete binding decides how the value reaches the views.
     */
    public abstract void setViewModel(@Nullable HomeView ViewModel);


    @NonNull
    public static AbstractFragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Reuses the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractFragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id and returns its binding, typed here to this
        // class.
        return ViewDataBinding.<AbstractFragmentHomeBinding>inflateInternal(inflater, com.braroto.moves.R.layout.fragment_home, root, attachToRoot, component);
    }

    @NonNull
    public static AbstractFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AbstractFragmentHomeBinding bind(@NonNull View view) {
        // The cast holds only for a view inflated from this same layout.
        return (AbstractFragmentHomeBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.fragment_home);
    }
}
