/*
 * Binding of item_permission: one row of the permission screen (icon, name in its colour,
 * required/optional label, description), bound to a PermissionItem.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Its five views come from mapBindings with no id table, so each one is found by its binding tag.
 * Bit 0x1 marks a new item and bit 0x2 a full invalidation, and executeBindings applies the item
 * when either bit is set.
 */
public class ItemPermissionBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    public final View rootLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView descView;

    @Nullable
    public PermissionItem mItem;

    public long dirtyFlags = -1;

    public ItemPermissionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, in this order: the root layout, then the icon, name, label and description.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ItemPermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.iconView = (ImageView) bindings[1];
        this.nameView = (TextView) bindings[2];
        this.labelView = (TextView) bindings[3];
        this.descView = (TextView) bindings[4];
        // Each view's tag is cleared once it has been mapped, before setRootTag stores this
        // binding on the root.
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.nameView.setTag(null);
        this.labelView.setTag(null);
        this.descView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending item bit is replaced by 0x2, which
            // executeBindings still accepts through its 0x3 mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // binding id of the item variable
        if (20 == variableId) {
            // A value of another type throws ClassCastException here.
            setItem((PermissionItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable PermissionItem item) {
        this.mItem = item;
        synchronized (this) {
            // Example: with flags 0, setItem leaves 0x1, and executeBindings then sees 0x1 & 0x3 =
            // 0x1 and rebinds.
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public PermissionItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        PermissionItem item = mItem;
        // A null item leaves the views as they were, since nothing is cleared.
        if ((flags & 0x3L) != 0 && item != null) {
            // Every getter used here returns a resource id (drawable, string or colour); the
            // colour is resolved against the root view's context.
            iconView.setImageResource(item.getIconId());
            nameView.setText(item.getNameId());
            nameView.setTextColor(ContextCompat.getColor(getRoot().getContext(), item.getTextColor()));
            labelView.setText(item.getLabelId());
            descView.setText(item.getDescId());
        }
    }
}
