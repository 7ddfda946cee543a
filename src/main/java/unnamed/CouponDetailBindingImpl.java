/*
 * Binds the coupon detail screen's view tree to typed fields and keeps four included child
 * bindings in step with it. The static tables tell mapBindings which slot in a 54-entry array each
 * tagged view or include fills. The constructors hand those slots to the superclass and keep the
 * three root containers here. A child change reported through onFieldChange sets one bit in
 * mDirtyFlags under the object's lock, while invalidateAll, executeBindings, hasPendingBindings
 * and setLifecycleOwner pass the same call on to each child binding. No variables or expressions
 * are bound, so executing bindings only clears the flags and runs the children.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.quatavo.ui.widget.CashOutProgressBar;
import com.quatavo.ui.widget.recommendad.RecommendAdView;
import com.braroto.moves.R;

public class CouponDetailBindingImpl extends CouponDetailBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        //함께 사용되는 layout 관리 IncludeLayout 객체 생성
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(54);

        // (parent view index, include layout names, binding indexes, include layout resources)
        sIncludes.setIncludes(1,
                new String[]{"v7_coupon_detail_pay_information"},
                new int[]{7},
                new int[]{R.layout.v7_coupon_detail_pay_information});

        // The first argument is the binding slot of the parent view: slot 1, the top layout, holds
        // the payment information include in slot 7, and slot 2, the bottom layout, holds three
        // button includes in slots 4, 5 and 6, matched to the names by position.
        sIncludes.setIncludes(2,
                new String[]{"view_sub_button_facebook", "view_sub_button_gray", "view_sub_button_gift"},
                new int[]{4, 5, 6},
                new int[]{R.layout.view_sub_button_facebook, R.layout.view_sub_button_gray, R.layout.view_sub_button_gift});

        // view id -> binding index
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 3 fills the gap between the parent slots 0 to 2 and the include slots 4 to 7, and
        // the remaining ids take 8 to 53, so every index of the 54-slot array is used once.
        sViewsWithIds.put(R.id.view_alert, 3);
        sViewsWithIds.put(R.id.scroller, 8);
        sViewsWithIds.put(R.id.img_company_logo, 9);
        sViewsWithIds.put(R.id.lbl_product, 10);
        sViewsWithIds.put(R.id.btn_barcode, 11);
        sViewsWithIds.put(R.id.image_ticket_cash_out, 12);
        sViewsWithIds.put(R.id.coupon, 13);
        sViewsWithIds.put(R.id.coupon_visible, 14);
        sViewsWithIds.put(R.id.btn_coupon, 15);
        sViewsWithIds.put(R.id.btn_coupon_copy, 16);
        sViewsWithIds.put(R.id.view_dot_line_top, 17);
        sViewsWithIds.put(R.id.coupon_usable_information_layout, 18);
        sViewsWithIds.put(R.id.lbl_company, 19);
        sViewsWithIds.put(R.id.lbl_valid_date, 20);
        sViewsWithIds.put(R.id.view_dot_line_bottom, 21);
        sViewsWithIds.put(R.id.refund_status_layout, 22);
        sViewsWithIds.put(R.id.refund_status_text_view, 23);
        sViewsWithIds.put(R.id.cash_out_dashboard, 24);
        sViewsWithIds.put(R.id.cash_out_dashboard_shadow, 25);
        sViewsWithIds.put(R.id.cash_out_dashboard_title, 26);
        sViewsWithIds.put(R.id.meter_progress_bar, 27);
        sViewsWithIds.put(R.id.cash_out_balance, 28);
        sViewsWithIds.put(R.id.cash_out_dashboard_note, 29);
        sViewsWithIds.put(R.id.recommend_ad_board, 30);
        sViewsWithIds.put(R.id.recommend_ad_shadow, 31);
        sViewsWithIds.put(R.id.section_divider, 32);
        sViewsWithIds.put(R.id.recommend_ad_title, 33);
        sViewsWithIds.put(R.id.view_recommend_ads, 34);
        sViewsWithIds.put(R.id.recommend_ad_error_view, 35);
        sViewsWithIds.put(R.id.error_title, 36);
        sViewsWithIds.put(R.id.error_sub_title, 37);
        sViewsWithIds.put(R.id.refresh_recommend_ad, 38);
        sViewsWithIds.put(R.id.btn_google_gift, 39);
        sViewsWithIds.put(R.id.description_layout, 40);
        sViewsWithIds.put(R.id.lbl_description, 41);
        sViewsWithIds.put(R.id.combo_description_layout, 42);
        sViewsWithIds.put(R.id.view_important, 43);
        sViewsWithIds.put(R.id.txt_important_info, 44);
        sViewsWithIds.put(R.id.view_refund, 45);
        sViewsWithIds.put(R.id.btn_refund, 46);
        sViewsWithIds.put(R.id.view_cash_out, 47);
        sViewsWithIds.put(R.id.btn_cash_out, 48);
        sViewsWithIds.put(R.id.view_detail, 49);
        sViewsWithIds.put(R.id.btn_detail, 50);
        sViewsWithIds.put(R.id.view_empty, 51);
        sViewsWithIds.put(R.id.lbl_message, 52);
        sViewsWithIds.put(R.id.btn_reload, 53);
    }

    /**
     * Slots 0 to 2 are not in sViewsWithIds, so mapBindings finds them by their binding tags; they
     * are held here rather than passed to the superclass.
     */
    @NonNull
    public final android.widget.FrameLayout mFrameContainer;
    @NonNull
    public final android.widget.LinearLayout mTopLayout;
    @NonNull
    public final android.widget.LinearLayout mBottomLayout;
    // bit flags of pending changes; -1 marks everything dirty
    public long mDirtyFlags = -1L;

    /**
     * Reacts only to field id 0, sets bit 0x1 and returns true to report the change as handled;
     * any other field id is ignored and reported as unhandled.
     */
    public final boolean onChangePayInformation(PaymentInfoBindingBase appViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x2, reached through local field id 1 in onFieldChange.
     */
    public final boolean onChangeGrayButton(RowItemBinding rowItemBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x4, reached through local field id 2.
     */
    public final boolean onChangeGiftButton(ItemBindingBase2 itemBindingBase2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x8, reached through local field id 3.
     */
    public final boolean onChangeFacebookButton(IconTextBinding iconTextBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * mapBindings walks the root once and fills a 54-slot array using the two static tables; the
     * other constructor then reads those slots by index, so any change to the tables has to be
     * mirrored there.
     */
    public CouponDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }

    public CouponDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, one for each included child binding that
        // onFieldChange handles (ids 0 to 3). The arguments must follow the superclass
        // constructor's parameter order, each cast taking the slot assigned in the tables; for
        // example, slot 11 is btn_barcode and slot 48 is btn_cash_out.
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[11]
                , (android.widget.Button) bindings[48]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.Button) bindings[50]
                , (ItemBindingBase2) bindings[6]
                , (android.widget.TextView) bindings[39]
                , (RowItemBinding) bindings[5]
                , (android.widget.Button) bindings[46]
                , (android.widget.TextView) bindings[53]
                , (IconTextBinding) bindings[4]
                , (android.widget.TextView) bindings[28]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.TextView) bindings[29]
                , (android.view.View) bindings[25]
                , (android.widget.TextView) bindings[26]
                , (android.widget.LinearLayout) bindings[42]
                , (com.braroto.common.widget.ClipPathConstraintLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[14]
                , (LinearLayout) bindings[40]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[36]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[52]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[20]
                , (CashOutProgressBar) bindings[27],
                (PaymentInfoBindingBase) bindings[7]
                , (android.widget.LinearLayout) bindings[30]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
                , (android.view.View) bindings[31]
                , (android.widget.TextView) bindings[33]
                , (android.widget.Button) bindings[38]
                , (android.widget.FrameLayout) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.ScrollView) bindings[8]
                , (android.view.View) bindings[32]
                , (android.widget.TextView) bindings[44]
                , (android.view.View) bindings[3]
                , (android.widget.LinearLayout) bindings[47]
                , (android.widget.LinearLayout) bindings[49]
                , (android.view.View) bindings[21]
                , (android.view.View) bindings[17]
                , (android.widget.FrameLayout) bindings[51]
                , (android.widget.LinearLayout) bindings[43]
                , (RecommendAdView) bindings[34]
                , (android.widget.LinearLayout) bindings[45]
        );
        // Makes this binding the container of each included binding, so that rebind requests from
        // a child are handled through this binding; payInformation is registered the same way
        // after the root containers are set.
        setContainedBinding(this.giftButton);
        setContainedBinding(this.grayButton);
        setContainedBinding(this.facebookButton);

        // Clearing the tag removes the binding tag that mapBindings used to find the view.
        this.mFrameContainer = (android.widget.FrameLayout) bindings[0];
        this.mFrameContainer.setTag(null);
        this.mTopLayout = (android.widget.LinearLayout) bindings[1];
        this.mTopLayout.setTag(null);
        this.mBottomLayout = (android.widget.LinearLayout) bindings[2];
        this.mBottomLayout.setTag(null);
        setContainedBinding(this.payInformation);
        // invalidateAll comes last because it calls into all four child bindings, which the
        // superclass constructor assigned above.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores nothing and returns true for every id and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
    /**
     * Flags are cleared first and under the lock, so a change that arrives during the run marks
     * the binding dirty again; then each child binding is executed in turn.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.facebookButton);
        executeBindingsOn(this.grayButton);
        executeBindingsOn(this.giftButton);
        executeBindingsOn(this.payInformation);
    }
    /**
     * Only the read of the own flags is locked. Any set bit, or pending work in any of the four
     * children, makes the result true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.facebookButton.hasPendingBindings()) {
            return true;
        }
        if (this.grayButton.hasPendingBindings()) {
            return true;
        }
        if (this.giftButton.hasPendingBindings()) {
            return true;
        }
        if (this.payInformation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * localFieldId is the registration slot from 0 to 3 and picks both the cast and the handler;
     * any other id returns false. Example: the gift button reporting field 0 arrives as local id 2
     * and sets bit 0x4.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePayInformation(((PaymentInfoBindingBase) object), fieldId);
            case 1 :
                return onChangeGrayButton(((RowItemBinding) object), fieldId);
            case 2 :
                return onChangeGiftButton(((ItemBindingBase2) object), fieldId);
            case 3 :
                return onChangeFacebookButton(((IconTextBinding) object), fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x10, which none of the child handlers uses, so the flags are non-zero before any
     * child change; the children are invalidated before requestRebind is called.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        this.facebookButton.invalidateAll();
        this.grayButton.invalidateAll();
        this.giftButton.invalidateAll();
        this.payInformation.invalidateAll();
        requestRebind();
    }
    /**
     * The same owner is passed to all four children so they follow this binding's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.facebookButton.setLifecycleOwner(lifecycleOwner);
        this.grayButton.setLifecycleOwner(lifecycleOwner);
        this.giftButton.setLifecycleOwner(lifecycleOwner);
        this.payInformation.setLifecycleOwner(lifecycleOwner);
    }
}
