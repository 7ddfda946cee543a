/*
 * Binds the four views of the text list dialog layout by looking each one up once through a table
 * from view id to slot and keeping the results as final fields. The public constructor runs
 * mapBindings to fill an array of slots, then hands that array to a private constructor that casts
 * each slot to its view type. The class declares no variables of its own, and what a rebind does
 * comes from DirtyFlagBinding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.braroto.moves.R;

/** Data binding of layout text_list_dialog (the generated class is not in the sources): its views by id. */
public class TextListDialogBinding extends DirtyFlagBinding {
    /**
     * Slots start at 1, so the array that mapBindings fills is sized 5 to hold indexes 1 to 4; the
     * constructor never reads index 0.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.constraint_layout, 1);
        VIEW_IDS.put(R.id.title_text, 2);
        VIEW_IDS.put(R.id.close_button, 3);
        VIEW_IDS.put(R.id.text_recycler_view, 4);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView textRecyclerView;

    public TextListDialogBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The count 5 must exceed the largest slot in VIEW_IDS. A view id missing from the layout
        // leaves its slot null, and the matching field null despite @NonNull.
        this(component, root, mapBindings(component, root, 5, null, VIEW_IDS));
    }

    private TextListDialogBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.titleText = (android.widget.TextView) bindings[2];
        this.closeButton = (android.widget.ImageView) bindings[3];
        this.textRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        // The root's tag is cleared only after the slots have been filled from the tree.
        root.setTag(null);
        invalidateAll();
    }

    @NonNull
    public static TextListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.text_list_dialog, parent, false);
        // A null parent skips attaching even when attachToParent is true, and the unattached view
        // is returned.
        if (attachToParent && parent != null) parent.addView(view);
        return new TextListDialogBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @NonNull
    public static TextListDialogBinding bind(@NonNull View view) {
        // Wraps a view inflated elsewhere; it must contain all four ids or the matching fields
        // stay null.
        return new TextListDialogBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
