/*
 * Binds the bottom-sheet list layout. The constructor looks up the title, close and list views
 * under the root and fails fast if any is absent, and every static inflate and bind factory ends
 * in that constructor. The dialog attributes are the only bound variable: each set invalidates the
 * binding, and the next executeBindings pass rewrites the title from them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Data binding of layout nbt_list_bottom_sheet_dialog (written to stand for the generated class). */
public class ListBottomSheetBinding extends DirtyFlagBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @Nullable
    protected com.braroto.common.util.dialog.Attributes mAttributes;

    /**
     * component is passed to the superclass and not used here; root must be a ConstraintLayout or
     * the cast throws ClassCastException.
     */
    public ListBottomSheetBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) root;
        this.title = (android.widget.TextView) find(root, com.braroto.common.R.id.title, "title");
        this.close = (android.widget.ImageView) find(root, com.braroto.common.R.id.close, "close");
        this.list = (androidx.recyclerview.widget.RecyclerView) find(root, com.braroto.common.R.id.list, "list");
        invalidateAll();
    }

    /**
     * Throws with the id's name, so a layout without one of these views fails at construction
     * instead of at a later null dereference.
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
    public static ListBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view by hand, so attachToParent true needs a non-null
        // parent or addView throws NullPointerException.
        View root = inflater.inflate(com.braroto.common.R.layout.nbt_list_bottom_sheet_dialog, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ListBottomSheetBinding bind(@NonNull View view) {
        return new ListBottomSheetBinding(null, view);
    }

    @Nullable
    public com.braroto.common.util.dialog.Attributes getAttributes() {
        return mAttributes;
    }

    public void setAttributes(@Nullable com.braroto.common.util.dialog.Attributes attributes) {
        this.mAttributes = attributes;
        // Invalidates the whole binding rather than one flag, so the title is recomputed on the
        // next pass.
        invalidateAll();
    }

    /** Binds the dialog attributes (the layout's "attributes" variable). */
    public void bind(@Nullable com.braroto.common.util.dialog.Attributes attributes) {
        setAttributes(attributes);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        com.braroto.common.util.dialog.Attributes a = mAttributes;
        // With no attributes the pass returns early, and the title keeps the text it last had.
        if (a == null) return;
        // Literal text wins over the resource id. If the text is null and the resource is 0, the
        // title is cleared; if the text is null and the resource is nonzero, that string resource
        // is loaded.
        if (a.getTitleText() != null) title.setText(a.getTitleText());
        else if (a.getTitleTextRes() != 0) title.setText(a.getTitleTextRes());
        else title.setText(null);
    }
}
