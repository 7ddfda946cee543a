/*
 * Connects the views of the company-information layout to a ViewDataBindingBase2 base. mapBindings
 * fills a 19-slot array: slot 0 holds the root, and viewIdMap gives every other view id its slot
 * from 1 to 18. The second constructor passes those slots to the superclass in the order its
 * parameters expect. There are no variables and no observable fields, so a binding pass only
 * clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

public class ViewCompanyInformationBinding extends ViewDataBindingBase2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.guideline, 1);
        viewIdMap.put(R.id.guideline2, 2);
        viewIdMap.put(R.id.guideline4, 3);
        viewIdMap.put(R.id.line_view, 4);
        viewIdMap.put(R.id.company_name_text_view, 5);
        viewIdMap.put(R.id.ceo_text_view, 6);
        viewIdMap.put(R.id.address_text_view, 7);
        viewIdMap.put(R.id.address_text_text_view, 8);
        viewIdMap.put(R.id.business_registration_information_text_view, 9);
        viewIdMap.put(R.id.business_registration_information_text_text_view, 10);
        viewIdMap.put(R.id.cs_text_view, 11);
        viewIdMap.put(R.id.cs_information_text_view, 12);
        viewIdMap.put(R.id.internet_service_registration_text_view, 13);
        viewIdMap.put(R.id.internet_service_registration_information_text_view, 14);
        viewIdMap.put(R.id.line_view_2, 15);
        viewIdMap.put(R.id.terms_text_view, 16);
        viewIdMap.put(R.id.company_info_text_view, 17);
        viewIdMap.put(R.id.gap_view, 18);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public ViewCompanyInformationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is one more than the highest slot in viewIdMap, which makes room for the root at slot
        // 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includes, viewIdMap));
    }
    public ViewCompanyInformationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order, not slot order;
        // bindings[8] comes first. Moving a cast, or a cast to the wrong type, would hand the
        // wrong view to a field or throw ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
                , (TextView) bindings[17]
                , (TextView) bindings[5]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (View) bindings[18]
                , (Guideline) bindings[1]
                , (Guideline) bindings[2]
                , (Guideline) bindings[3]
                , (TextView) bindings[14]
                , (TextView) bindings[13]
                , (View) bindings[4]
                , (View) bindings[15]
                , (TextView) bindings[16]
                );
        // Slot 0 is the only slot viewIdMap never assigns, and it must be a LinearLayout.
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapping has read it, and then setRootTag links the root
        // view back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs last, so the first rebind is requested only after every view field has been
        // set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there is nothing else to track, and any non-zero
                // value counts as pending.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and reported as handled, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so a change never asks for a rebind.
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is updated here; the only effect is marking the bindings as up to date.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffff_ffffffffL;
}
