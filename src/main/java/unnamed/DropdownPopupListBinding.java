/*
 * Binds the dropdown_popup_list layout, a FrameLayout around one required RecyclerView, to a typed
 * field. The static inflate and bind methods are the entry points. The constructor does the
 * lookups, so a binding is never created with a missing list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout dropdown_popup_list (written to stand for the generated class). */
public final class DropdownPopupListBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public DropdownPopupListBinding(@Nullable Object component, @NonNull View root) {
        this.rootView = (android.widget.FrameLayout) root;
        // The ID lookup must find a RecyclerView; any other view type under that ID makes the cast
        // throw ClassCastException.
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) find(root, com.braroto.common.R.id.recycler_view, "recycler_view");
    }

    /**
     * Fails with a NullPointerException naming recycler_view when the ID is absent from the
     * layout.
     */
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
    public static DropdownPopupListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DropdownPopupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.braroto.common.R.layout.dropdown_popup_list, parent, false);
        // The root is inflated against parent but not attached; it is attached here only when
        // attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DropdownPopupListBinding bind(@NonNull View view) {
        return new DropdownPopupListBinding(null, view);
    }
}
