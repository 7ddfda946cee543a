/*
 * Builds the menu widget's binding from an inflated root, finding seven views by id and passing
 * them to the parent class's constructor. There are no variables or expressions, so rebinding only
 * clears mDirtyFlags, and hasPendingBindings turns false after the first executeBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

/** Implementation of MenuWidgetBinding: views found by id, no variables. */
public class LayoutMenuWidgetBinding extends MenuWidgetBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to its slot in the array that mapBindings fills. Slot 0 holds the root, so
        // the constructor below casts bindings[1] through bindings[7] to the parent's view types
        // in this order.
        sViewsWithIds.put(R.id.menu_layout, 1);
        sViewsWithIds.put(R.id.menu_container, 2);
        sViewsWithIds.put(R.id.live_indicator, 3);
        sViewsWithIds.put(R.id.message_switcher, 4);
        sViewsWithIds.put(R.id.time_deal_animation, 5);
        sViewsWithIds.put(R.id.timer_text, 6);
        sViewsWithIds.put(R.id.tooltip_text, 7);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the single
     * bit 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutMenuWidgetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root plus the seven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutMenuWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextSwitcher) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is reported as handled, though nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
