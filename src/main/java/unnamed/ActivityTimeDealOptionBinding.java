/*
 * Gives typed access to the ten views with ids in the time-deal option layout, from the option
 * list to the purchase button. Every entry point ends in the public constructor, which gathers the
 * views through mapBindings and VIEW_IDS. The private constructor then casts each slot to its
 * declared view type.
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

/** Data binding of layout activity_time_deal_option (the generated class is not in the sources): its views by id. */
public class ActivityTimeDealOptionBinding extends DirtyFlagBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slot numbers 1 to 10 must line up with the bindings indexes the private constructor
        // reads. For example, slot 8 (purchase_button) becomes purchaseButton.
        VIEW_IDS.put(R.id.close_button, 1);
        VIEW_IDS.put(R.id.cost_text_view, 2);
        VIEW_IDS.put(R.id.option_recycler_view, 3);
        VIEW_IDS.put(R.id.selected_option_layout, 4);
        VIEW_IDS.put(R.id.selected_option_text_view, 5);
        VIEW_IDS.put(R.id.delete_button, 6);
        VIEW_IDS.put(R.id.selected_option_divider, 7);
        VIEW_IDS.put(R.id.purchase_button, 8);
        VIEW_IDS.put(R.id.left_amount_text_view, 9);
        VIEW_IDS.put(R.id.purchase_text_view, 10);
    }

    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final android.widget.TextView costTextView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView optionRecyclerView;
    @NonNull
    public final android.widget.LinearLayout selectedOptionLayout;
    @NonNull
    public final android.widget.TextView selectedOptionTextView;
    @NonNull
    public final android.widget.ImageView deleteButton;
    @NonNull
    public final android.view.View selectedOptionDivider;
    @NonNull
    public final android.widget.LinearLayout purchaseButton;
    @NonNull
    public final android.widget.TextView leftAmountTextView;
    @NonNull
    public final android.widget.TextView purchaseTextView;

    public ActivityTimeDealOptionBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 11 is the array length: slots 1 to 10 plus slot 0, which is not read. Adding a view
        // means a new VIEW_IDS entry, a larger length, a field and an assignment.
        this(component, root, mapBindings(component, root, 11, null, VIEW_IDS));
    }

    private ActivityTimeDealOptionBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // Each cast must match the view's class in the layout, or construction fails with
        // ClassCastException. For example, purchase_button must be a LinearLayout for
        // purchaseButton.
        this.closeButton = (android.widget.ImageView) bindings[1];
        this.costTextView = (android.widget.TextView) bindings[2];
        this.optionRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.selectedOptionLayout = (android.widget.LinearLayout) bindings[4];
        this.selectedOptionTextView = (android.widget.TextView) bindings[5];
        this.deleteButton = (android.widget.ImageView) bindings[6];
        this.selectedOptionDivider = (android.view.View) bindings[7];
        this.purchaseButton = (android.widget.LinearLayout) bindings[8];
        this.leftAmountTextView = (android.widget.TextView) bindings[9];
        this.purchaseTextView = (android.widget.TextView) bindings[10];
        root.setTag(null);
        invalidateAll();
    }

    @NonNull
    public static ActivityTimeDealOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no container supplies layout params for the inflated root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTimeDealOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params during inflation. Attaching happens on the next
        // line, and only when a parent exists.
        View view = inflater.inflate(R.layout.activity_time_deal_option, parent, false);
        if (attachToParent && parent != null) parent.addView(view);
        return new ActivityTimeDealOptionBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @NonNull
    public static ActivityTimeDealOptionBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout; that view is the root searched by
        // mapBindings.
        return new ActivityTimeDealOptionBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
