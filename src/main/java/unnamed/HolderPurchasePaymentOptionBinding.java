/*
 * Binds a payment-method row, where mapBindings finds the name text in slot 1 of a two-slot array.
 * setItem stores the method and invalidates the binding, and the next executeBindings copies the
 * method's name into that text view. Inflate and bind both create the binding with the default
 * DataBindingComponent.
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

/** Data binding of layout holder_purchase_payment_option (the generated class is not in the sources): its views by id and variables. */
public class HolderPurchasePaymentOptionBinding extends DirtyFlagBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.payment_method_name, 1);
    }

    @NonNull
    public final android.widget.TextView name;
    /**
     * Read through getItem and written through setItem, so each change is followed by a rebind.
     */
    @Nullable
    protected unnamed.PaymentInfo.PaymentMethod item;

    public HolderPurchasePaymentOptionBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 2, null, VIEW_IDS));
    }

    private HolderPurchasePaymentOptionBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.name = (android.widget.TextView) bindings[1];
        root.setTag(null);
        invalidateAll();
    }

    public void setItem(@Nullable unnamed.PaymentInfo.PaymentMethod item) {
        this.item = item;
        // Marks the binding dirty so the new name is written on the next pass.
        invalidateAll();
    }

    @Nullable
    public unnamed.PaymentInfo.PaymentMethod getItem() {
        return item;
    }

    @Override
    protected void executeBindings() {
        // Runs the superclass pass before this layout's view is updated.
        super.executeBindings();
        // A null item writes null, which clears the text; for example, after setItem(null) the row
        // shows no name.
        name.setText(item != null ? item.name : null);
    }

    @NonNull
    public static HolderPurchasePaymentOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HolderPurchasePaymentOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.holder_purchase_payment_option, parent, false);
        if (attachToParent && parent != null) parent.addView(view);
        return new HolderPurchasePaymentOptionBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @NonNull
    public static HolderPurchasePaymentOptionBinding bind(@NonNull View view) {
        return new HolderPurchasePaymentOptionBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
