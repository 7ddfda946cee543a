/*
 * Exposes the four views of one notification_app_holder row so callers can set the icon, the name
 * and the selection view directly. It extends ViewDataBinding but declares no variables or
 * observed fields, so every data-binding hook answers no and the binding pass does nothing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout notification_app_holder (one app of the notification-center filter row) (written to stand for the generated class). */
public class NotificationAppHolderBinding extends ViewDataBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.ImageView largeIcon;
    @NonNull
    public final android.widget.ImageView largeIconAll;
    @NonNull
    public final android.widget.TextView appName;
    @NonNull
    public final View selectedContainer;

    public NotificationAppHolderBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        // Tags the root with this binding so the binding can be recovered from the view later.
        setRootTag(root);
        this.rootView = (android.widget.LinearLayout) root;
        // The field named largeIcon holds the view with id app_icon, not a view named large_icon.
        this.largeIcon = (android.widget.ImageView) find(root, com.braroto.moves.R.id.app_icon, "app_icon");
        this.largeIconAll = (android.widget.ImageView) find(root, com.braroto.moves.R.id.large_icon_all, "large_icon_all");
        this.appName = (android.widget.TextView) find(root, com.braroto.moves.R.id.app_name, "app_name");
        this.selectedContainer = find(root, com.braroto.moves.R.id.selected_container, "selected_container");
        invalidateAll();
    }

    private static View find(View root, int id, String name) {
        View v = root.findViewById(id);
        if (v == null) throw new NullPointerException("Missing required view with ID: " + name);
        return v;
    }

    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationAppHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationAppHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.braroto.moves.R.layout.notification_app_holder, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NotificationAppHolderBinding bind(@NonNull View view) {
        return new NotificationAppHolderBinding(null, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // No variables exist, so any variable id is rejected and its value ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no field is observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only schedules a rebind. Because executeBindings is empty the pass changes no view, and
        // hasPendingBindings reports false even right after this call.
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
