/*
 * Binds the coupons header layout, which has no id-mapped views or variables. VIEW_IDS stays
 * empty, so mapBindings gets a one-entry array and the binding exposes no child views. Both
 * factories build it with the library's default component.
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

/** Data binding of layout list_item_coupons_header (the generated class is not in the sources): its views by id. */
public class ListItemCouponsHeaderBinding extends DirtyFlagBinding {
    /**
     * Empty map: no child view is looked up by id.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
    }

    public ListItemCouponsHeaderBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // One slot is enough because no view ids are mapped.
        this(component, root, mapBindings(component, root, 1, null, VIEW_IDS));
    }

    private ListItemCouponsHeaderBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        root.setTag(null);
        invalidateAll();
    }

    @NonNull
    public static ListItemCouponsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCouponsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_coupons_header, parent, false);
        // When parent is null, attachToParent is ignored instead of failing.
        if (attachToParent && parent != null) parent.addView(view);
        return new ListItemCouponsHeaderBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @NonNull
    public static ListItemCouponsHeaderBinding bind(@NonNull View view) {
        return new ListItemCouponsHeaderBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
