/*
 * Concrete data binding for a layout whose root ConstraintLayout holds a container that includes
 * the same agreement item layout twice. State lives in the dirtyFlags bit mask: 0x1 and 0x2 mark
 * changes reported by the first and second included bindings, and 0x4 marks a full invalidation.
 * The binding has no variables; executeBindings clears the mask and runs both included bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.braroto.moves.R;

public class PrivacyTermsAgreementBinding extends MultiBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots: slot 1, the container, includes the item layout twice, and those
        // included bindings fill slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1,
                new String[] {"privacy_terms_agreement_view_item", "privacy_terms_agreement_view_item"},
                new int[] {2, 3},
                new int[] {R.layout.privacy_terms_agreement_view_item,
                        R.layout.privacy_terms_agreement_view_item});
        sViewsWithIds = null;
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4.
     */
    public long dirtyFlags = -1;

    public PrivacyTermsAgreementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public PrivacyTermsAgreementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching ids 0 and 1 handled in onFieldChange; slots 1 to 3 become the
        // container and the two included bindings.
        super(bindingComponent, root, 2
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (PrivacyTermsAgreementViewItemBinding) bindings[2]
                , (PrivacyTermsAgreementViewItemBinding) bindings[3]
        );
        this.container.setTag(null);
        setContainedBinding(this.mboundView2);
        setContainedBinding(this.mboundView3);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView2.setLifecycleOwner(lifecycleOwner);
        this.mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
    synchronized(this) {
        // Assigned rather than OR-ed, and both included bindings are invalidated too before a
        // rebind is requested.
        dirtyFlags = 0x4l;
    }
        this.mboundView2.invalidateAll();
        this.mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
            // Pending work in either included binding also counts, even when this binding's own
            // mask is zero.
            if (this.mboundView2.hasPendingBindings())
            {return true;}
            if (this.mboundView3.hasPendingBindings())
            {return true;}
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist, so every id is accepted and ignored while true is returned.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the first included binding and 1 the second; any other id changes
        // nothing.
        switch (localFieldId) {
        case 0 :
            return onChangeTermsItemOneViewModel((PrivacyTermsAgreementViewItemBinding) object, fieldId);
        case 1 :
            return onChangeTermsItemTwoViewModel((PrivacyTermsAgreementViewItemBinding) object, fieldId);
        }
        return false;
    }

    // fieldId 0 means that every field of the included binding changed
    public final boolean onChangeTermsItemOneViewModel(PrivacyTermsAgreementViewItemBinding ViewModel_, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1l;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeTermsItemTwoViewModel(PrivacyTermsAgreementViewItemBinding ViewModel_, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 for the second item, mirroring 0x1 for the first; other field
                        // ids are ignored.
                        dirtyFlags |= 0x2l;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the included bindings run, so a change reported during
            // their execution marks this binding dirty again.
            dirtyFlags = 0x0;
        }
        ViewDataBinding.executeBindingsOn(this.mboundView2);
        ViewDataBinding.executeBindingsOn(this.mboundView3);
    }

}
