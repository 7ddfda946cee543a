/*
 * Binding for a cash banner layout that declares no variables. It hands the root and five views to
 * CashCountBinding and keeps a dirty flag so the framework can schedule and finish an empty
 * binding pass. setVariable accepts every id, and executeBindings only clears the flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatavo.ui.widget.CountingTextView;
import com.braroto.moves.R;

public class CashBannerBinding extends CashCountBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps five view ids to slots 1 to 5; slot 0 is the root layout.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.start_guide_line, 1);
        sViewsWithIds.put(R.id.top_text_view, 2);
        sViewsWithIds.put(R.id.banner_total_cash_text_view, 3);
        sViewsWithIds.put(R.id.bottom_text_view, 4);
        sViewsWithIds.put(R.id.start_barrier, 5);
    }

    /**
     * Starts at -1 so hasPendingBindings is true before the first pass. The constructor's
     * invalidateAll then sets it to 1.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final ConstraintLayout rootLayout;

    public CashBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 covers root slot 0 plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public CashBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in order 3, 4, 5, 1, 2 to match the base constructor's parameter order.
        super(bindingComponent, root, 0, (CountingTextView) bindings[3], (TextView) bindings[4], (Barrier) bindings[5], (Guideline) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so clearing the flag is all that marks the pass complete.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, so callers treat every variable as accepted even though it is
        // ignored.
        return true;
    }
}
