/*
 * Binds a store category row. mapBindings finds the category name text in slot 1 of a two-slot
 * array, and the private constructor keeps it and queues a binding pass. The row's StoreCategory
 * is held in the public item field, and nothing in this class writes it to the view, so filling
 * the text is left to the holder of the binding. Both inflate overloads and bind use the default
 * DataBindingComponent.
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

/** Data binding of layout holder_store_category (the generated class is not in the sources): its views by id. */
public class HolderStoreCategoryBinding extends DirtyFlagBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.category_name, 1);
    }

    @NonNull
    public final android.widget.TextView categoryName;

    public HolderStoreCategoryBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 2, null, VIEW_IDS));
    }

    private HolderStoreCategoryBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.categoryName = (android.widget.TextView) bindings[1];
        root.setTag(null);
        invalidateAll();
    }

    /**
     * Public, so it can also be read or assigned directly; either way no rebind is requested.
     */
    @Nullable
    public StoreCategory item;

    /** The category of the row (StoreCategoryViewHolder sets it); the layout binds no expression to it. */
    public void setItem(@Nullable StoreCategory item) {
        this.item = item;
    }

    @NonNull
    public static HolderStoreCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HolderStoreCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.holder_store_category, parent, false);
        // The view is attached by hand only when a parent is given. The inflater still receives
        // the parent so the root's layout params suit it.
        if (attachToParent && parent != null) parent.addView(view);
        return new HolderStoreCategoryBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @NonNull
    public static HolderStoreCategoryBinding bind(@NonNull View view) {
        return new HolderStoreCategoryBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
