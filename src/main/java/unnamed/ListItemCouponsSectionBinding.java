/*
 * Binds the coupons section heading. mapBindings places the view with id coupons_section_title in
 * slot 1 of a two-entry array, and the private constructor takes it out as sectionTitle. No
 * variables are bound, so nothing here sets the title text; invalidateAll runs once, at
 * construction.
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

/** Data binding of layout list_item_coupons_section (the generated class is not in the sources): its views by id. */
public class ListItemCouponsSectionBinding extends DirtyFlagBinding {
    /**
     * Maps the section title's id to slot 1; the array passed to mapBindings has 2 entries, so
     * index 1 is in range.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.coupons_section_title, 1);
    }

    @NonNull
    public final android.widget.TextView sectionTitle;

    public ListItemCouponsSectionBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 2, null, VIEW_IDS));
    }

    private ListItemCouponsSectionBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // The cast assumes the layout's view with that id is a TextView; otherwise construction
        // throws ClassCastException.
        this.sectionTitle = (android.widget.TextView) bindings[1];
        root.setTag(null);
        invalidateAll();
    }

    @NonNull
    public static ListItemCouponsSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCouponsSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_coupons_section, parent, false);
        // attachToParent is ignored when parent is null.
        if (attachToParent && parent != null) parent.addView(view);
        return new ListItemCouponsSectionBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @NonNull
    public static ListItemCouponsSectionBinding bind(@NonNull View view) {
        return new ListItemCouponsSectionBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
