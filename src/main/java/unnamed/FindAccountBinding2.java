/*
 * Binds the find-account screen, whose content includes an auth_edit_text_view layout.
 * Construction maps the inflated views into a 13-slot array, passes them to the base class,
 * registers the included binding and marks everything dirty. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also forward to that included binding. dirtyFlags is
 * guarded by this object's monitor.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.braroto.auth.R;

public class FindAccountBinding2 extends AuthBaseBinding
{
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        IncludedLayouts _sInclude = new ViewDataBinding.IncludedLayouts(13);
        sIncludes = _sInclude;
        // Slot 1, the content layout, holds one included layout, and its binding goes into slot 2.
        _sInclude.setIncludes(1, new String[] {"auth_edit_text_view"}, new int[] {2}, new int[] {R.layout.auth_edit_text_view});
        // Views with ids take slots 3 to 12, while slot 0 is the root layout and slot 1 the
        // content layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.left_margin24_guideline, 4);
        sViewsWithIds.put(R.id.right_margin24_guideline, 5);
        sViewsWithIds.put(R.id.find_password_text_view, 6);
        sViewsWithIds.put(R.id.find_id_text_view, 7);
        sViewsWithIds.put(R.id.find_line_view, 8);
        sViewsWithIds.put(R.id.password_select_view, 9);
        sViewsWithIds.put(R.id.id_select_view, 10);
        sViewsWithIds.put(R.id.register_description_text_view, 11);
        sViewsWithIds.put(R.id.find_button, 12);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    // dirty flags
    public long dirtyFlags = -1;

    public FindAccountBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an array of 13 using the include and id
        // tables.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FindAccountBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the observable model that onFieldChange
        // watches.
        super(bindingComponent, root, 1
                , (Button) bindings[12]
                , (Button) bindings[7]
                , (ObservableModel) bindings[2]
                , (View) bindings[8]
                , (Button) bindings[6]
                , (View) bindings[10]
                , (Guideline) bindings[4]
                , (View) bindings[9]
                , (TextView) bindings[11]
                , (Guideline) bindings[5]
                , (Toolbar) bindings[3]
        );
        // Registering the included binding lets it be rebound together with this one.
        this.setContainedBinding(this.findIncludeView);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind, and bit 0x1 is set by model changes.
                dirtyFlags = 0x2L;
        }
        this.findIncludeView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending when either this binding or the included one has dirty bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (findIncludeView.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        findIncludeView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((ObservableModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(ObservableModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and reports a change; any other field
        // id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the included binding runs, so a change
            // arriving during execution sets fresh bits for the next pass.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(findIncludeView);
    }
}
