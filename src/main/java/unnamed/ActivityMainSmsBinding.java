/*
 * Data binding for the SMS screen layout with no bound variables: the constructor maps the
 * layout's views into a seven-slot array and passes them to the base binding. A dirty flag records
 * whether a rebind is pending; invalidateAll sets it and requests a rebind, and executeBindings
 * only clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.common.widget.RadioGroupView;
import com.braroto.moves.R;

public class ActivityMainSmsBinding extends BaseDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_sms_auth, 1);
        sViewsWithIds.put(com.facebook.R.id.title, 2);
        sViewsWithIds.put(R.id.caption, 3);
        sViewsWithIds.put(R.id.radio_group_view, 4);
        sViewsWithIds.put(R.id.radio_1, 5);
        sViewsWithIds.put(R.id.radio_2, 6);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts nonzero so the binding reports pending work before the first executeBindings; every
     * read and write is synchronized on the binding itself.
     */
    public long mDirtyFlags = -1L;

    public ActivityMainSmsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public ActivityMainSmsBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The slot indices follow sViewsWithIds: 3 is the caption, 1 the main_sms_auth scroll
        // view, 5 and 6 the two radio buttons, 4 the radio group and 2 the title.
        super(bindingComponent, root, 0, (TextView) objects[3], (ScrollView) objects[1], (Button) objects[5], (Button) objects[6], (RadioGroupView) objects[4], (TextView) objects[2]);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first pass is scheduled right after construction.
        invalidateAll();
    }
}
