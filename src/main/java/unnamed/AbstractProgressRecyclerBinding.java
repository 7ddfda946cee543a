/*
 * Holds three views of the view_quick_launcher layout and provides static factories to inflate it
 * or bind an inflated view. Inflate calls without a component use the default one and pass through
 * the deprecated four-argument form into inflateInternal with this layout's id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


/** Data-binding base of layout view_quick_launcher (the generated abstract binding that ProgressRecyclerBinding implements). */
public abstract class AbstractProgressRecyclerBinding extends ViewDataBinding {
    /**
     * A ConstraintLayout; recyclerView is a RecyclerView and touchOutside a plain View.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout progress;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.view.View touchOutside;

    /**
     * Each argument is stored in a final field, following field order.
     */
    protected AbstractProgressRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout progress, androidx.recyclerview.widget.RecyclerView recyclerView, android.view.View touchOutside) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.touchOutside = touchOutside;
    }

    @NonNull
    public static AbstractProgressRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractProgressRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated but the shared path of every inflate overload; attachToRoot true adds the
        // view to root.
        return ViewDataBinding.<AbstractProgressRecyclerBinding>inflateInternal(inflater, com.braroto.moves.R.layout.view_quick_launcher, root, attachToRoot, component);
    }

    @NonNull
    public static AbstractProgressRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller adds the root view.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AbstractProgressRecyclerBinding bind(@NonNull View view) {
        // Looks up the binding for the view by this layout id and casts it; another layout's view
        // does not fit.
        return (AbstractProgressRecyclerBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.view_quick_launcher);
    }
}
