/*
 * Binds a terms-agreement screen that takes no data. 27 ids are mapped to array slots, the views
 * are cast and handed to TermsBindingBase, and only the root ConstraintLayout is kept here. The
 * single dirty flag only marks a pending rebind, and executeBindings clears it without writing to
 * any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

public class TermsAgreementBinding extends TermsBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers run 1 to 27, with slot 0 left for the root. Each number here must equal the
        // index the constructor reads for that view.
        sViewsWithIds.put(R.id.main_container, 1);
        sViewsWithIds.put(R.id.img_exchange, 2);
        sViewsWithIds.put(R.id.terms_title, 3);
        sViewsWithIds.put(R.id.terms_message, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.all_agree, 6);
        sViewsWithIds.put(R.id.all_agree_title, 7);
        sViewsWithIds.put(R.id.terms_service, 8);
        sViewsWithIds.put(R.id.private_information_agreements, 9);
        sViewsWithIds.put(R.id.private_information_agreement, 10);
        sViewsWithIds.put(R.id.private_information_agreement_title, 11);
        sViewsWithIds.put(R.id.ic_pi_link, 12);
        sViewsWithIds.put(R.id.btn_private_inforamtion_guideline, 13);
        sViewsWithIds.put(R.id.btn_private_inforamtion_agreement_detail, 14);
        sViewsWithIds.put(R.id.third_party_private_information_agreements, 15);
        sViewsWithIds.put(R.id.third_party_private_information_agreement, 16);
        sViewsWithIds.put(R.id.third_party_private_information_agreement_title, 17);
        sViewsWithIds.put(R.id.ic_tp_pi_link, 18);
        sViewsWithIds.put(R.id.btn_third_party_agreement_guideline, 19);
        sViewsWithIds.put(R.id.btn_third_party_agreement_detail, 20);
        sViewsWithIds.put(R.id.caption, 21);
        sViewsWithIds.put(R.id.caption_title, 22);
        sViewsWithIds.put(R.id.caption_1, 23);
        sViewsWithIds.put(R.id.caption_2, 24);
        sViewsWithIds.put(R.id.caption_3, 25);
        sViewsWithIds.put(R.id.tooltip, 26);
        sViewsWithIds.put(R.id.confirm, 27);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public long mDirtyFlags = -1L;

    public TermsAgreementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: the root plus 27 ids; an id slot of 28 or more would not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28
                , sIncludes, sViewsWithIds));
    }

    public TermsAgreementBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // The base constructor's parameter order differs from slot order. For example, the
        // all_agree checkbox is slot 6 and goes first, while the confirm Button is slot 27 and
        // goes twelfth. The three checkboxes sit in slots 6, 10 and 16, and a cast fails at
        // runtime if a layout view has another type.
        super(bindingComponent, root, 0
                , (AppCompatCheckBox) bindings[6]
                , (TextView) bindings[7]
                , (View) bindings[14]
                , (Guideline) bindings[13]
                , (View) bindings[20]
                , (Guideline) bindings[19]
                , (ConstraintLayout) bindings[21]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[24]
                , (LinearLayout) bindings[25]
                , (TextView) bindings[22]
                , (Button) bindings[27]
                , (ImageView) bindings[12]
                , (ImageView) bindings[18]
                , (ImageView) bindings[2]
                , (View) bindings[5]
                , (ConstraintLayout) bindings[1]
                , (AppCompatCheckBox) bindings[10]
                , (TextView) bindings[11]
                , (ConstraintLayout) bindings[9]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (AppCompatCheckBox) bindings[16]
                , (TextView) bindings[17]
                , (ConstraintLayout) bindings[15]
                , (TextView) bindings[26]
        );
        // Slot 0 is the layout's root, typed ConstraintLayout.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view after its plain tag was cleared.
        setRootTag(root);
        // Starts with a pending rebind, so hasPendingBindings reports true until executeBindings
        // runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set to 0x1 rather than OR-ed, since this layout has no other dirty bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the initial -1 before invalidateAll
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever calls for a rebind.
        return false;
    }

    /**
     * Executes pending binding.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flag under the same lock the other methods take; no view is written.
            mDirtyFlags = 0;
        }
    }
}
