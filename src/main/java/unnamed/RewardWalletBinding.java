/*
 * Binds a wallet layout with a personal section and a group section, each with expanded and
 * collapsed groups, plus find and create entries. A static table assigns forty-three view ids to
 * slots one to forty-three, and mapBindings fills a forty-four-slot array from the root. The
 * constructor casts each slot and hands it to WalletBinding in that class's parameter order,
 * keeping slot zero as the root layout. invalidateAll sets a dirty flag and requests a rebind, and
 * executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

public class RewardWalletBinding extends WalletBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewsWithIds =  new SparseIntArray();
    static {
        viewsWithIds.put(R.id.placeholder, 1);
        viewsWithIds.put(R.id.my_wallet_container, 2);
        viewsWithIds.put(R.id.my_wallet_expended_guide, 3);
        viewsWithIds.put(R.id.display_name, 4);
        viewsWithIds.put(R.id.display_name_suffix, 5);
        viewsWithIds.put(R.id.provider_icon, 6);
        viewsWithIds.put(R.id.account, 7);
        viewsWithIds.put(R.id.my_reward, 8);
        viewsWithIds.put(R.id.my_reward_arrow, 9);
        viewsWithIds.put(R.id.my_wallet_expanded_group, 10);
        viewsWithIds.put(R.id.my_wallet_collapsed_guide, 11);
        viewsWithIds.put(R.id.my_wallet_label, 12);
        viewsWithIds.put(R.id.my_wallet_expend, 13);
        viewsWithIds.put(R.id.my_wallet_collapsed_group, 14);
        viewsWithIds.put(R.id.group_container_guide_1, 15);
        viewsWithIds.put(R.id.group_container_guide_2, 16);
        viewsWithIds.put(R.id.group_container_guide_3, 17);
        viewsWithIds.put(R.id.group_container_guide, 18);
        viewsWithIds.put(R.id.group_wallet_container, 19);
        viewsWithIds.put(R.id.group_wallet_expanded_guide, 20);
        viewsWithIds.put(R.id.group_name_container, 21);
        viewsWithIds.put(R.id.group_name, 22);
        viewsWithIds.put(R.id.group_name_suffix, 23);
        viewsWithIds.put(R.id.group_wallet_caption, 24);
        viewsWithIds.put(R.id.group_reward, 25);
        viewsWithIds.put(R.id.group_reward_arrow, 26);
        viewsWithIds.put(R.id.group_wallet_expanded_group, 27);
        viewsWithIds.put(R.id.group_wallet_collapsed_guide, 28);
        viewsWithIds.put(R.id.group_wallet_label, 29);
        viewsWithIds.put(R.id.group_wallet_expend, 30);
        viewsWithIds.put(R.id.group_wallet_collapsed_group, 31);
        viewsWithIds.put(R.id.group_create_expanded_guide, 32);
        viewsWithIds.put(R.id.group_find_container, 33);
        viewsWithIds.put(R.id.group_find_icon, 34);
        viewsWithIds.put(R.id.group_find_label, 35);
        viewsWithIds.put(R.id.group_create_divider, 36);
        viewsWithIds.put(R.id.group_create_container, 37);
        viewsWithIds.put(R.id.group_create_icon, 38);
        viewsWithIds.put(R.id.group_create_label, 39);
        viewsWithIds.put(R.id.group_wallet_create_expanded_group, 40);
        viewsWithIds.put(R.id.group_wallet_create_label, 41);
        viewsWithIds.put(R.id.group_wallet_create_icon, 42);
        viewsWithIds.put(R.id.group_wallet_create_collapsed_group, 43);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;

    public RewardWalletBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The constructor reads up to slot 43, so the array needs 44 entries, with the root in
        // slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, includedLayouts, viewsWithIds));
    }
    public RewardWalletBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow WalletBinding's parameter order, not slot order: the first argument is slot
        // 7, the account text view, and the last is slot 6, the provider icon. Many neighbouring
        // parameters share a type, such as the TextViews from slots 4 and 5. A swapped slot
        // therefore still compiles but binds the wrong view. A wrong type fails with
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.view.View) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.Group) bindings[31]
            , (android.view.View) bindings[28]
            , (com.braroto.common.widget.ClipPathConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.Group) bindings[43]
            , (androidx.constraintlayout.widget.Group) bindings[40]
            , (android.view.View) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (androidx.constraintlayout.widget.Group) bindings[27]
            , (android.view.View) bindings[20]
            , (com.braroto.common.widget.ClipPathConstraintLayout) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (android.view.View) bindings[11]
            , (com.braroto.common.widget.ClipPathConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (com.braroto.common.widget.ClipPathConstraintLayout) bindings[13]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            );
        // Slot zero is the root layout; its tag is cleared before setRootTag ties the root view to
        // this binding.
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every dirty bit, so the flag ends at one bit
        // with a rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the binding's monitor, the same lock that hasPendingBindings and
        // executeBindings take.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones initial value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Built with zero local fields, so no field change asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag; no view is updated, so a rebind just marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
