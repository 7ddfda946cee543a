/*
 * Data-binding holder for the delivery details screen. The public constructor has mapBindings
 * collect the views named in VIEW_IDS into a 14-slot array. The private constructor casts slots 1
 * to 13 into typed fields, clears the root's tag and requests a rebind. Both static entry points
 * use the default binding component.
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

/** Data binding of layout activity_delivery_information (the generated class is not in the sources): its views by id. */
public class DeliveryTrackingBinding extends DirtyFlagBinding {
    /**
     * Maps each view id to its slot in the bindings array. The constructor never reads slot 0, and
     * these numbers must match the casts below.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.iv_coupon, 1);
        VIEW_IDS.put(R.id.tv_coupon_title, 2);
        VIEW_IDS.put(R.id.tv_option_name, 3);
        VIEW_IDS.put(R.id.tv_payment_info, 4);
        VIEW_IDS.put(R.id.tv_order_no, 5);
        VIEW_IDS.put(R.id.tv_receiver_name, 6);
        VIEW_IDS.put(R.id.tv_phone_num, 7);
        VIEW_IDS.put(R.id.tv_address, 8);
        VIEW_IDS.put(R.id.tv_zip_code, 9);
        VIEW_IDS.put(R.id.tv_delivery_company, 10);
        VIEW_IDS.put(R.id.tv_invoice_number, 11);
        VIEW_IDS.put(R.id.btn_copy_invoice_number, 12);
        VIEW_IDS.put(R.id.btn_delivery_tracking, 13);
    }

    @NonNull
    public final android.widget.ImageView ivCoupon;
    @NonNull
    public final android.widget.TextView tvCouponTitle;
    @NonNull
    public final android.widget.TextView tvOptionName;
    @NonNull
    public final android.widget.TextView tvPaymentInfo;
    @NonNull
    public final android.widget.TextView tvOrderNo;
    @NonNull
    public final android.widget.TextView tvReceiverName;
    @NonNull
    public final android.widget.TextView tvPhoneNum;
    @NonNull
    public final android.widget.TextView tvAddress;
    @NonNull
    public final android.widget.TextView tvZipCode;
    @NonNull
    public final android.widget.TextView tvDeliveryCompany;
    @NonNull
    public final android.widget.TextView tvInvoiceNumber;
    @NonNull
    public final android.widget.Button btnCopyInvoiceNumber;
    @NonNull
    public final android.widget.Button btnDeliveryTracking;

    public DeliveryTrackingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 14 is the array size, one more than the highest slot in VIEW_IDS. Adding a view means a
        // new id, a new slot and a larger count.
        this(component, root, mapBindings(component, root, 14, null, VIEW_IDS));
    }

    private DeliveryTrackingBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // Each cast assumes the view with that id has this type; a mismatch throws
        // ClassCastException here.
        this.ivCoupon = (android.widget.ImageView) bindings[1];
        this.tvCouponTitle = (android.widget.TextView) bindings[2];
        this.tvOptionName = (android.widget.TextView) bindings[3];
        this.tvPaymentInfo = (android.widget.TextView) bindings[4];
        this.tvOrderNo = (android.widget.TextView) bindings[5];
        this.tvReceiverName = (android.widget.TextView) bindings[6];
        this.tvPhoneNum = (android.widget.TextView) bindings[7];
        this.tvAddress = (android.widget.TextView) bindings[8];
        this.tvZipCode = (android.widget.TextView) bindings[9];
        this.tvDeliveryCompany = (android.widget.TextView) bindings[10];
        this.tvInvoiceNumber = (android.widget.TextView) bindings[11];
        this.btnCopyInvoiceNumber = (android.widget.Button) bindings[12];
        this.btnDeliveryTracking = (android.widget.Button) bindings[13];
        root.setTag(null);
        invalidateAll();
    }

    @NonNull
    public static DeliveryTrackingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeliveryTrackingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_delivery_information, parent, false);
        // Unlike the other bindings here, this tolerates a null parent with attachToParent true:
        // the view is simply not added.
        if (attachToParent && parent != null) parent.addView(view);
        return new DeliveryTrackingBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @NonNull
    public static DeliveryTrackingBinding bind(@NonNull View view) {
        // Wraps an already inflated view of the same layout.
        return new DeliveryTrackingBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
