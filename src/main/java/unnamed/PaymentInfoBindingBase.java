/*
 * Holds the views of the coupon detail's payment information layout as final non-null fields and
 * creates the binding through ViewDataBinding. The three inflate overloads all end in the
 * four-argument one, and bind(View) attaches to a view that is already inflated. Price, reward,
 * pay option, payment amount, date and the combo group each have a matching refund field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


/** Data-binding base of layout v7_coupon_detail_pay_information (the generated abstract binding that PaymentInformationBinding implements). */
public abstract class PaymentInfoBindingBase extends ViewDataBinding {
    /**
     * A ConstraintLayout Group sets the visibility of every view it references at once, so all of
     * those views are shown or hidden through this one field.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group comboPaymentGroup;

    @NonNull
    public final android.widget.ImageView imageView42;

    @NonNull
    public final android.widget.TextView payOptionTextView;

    @NonNull
    public final android.widget.TextView paymentAmountTextView;

    @NonNull
    public final android.widget.TextView paymentDateTextView;

    @NonNull
    public final android.widget.LinearLayout paymentInformationLayout;

    @NonNull
    public final android.widget.TextView priceTextView;

    @NonNull
    public final androidx.constraintlayout.widget.Group refundComboPaymentGroup;

    @NonNull
    public final android.widget.TextView refundDateTextView;

    /**
     * refundDiscountTextView is the only refund field with no payment counterpart.
     */
    @NonNull
    public final android.widget.TextView refundDiscountTextView;

    @NonNull
    public final android.widget.LinearLayout refundLayout;

    @NonNull
    public final android.widget.TextView refundPayOptionTextView;

    @NonNull
    public final android.widget.TextView refundPaymentAmountTextView;

    @NonNull
    public final android.widget.TextView refundPriceTextView;

    @NonNull
    public final android.widget.TextView refundRewardTextView;

    @NonNull
    public final android.widget.TextView rewardTextView;

    @NonNull
    public final android.widget.TextView textView13;

    @NonNull
    public final android.widget.TextView textView132;

    @NonNull
    public final android.widget.TextView textView14;

    @NonNull
    public final android.widget.TextView textView142;

    @NonNull
    public final android.widget.TextView textView17;

    @NonNull
    public final android.widget.TextView textView172;

    @NonNull
    public final android.widget.TextView textView29;

    @NonNull
    public final android.widget.TextView textView292;

    @NonNull
    public final android.widget.ImageView useRewardMinusImageView;

    @NonNull
    public final android.widget.TextView useRewardNumberTextView;

    /**
     * view6 and view62 are plain View fields, so only View methods can be called on them without a
     * cast.
     */
    @NonNull
    public final android.view.View view6;

    @NonNull
    public final android.view.View view62;

    /**
     * All 28 views arrive by position, and 20 of them are TextViews. An argument passed out of
     * order still compiles but assigns the wrong view, so the order must match the implementing
     * binding's call.
     */
    protected PaymentInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Group comboPaymentGroup, android.widget.ImageView imageView42, android.widget.TextView payOptionTextView, android.widget.TextView paymentAmountTextView, android.widget.TextView paymentDateTextView, android.widget.LinearLayout paymentInformationLayout, android.widget.TextView priceTextView, androidx.constraintlayout.widget.Group refundComboPaymentGroup, android.widget.TextView refundDateTextView, android.widget.TextView refundDiscountTextView, android.widget.LinearLayout refundLayout, android.widget.TextView refundPayOptionTextView, android.widget.TextView refundPaymentAmountTextView, android.widget.TextView refundPriceTextView, android.widget.TextView refundRewardTextView, android.widget.TextView rewardTextView, android.widget.TextView textView13, android.widget.TextView textView132, android.widget.TextView textView14, android.widget.TextView textView142, android.widget.TextView textView17, android.widget.TextView textView172, android.widget.TextView textView29, android.widget.TextView textView292, android.widget.ImageView useRewardMinusImageView, android.widget.TextView useRewardNumberTextView, android.view.View view6, android.view.View view62) {
        // _localFieldCount is handed unchanged to ViewDataBinding before any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.comboPaymentGroup = comboPaymentGroup;
        this.imageView42 = imageView42;
        this.payOptionTextView = payOptionTextView;
        this.paymentAmountTextView = paymentAmountTextView;
        this.paymentDateTextView = paymentDateTextView;
        this.paymentInformationLayout = paymentInformationLayout;
        this.priceTextView = priceTextView;
        this.refundComboPaymentGroup = refundComboPaymentGroup;
        this.refundDateTextView = refundDateTextView;
        this.refundDiscountTextView = refundDiscountTextView;
        this.refundLayout = refundLayout;
        this.refundPayOptionTextView = refundPayOptionTextView;
        this.refundPaymentAmountTextView = refundPaymentAmountTextView;
        this.refundPriceTextView = refundPriceTextView;
        this.refundRewardTextView = refundRewardTextView;
        this.rewardTextView = rewardTextView;
        this.textView13 = textView13;
        this.textView132 = textView132;
        this.textView14 = textView14;
        this.textView142 = textView142;
        this.textView17 = textView17;
        this.textView172 = textView172;
        this.textView29 = textView29;
        this.textView292 = textView292;
        this.useRewardMinusImageView = useRewardMinusImageView;
        this.useRewardNumberTextView = useRewardNumberTextView;
        this.view6 = view6;
        this.view62 = view62;
    }

    /**
     * Inflates with the component last set through DataBindingUtil.setDefaultComponent, which is
     * null until one is set.
     */
    @NonNull
    public static PaymentInfoBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated, yet every inflate overload calls it; a non-default component passed here reaches
     * the binding in place of the default.
     */
    @NonNull
    @Deprecated
    public static PaymentInfoBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters for the inflated view.
        return ViewDataBinding.<PaymentInfoBindingBase>inflateInternal(inflater, com.braroto.moves.R.layout.v7_coupon_detail_pay_information, root, attachToRoot, component);
    }

    @NonNull
    public static PaymentInfoBindingBase inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout's root layout parameters are dropped, and the caller attaches
        // the root view itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static PaymentInfoBindingBase bind(@NonNull View view) {
        // Binds a view already inflated from v7_coupon_detail_pay_information; the cast holds only
        // for that layout.
        return (PaymentInfoBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.v7_coupon_detail_pay_information);
    }
}
