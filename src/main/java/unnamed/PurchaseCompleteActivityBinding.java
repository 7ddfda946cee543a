/*
 * Gives typed access to the views of layout purchase_complete_activity and fills three of them
 * from a coupon. VIEW_IDS maps each view id to a slot in the array that mapBindings fills, and the
 * private constructor casts slots 1 to 9 into the view fields. Both constructors end in
 * invalidateAll, and setCouponDetail calls it again, so the next binding pass runs
 * executeBindings. That pass writes the company name and title and loads the image with Glide. The
 * static inflate and bind methods build instances with the default binding component.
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

/** Data binding of layout purchase_complete_activity (the generated class is not in the sources): its views by id and variables. */
public class PurchaseCompleteActivityBinding extends DirtyFlagBinding {
    /**
     * Each slot number here must match the index the private constructor reads. If one side
     * changes without the other, the constructor casts the wrong view or throws
     * ClassCastException.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.product_image, 1);
        VIEW_IDS.put(R.id.company_name, 2);
        VIEW_IDS.put(R.id.title_text, 3);
        VIEW_IDS.put(R.id.date_text, 4);
        VIEW_IDS.put(R.id.display_price_text, 5);
        VIEW_IDS.put(R.id.discount_text, 6);
        VIEW_IDS.put(R.id.combo_price_text, 7);
        VIEW_IDS.put(R.id.group_purchase_combo, 8);
        VIEW_IDS.put(R.id.use, 9);
    }

    @NonNull
    public final android.widget.ImageView productImage;
    @NonNull
    public final android.widget.TextView companyName;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.TextView displayPriceText;
    @NonNull
    public final android.widget.TextView discountText;
    @NonNull
    public final android.widget.TextView comboPriceText;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupPurchaseCombo;
    @NonNull
    public final android.widget.Button use;
    @Nullable
    protected com.quatavo.model.CouponDetail couponDetail;

    public PurchaseCompleteActivityBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 10 is the array length: one more than the highest slot, 9. The null is the includes
        // argument, because the layout is mapped with no included layouts.
        this(component, root, mapBindings(component, root, 10, null, VIEW_IDS));
    }

    private PurchaseCompleteActivityBinding(DataBindingComponent component, View root, Object[] bindings) {
        // A local field count of 0 means the binding watches no observable fields, so the views
        // change only through invalidateAll.
        super(component, root, 0);
        this.productImage = (android.widget.ImageView) bindings[1];
        this.companyName = (android.widget.TextView) bindings[2];
        this.titleText = (android.widget.TextView) bindings[3];
        this.dateText = (android.widget.TextView) bindings[4];
        this.displayPriceText = (android.widget.TextView) bindings[5];
        this.discountText = (android.widget.TextView) bindings[6];
        this.comboPriceText = (android.widget.TextView) bindings[7];
        this.groupPurchaseCombo = (androidx.constraintlayout.widget.Group) bindings[8];
        this.use = (android.widget.Button) bindings[9];
        // Clears the root's tag once mapBindings has read the layout's views.
        root.setTag(null);
        // Marks everything dirty, so the first pending-binding pass runs executeBindings even
        // before a coupon is set.
        invalidateAll();
    }

    public void setCouponDetail(@Nullable com.quatavo.model.CouponDetail couponDetail) {
        this.couponDetail = couponDetail;
        // Every call invalidates everything, even with the same coupon object, so the next pass
        // rewrites all three views.
        invalidateAll();
    }

    @Nullable
    public com.quatavo.model.CouponDetail getCouponDetail() {
        return couponDetail;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // With a null coupon the views keep their previous text and image; setting null clears
        // nothing.
        if (couponDetail != null) {
            companyName.setText(couponDetail.getCompanyName());
            titleText.setText(couponDetail.getCouponTitle());
            // The Glide request is scoped to the image view, and loading into the same view
            // replaces any earlier request for it.
            com.bumptech.glide.Glide.with(productImage).load(couponDetail.getImageUrl()).into(productImage);
        }
    }

    @NonNull
    public static PurchaseCompleteActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PurchaseCompleteActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot always false, so the inflated view itself is returned (not
        // the parent) while the parent still supplies layout params. The view is then added by
        // hand only when both attachToParent is true and a parent exists.
        View view = inflater.inflate(R.layout.purchase_complete_activity, parent, false);
        if (attachToParent && parent != null) parent.addView(view);
        return new PurchaseCompleteActivityBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @NonNull
    public static PurchaseCompleteActivityBinding bind(@NonNull View view) {
        // The view must be the root of purchase_complete_activity, because the constructor casts
        // the views found under it.
        return new PurchaseCompleteActivityBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
