/*
 * Binds a tutorial layout whose root ConstraintLayout holds eighteen child views, among them image
 * views, text views, groups and a Lottie animation. All of them are found by resource id and
 * handed to the SlideSelectorBinding superclass. It declares no variables and no expressions, so
 * setVariable, onFieldChange and executeBindings do no view work, and a pass only clears the dirty
 * flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.braroto.moves.R;

public class SlideTutorialBinding extends SlideSelectorBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The eighteen ids fill slots 1 to 18, and slot 0 is the root, so mapBindings is asked for
        // 19 slots.
        sViewsWithIds.put(R.id.bg_pressed, 1);
        sViewsWithIds.put(R.id.indicator, 2);
        sViewsWithIds.put(R.id.indicator_hover, 3);
        sViewsWithIds.put(R.id.indicator_special, 4);
        sViewsWithIds.put(R.id.indicator_normal, 5);
        sViewsWithIds.put(R.id.arrow_left, 6);
        sViewsWithIds.put(R.id.arrow_top, 7);
        sViewsWithIds.put(R.id.arrow_right, 8);
        sViewsWithIds.put(R.id.arrow, 9);
        sViewsWithIds.put(R.id.action_indicator, 10);
        sViewsWithIds.put(R.id.action_reward, 11);
        sViewsWithIds.put(R.id.action_special, 12);
        sViewsWithIds.put(R.id.quick_launcher_indicator, 13);
        sViewsWithIds.put(R.id.quick_launcher_label, 14);
        sViewsWithIds.put(R.id.quick_launcher, 15);
        sViewsWithIds.put(R.id.unlock_indicator, 16);
        sViewsWithIds.put(R.id.unlock_reward, 17);
        sViewsWithIds.put(R.id.slide_tutorial, 18);
    }
    /**
     * Starts as all ones, so hasPendingBindings stays true until the first pass clears it.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public final ConstraintLayout rootLayout;

    public SlideTutorialBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public SlideTutorialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order rather than in slot order, so
        // each cast must match the view type in that slot.
        super(bindingComponent, root, 0
            , (ImageView) bindings[10]
            , (TextView) bindings[11]
            , (ImageView) bindings[12]
            , (Group) bindings[9]
            , (ImageView) bindings[6]
            , (ImageView) bindings[8]
            , (ImageView) bindings[7]
            , (View) bindings[1]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (Group) bindings[15]
            , (ImageView) bindings[13]
            , (TextView) bindings[14]
            , (LottieAnimationView) bindings[18]
            , (ImageView) bindings[16]
            , (TextView) bindings[17]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll sets the single flag bit 0x1 and requests a rebind, which schedules the
        // first pass.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, since no observable fields are bound.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, and it makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
