/*
 * Binds the settings section-header row and copies a nullable title string into titleText.
 * setTitle stores the value, sets bit 0x2 in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears the flags under the object's lock and writes the text only when that bit
 * was set. position is stored beside the title but never reaches a view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

/** Binding of layout list_item_setting_section. */
public class ListItemSettingSectionBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the title_text view id to slot 1 of the array that mapBindings fills; slot 0 holds the
     * root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
    }

    @NonNull
    public final android.widget.TextView titleText;

    @Nullable
    private String title;
    private int position;

    /**
     * Bit 0x1 marks a full invalidation and bit 0x2 a changed title; the constructor's
     * invalidateAll overwrites this starting value.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemSettingSectionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ListItemSettingSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (android.widget.TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from that view.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ListItemSettingSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_setting_section, root, attachToRoot);
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    /** The section's title, shown in titleText at the next binding. */
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public int getPosition() {
        return position;
    }

    /**
     * No dirty bit is set and no rebind is requested here, so a new position changes nothing on
     * screen.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With a title held, 0x3 makes the next pass re-apply it, e.g. after
            // setTitle("Sound"). With none, 0x1 leaves titleText untouched, which is the case
            // right after construction.
            mDirtyFlags = title != null ? 0x3L : 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing in one locked step means a setTitle that arrives during the pass
        // schedules a new pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a title set through setTitle is shown; rows that fill titleText themselves keep their text.
        if ((dirtyFlags & 0x2L) != 0) {
            titleText.setText(title);
        }
    }
}
