/*
 * Binds mate_view_holder for one list row. The constructor maps the layout's views into an array
 * and keeps final references, but only the name text depends on the item. setItem stores the
 * MateData, marks the item bit dirty and requests a rebind; executeBindings later copies the
 * item's name into mateName. The image and target-step views are reached by id only and have no
 * expressions here.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.braroto.common.widget.ClipPathConstraintLayout;
import com.braroto.moves.R;

/**
 * Generated-style binding of mate_view_holder (MateViewHolder): one mate of the list, its name bound from the
 * item (variable id 20, "item"), the image and the target step text set by the holder.
 */
public class MateViewHolderBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that have ids but no expressions get the fixed slots 2 and 3 in the array
        // mapBindings fills; slots 0 and 1 come from the bound container and name views.
        sViewsWithIds.put(R.id.mate_image, 2);
        sViewsWithIds.put(R.id.target_step_text, 3);
    }

    @NonNull
    public final ClipPathConstraintLayout container;
    @NonNull
    public final TextView mateName;
    @NonNull
    public final ImageView mateImage;
    @NonNull
    public final TextView targetStepText;
    @Nullable
    protected MateData mItem;
    /**
     * Starts with all bits set, but the constructor's invalidateAll narrows it right away. Bit 0x1
     * means the item changed, and bit 0x2 means a full rebind.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public MateViewHolderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of views mapBindings collects, matching indices 0 to 3 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MateViewHolderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (ClipPathConstraintLayout) bindings[0];
        // Bound views carry marker tags for mapBindings, and these are cleared once the view is
        // mapped.
        this.container.setTag(null);
        this.mateName = (TextView) bindings[1];
        this.mateName.setTag(null);
        this.mateImage = (ImageView) bindings[2];
        this.targetStepText = (TextView) bindings[3];
        setRootTag(root);
        // Sets the 0x2 bit so the first executeBindings runs even if setItem is never called,
        // writing the name from a possibly null item.
        invalidateAll();
    }

    @NonNull
    public static MateViewHolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MateViewHolderBinding bind(@NonNull View view, @Nullable Object component) {
        return (MateViewHolderBinding) bind(component, view, R.layout.mate_view_holder);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any earlier flags with the full-rebind bit.
            mDirtyFlags = 0x2L;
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
        // 20 is the id of the "item" variable; any other id returns false to tell the caller that
        // this binding does not declare it.
        if (20 == variableId) {
            setItem((MateData) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable MateData item) {
        this.mItem = item;
        synchronized (this) {
            // The flag is ORed under the same lock that executeBindings uses to read and clear, so
            // no change is lost between the two.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Nullable
    public MateData getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears under the lock: a change arriving after this point sets fresh bits
            // and triggers another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers both an item change (0x1) and a full invalidation (0x2). A null item gives a
        // null name text.
        if ((dirtyFlags & 0x3L) != 0) {
            MateData item = mItem;
            TextViewBindingAdapter.setText(this.mateName, item != null ? item.getMateName() : null);
        }
    }
}
