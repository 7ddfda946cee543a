/*
 * Binds a layout of 30 mapped views but sets no values of its own: it hands the views to the base
 * class and embeds one included layout, banner, whose bindings it drives. Its own dirty bits only
 * record that work is pending; executeBindings clears them and runs banner's pending bindings.
 * Invalidation, the pending check and the lifecycle owner are all passed on to banner so that both
 * bindings stay in step.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InviteBinding extends InviteBindingBase  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirty slots; slot 1 holds an include of layout_invite_friend_banner, whose binding goes
        // into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(1, 
            new String[] {"layout_invite_friend_banner"},
            new int[] {2},
            new int[] {com.braroto.moves.R.layout.layout_invite_friend_banner});
        // Views without binding tags are found by id and placed in slots 3 to 29.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.braroto.moves.R.id.main_layout, 3);
        sViewsWithIds.put(com.braroto.moves.R.id.app_bar_layout, 4);
        sViewsWithIds.put(com.braroto.moves.R.id.collapsing_layout, 5);
        sViewsWithIds.put(com.braroto.moves.R.id.show_invite_code_button, 6);
        sViewsWithIds.put(com.braroto.moves.R.id.invite_code_line, 7);
        sViewsWithIds.put(com.braroto.moves.R.id.kakao_invite_button, 8);
        sViewsWithIds.put(com.braroto.moves.R.id.kakao_invite_line, 9);
        sViewsWithIds.put(com.braroto.moves.R.id.copy_invite_link_button, 10);
        sViewsWithIds.put(com.braroto.moves.R.id.guide_recycler_view, 11);
        sViewsWithIds.put(com.braroto.moves.R.id.circle_indicator1_view, 12);
        sViewsWithIds.put(com.braroto.moves.R.id.circle_indicator2_view, 13);
        sViewsWithIds.put(com.braroto.moves.R.id.circle_indicator3_view, 14);
        sViewsWithIds.put(com.braroto.moves.R.id.selected_contact_recycler_view, 15);
        sViewsWithIds.put(com.braroto.moves.R.id.contact_search_layout, 16);
        sViewsWithIds.put(com.braroto.moves.R.id.contact_search_edit_text, 17);
        sViewsWithIds.put(com.braroto.moves.R.id.delete_button, 18);
        sViewsWithIds.put(com.braroto.moves.R.id.contact_size_layout, 19);
        sViewsWithIds.put(com.braroto.moves.R.id.contact_size_text_view, 20);
        sViewsWithIds.put(com.braroto.moves.R.id.contact_recycler_view, 21);
        sViewsWithIds.put(com.braroto.moves.R.id.empty_layout, 22);
        sViewsWithIds.put(com.braroto.moves.R.id.information_text_view, 23);
        sViewsWithIds.put(com.braroto.moves.R.id.load_contact_button, 24);
        sViewsWithIds.put(com.braroto.moves.R.id.invite_image_view, 25);
        sViewsWithIds.put(com.braroto.moves.R.id.left_invite_guide_line, 26);
        sViewsWithIds.put(com.braroto.moves.R.id.right_invite_guide_line, 27);
        sViewsWithIds.put(com.braroto.moves.R.id.invite_lottie_animation_view, 28);
        sViewsWithIds.put(com.braroto.moves.R.id.invite_button, 29);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    public InviteBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 30-slot array from the include and id tables above, with the root
        // in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    public InviteBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the included banner binding at local id 0; the casts must
        // match the base constructor's parameter order.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.EditText) bindings[17]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (unnamed.CashCountBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[23]
            , (android.widget.Button) bindings[29]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[25]
            , (com.airbnb.lottie.LottieAnimationView) bindings[28]
            , (android.widget.Button) bindings[8]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (android.widget.Button) bindings[24]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (com.quatavo.ui.view.MaxHeightRecyclerView) bindings[15]
            , (android.widget.Button) bindings[6]
            );
        ((View) bindings[1]).setTag(null);
        // Marks banner as contained in this binding, so its rebind requests go through this one.
        setContainedBinding(this.banner);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Starts with bit 1 set so the first pass runs executeBindings and, with it, banner's
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Resets to bit 1 only and invalidates banner too, so a full rebind also reaches the
        // included layout.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        banner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in banner counts as pending here, so flushing this binding also flushes
        // banner.
        if (banner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports any id as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // banner gets the same lifecycle owner, so both bindings follow one lifecycle.
        banner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is banner; any other id is not registered and is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeBannerBinding((unnamed.CashCountBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeBannerBinding(unnamed.CashCountBinding BannerBinding, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells ViewDataBinding that the change matters, and it then schedules
            // a rebind.
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Both bits are cleared without being read, because the only work is running banner's
        // pending bindings through executeBindingsOn.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(banner);
    }
    // bit 0 (0x1L): banner changed, bit 1 (0x2L): full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
