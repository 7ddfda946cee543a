/*
 * Holds the views of the coupon detail screen as public final fields of a ViewDataBinding
 * subclass. A subclass passes every view to the protected constructor, which stores each one as
 * given; nothing here inflates, looks up or checks a view. Most fields are plain widgets.
 * giftButton, grayButton, facebookButton and payInformation hold binding objects of their own, so
 * their inner views are reached through those objects. The class is abstract, so only a subclass
 * can be instantiated.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base of layout activity_coupon_detail (CouponDetailActivity reads these fields;
 * CouponDetailBindingImpl fills them in this constructor order).
 */
public abstract class CouponDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView barcodeImage;
    @NonNull
    public final android.widget.Button cashOutButton;
    @NonNull
    public final android.widget.TextView couponNumberText;
    @NonNull
    public final android.widget.TextView couponNumberInfoText;
    @NonNull
    public final android.widget.Button actionButton;
    /**
     * The type is ItemBindingBase2, not a widget, so this button's views are reached through that
     * object's members.
     */
    @NonNull
    public final ItemBindingBase2 giftButton;
    /**
     * Declared as a TextView, so the layout may hold a TextView or any subclass of it here. Only
     * TextView members can be used without a cast.
     */
    @NonNull
    public final android.widget.TextView deepLinkButton;
    /**
     * Also a binding object rather than a view, so callers reach the row's views through it.
     */
    @NonNull
    public final RowItemBinding grayButton;
    /**
     * A Button, unlike deepLinkButton and reloadButton, which are declared as TextViews.
     */
    @NonNull
    public final android.widget.Button refundButton;
    /**
     * Declared as a TextView like deepLinkButton, so Button-only behaviour needs a cast.
     */
    @NonNull
    public final android.widget.TextView reloadButton;
    /**
     * Another binding object, used the same way as grayButton.
     */
    @NonNull
    public final IconTextBinding facebookButton;
    @NonNull
    public final android.widget.TextView cashOutMessageText;
    @NonNull
    public final android.widget.LinearLayout cashOutLayout;
    @NonNull
    public final android.widget.TextView cashOutNoteText;
    /**
     * A plain View field gives only the View API, such as visibility or background, without a
     * cast. The same holds for recommendAdShadow, sectionDivider, viewAlert and the two dot lines.
     */
    @NonNull
    public final android.view.View cashOutDashboardShadow;
    @NonNull
    public final android.widget.TextView cashOutDashboardTitle;
    @NonNull
    public final android.widget.LinearLayout paymentExtraLayout;
    @NonNull
    public final com.braroto.common.widget.ClipPathConstraintLayout coupon;
    @NonNull
    public final android.widget.LinearLayout couponNumberGuideView;
    @NonNull
    public final android.widget.LinearLayout couponNumberLayout;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.TextView errorSubTitle;
    @NonNull
    public final android.widget.TextView errorTitle;
    @NonNull
    public final android.widget.ImageView productImage;
    @NonNull
    public final android.widget.ImageView logoImage;
    @NonNull
    public final android.widget.TextView companyNameText;
    @NonNull
    public final android.widget.TextView contentText;
    @NonNull
    public final android.widget.TextView errorMessageText;
    @NonNull
    public final android.widget.TextView couponTitleText;
    @NonNull
    public final android.widget.TextView expireDateText;
    @NonNull
    public final com.quatavo.ui.widget.CashOutProgressBar cashOutProgress;
    /**
     * Declared as the base type PaymentInfoBindingBase, so the constructor accepts any subclass of
     * it.
     */
    @NonNull
    public final PaymentInfoBindingBase payInformation;
    @NonNull
    public final android.widget.LinearLayout recommendAdLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout recommendAdEmptyView;
    @NonNull
    public final android.view.View recommendAdShadow;
    @NonNull
    public final android.widget.TextView recommendAdTitle;
    @NonNull
    public final android.widget.Button refreshRecommendAd;
    @NonNull
    public final android.widget.FrameLayout refundStatusLayout;
    @NonNull
    public final android.widget.TextView refundStatusText;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.view.View sectionDivider;
    @NonNull
    public final android.widget.TextView importantInfoText;
    @NonNull
    public final android.view.View viewAlert;
    @NonNull
    public final android.widget.LinearLayout cashOutButtonLayout;
    @NonNull
    public final android.widget.LinearLayout actionButtonLayout;
    @NonNull
    public final android.view.View viewDotLineBottom;
    @NonNull
    public final android.view.View viewDotLineTop;
    @NonNull
    public final android.widget.FrameLayout errorLayout;
    @NonNull
    public final android.widget.LinearLayout importantInfoLayout;
    /**
     * Kept apart from recommendAdLayout, recommendAdEmptyView and refreshRecommendAd, so changing
     * one of these fields leaves the others as they were.
     */
    @NonNull
    public final com.quatavo.ui.widget.recommendad.RecommendAdView recommendAdView;
    @NonNull
    public final android.widget.LinearLayout refundButtonLayout;

    protected CouponDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView barcodeImage,
            android.widget.Button cashOutButton,
            android.widget.TextView couponNumberText,
            android.widget.TextView couponNumberInfoText,
            android.widget.Button actionButton,
            ItemBindingBase2 giftButton,
            android.widget.TextView deepLinkButton,
            RowItemBinding grayButton,
            android.widget.Button refundButton,
            android.widget.TextView reloadButton,
            IconTextBinding facebookButton,
            android.widget.TextView cashOutMessageText,
            android.widget.LinearLayout cashOutLayout,
            android.widget.TextView cashOutNoteText,
            android.view.View cashOutDashboardShadow,
            android.widget.TextView cashOutDashboardTitle,
            android.widget.LinearLayout paymentExtraLayout,
            com.braroto.common.widget.ClipPathConstraintLayout coupon,
            android.widget.LinearLayout couponNumberGuideView,
            android.widget.LinearLayout couponNumberLayout,
            android.widget.LinearLayout contentLayout,
            android.widget.TextView errorSubTitle,
            android.widget.TextView errorTitle,
            android.widget.ImageView productImage,
            android.widget.ImageView logoImage,
            android.widget.TextView companyNameText,
            android.widget.TextView contentText,
            android.widget.TextView errorMessageText,
            android.widget.TextView couponTitleText,
            android.widget.TextView expireDateText,
            com.quatavo.ui.widget.CashOutProgressBar cashOutProgress,
            PaymentInfoBindingBase payInformation,
            android.widget.LinearLayout recommendAdLayout,
            androidx.constraintlayout.widget.ConstraintLayout recommendAdEmptyView,
            android.view.View recommendAdShadow,
            android.widget.TextView recommendAdTitle,
            android.widget.Button refreshRecommendAd,
            android.widget.FrameLayout refundStatusLayout,
            android.widget.TextView refundStatusText,
            android.widget.ScrollView scrollView,
            android.view.View sectionDivider,
            android.widget.TextView importantInfoText,
            android.view.View viewAlert,
            android.widget.LinearLayout cashOutButtonLayout,
            android.widget.LinearLayout actionButtonLayout,
            android.view.View viewDotLineBottom,
            android.view.View viewDotLineTop,
            android.widget.FrameLayout errorLayout,
            android.widget.LinearLayout importantInfoLayout,
            com.quatavo.ui.widget.recommendad.RecommendAdView recommendAdView,
            android.widget.LinearLayout refundButtonLayout) {
        // ViewDataBinding uses the local field count to size its tracking of observable fields,
        // and this happens before any field here is set.
        super(_bindingComponent, _root, _localFieldCount);
        // Java requires each final field to be assigned exactly once in this constructor, so
        // dropping or repeating an assignment fails to compile.
        this.barcodeImage = barcodeImage;
        this.cashOutButton = cashOutButton;
        this.couponNumberText = couponNumberText;
        this.couponNumberInfoText = couponNumberInfoText;
        this.actionButton = actionButton;
        this.giftButton = giftButton;
        this.deepLinkButton = deepLinkButton;
        this.grayButton = grayButton;
        this.refundButton = refundButton;
        this.reloadButton = reloadButton;
        this.facebookButton = facebookButton;
        this.cashOutMessageText = cashOutMessageText;
        this.cashOutLayout = cashOutLayout;
        this.cashOutNoteText = cashOutNoteText;
        this.cashOutDashboardShadow = cashOutDashboardShadow;
        this.cashOutDashboardTitle = cashOutDashboardTitle;
        this.paymentExtraLayout = paymentExtraLayout;
        this.coupon = coupon;
        this.couponNumberGuideView = couponNumberGuideView;
        this.couponNumberLayout = couponNumberLayout;
        this.contentLayout = contentLayout;
        this.errorSubTitle = errorSubTitle;
        this.errorTitle = errorTitle;
        this.productImage = productImage;
        this.logoImage = logoImage;
        this.companyNameText = companyNameText;
        this.contentText = contentText;
        this.errorMessageText = errorMessageText;
        this.couponTitleText = couponTitleText;
        this.expireDateText = expireDateText;
        this.cashOutProgress = cashOutProgress;
        this.payInformation = payInformation;
        this.recommendAdLayout = recommendAdLayout;
        this.recommendAdEmptyView = recommendAdEmptyView;
        this.recommendAdShadow = recommendAdShadow;
        this.recommendAdTitle = recommendAdTitle;
        this.refreshRecommendAd = refreshRecommendAd;
        this.refundStatusLayout = refundStatusLayout;
        this.refundStatusText = refundStatusText;
        this.scrollView = scrollView;
        this.sectionDivider = sectionDivider;
        this.importantInfoText = importantInfoText;
        this.viewAlert = viewAlert;
        this.cashOutButtonLayout = cashOutButtonLayout;
        this.actionButtonLayout = actionButtonLayout;
        this.viewDotLineBottom = viewDotLineBottom;
        this.viewDotLineTop = viewDotLineTop;
        this.errorLayout = errorLayout;
        this.importantInfoLayout = importantInfoLayout;
        this.recommendAdView = recommendAdView;
        // Every field is final, so none of them change after this constructor returns.
        this.refundButtonLayout = refundButtonLayout;
    }
}
