/*
 * Binds the time-deal detail screen: a list, a purchase button built as a LinearLayout, and text
 * views for the amount left and the purchase label. mapBindings fills a five-slot array from the
 * root and the four ids in VIEW_IDS. The private constructor casts slots 1 to 4 into the public
 * fields. Both inflate overloads and bind create the binding with DataBindingUtil's default
 * component, so whatever component was set as the default is used.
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

/** Data binding of layout fragment_time_deal_detail (the generated class is not in the sources): its views by id. */
public class FragmentTimeDealDetailBinding extends DirtyFlagBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slot numbers are positions in the array built by mapBindings: recyclerView reads slot 1,
        // purchaseButton 2, leftAmountTextView 3 and purchaseTextView 4.
        VIEW_IDS.put(R.id.recycler_view, 1);
        VIEW_IDS.put(R.id.purchase_button, 2);
        VIEW_IDS.put(R.id.left_amount_text_view, 3);
        VIEW_IDS.put(R.id.purchase_text_view, 4);
    }

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.LinearLayout purchaseButton;
    @NonNull
    public final android.widget.TextView leftAmountTextView;
    @NonNull
    public final android.widget.TextView purchaseTextView;

    public FragmentTimeDealDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 5 covers the root's slot 0 plus the four mapped ids; the count must exceed the highest
        // slot in VIEW_IDS, which is 4.
        this(component, root, mapBindings(component, root, 5, null, VIEW_IDS));
    }

    private FragmentTimeDealDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        // Throws ClassCastException if purchase_button is not a LinearLayout in the layout.
        this.purchaseButton = (android.widget.LinearLayout) bindings[2];
        this.leftAmountTextView = (android.widget.TextView) bindings[3];
        this.purchaseTextView = (android.widget.TextView) bindings[4];
        root.setTag(null);
        invalidateAll();
    }

    @NonNull
    public static FragmentTimeDealDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater gives the root no layout params, so its XML layout_
        // attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTimeDealDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_time_deal_detail, parent, false);
        if (attachToParent && parent != null) parent.addView(view);
        return new FragmentTimeDealDetailBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @NonNull
    public static FragmentTimeDealDetailBinding bind(@NonNull View view) {
        return new FragmentTimeDealDetailBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
