/*
 * Binds the store fragment layout. ViewDataBinding.mapBindings collects the nine id-bearing views
 * into an array, indexed by the VIEW_IDS table, in one walk of the tree. Each slot is then cast
 * into a typed final field. The root sits in slot 0 and is not kept as a field. The inflate and
 * bind helpers both build through the default data binding component.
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

/** Data binding of layout store_fragment (the generated class is not in the sources): its views by id. */
public class StoreFragmentBinding extends DirtyFlagBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slots run from 1 to 9 because slot 0
     * holds the root, which is why the array is sized 10 below.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.app_bar, 1);
        VIEW_IDS.put(R.id.header, 2);
        VIEW_IDS.put(R.id.recycler_view_category, 3);
        VIEW_IDS.put(R.id.banner_container, 4);
        VIEW_IDS.put(R.id.banner_pager, 5);
        VIEW_IDS.put(R.id.banner_indicator, 6);
        VIEW_IDS.put(R.id.banner_count, 7);
        VIEW_IDS.put(R.id.recycler_view_brand, 8);
        VIEW_IDS.put(R.id.recycler_view, 9);
    }

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final android.widget.LinearLayout header;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewCategory;
    @NonNull
    public final android.widget.FrameLayout bannerContainer;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 bannerPager;
    @NonNull
    public final android.widget.LinearLayout bannerIndicator;
    @NonNull
    public final android.widget.TextView bannerCount;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewBrand;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public StoreFragmentBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Asks for 10 slots, the root plus nine ids. The null argument means the layout has no
        // included layouts to map.
        this(component, root, mapBindings(component, root, 10, null, VIEW_IDS));
    }

    /**
     * Each cast assumes the layout declares that id with the matching view type, or it throws
     * ClassCastException. An id the layout lacks leaves its slot, and so its field, null.
     */
    private StoreFragmentBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.appBar = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.header = (android.widget.LinearLayout) bindings[2];
        this.recyclerViewCategory = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.bannerContainer = (android.widget.FrameLayout) bindings[4];
        this.bannerPager = (androidx.viewpager2.widget.ViewPager2) bindings[5];
        this.bannerIndicator = (android.widget.LinearLayout) bindings[6];
        this.bannerCount = (android.widget.TextView) bindings[7];
        this.recyclerViewBrand = (androidx.recyclerview.widget.RecyclerView) bindings[8];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[9];
        // Clears the root's tag once mapBindings has read it.
        root.setTag(null);
        invalidateAll();
    }

    @NonNull
    public static StoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.store_fragment, parent, false);
        // Unlike a bare addView, attaching is skipped when the parent is null.
        if (attachToParent && parent != null) parent.addView(view);
        return new StoreFragmentBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @NonNull
    public static StoreFragmentBinding bind(@NonNull View view) {
        // Goes through the same mapping path as inflate, so the view passed in must be the root of
        // a store_fragment layout.
        return new StoreFragmentBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
