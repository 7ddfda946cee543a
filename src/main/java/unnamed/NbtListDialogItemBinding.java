/*
 * Holds the single text view of one nbt_list_dialog_item row, found by id when the binding is
 * built through inflate or bind. It keeps no data and has no binding pass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout nbt_list_dialog_item (written to stand for the generated class). */
public final class NbtListDialogItemBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;
    @NonNull
    public final android.widget.TextView text;

    /**
     * The component argument is ignored, and bind always passes null. A root that is not a
     * FrameLayout fails the cast with ClassCastException.
     */
    public NbtListDialogItemBinding(@Nullable Object component, @NonNull View root) {
        this.rootView = (android.widget.FrameLayout) root;
        this.text = (android.widget.TextView) find(root, com.braroto.common.R.id.text, "text");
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
    public static NbtListDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NbtListDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, supplies layout params. The row is added to it only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(com.braroto.common.R.layout.nbt_list_dialog_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NbtListDialogItemBinding bind(@NonNull View view) {
        return new NbtListDialogItemBinding(null, view);
    }
}
