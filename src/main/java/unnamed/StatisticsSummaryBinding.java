/*
 * Concrete binding for a statistics summary layout showing step count, distance, calories and
 * duration values with their labels and units. Its view constructor maps the tree into a
 * sixteen-slot array, and the array constructor passes fifteen of those views to the parent while
 * keeping the root itself. No variables or observed fields are handled, so the binding methods
 * only set and clear a single dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

public class StatisticsSummaryBinding extends AbstractStatisticsSummaryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;

    public StatisticsSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: slot 0 for the root and slots 1 to 15 as listed in sViewsWithIds; the
        // count must grow along with that table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public StatisticsSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: step_count
        // maps to 4, so bindings[4] goes in as the thirteenth view.
        super(bindingComponent, root, 0
                , (View)bindings[9]
                , (TextView)bindings[7]
                , (TextView)bindings[6]
                , (TextView)bindings[8]
                , (TextView)bindings[15]
                , (TextView)bindings[14]
                , (View)bindings[2]
                , (View)bindings[10]
                , (TextView)bindings[12]
                , (TextView)bindings[11]
                , (TextView)bindings[13]
                , (ConstraintLayout)bindings[1]
                , (TextView)bindings[4]
                , (TextView)bindings[3]
                , (TextView)bindings[5]
        );
        // Slot 0 holds the root view itself, which needs no id entry in the table.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable  Object variable) {

        return true;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statistics_summary_container, 1);
        sViewsWithIds.put(R.id.guideline_left_pane_start, 2);
        sViewsWithIds.put(R.id.step_count_label, 3);
        sViewsWithIds.put(R.id.step_count, 4);
        sViewsWithIds.put(R.id.step_count_unit, 5);
        sViewsWithIds.put(R.id.distance_label, 6);
        sViewsWithIds.put(R.id.distance, 7);
        sViewsWithIds.put(R.id.distance_unit, 8);
        sViewsWithIds.put(R.id.board_separator, 9);
        sViewsWithIds.put(R.id.guideline_right_pane_start, 10);
        sViewsWithIds.put(R.id.kcal_label, 11);
        sViewsWithIds.put(R.id.kcal, 12);
        sViewsWithIds.put(R.id.kcal_unit, 13);
        sViewsWithIds.put(R.id.duration_label, 14);
        sViewsWithIds.put(R.id.duration, 15);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Set to -1 once the parent constructor returns, then to 1 by invalidateAll in the constructor
     * body; executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1;
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
