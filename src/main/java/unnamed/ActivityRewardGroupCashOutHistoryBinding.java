/*
 * Looks up the seven views of the cash-out history layout in a single mapBindings walk and keeps
 * them as public final fields. They are a summary block with balance and cumulative texts and a
 * divider, an empty-state image and text, and the list. No data is bound, so callers fill these
 * views directly. Both inflate overloads and bind build the binding with the default binding
 * component.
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

/** Data binding of layout activity_reward_group_cash_out_history (the generated class is not in the sources): its views by id. */
public class ActivityRewardGroupCashOutHistoryBinding extends DirtyFlagBinding {
    /**
     * Each number is the index read back as bindings[n] in the private constructor, so changing
     * one means changing both; slot 0 is not listed.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.summary_layout, 1);
        VIEW_IDS.put(R.id.balance_text, 2);
        VIEW_IDS.put(R.id.cumulative_text, 3);
        VIEW_IDS.put(R.id.summary_divider, 4);
        VIEW_IDS.put(R.id.empty_image, 5);
        VIEW_IDS.put(R.id.empty_text, 6);
        VIEW_IDS.put(R.id.recycler_view, 7);
    }

    @NonNull
    public final android.widget.LinearLayout summaryLayout;
    @NonNull
    public final android.widget.TextView balanceText;
    @NonNull
    public final android.widget.TextView cumulativeText;
    @NonNull
    public final android.view.View summaryDivider;
    @NonNull
    public final android.widget.ImageView emptyImage;
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public ActivityRewardGroupCashOutHistoryBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Eight slots: index 0 plus the seven mapped ids.
        this(component, root, mapBindings(component, root, 8, null, VIEW_IDS));
    }

    private ActivityRewardGroupCashOutHistoryBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Passes 0 observable fields, because nothing in this layout is observed.
        super(component, root, 0);
        this.summaryLayout = (android.widget.LinearLayout) bindings[1];
        this.balanceText = (android.widget.TextView) bindings[2];
        this.cumulativeText = (android.widget.TextView) bindings[3];
        this.summaryDivider = (android.view.View) bindings[4];
        this.emptyImage = (android.widget.ImageView) bindings[5];
        this.emptyText = (android.widget.TextView) bindings[6];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[7];
        root.setTag(null);
        invalidateAll();
    }

    @NonNull
    public static ActivityRewardGroupCashOutHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRewardGroupCashOutHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, with the parent only supplying layout params, and the
        // next line adds it itself. The returned binding therefore always wraps the layout root.
        // With a null parent, attachToParent has no effect.
        View view = inflater.inflate(R.layout.activity_reward_group_cash_out_history, parent, false);
        if (attachToParent && parent != null) parent.addView(view);
        return new ActivityRewardGroupCashOutHistoryBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @NonNull
    public static ActivityRewardGroupCashOutHistoryBinding bind(@NonNull View view) {
        // The view passed in is where the id search starts. An id not found under it leaves its
        // slot, and so its field, null.
        return new ActivityRewardGroupCashOutHistoryBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
