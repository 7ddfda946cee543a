/*
 * Binds the three required child views of the dropdown_form layout (a text view, an icon and an
 * error text) to typed fields. Every entry point ends in the constructor: inflate builds the view
 * tree, bind wraps an existing one, and the constructor looks each view up by ID. A missing view
 * makes construction fail at once, so any binding that exists holds all three.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout dropdown_form (written to stand for the generated class). */
public final class DropdownFormBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView error;

    /**
     * The component argument is ignored. The root must be the layout's ConstraintLayout, or the
     * cast throws ClassCastException.
     */
    public DropdownFormBinding(@Nullable Object component, @NonNull View root) {
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) root;
        this.textView = (android.widget.TextView) find(root, com.braroto.common.R.id.text_view, "text_view");
        this.icon = (android.widget.ImageView) find(root, com.braroto.common.R.id.icon, "icon");
        this.error = (android.widget.TextView) find(root, com.braroto.common.R.id.error, "error");
    }

    private static View find(View root, int id, String name) {
        View v = root.findViewById(id);
        if (v == null) throw new NullPointerException("Missing required view with ID: " + name);
        return v;
    }

    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DropdownFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DropdownFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that the root gets layout params from it; the root is
        // attached by hand, and only when asked.
        View root = inflater.inflate(com.braroto.common.R.layout.dropdown_form, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DropdownFormBinding bind(@NonNull View view) {
        return new DropdownFormBinding(null, view);
    }
}
