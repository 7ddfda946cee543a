/*
 * Binds the category chips layout. Its root must be a HorizontalScrollView that contains a
 * LinearLayout with id category_row; CategoryViewHolder fills that row with chips. The binding
 * declares no variables, so after it finds these two views there is nothing left for it to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout category_view_holder (the stream's category chips: a scrolling row) (written to stand for the generated class). */
public class CategoryViewHolderBinding extends ViewDataBinding {
    @NonNull
    public final HorizontalScrollView scrollView;
    @NonNull
    public final LinearLayout row;

    public CategoryViewHolderBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        setRootTag(root);
        this.scrollView = (HorizontalScrollView) root;
        this.row = (LinearLayout) find(root, com.braroto.moves.R.id.category_row, "category_row");
        invalidateAll();
    }

    /**
     * When the view is missing, this fails at once and names it in the message, instead of leaving
     * a null in a field marked NonNull.
     */
    private static View find(View root, int id, String name) {
        View v = root.findViewById(id);
        if (v == null) throw new NullPointerException("Missing required view with ID: " + name);
        return v;
    }

    @NonNull
    public static CategoryViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the root itself when asked; parent must then be non-null.
        View root = inflater.inflate(com.braroto.moves.R.layout.category_view_holder, parent, false);
        if (attachToParent) parent.addView(root);
        return new CategoryViewHolderBinding(null, root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns false for every id, because the layout has no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only schedules a rebind, and executeBindings has nothing to do.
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
