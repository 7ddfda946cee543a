/*
 * Binds the dropdown_popup_form layout's text view and anchor view to fields. inflate builds the
 * tree and hands it to bind, which only calls the constructor. The constructor casts the root and
 * looks up both children by ID, so a layout lacking either view fails at construction rather than
 * at first use.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout dropdown_popup_form (written to stand for the generated class). */
public final class DropdownPopupFormBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.view.View anchor;

    public DropdownPopupFormBinding(@Nullable Object component, @NonNull View root) {
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) root;
        this.textView = (android.widget.TextView) find(root, com.braroto.common.R.id.text_view, "text_view");
        this.anchor = (android.view.View) find(root, com.braroto.common.R.id.anchor, "anchor");
    }

    /**
     * Looks up one required child; when findViewById returns null, it throws a
     * NullPointerException naming the view's ID, e.g. "anchor".
     */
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
    public static DropdownPopupFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DropdownPopupFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout params without
        // attaching the root; addView then attaches it only on request.
        View root = inflater.inflate(com.braroto.common.R.layout.dropdown_popup_form, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DropdownPopupFormBinding bind(@NonNull View view) {
        return new DropdownPopupFormBinding(null, view);
    }
}
