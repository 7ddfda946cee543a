/*
 * Binds one coupon row. The public constructor has the data-binding library map id-tagged views
 * into a six-slot array using VIEW_IDS, and the private constructor casts slots 1 to 5 into the
 * image, company name, title, expiry and separator fields. setItem stores a coupon and invalidates
 * the binding; the next executeBindings copies its text into the three text views and starts a
 * Glide load into the image view.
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

/** Data binding of layout list_item_coupon (the generated class is not in the sources): its views by id and variables. */
public class ListItemCouponBinding extends DirtyFlagBinding {
    /**
     * Maps each view id to its slot in the bindings array; the ids use slots 1 to 5, so
     * mapBindings is asked for six entries.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.coupon_image, 1);
        VIEW_IDS.put(R.id.coupon_company_name, 2);
        VIEW_IDS.put(R.id.coupon_title, 3);
        VIEW_IDS.put(R.id.coupon_expire_date, 4);
        VIEW_IDS.put(R.id.separator, 5);
    }

    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView companyName;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView expireDate;
    @NonNull
    public final android.view.View separator;
    @Nullable
    protected unnamed.CouponItem item;

    public ListItemCouponBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 6, null, VIEW_IDS));
    }

    private ListItemCouponBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.image = (android.widget.ImageView) bindings[1];
        this.companyName = (android.widget.TextView) bindings[2];
        this.title = (android.widget.TextView) bindings[3];
        this.expireDate = (android.widget.TextView) bindings[4];
        this.separator = (android.view.View) bindings[5];
        root.setTag(null);
        invalidateAll();
    }

    public void setItem(@Nullable unnamed.CouponItem item) {
        this.item = item;
        invalidateAll();
    }

    @Nullable
    public unnamed.CouponItem getItem() {
        return item;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A null item skips every write, so the row keeps the text and image of whatever coupon it
        // showed before.
        if (item != null) {
            companyName.setText(item.getCompanyName());
            title.setText(item.getTitle());
            expireDate.setText(item.getExpireDate());
            // Glide.with(image) ties the request to the image view's context, and into(image) sets
            // the loaded picture on that view when the load finishes.
            com.bumptech.glide.Glide.with(image).load(item.getImageUrl()).into(image);
        }
    }

    @NonNull
    public static ListItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_coupon, parent, false);
        // A null parent is tolerated here: attachToParent is then ignored instead of failing.
        if (attachToParent && parent != null) parent.addView(view);
        return new ListItemCouponBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @NonNull
    public static ListItemCouponBinding bind(@NonNull View view) {
        return new ListItemCouponBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
