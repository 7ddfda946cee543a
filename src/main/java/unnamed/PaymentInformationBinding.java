/*
 * Binds a payment-details layout whose LinearLayout root holds a payment section and a refund
 * section, each with date, price, amount, pay-option and reward text views. The static table gives
 * 28 view ids a slot each, mapBindings fills a 29-slot array from the view tree, and the second
 * constructor passes those slots to the base class in its own parameter order. There are no
 * variables or observed fields: invalidateAll sets the dirty flag during construction and
 * executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

public class PaymentInformationBinding extends PaymentInfoBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Null because no included layouts need resolving.
        sIncludes = null;
        // Slot 0 is kept for the root, so these 28 entries use slots 1 to 28 and mapBindings is
        // asked for 29 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.payment_information_layout, 1);
        sViewsWithIds.put(R.id.payment_date_text_view, 2);
        sViewsWithIds.put(R.id.textView13, 3);
        sViewsWithIds.put(R.id.price_text_view, 4);
        sViewsWithIds.put(R.id.combo_payment_group, 5);
        sViewsWithIds.put(R.id.textView14, 6);
        sViewsWithIds.put(R.id.use_reward_minus_image_view, 7);
        sViewsWithIds.put(R.id.use_reward_number_text_view, 8);
        sViewsWithIds.put(R.id.view6, 9);
        sViewsWithIds.put(R.id.textView17, 10);
        sViewsWithIds.put(R.id.payment_amount_text_view, 11);
        sViewsWithIds.put(R.id.pay_option_text_view, 12);
        sViewsWithIds.put(R.id.textView29, 13);
        sViewsWithIds.put(R.id.reward_text_view, 14);
        sViewsWithIds.put(R.id.refund_layout, 15);
        sViewsWithIds.put(R.id.refund_date_text_view, 16);
        sViewsWithIds.put(R.id.textView132, 17);
        sViewsWithIds.put(R.id.refund_price_text_view, 18);
        sViewsWithIds.put(R.id.refund_combo_payment_group, 19);
        sViewsWithIds.put(R.id.textView142, 20);
        sViewsWithIds.put(R.id.imageView42, 21);
        sViewsWithIds.put(R.id.refund_discount_text_view, 22);
        sViewsWithIds.put(R.id.view62, 23);
        sViewsWithIds.put(R.id.textView172, 24);
        sViewsWithIds.put(R.id.refund_payment_amount_text_view, 25);
        sViewsWithIds.put(R.id.refund_pay_option_text_view, 26);
        sViewsWithIds.put(R.id.textView292, 27);
        sViewsWithIds.put(R.id.refund_reward_text_view, 28);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public PaymentInformationBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the view tree once to fill the 29-slot array, then hands it to the array
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    public PaymentInformationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the view id names in alphabetical order, not slot numbers: slot 5
        // (combo_payment_group) goes first and slot 21 (imageView42) second. If one table changes
        // without the other, a view can be cast to the wrong type or given to the wrong field. The
        // 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[23]
            );
        // Slot 0 holds the root view; its tag is cleared once mapping has used it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Overwrites the all-ones start value of mDirtyFlags with 0x1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so clearing the flags completes the rebind.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this binding sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, because invalidateAll leaves 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields were registered.
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
