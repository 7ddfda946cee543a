/*
 * Binds layout fragment_coupon. mapBindings collects the views into a two-slot array, slot 0 the
 * root and slot 1 the recycler view found by id, and the private constructor takes the view from
 * it. setViewModel stores the CouponViewModel and asks for a full rebind. The inflate and bind
 * factories all use the default binding component.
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

/** Data binding of layout fragment_coupon (the generated class is not in the sources): its views by id and variables. */
public class FragmentCouponBinding extends DirtyFlagBinding {
    /**
     * Maps a view id to its slot in the mapBindings array; the slot is 1 because slot 0 holds the
     * root.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.recycler_view, 1);
    }

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @Nullable
    protected unnamed.CouponViewModel viewModel;

    public FragmentCouponBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 2, null, VIEW_IDS));
    }

    private FragmentCouponBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        // Clears the tag the layout put on the root, now that mapBindings has read it.
        root.setTag(null);
        invalidateAll();
    }

    public void setViewModel(@Nullable unnamed.CouponViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public unnamed.CouponViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout params. Attaching is done
        // by hand and only when a parent exists.
        View view = inflater.inflate(R.layout.fragment_coupon, parent, false);
        if (attachToParent && parent != null) parent.addView(view);
        return new FragmentCouponBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @NonNull
    public static FragmentCouponBinding bind(@NonNull View view) {
        return new FragmentCouponBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
