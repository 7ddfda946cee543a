/*
 * Holds the views of the view_quick_launcher_dialog layout for a binding class that extends it:
 * title and description text, a RecyclerView, and start and end guidelines. The inflate overloads
 * all reach ViewDataBinding.inflateInternal with that layout, and the shorter ones supply
 * DataBindingUtil's default component. bind returns the binding of a view inflated from the same
 * layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

/** Data-binding base of layout view_quick_launcher_dialog (the generated abstract binding that GuidelineRecyclerBinding implements). */
public abstract class BindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView description;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineEnd;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineStart;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView title;

    /**
     * The implementing class supplies the five views and _localFieldCount, which goes straight to
     * ViewDataBinding.
     */
    protected BindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView description, androidx.constraintlayout.widget.Guideline guidelineEnd, androidx.constraintlayout.widget.Guideline guidelineStart, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @NonNull
    public static BindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever DataBindingUtil holds, or null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed through, so with a parent and true the inflated root is added to
        // that parent.
        return ViewDataBinding.<BindingBase>inflateInternal(inflater, com.braroto.moves.R.layout.view_quick_launcher_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static BindingBase inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the returned root still has to be added to a view
        // hierarchy.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static BindingBase bind(@NonNull View view) {
        // Throws ClassCastException if data binding gives the view a binding of another type.
        return (BindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.view_quick_launcher_dialog);
    }
}
