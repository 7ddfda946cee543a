/*
 * Binds layout fragment_purchase_confirm_dialog by view id only. mapBindings fills a seven-slot
 * array: slot 0 is the root, and slots 1 to 6 are the four text views and the two constraint
 * groups. The private constructor copies these views into fields. This class declares no variable.
 * The inflate and bind factories use the default binding component.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.braroto.moves.R;

/** Data binding of layout fragment_purchase_confirm_dialog (the generated class is not in the sources): its views by id. */
public class FragmentPurchaseConfirmDialogBinding extends DirtyFlagBinding {
    /**
     * The numbers are slot indexes in the bindings array. The 7 passed to mapBindings is one more
     * than the highest index, leaving slot 0 for the root.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.price_text, 1);
        VIEW_IDS.put(R.id.used_cash_text, 2);
        VIEW_IDS.put(R.id.payment_amount_text, 3);
        VIEW_IDS.put(R.id.balance_text, 4);
        VIEW_IDS.put(R.id.group_purchase_combo, 5);
        VIEW_IDS.put(R.id.group_purchase_point, 6);
    }

    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView usedCashText;
    @NonNull
    public final android.widget.TextView paymentAmountText;
    @NonNull
    public final android.widget.TextView balanceText;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupPurchaseCombo;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupPurchasePoint;

    public FragmentPurchaseConfirmDialogBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 7, null, VIEW_IDS));
    }

    private FragmentPurchaseConfirmDialogBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // Each cast must match the view type in the layout for that id, or construction fails with
        // ClassCastException.
        this.priceText = (android.widget.TextView) bindings[1];
        this.usedCashText = (android.widget.TextView) bindings[2];
        this.paymentAmountText = (android.widget.TextView) bindings[3];
        this.balanceText = (android.widget.TextView) bindings[4];
        this.groupPurchaseCombo = (androidx.constraintlayout.widget.Group) bindings[5];
        this.groupPurchasePoint = (androidx.constraintlayout.widget.Group) bindings[6];
        // Clears the tag the layout put on the root, now that mapBindings has read it.
        root.setTag(null);
        invalidateAll();
    }

    @NonNull
    public static FragmentPurchaseConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPurchaseConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params. Attaching is done
        // by hand and skipped when parent is null.
        View view = inflater.inflate(R.layout.fragment_purchase_confirm_dialog, parent, false);
        if (attachToParent && parent != null) parent.addView(view);
        return new FragmentPurchaseConfirmDialogBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @NonNull
    public static FragmentPurchaseConfirmDialogBinding bind(@NonNull View view) {
        return new FragmentPurchaseConfirmDialogBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
