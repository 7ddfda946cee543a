/*
 * Concrete binding for a layout with a FrameLayout root and twelve registered child views: one
 * EditText, one Button and ten CheckBoxes. It binds no variables. The constructor maps the views
 * into a 13-slot array, passes them to the base binding, tags the root and marks itself dirty.
 * executeBindings only clears that flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

public class ActivityOperationBinding extends ActivityOperationBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags;
    @NonNull
    public final FrameLayout rootLayout;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.search_advertisement, 1);
        // Two of the ids come from com.facebook.R rather than the app's R; the constructor depends
        // only on the slot numbers.
        viewsWithIds.put(com.facebook.R.id.search_button, 2);
        viewsWithIds.put(R.id.exposer_fifteen_less, 3);
        viewsWithIds.put(R.id.exposer_fifteen_more, 4);
        viewsWithIds.put(R.id.lower_exposer, 5);
        viewsWithIds.put(R.id.action_low, 6);
        viewsWithIds.put(R.id.action_high, 7);
        viewsWithIds.put(com.facebook.R.id.content, 8);
        viewsWithIds.put(R.id.content_video, 9);
        viewsWithIds.put(R.id.storyboard, 10);
        viewsWithIds.put(R.id.network, 11);
        viewsWithIds.put(R.id.render_content, 12);
    }

    public ActivityOperationBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // Uses 13 slots: index 0 is the root, and indices 1 to 12 follow the table above.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 13, includes, viewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean b = false;
            if (this.mDirtyFlags != 0L) {
                b = true;
            }
            return b;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    public ActivityOperationBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Arguments go in the base constructor's order, not slot order (7, 6, 8, 9, 3, 4, 5, 11,
        // 12, 1, 2, 10), so changing a slot number means moving its position here too; slot 1 must
        // be an EditText and slot 2 a Button, or the cast fails.
        super(dataBindingComponent, view, 0, (CheckBox)array[7], (CheckBox)array[6], (CheckBox)array[8], (CheckBox)array[9],
                (CheckBox)array[3], (CheckBox)array[4], (CheckBox)array[5], (CheckBox)array[11], (CheckBox)array[12],
                (EditText)array[1], (Button)array[2], (CheckBox)array[10]);
        this.mDirtyFlags = -1L;
        // Only the root is kept as a field in this class; its tag is cleared before setRootTag
        // tags the root view.
        this.rootLayout = (FrameLayout)array[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Every variable id is accepted and ignored.
        return true;
    }
}
