/*
 * Binds a store section header with three texts: brand name, product count and a more label.
 * mapBindings fills a four-slot array from the root and the ids in VIEW_IDS. The private
 * constructor casts slots 1 to 3 into the public fields, clears the root tag and queues a pass.
 * Setting the texts is left to the holder of the binding, and the entry points use the default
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

/** Data binding of layout holder_store_item_section (the generated class is not in the sources): its views by id. */
public class HolderStoreItemSectionBinding extends DirtyFlagBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // These slot numbers must match the indexes the private constructor reads: 1 for the brand
        // name, 2 for the count, 3 for the more label.
        VIEW_IDS.put(R.id.section_brand_name, 1);
        VIEW_IDS.put(R.id.section_product_count, 2);
        VIEW_IDS.put(R.id.section_more, 3);
    }

    @NonNull
    public final android.widget.TextView sectionBrandName;
    @NonNull
    public final android.widget.TextView sectionProductCount;
    @NonNull
    public final android.widget.TextView sectionMore;

    public HolderStoreItemSectionBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 4 is slot 0 for the root plus the three mapped ids.
        this(component, root, mapBindings(component, root, 4, null, VIEW_IDS));
    }

    private HolderStoreItemSectionBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.sectionBrandName = (android.widget.TextView) bindings[1];
        this.sectionProductCount = (android.widget.TextView) bindings[2];
        this.sectionMore = (android.widget.TextView) bindings[3];
        root.setTag(null);
        invalidateAll();
    }

    @NonNull
    public static HolderStoreItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HolderStoreItemSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching happens below, so the inflated
        // root, not the parent that an attaching inflate would return, is what gets bound.
        View view = inflater.inflate(R.layout.holder_store_item_section, parent, false);
        if (attachToParent && parent != null) parent.addView(view);
        return new HolderStoreItemSectionBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @NonNull
    public static HolderStoreItemSectionBinding bind(@NonNull View view) {
        return new HolderStoreItemSectionBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
