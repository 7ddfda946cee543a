/*
 * Binds the notification_place_holder layout, whose root is itself a TextView with no child views
 * to look up, so the root is the binding's only view. inflate and bind both go through the
 * constructor, which casts the root; a root of another class throws ClassCastException. With no
 * variables, setVariable returns false, onFieldChange ignores changes and executeBindings binds
 * nothing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout notification_place_holder (the empty notification-center list) (written to stand for the generated class). */
public class NotificationPlaceHolderBinding extends ViewDataBinding {
    @NonNull
    private final android.widget.TextView rootView;

    public NotificationPlaceHolderBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        setRootTag(root);
        this.rootView = (android.widget.TextView) root;
        invalidateAll();
    }

    /**
     * Throws a NullPointerException naming the id when the root holds no view with that id.
     */
    private static View find(View root, int id, String name) {
        View v = root.findViewById(id);
        if (v == null) throw new NullPointerException("Missing required view with ID: " + name);
        return v;
    }

    @NonNull
    public android.widget.TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationPlaceHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationPlaceHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the returned view is the TextView root; with attachToParent true, a
        // non-null parent is required for addView.
        View root = inflater.inflate(com.braroto.moves.R.layout.notification_place_holder, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NotificationPlaceHolderBinding bind(@NonNull View view) {
        return new NotificationPlaceHolderBinding(null, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
