/*
 * Binds a cash-out layout's views into a superclass that exposes them as fields; it binds no
 * variables and observes no fields. The static table gives each view id a slot in a 27-entry
 * array. mapBindings fills that array from the inflated root, and the second constructor hands the
 * slots to the superclass in that superclass's own parameter order. A single dirty bit set by
 * invalidateAll marks a rebind as pending until executeBindings clears it, and clearing it is all
 * the binding step does.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatavo.ui.widget.PrivacyTermsAgreementView;
import com.braroto.common.widget.DropdownForm;
import com.braroto.common.widget.InputForm;

public class CashOutBinding extends CashOutLayoutBinding  {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Values are slot positions in the bindings array, and slot 0 is reserved for the root, which
     * is matched without an id. Only the numbers matter, not the order of the put calls:
     * result_title is slot 19 and result_message slot 20 even though they are listed in reverse.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.braroto.moves.R.id.input_view, 1);
        sViewsWithIds.put(com.braroto.moves.R.id.target_name, 2);
        sViewsWithIds.put(com.braroto.moves.R.id.target_name_editor, 3);
        sViewsWithIds.put(com.braroto.moves.R.id.bank_name_title, 4);
        sViewsWithIds.put(com.braroto.moves.R.id.bank_name_input, 5);
        sViewsWithIds.put(com.braroto.moves.R.id.account_title, 6);
        sViewsWithIds.put(com.braroto.moves.R.id.account_editor, 7);
        sViewsWithIds.put(com.braroto.moves.R.id.caution, 8);
        sViewsWithIds.put(com.braroto.moves.R.id.note_cash_out, 9);
        sViewsWithIds.put(com.braroto.moves.R.id.password_title, 10);
        sViewsWithIds.put(com.braroto.moves.R.id.password_editor, 11);
        sViewsWithIds.put(com.braroto.moves.R.id.error_view, 12);
        sViewsWithIds.put(com.braroto.moves.R.id.error_caution_image, 13);
        sViewsWithIds.put(com.braroto.moves.R.id.error_desc, 14);
        sViewsWithIds.put(com.braroto.moves.R.id.privacy_terms_agreement_view, 15);
        sViewsWithIds.put(com.braroto.moves.R.id.btn_cash_out, 16);
        sViewsWithIds.put(com.braroto.moves.R.id.result_view, 17);
        sViewsWithIds.put(com.braroto.moves.R.id.result_image, 18);
        sViewsWithIds.put(com.braroto.moves.R.id.result_message, 20);
        sViewsWithIds.put(com.braroto.moves.R.id.result_title, 19);
        sViewsWithIds.put(com.braroto.moves.R.id.btn_done, 21);
        sViewsWithIds.put(com.braroto.moves.R.id.fail_cash_out_view, 22);
        sViewsWithIds.put(com.braroto.moves.R.id.fail_image, 23);
        sViewsWithIds.put(com.braroto.moves.R.id.fail_title, 24);
        sViewsWithIds.put(com.braroto.moves.R.id.fail_message, 25);
        sViewsWithIds.put(com.braroto.moves.R.id.btn_fail_done, 26);
    }

    public CashOutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array length, one slot per table entry plus slot 0 for the root. Every slot
        // number in the table must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public CashOutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts take slots out of numeric order to match the superclass parameters. For
        // example, the first view argument is slot 7 (account_editor) and the container is slot 0.
        // A slot whose view has a different type fails with ClassCastException while the binding
        // is built.
        super(bindingComponent, root, 0
            , (InputForm) bindings[7]
            , (TextView) bindings[6]
            , (DropdownForm) bindings[5]
            , (TextView) bindings[4]
            , (Button) bindings[16]
            , (Button) bindings[21]
            , (Button) bindings[26]
            , (ImageView) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[13]
            , (TextView) bindings[14]
            , (ConstraintLayout) bindings[12]
            , (ConstraintLayout) bindings[22]
            , (ImageView) bindings[23]
            , (TextView) bindings[25]
            , (TextView) bindings[24]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[9]
            , (InputForm) bindings[11]
            , (TextView) bindings[10]
            , (PrivacyTermsAgreementView) bindings[15]
            , (ImageView) bindings[18]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            , (ConstraintLayout) bindings[17]
            , (TextView) bindings[2]
            , (InputForm) bindings[3]
            );
        // Clears the tag the root carried for mapping; setRootTag then ties the root view to this
        // binding.
        this.container.setTag(null);
        setRootTag(root);
        // Leaves bit 0x1 set and requests a rebind, so hasPendingBindings reports true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because this binding has only the one flag bit.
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

        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view here depends on a variable, so executing bindings only clears the flags,
            // after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
