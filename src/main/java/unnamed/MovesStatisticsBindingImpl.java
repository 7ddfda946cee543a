/*
 * Data binding for a step statistics layout that has no binding variables. sViewsWithIds assigns
 * each view id a slot, and mapBindings fills a 24-slot array with slot 0 for the root. The
 * constructor then hands the slots to StepProgressBinding in the order its constructor expects.
 * mDirtyFlags tracks whether a rebind is pending; since there are no expressions, executeBindings
 * only clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;
import com.braroto.moves.ui.statistics.MovesTooltipView;

public class MovesStatisticsBindingImpl extends StepProgressBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These slot numbers decide which array entry each constructor argument reads: distance is
        // put at 13, so bindings[13] is the first view passed to super.
        sViewsWithIds.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.mate_container, 2);
        sViewsWithIds.put(R.id.mate_icon_container, 3);
        sViewsWithIds.put(R.id.mate_icon, 4);
        sViewsWithIds.put(R.id.mate_change, 5);
        sViewsWithIds.put(R.id.mate_tooltip, 6);
        sViewsWithIds.put(R.id.target_step_count, 7);
        sViewsWithIds.put(R.id.step_count, 8);
        sViewsWithIds.put(R.id.step_count_unit, 9);
        sViewsWithIds.put(R.id.statistics_summary_container, 10);
        sViewsWithIds.put(R.id.distance_container, 11);
        sViewsWithIds.put(R.id.distance_label, 12);
        sViewsWithIds.put(R.id.distance, 13);
        sViewsWithIds.put(R.id.distance_unit, 14);
        sViewsWithIds.put(R.id.statistics_summary_divider_1, 15);
        sViewsWithIds.put(R.id.duration_container, 16);
        sViewsWithIds.put(R.id.duration_label, 17);
        sViewsWithIds.put(R.id.duration, 18);
        sViewsWithIds.put(R.id.statistics_summary_divider_2, 19);
        sViewsWithIds.put(R.id.kcal_container, 20);
        sViewsWithIds.put(R.id.kcal_label, 21);
        sViewsWithIds.put(R.id.kcal, 22);
        sViewsWithIds.put(R.id.kcal_unit, 23);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public MovesStatisticsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is one slot for the root plus the 23 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public MovesStatisticsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields are tracked by this binding.
        super(bindingComponent, root, 0
            , (TextView) bindings[13]
            , (ConstraintLayout) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            , (TextView) bindings[18]
            , (ConstraintLayout) bindings[16]
            , (TextView) bindings[17]
            , (View) bindings[1]
            , (TextView) bindings[22]
            , (ConstraintLayout) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[23]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[3]
            , (MovesTooltipView) bindings[6]
            , (ConstraintLayout) bindings[10]
            , (View) bindings[15]
            , (View) bindings[19]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root layout's tag is cleared, then setRootTag associates the root view with this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; hasPendingBindings treats any nonzero value as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted and the value is ignored, since this binding holds no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, a rebind only clears the pending flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set; invalidateAll in the constructor lowers it to 1 right away.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
