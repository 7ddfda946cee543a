/*
 * Binds the notification_skeleton_apps_holder layout, whose root view is itself a
 * ShimmerFrameLayout, so rootView and shimmer are the same object. It has no variables and no
 * observed fields, so setVariable and onFieldChange always return false and executeBindings does
 * nothing. Instances come from inflate, which inflates the layout, or from bind, which wraps an
 * existing root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout notification_skeleton_apps_holder (a loading placeholder of the app filter row) (written to stand for the generated class). */
public class SkeletonLayoutBinding2 extends ViewDataBinding {
    @NonNull
    private final android.view.View rootView;
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmer;

    public SkeletonLayoutBinding2(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        // the root carries this binding (ViewDataBinding finds it there when the root is attached again)
        setRootTag(root);
        this.rootView = (android.view.View) root;
        // The shimmer view is the root, not a child found by ID, so the layout root has to be a
        // ShimmerFrameLayout or this cast throws ClassCastException.
        this.shimmer = (com.facebook.shimmer.ShimmerFrameLayout) root;
        invalidateAll();
    }

    private static View find(View root, int id, String name) {
        View v = root.findViewById(id);
        if (v == null) throw new NullPointerException("Missing required view with ID: " + name);
        return v;
    }

    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonLayoutBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.braroto.moves.R.layout.notification_skeleton_apps_holder, parent, false);
        // parent must be non-null when attachToParent is true; inflating with false first lets the
        // parent supply layout params.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SkeletonLayoutBinding2 bind(@NonNull View view) {
        return new SkeletonLayoutBinding2(null, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returning false reports every variable id as unknown to this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // A requested rebind only ends in the empty executeBindings, so it changes nothing on
        // screen.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because this binding never holds unapplied values.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
