/*
 * Wraps the FrameLayout root of activity_notification_center and nothing else. No child view is
 * looked up, no variable is declared and the binding pass does nothing, so the class only inflates
 * the layout, tags its root and returns it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_notification_center (NotificationCenterActivity) (written to stand for the generated class). */
public class NotificationCenterBinding extends ViewDataBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;

    public NotificationCenterBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        setRootTag(root);
        // The root must be a FrameLayout or this cast throws ClassCastException.
        this.rootView = (android.widget.FrameLayout) root;
        invalidateAll();
    }

    private static View find(View root, int id, String name) {
        View v = root.findViewById(id);
        if (v == null) throw new NullPointerException("Missing required view with ID: " + name);
        return v;
    }

    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets it supply layout params. The view is
        // added only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(com.braroto.moves.R.layout.activity_notification_center, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NotificationCenterBinding bind(@NonNull View view) {
        return new NotificationCenterBinding(null, view);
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
        // requestRebind schedules a pass whose executeBindings is empty, so invalidating changes
        // nothing on screen.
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
