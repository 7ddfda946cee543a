/*
 * Binds the three views of the nbt_list_dialog layout and fills the title from an Attributes
 * value. A caller gets an instance from inflate or bind, and the constructor looks up each view by
 * id once. setAttributes then stores the value and calls invalidateAll, and executeBindings reads
 * that value back to pick the title text.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Data binding of layout nbt_list_dialog (written to stand for the generated class). */
public class NbtListDialogBinding extends DirtyFlagBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @Nullable
    protected com.braroto.common.util.dialog.Attributes mAttributes;

    /**
     * Looks up each required view once. A layout that lacks any of the three ids fails here with a
     * NullPointerException naming that id, not later at first use.
     */
    public NbtListDialogBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) root;
        this.title = (android.widget.TextView) find(root, com.braroto.common.R.id.title, "title");
        this.close = (android.widget.ImageView) find(root, com.braroto.common.R.id.close, "close");
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) find(root, com.braroto.common.R.id.recycler_view, "recycler_view");
        invalidateAll();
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
    public static NbtListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NbtListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout params, then adds
        // the view itself. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(com.braroto.common.R.layout.nbt_list_dialog, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NbtListDialogBinding bind(@NonNull View view) {
        return new NbtListDialogBinding(null, view);
    }

    @Nullable
    public com.braroto.common.util.dialog.Attributes getAttributes() {
        return mAttributes;
    }

    public void setAttributes(@Nullable com.braroto.common.util.dialog.Attributes attributes) {
        this.mAttributes = attributes;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        com.braroto.common.util.dialog.Attributes a = mAttributes;
        if (a == null) return;
        // Text wins over the resource id, and an id of 0 means unset. With text null and id 0 the
        // title is cleared; with null attributes the title is left as it was.
        if (a.getTitleText() != null) title.setText(a.getTitleText());
        else if (a.getTitleTextRes() != 0) title.setText(a.getTitleTextRes());
        else title.setText(null);
    }
}
