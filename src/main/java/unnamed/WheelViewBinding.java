/*
 * Hand-built view binding for the wheel_view layout. bind looks up the ViewPager2 and the Group
 * inside an already inflated root and fails at once if either is absent; the inflate overloads
 * inflate the layout and then call bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout wheel_view (written to stand for the generated class). */
public final class WheelViewBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 recyclerView;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupSelectionDivider;

    public WheelViewBinding(@Nullable Object component, @NonNull View root) {
        // Throws ClassCastException unless the root view is a ConstraintLayout.
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) root;
        this.recyclerView = (androidx.viewpager2.widget.ViewPager2) find(root, com.braroto.common.R.id.recycler_view, "recycler_view");
        this.groupSelectionDivider = (androidx.constraintlayout.widget.Group) find(root, com.braroto.common.R.id.group_selection_divider, "group_selection_divider");
    }

    private static View find(View root, int id, String name) {
        View v = root.findViewById(id);
        // Fails with the view's name, for example "Missing required view with ID: recycler_view",
        // instead of with a later null dereference.
        if (v == null) throw new NullPointerException("Missing required view with ID: " + name);
        return v;
    }

    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WheelViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WheelViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so it can be added afterwards. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(com.braroto.common.R.layout.wheel_view, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static WheelViewBinding bind(@NonNull View view) {
        // Each call creates a new binding and repeats both lookups.
        return new WheelViewBinding(null, view);
    }
}
