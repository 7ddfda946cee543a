/*
 * Binds a layout of nine views that has no data variables. A static table maps eight view ids to
 * slots 1 to 8, with slot 0 being the root. mapBindings fills a nine-slot array from the inflated
 * root, and the constructor casts each slot to its view type for the superclass. Binding work is
 * limited to the dirty flag, which invalidateAll sets and executeBindings clears.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.braroto.moves.R;

public class AutoViewBinding extends ViewAutoViewBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // These slot numbers must match the indices cast in the constructor; changing one without
        // the other mis-casts views.
        viewsWithIds.put(R.id.auto_view_dark_cover_view, 1);
        viewsWithIds.put(R.id.auto_view_lottie_animation_view, 2);
        viewsWithIds.put(R.id.auto_view_reward_amount_text_view, 3);
        viewsWithIds.put(R.id.auto_view_settings_image_button, 4);
        viewsWithIds.put(R.id.auto_view_sound_check_text_view, 5);
        viewsWithIds.put(R.id.auto_view_video_sound_image_button, 6);
        viewsWithIds.put(R.id.auto_view_buffering_progress_lottie_animation_view, 7);
        viewsWithIds.put(R.id.auto_view_info_layout_group, 8);
    }

    /**
     * Starts at -1 and is set to 1 by invalidateAll in the constructor.
     */
    public long dirtyFlags = -1L;
    public AutoViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // Nine slots are the root plus the eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }
    public AutoViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0

                , (LottieAnimationView) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (View) bindings[1]
                , (Group) bindings[8]
                , (LottieAnimationView) bindings[2]
                , (TextView) bindings[3]
                , (ImageButton) bindings[4]
                , (TextView) bindings[5]
                , (ImageButton) bindings[6]
        );
        // Clears the root's tag once the views are mapped.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id and reports it as set, though nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flag is all that makes hasPendingBindings return
            // false.
            this.dirtyFlags = 0;
        }
    }
}
