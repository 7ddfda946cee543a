/*
 * A data-binding class with no bound variables, for a constraint layout holding two guidelines, a
 * title, a description and a RecyclerView. The static id map tells mapBindings which view goes
 * into which slot, and the second constructor hands those views to BindingBase. dirtyFlags only
 * records whether a rebind is still pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braroto.moves.R;

public class GuidelineRecyclerBinding extends BindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        // Slot numbers index the array built by mapBindings; slot 0 holds the root, which is why
        // six slots are requested.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.guideline_start, 1);
        viewIdMap.put(R.id.guideline_end, 2);
        viewIdMap.put(com.facebook.R.id.title, 3);
        viewIdMap.put(R.id.description, 4);
        viewIdMap.put(R.id.recycler_view, 5);
    }
    @NonNull
    public final ConstraintLayout constraintRoot;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true until the first
     * executeBindings; invalidateAll later sets it to 1.
     */
    public long dirtyFlags = -1L;

    public GuidelineRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, GuidelineRecyclerBinding.includedLayouts, GuidelineRecyclerBinding.viewIdMap));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No variables are bound, so executing only clears the pending flag.
            dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();

    }

    public GuidelineRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in BindingBase's parameter order, not slot order: description 4, end
        // guideline 2, start guideline 1, recycler 5, title 3.
        super(bindingComponent, root, 0 ,(TextView) bindings[4],(Guideline) bindings[2],(Guideline) bindings[1],(RecyclerView) bindings[5],(TextView) bindings[3]);

        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);

        setRootTag(root);

        invalidateAll();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Reports true for any variable id, although nothing is stored.
        return true;
    }
}
