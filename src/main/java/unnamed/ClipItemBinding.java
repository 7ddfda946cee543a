/*
 * Binds one ItemModel to a row with a thumbnail, three text views and a divider. sViewsWithIds is
 * null, so mapBindings finds all five child views through binding tags and puts them in slots 1 to
 * 5 after the root. setItem stores the model, marks bit 0x1 and requests a rebind. executeBindings
 * later takes a snapshot of the bits and, when the item bit or the invalidate-all bit is set,
 * copies the model's strings into the views.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.braroto.common.widget.ClipPathImageView;

public class ClipItemBinding extends HolderStoreItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // dirty flags: 0x1 item, 0x2 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public final ConstraintLayout rootLayout;

    public ClipItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ClipItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (View) bindings[4]
            , (ClipPathImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        // The tags are cleared once mapBindings has used them to locate the views.
        this.descriptionText.setTag(null);
        this.divider.setTag(null);
        this.thumbnailImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 20 is the item variable. Any other id returns false, so the caller knows it was not
        // handled, and a value that is not an ItemModel fails the cast.
        if (20 == variableId) {
            setItem((ItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ItemModel Item) {
        this.item = Item;
        synchronized(this) {
            // The flag changes under the same lock that executeBindings uses to read and reset it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking a snapshot and clearing it under the lock means a setItem that arrives during a
        // pass sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemValue = null;
        String itemImageUrl = null;
        String itemLayoutTitle = null;
        String itemTitle = null;
        ItemModel item = this.item;

        // Mask 0x3 covers the item bit 0x1 and the invalidate-all bit 0x2, so the first pass after
        // construction also writes the views.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item, all four strings stay null and the views are written with null.
            if(item != null) {
                itemValue = String.valueOf(item.getPrice());
                itemImageUrl = item.getImageUrl();
                itemLayoutTitle = item.getBrandName();
                itemTitle = item.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // descriptionText gets the brand name and priceText gets the title, while the price
            // string drives the divider and titleView.
            TextViewBindingAdapter.setText(this.descriptionText, itemLayoutTitle);
            DpUtilKt.bindVisibleByText(this.divider, itemValue);
            ImageViewBindingKtKt.loadImageUrl(this.thumbnailImage, itemImageUrl, null);
            TextViewBindingAdapter.setText(this.priceText, itemTitle);
            // titleView takes both its visibility and its text from the same value.
            DpUtilKt.bindVisibleByText(this.titleView, itemValue);
            TextViewBindingAdapter.setText(this.titleView, itemValue);
        }
    }
}
