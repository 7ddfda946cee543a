/*
 * Shows one coupon the user holds. The coupon id comes from the launching intent, and the detail
 * is fetched through ApiRepository as an RxJava chain. For type 5 coupons, the chain also zips in
 * the user's point balance and the recommended ads before anything is bound. onCouponLoaded stores
 * the result in fields (coupon, loadType, cashOutAmount, recommendAds); onDataLoaded then calls
 * bindCouponDetail, which fans out to helpers that toggle layout visibility and wire click
 * handlers from those fields. The handlers lead to refund (whose OK result reloads the page),
 * cash-out, delivery info, deep links, Facebook sharing, or a share image drawn on a canvas and
 * cached as a PNG. Every subscription is held in disposables, which onDestroy clears after
 * deleting that PNG.
 */
package com.quatavo.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quatavo.MainApplication;
import com.quatavo.model.CouponDetail;
import com.quatavo.network.QuatavoGlideModule;
import com.quatavo.ui.widget.TicketCashOutDialog;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.cashstagram.network.NetworkException;
import com.braroto.common.util.dialog.Attributes;
import com.braroto.common.util.dialog.NbtDialog;
import com.braroto.moves.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import unnamed.AccountRefresher;
import unnamed.RecommendAdInventory;
import unnamed.AdIdManager;
import unnamed.AdMediaCache;
import unnamed.AnalyticsHelper;
import unnamed.ApiRepository;
import unnamed.BarcodeUtils;
import unnamed.ClipboardUtils;
import unnamed.CouponDetailBinding;
import unnamed.CouponDetailViewItem;
import unnamed.DeepLinkHandler;
import unnamed.DialogStyle;
import unnamed.FacebookHelper;
import unnamed.ImageRequestOptions;
import unnamed.RecommendAd;
import unnamed.LoadingDialog;
import unnamed.Logger;
import unnamed.PermissionManager;
import unnamed.RecommendAds;
import unnamed.ResponseCouponDetail;
import unnamed.SharingHelper;
import unnamed.TextHelper;
import unnamed.ToastUtils;

public class CouponDetailActivity extends BaseActivity {

    /**
     * Log tag shared by every Logger call in this class, including the static helpers.
     */
    public static final String TAG = Logger.makeTag(CouponDetailActivity.class);
    public MainApplication app;
    /**
     * Path of the PNG built by shareCoupon inside the Glide cache directory; onDestroy deletes
     * this file.
     */
    public String shareImagePath;
    /**
     * Created in onCreate. onActivityResult forwards every result to it, and that is how
     * facebookCallback gets the outcome of a share started by shareToFacebook.
     */
    public CallbackManager callbackManager;

    /**
     * Button action type from the coupon response. bindCouponButtons reads it: 1 shows the gift
     * button that opens the Play Store, and 2 shows the Facebook share button if the coupon has
     * SNS info.
     */
    public int loadType;
    /**
     * Written by updateRefundState and read by bindActionBar. bindCouponDetail calls
     * updateRefundState before bindCouponButtons, so the header sees the status of the coupon
     * being bound.
     */
    public boolean isRefunding = false;
    public LoadingDialog progressDialog;
    /**
     * Boxed id read by handleIntent; a missing extra gives 0, which closes the screen.
     */
    public Long couponId;
    public CouponDetail coupon;
    /**
     * User point balance used for type 5 cash-out coupons. For other types it keeps the -1
     * placeholder set by toCouponInfo.
     */
    public int cashOutAmount;
    /**
     * Filled later by the Glide callback in loadImages. shareCoupon draws it into the share image.
     */
    public Bitmap couponImage;

    /**
     * Holds the coupon load and the ad refresh subscriptions. onDestroy clears it, which disposes
     * them so late results do not reach the binding.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public CouponDetailBinding binding;
    /**
     * Source of the point balance stream used by getPoint; it is assigned in onCreate before
     * handleIntent can trigger a load.
     */
    public AccountRefresher pointRepository;
    /**
     * Null when the coupon is not type 5, or when fetching ads failed and loadCouponWithAds fell
     * back to an item without ads. onDataLoaded then shows the empty ad view.
     */
    public RecommendAds recommendAds;

    /**
     * Receives the result of the Facebook share dialog through callbackManager. On success it logs
     * to both Facebook analytics and the app analytics, using the store item id of the loaded
     * coupon.
     */
    public FacebookCallback facebookCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            FacebookHelper.logEvent(currentActivity, FacebookHelper.AnalyticsEvent.SHARE_COUPON_DETAIL);
            AnalyticsHelper.trackEvent("post_facebook", pageName, "store_item_id", coupon.getSpecialStoreId());
            ToastUtils.show(currentActivity, R.string.share_facebook_success);
        }

        @Override
        public void onError(FacebookException error) {
            Logger.error(TAG, "error=%s", error.getMessage());
            ToastUtils.show(currentActivity, R.string.err_unknown);
        }

        @Override
        public void onCancel() {
            ToastUtils.show(currentActivity, R.string.share_facebook_cancel);
        }
    };

    @Override
    public void logPageEnter() {

    }

    /**
     * Listener for the header's right label, wired in bindActionBar; it starts the same share flow
     * as the gray share button.
     */
    private void shareCouponClick(View view) {
        shareCoupon();
    }

    /**
     * Reads the coupon id and starts loading. A null intent or a missing id closes the screen. An
     * optional hybrid URI extra is opened right away, without waiting for the coupon load.
     */
    public void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // getLongExtra returns 0 when the extra is absent, so 0 serves as the "no coupon"
            // marker checked next.
            couponId = intent.getLongExtra("coupon_id", 0);
            if (couponId == 0) {
                finish();
                return;
            }

            // Skips a second fetch if a coupon is already held.
            if (coupon == null) {
                loadCoupon();
            }

            // The URI is passed through AdIdManager.buildRequestUrl by openHybridUri before
            // DeepLinkHandler opens it.
            if (intent.hasExtra("extra_hybrid_uri")) {
                String uri = intent.getStringExtra("extra_hybrid_uri");
                openHybridUri(uri);
            }

        } else {
            finish();
        }
    }

    /**
     * Runs after onCouponLoaded has set the fields. It binds the detail, handles the
     * recommended-ad area for type 5 coupons, and records the page view with payment and type
     * data. A null coupon shows error panel 2, which has no reload button.
     */
    @Override
    public void onDataLoaded() {

        if (coupon != null) {
            bindCouponDetail(coupon);

            // Only type 5 (cash-out) coupons have the ad area. If no ads were attached, the layout
            // is still shown, with the empty placeholder in place of the ad list.
            if (coupon.getCouponType() == 5) {
                if (recommendAds != null) {
                    bindRecommendAds(recommendAds);
                } else {
                    binding.recommendAdLayout.setVisibility(View.VISIBLE);
                    binding.recommendAdView.setVisibility(View.GONE);
                    binding.recommendAdEmptyView.setVisibility(View.VISIBLE);
                }
            }

            // This reads coupon.paymentInfo directly, so it relies on payment info being present
            // on the loaded coupon.
            AnalyticsHelper.trackPage(pageName, "store_item_id", coupon.getSpecialStoreId(), "selected_payment_type", coupon.paymentInfo.paymentMethod,
                    "coupon_id", coupon.getId(), "coupon_type", coupon.getCouponType());
        } else {
            showLoadError(2);
        }
    }

    /**
     * The base dialog is shown first. This screen's LoadingDialog is created on first use and
     * reused after that.
     */
    @Override
    public void showProgressDialog() {
        super.showProgressDialog();
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        progressDialog.show();
    }

    /**
     * Dismisses only when the dialog exists and is showing, so calling this on terminate after an
     * early failure does nothing extra.
     */
    @Override
    public void hideProgressDialog() {
        super.hideProgressDialog();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Facebook results are forwarded first so facebookCallback can fire. Request 300 is the refund
     * screen started by openRefund; RESULT_OK scrolls to the top and reloads so the new refund
     * status is shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == 300 && resultCode == RESULT_OK) {
            scrollToTop();
            loadCoupon();
        }
    }

    public final void scrollToTop() {
        binding.scrollView.scrollTo(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coupon_detail);
        // The binding is inflated with no parent, and its root becomes the content view; every
        // view after this is reached through binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_coupon_detail, null, false);
        setContentView(binding.getRoot());

        app = (MainApplication) getApplication();
        callbackManager = CallbackManager.Factory.create();
        // This must be set before handleIntent, because loading a type 5 coupon subscribes to
        // getPoint, which reads this field.
        pointRepository = AccountRefresher.getInstance(this);

        setTitle("쿠폰상세");
        refreshContent();
        // Called last, because it may call loadCoupon, which needs the binding, callbackManager
        // and point source created above.
        handleIntent();
    }

    @Override
    public void onStartLoad() {

    }

    /**
     * Removes the cached share PNG if one was made, logging any file error instead of throwing it.
     * It then clears the Rx subscriptions.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (!TextUtils.isEmpty(shareImagePath)) {
                File file = new File(shareImagePath);
                if (file.exists()) {
                    file.delete();
                }
                Logger.debug(TAG, "이미지삭제 ");
            }
        } catch (Exception e) {
            Logger.error(TAG, "error=%s", e.getMessage());
        }

        disposables.clear();
    }

    /**
     * Fetches the recommended ads again. On success they replace the stored ads and are rebound;
     * errors are only logged, so the current ads stay on screen.
     */
    public void onClickRefreshRecommendAd(View view) {
        AnalyticsHelper.trackEvent("btn_refresh_recommend_ad", pageName);

        disposables.add(getRecommendAds()
                .subscribe(ads -> onRecommendAdsLoaded(ads), error -> logError(error)));
    }

    /**
     * Stores the ads before binding so that a later onDataLoaded finds them in the field.
     */
    private void onRecommendAdsLoaded(RecommendAds ads) throws Exception {
        recommendAds = ads;
        bindRecommendAds(ads);
    }

    /**
     * Each call makes a new request for the ticket cash-out ad inventory.
     */
    public final Observable<RecommendAds> getRecommendAds() {
        return ApiRepository.INSTANCE.fetchRecommendAds(RecommendAdInventory.TICKET_CASH_OUT);
    }

    /**
     * Point balance stream. resolveCouponState zips it with a single item, so only its first value
     * is used per load.
     */
    public final Observable<Integer> getPoint() {
        return pointRepository.observePoint();
    }

    /**
     * The reload button is wired here rather than in bindCouponButtons; it is visible only with
     * error panel 1.
     */
    @Override
    public void onRefreshData() {
        binding.reloadButton.setOnClickListener(this::onReloadClick);
    }

    private void onReloadClick(View view) {
        AnalyticsHelper.trackEvent("btn_reload", pageName);
        loadCoupon();
    }

    /**
     * Pipeline: fetch the detail, wrap it in a view item with reward -1 and no ads, then add
     * points and ads for type 5. The progress dialog is shown on subscribe and hidden on
     * terminate, which covers both success and error. The result goes to onCouponLoaded, or the
     * error to onCouponLoadError.
     */
    public void loadCoupon() {
        disposables.add(
                ApiRepository.INSTANCE.fetchCouponDetail(couponId)
                        .map(CouponDetailActivity::toCouponInfo)
                        .flatMap(this::resolveCouponState)
                        .doOnSubscribe(this::onLoadSubscribe)
                        .doOnTerminate(this::hideProgressDialog)
                        .subscribe(couponDetailViewItem -> onCouponLoaded(couponDetailViewItem),
                                error -> onCouponLoadError(error)));
    }

    private void onLoadSubscribe(Disposable disposable) throws Exception {
        showProgressDialog();
    }

    /**
     * Type 5 items are zipped with the point stream: Observable.just emits once, so zip emits a
     * single pair, for example reward -1 replaced by a balance of 3200, and then the ads are
     * added. Other types pass through unchanged, keeping reward -1 and null ads.
     */
    private ObservableSource<CouponDetailViewItem> resolveCouponState(CouponDetailViewItem item) throws Exception {

        if (item.getCouponDetail().getCouponType() == 5) {

            return Observable.zip(Observable.just(item), getPoint(), combineWithPoint())
                    .flatMap(this::loadCouponWithAds);
        } else {
            return Observable.just(item);
        }
    }

    /**
     * The error panel is hidden, and all four fields are set before onDataLoaded, because the bind
     * helpers read loadType, cashOutAmount and recommendAds from fields, not from the item.
     */
    private void onCouponLoaded(CouponDetailViewItem couponDetailViewItem) throws Exception {
        hideLoadError();

        coupon = couponDetailViewItem.getCouponDetail();
        loadType = couponDetailViewItem.getButtonActionType();
        cashOutAmount = couponDetailViewItem.getUserReward();
        recommendAds = couponDetailViewItem.getRecommendAds();

        onDataLoaded();
    }

    /**
     * Adds ads to an item that already has its points. If the ad fetch fails, the error is
     * replaced by a new item with the same coupon, action type and reward but null ads, so a
     * failed ad request does not fail the coupon load.
     */
    public final Observable<CouponDetailViewItem> loadCouponWithAds(CouponDetailViewItem itemsItem) {
        return Observable.just(itemsItem)
                .flatMap(this::combineWithAds)
                .onErrorReturnItem(new CouponDetailViewItem(itemsItem.getCouponDetail(), itemsItem.getButtonActionType(), itemsItem.getUserReward(), null));
    }

    /**
     * Zips the single item with one ad response; the BiFunction mutates and returns that same
     * item.
     */
    private ObservableSource<CouponDetailViewItem> combineWithAds(CouponDetailViewItem itemsItem) throws Exception {
        return Observable.zip(Observable.just(itemsItem), getRecommendAds(), combineWithRecommendAds());
    }

    public final BiFunction<CouponDetailViewItem, RecommendAds, CouponDetailViewItem> combineWithRecommendAds() {
        return (couponDetailViewItem, ads) -> attachRecommendAds(couponDetailViewItem, ads);
    }

    public final BiFunction<CouponDetailViewItem, Integer, CouponDetailViewItem> combineWithPoint() {
        return (couponDetailViewItem, point) -> attachPoint(couponDetailViewItem, point);
    }

    /**
     * Mutates the given item in place and returns the same instance, so the zipped result is the
     * object that entered the chain.
     */
    public static CouponDetailViewItem attachRecommendAds(CouponDetailViewItem couponDetailViewItem, RecommendAds ads) throws Exception {
        couponDetailViewItem.setRecommendAds(ads);
        return couponDetailViewItem;
    }

    /**
     * Replaces the -1 placeholder reward with the balance from the point stream, on the same
     * instance.
     */
    public static CouponDetailViewItem attachPoint(CouponDetailViewItem couponDetailViewItem, Integer point) throws Exception {
        couponDetailViewItem.setUserReward(point);
        return couponDetailViewItem;
    }

    /**
     * -1 marks "balance not loaded", and null marks "no ads". Only type 5 coupons get these filled
     * in by resolveCouponState.
     */
    public static CouponDetailViewItem toCouponInfo(ResponseCouponDetail responseCouponDetail) throws Exception {
        return new CouponDetailViewItem(responseCouponDetail.getCouponDetail(), responseCouponDetail.getButtonActionType(), -1, null);
    }

    public static void logError(Throwable error) throws Exception {
        Logger.error(TAG, "error=%s", error.getMessage());
    }

    /**
     * A NetworkException shows its own message in the dialog and error panel 2, which has no
     * reload button. Any other error shows the generic connection-failed dialog and panel 1, which
     * offers reload.
     */
    private void onCouponLoadError(Throwable error) throws Exception {
        Logger.error(TAG, "error=%s", error.getMessage());

        if (error instanceof NetworkException){
            showErrorDialog(-3, error.getMessage());
            showLoadError(2);
        } else {
            showErrorDialog(-1, null);
            showLoadError(1);
        }
    }

    public void hideLoadError() {
        binding.errorLayout.setVisibility(View.GONE);
    }

    /**
     * Code 1 shows the connection-failed text with a visible reload button. Code 2 shows the
     * load-failed text and hides the button but keeps its space. Any other code only makes the
     * panel visible and leaves the text unchanged.
     */
    public void showLoadError(int errorCode) {
        binding.errorLayout.setVisibility(View.VISIBLE);
        if (errorCode == 1) {
            binding.errorMessageText.setText(R.string.coupon_detail_connection_failed);
            binding.reloadButton.setVisibility(View.VISIBLE);
        } else if (errorCode == 2) {
            binding.errorMessageText.setText(R.string.coupon_detail_failed);
            binding.reloadButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only code -3 uses the passed message, falling back to the data-processing text when it is
     * null. Every other code replaces the message with the connection-failed text. If showing the
     * dialog throws, the error is logged and sent to Crashlytics.
     */
    public final void showErrorDialog(int errorCode, String message) {
        try {
            if (errorCode != -3) {
                message = getString(R.string.err_connection_failed);
            } else {
                message = message != null ? message : getString(R.string.err_data_processing);
            }

            Attributes attributes = Attributes.Companion.create();
            attributes.setButtonType(DialogStyle.ONE);
            attributes.setTitleTextRes(R.string.app_name);
            attributes.setBodyText(message);
            attributes.setPrimaryButtonTextRes(R.string.btn_ok);
            NbtDialog dialog = NbtDialog.Companion.newInstance(attributes);
            dialog.show(getSupportFragmentManager(), "error_message_dialog");
        } catch (Exception e) {
            Logger.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Logs the tap with coupon id, price and store id, then opens the cash-out dialog. Its result
     * goes to onCashOutDialogResult; a failure to create or show the dialog is only logged.
     */
    private void showCashOutDialog(int couponId, int reward, long storeItemId, View view) {
        AnalyticsHelper.trackEvent("btn_purchase_cash_out", pageName, "id", couponId, "price", reward, "store_item_id", storeItemId);
        try {
            TicketCashOutDialog quataVoTicketDialog = TicketCashOutDialog.Companion.newInstance(couponId, reward, storeItemId);
            quataVoTicketDialog.setResultListener((result) -> onCashOutDialogResult(result));
            quataVoTicketDialog.show(getSupportFragmentManager(), "cash_out");
        } catch (Exception e) {
            Logger.error(TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * A completed cash-out closes this screen. Any other result leaves it open with its current
     * state.
     */
    private void onCashOutDialogResult(TicketCashOutDialog.Result result) {
        if (result == TicketCashOutDialog.Result.COMPLETED) {
            finish();
        }
    }

    /**
     * Used for type 2 coupons; it logs without the coupon id, unlike copyCouponNumber.
     */
    private void copyToClipboard(String text, View view) {
        AnalyticsHelper.trackEvent("btn_clipboard", pageName);
        ClipboardUtils.copyText(getApplicationContext(), text);
        ToastUtils.showImage(this, R.drawable.img_coupon_toast_copy);
    }

    /**
     * Used by the default coupon types; it tags the clipboard event with the coupon id.
     */
    private void copyCouponNumber(String numberText, View view) {
        AnalyticsHelper.trackEvent("btn_clipboard", pageName, "coupon_id", coupon.getId());
        ClipboardUtils.copyText(getApplicationContext(), numberText);
        ToastUtils.showImage(this, R.drawable.img_coupon_toast_copy);
    }

    private void openLink(String url, View view) {
        DeepLinkHandler.openUri(currentActivity, Uri.parse(url));
    }

    /**
     * The URI is rewritten by AdIdManager before DeepLinkHandler opens it, both for the intent
     * extra and for the type 2 action button.
     */
    public final void openHybridUri(String uri) {
        final String reqUrl = AdIdManager.getInstance().buildRequestUrl(uri);
        DeepLinkHandler.openUri(currentActivity, Uri.parse(reqUrl));
    }

    private void openHybridLink(String url, View view) {
        openHybridUri(url);
    }

    private void openCouponUrl(View view) {
        openUrl(coupon.getActionUrl());
    }

    /**
     * All whitespace is removed before parsing, so "a b\nc" becomes "abc". If no app can handle
     * the VIEW intent, this screen finishes instead of staying open.
     */
    public final void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url.replaceAll("\\s", "")));

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            finish();
        }
    }

    private void openGooglePlay(View view) {
        AnalyticsHelper.trackEvent("btn_move_google_play_store", pageName, "store_item_id", coupon.getSpecialStoreId(), "selected_payment_type", coupon.paymentInfo.paymentMethod);
        app.openPlayStore(this.currentActivity);
    }

    /**
     * The share result comes back through onActivityResult, then callbackManager, then
     * facebookCallback.
     */
    private void shareToFacebook(View view) {
        AnalyticsHelper.trackEvent("btn_facebook_share", pageName, "store_item_id", coupon.getSpecialStoreId(), "selected_payment_type", coupon.paymentInfo.paymentMethod);
        SharingHelper.getInstance().shareFacebookReferral(this, callbackManager, facebookCallback);
    }

    private void onShareClick(View view) {
        shareCoupon();
    }

    /**
     * Passes the whole coupon and its delivery info to the delivery screen; type 4 coupons bind
     * this to the action button.
     */
    private void openDeliveryInfo(View view) {
        AnalyticsHelper.trackEvent("btn_delivery_information", pageName, "store_item_id", coupon.getSpecialStoreId(), "selected_payment_type", coupon.paymentInfo.paymentMethod);
        Intent intent = new Intent(CouponDetailActivity.this, DeliveryInformationActivity.class);
        intent.putExtra("coupon_detail", coupon);
        intent.putExtra("delivery_info", coupon.getDeliveryInfo());
        startActivity(intent);
    }

    /**
     * Request code 300 is matched in onActivityResult; an OK result there reloads the coupon to
     * show its refund status.
     */
    private void openRefund(View view) {
        Intent intent = new Intent(this, CouponRefundActivity.class);
        intent.putExtra("company_image_path", coupon.getLogoImageUrl());
        intent.putExtra("coupon_title", coupon.getCouponTitle());
        intent.putExtra("coupon_id", coupon.getId());
        intent.putExtra("store_id", coupon.getSpecialStoreId());
        intent.putExtra("selected_payment_type", coupon.paymentInfo.paymentMethod);
        startActivityForResult(intent, 300);
    }

    /**
     * Builds or reuses a PNG of the coupon and opens the share screen with it. If storage
     * permission is not yet granted, checkOrRequest asks for it and this returns early;
     * onPermissionResult calls this method again once access is granted.
     */
    public void shareCoupon() {

        AnalyticsHelper.trackEvent("btn_share", pageName, "store_item_id", coupon.getSpecialStoreId(), "selected_payment_type", coupon.paymentInfo.paymentMethod);

        final PermissionManager.PermissionCallback callback = result -> onPermissionResult(result);

        if (!PermissionManager.INSTANCE.checkOrRequest(this, PermissionManager.INSTANCE.getStoragePermission(), callback)) {
            return;
        }

        try {
            // 쿠폰 수만세팅
            String couponNumber = coupon.getCouponNumber();
            String itemTitle = coupon.getCompanyName();
            String itemName = coupon.getCouponTitle();
            int type = coupon.getCouponType();
            String itemDateLimit = coupon.getExpireDate();

            Logger.debug(TAG, couponNumber);

            // Slashes in the coupon number become underscores so the number is a single file name;
            // for example, "12/34" gives "<cache dir>/12_34.png".
            shareImagePath = QuatavoGlideModule.Companion.getOrCreateCacheDir(this) + "/" + couponNumber.replaceAll("/", "_") + ".png";
            // An existing file is shared as it is, without redrawing, so changes to the coupon
            // after the first share do not show in the image.
            if (AdMediaCache.fileExists(shareImagePath)) {
                // The share image was already rendered, share it as it is
                Logger.debug(TAG, "exists image %b", AdMediaCache.fileExists(shareImagePath));
                Intent intent = new Intent(currentActivity, CouponShareActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("share_image_path", shareImagePath);
                intent.putExtra("coupon_info", coupon);

                try {
                    startActivity(intent);
                } catch (Exception e) {
                    Logger.error(TAG, "error=%s", e.getMessage());
                }
                return;
            }

            // The coupon image box runs from 290 to 430 across and from 140 to 280 down. That is a
            // 140 by 140 square whose centre, (290 + 430) / 2 = 360, is the middle of the 720 wide
            // canvas.
            final int scaledXPos = 290;
            final int scaledYPos = 140;
            final int scaledEndXPos = 430;
            final int scaledEndYPos = 280;

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);

            // Fixed 720 by 750 canvas. The x positions below assume this width; for example, 720 /
            // 2 is the centre line for text.
            Bitmap bigCouponBitmap = Bitmap.createBitmap(720, 750, Bitmap.Config.ARGB_8888);
            Canvas fullScreen = new Canvas();

            Bitmap couponBitmap = null;
            Rect bounds = new Rect();
            fullScreen.setBitmap(bigCouponBitmap);

            Bitmap bitmapBase = BitmapFactory.decodeResource(getResources(), R.drawable.bg_sharecoupon);

            int width = bitmapBase.getWidth();
            int height = bitmapBase.getHeight();

            try {
                Rect scr = new Rect(0, 0, width, height);
                int widthCanvas = fullScreen.getWidth();
                int heightCanvas = fullScreen.getHeight();

                Rect dst = new Rect(0, 0, widthCanvas, heightCanvas);
                // The background resource is stretched to fill the whole canvas, whatever its own
                // size.
                fullScreen.drawBitmap(bitmapBase, scr, dst, paint);

                // Depends on couponImage having been delivered by the Glide callback in
                // loadImages. If it is still null, the size call throws, the catch below logs it,
                // and the method returns without sharing.
                couponBitmap = couponImage;
                couponBitmap.getWidth();
                couponBitmap.getHeight();

                Rect couponscr = new Rect(0, 0, couponBitmap.getWidth(), couponBitmap.getHeight());
                Rect coupondst = new Rect(scaledXPos, scaledYPos, scaledEndXPos, scaledEndYPos);
                fullScreen.drawBitmap(couponBitmap, couponscr, coupondst, paint);
                final int pointTextSize = 28;
                final int titleTextSize = 34;
                final int subTextSize = 24;
                final int seeMoreTextSize = 35;
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(pointTextSize);
                paint.setColor(ContextCompat.getColor(this, R.color.share_text_point));
                paint.getTextBounds(itemTitle, 0, itemTitle.length(), bounds);
                // The title baseline sits 34 pixels below the image box plus the text height; with
                // a text 20 pixels high it is 280 + 34 + 20 = 334.
                final int itemTitlePos = scaledEndYPos + 34 + bounds.height();
                fullScreen.drawText(itemTitle, (720 / 2), itemTitlePos, paint);
                paint.setColor(ContextCompat.getColor(this, R.color.share_text_main));
                final int padding = 16;

                // Names longer than 20 characters are drawn at size 24 instead of 34 so they fit
                // on one line.
                if (itemName.length() > 20) {
                    paint.setTextSize(subTextSize);
                } else {
                    paint.setTextSize(titleTextSize);
                }
                paint.getTextBounds(itemName, 0, itemName.length(), bounds);
                // Each text line's baseline is the previous baseline plus the new text height plus
                // 16 pixels.
                final int itemNamePos = itemTitlePos + (bounds.height() + padding);
                fullScreen.drawText(itemName, (720 / 2), itemNamePos, paint);

                if (type != 1) {
                    paint.setColor(ContextCompat.getColor(this, R.color.share_text_background));
                    // Non-barcode coupons get a 560 by 120 box, starting 56 pixels below the name.
                    // The number's baseline is the box middle (seeMore + 60), plus half the text
                    // height, minus 3, which centres it vertically.
                    final int seeMore = itemNamePos + 56;

                    fullScreen.drawRect(new Rect(80, seeMore, 640, seeMore + 120), paint);
                    paint.setTextSize(seeMoreTextSize);

                    paint.setColor(ContextCompat.getColor(this, R.color.share_text_number));
                    paint.getTextBounds(couponNumber, 0, couponNumber.length(), bounds);
                    fullScreen.drawText(couponNumber, 720 / 2f, seeMore + 60 + (bounds.height() / 2) - 3, paint);

                } else {
                    // Type 1 reuses the barcode bitmap that bindCouponButtons already set on
                    // barcodeImage, so the detail must be bound before sharing.
                    BitmapDrawable drawable = (BitmapDrawable) binding.barcodeImage.getDrawable();
                    final int barcodeMaxWidth = 170;
                    final int barcodeMinTop = 36;
                    final int barcodeTop = itemNamePos + barcodeMinTop;
                    // 170 is used as the drawn height, and the width keeps the aspect ratio; a 300
                    // by 150 barcode gives 170 * 300 / 150 = 340 wide.
                    int barcodeScaleWidth = (barcodeMaxWidth * drawable.getIntrinsicWidth()) / drawable.getIntrinsicHeight();
                    drawable.getBitmap();
                    Bitmap bm = drawable.getBitmap();
                    Rect barcodesrc = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    // Centred on x 360: the 340 wide example spans 190 to 530 and runs from
                    // barcodeTop to barcodeTop + 170.
                    Rect barcodedest = new Rect((720 / 2) - (barcodeScaleWidth / 2), barcodeTop,
                            ((720 / 2) - (barcodeScaleWidth / 2)) + barcodeScaleWidth, barcodeTop + barcodeMaxWidth);
                    fullScreen.drawBitmap(bm, barcodesrc, barcodedest, paint);
                }

                final int textSize = 30;
                // The footer baseline is at y 704. The label is left-aligned at x 50 and the
                // expiry date right-aligned at x 670, leaving 50 pixels on each side of the 720
                // width.
                final int couponDateY = 704;

                paint.setTextSize(textSize);
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setColor(ContextCompat.getColor(this, R.color.share_text_sub));
                final int startX = 50;
                String validData = getResources().getString(R.string.store_lbl_valid_date);
                fullScreen.drawText(validData, startX, couponDateY, paint);

                paint.setColor(ContextCompat.getColor(this, R.color.share_text_main));
                final int endX = 670;
                paint.setTextAlign(Paint.Align.RIGHT);
                paint.getTextBounds(itemDateLimit, 0, itemDateLimit.length(), bounds);
                fullScreen.drawText(itemDateLimit, endX, couponDateY, paint);

                FileOutputStream out;

                File imgFile = new File(shareImagePath);
                Logger.debug(TAG, " image true %b", imgFile.exists());

                try {
                    out = new FileOutputStream(imgFile);
                    // The quality argument is ignored for lossless PNG. A failed write is only
                    // logged, and the code still goes on to open the share screen.
                    bigCouponBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

                    out.flush();
                    out.close();

                } catch (FileNotFoundException e) {
                    Logger.error(TAG, "error=%s", e.getMessage());
                } catch (IOException e) {
                    Logger.error(TAG, "error=%s", e.getMessage());
                }

            } catch (Exception e) {
                Logger.error(TAG, "error=%s", e.getMessage());
                return;
            }


            Logger.debug(TAG, "exists image %b", AdMediaCache.fileExists(shareImagePath));
            // The share screen gets the file path and the whole coupon; SINGLE_TOP with NEW_TASK
            // is set on the intent.
            Intent intent = new Intent(currentActivity, CouponShareActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("share_image_path", shareImagePath);
            intent.putExtra("coupon_info", coupon);

            try {
                startActivity(intent);
            } catch (Exception e) {
                Logger.error(TAG, "error=%s", e.getMessage());
            }

        } catch (Exception e) {
            Logger.error(TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * Only a granted storage permission restarts shareCoupon, which then passes its permission
     * check. Any other status ends the flow silently.
     */
    private void onPermissionResult(Map<String, Integer> result) {
        final int permissionStatus = result.get(PermissionManager.INSTANCE.getStoragePermission());
        switch (permissionStatus) {
            case PackageManager.PERMISSION_GRANTED:
                shareCoupon();
                break;
            default:
                break;
        }
    }

    public void bindCouponDetail(CouponDetail couponDetail) {
        // Discount is list price minus display price; for example, 10000 - 8500 = 1500, which is
        // shown as the reward used.
        final int couponDiscountPrice = couponDetail.getPrice() - couponDetail.getDisplayPrice();
        loadImages(couponDetail.getImageUrl(), couponDetail.getLogoImageUrl());
        bindCouponInfo(couponDetail.getCompanyName(), couponDetail.getCouponTitle(),
                couponDetail.getExpireDate(), couponDetail.getContent(), couponDetail.getImportantInfo());

        if (couponDetail.paymentInfo != null) {
            // Special store coupons hide the payment section, but it is still filled in below.
            if (couponDetail.isSpecialStoreType() || couponDetail.isHighValueSpecialStore()) {
                binding.payInformation.paymentInformationLayout.setVisibility(View.GONE);
            }
            bindPaymentInfo(couponDetail.paymentInfo.paymentMethod, couponDetail.paymentInfo.paymentDate,
                    couponDetail.getPrice(), couponDiscountPrice, couponDetail.paymentInfo.paymentAmount, couponDetail.paymentInfo.reward);
        }

        // Status 21 is the refund-complete state in updateRefundState. The refund section is shown
        // only when refund info is present.
        if (couponDetail.getStatus() == 21 && couponDetail.refundInfo != null) {
            bindRefundInfo(couponDetail.paymentInfo.paymentMethod, couponDetail.refundInfo.refundDate,
                    couponDetail.getPrice(), couponDiscountPrice, couponDetail.refundInfo.refundPaymentAmount, couponDetail.refundInfo.refundReward);
        }

        // updateRefundState must come before bindCouponButtons, because bindActionBar reads
        // isRefunding.
        updateRefundState();
        bindCouponButtons(couponDetail);
    }

    /**
     * The coupon image is decoded as a 100 by 100 bitmap and kept only in couponImage for the
     * share image. The logo goes straight into its view. If setting up a request throws, the error
     * is logged; for the logo, the placeholder background is also set.
     */
    public final void loadImages(String imagePath, String logoPath) {
        if (!TextUtils.isEmpty(imagePath)) {
            try {
                // This is asynchronous, so couponImage stays null until Glide calls
                // onResourceReady.
                Glide.with(this)
                        .asBitmap()
                        .load(imagePath)
                        .into(new SimpleTarget<Bitmap>(100, 100) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                couponImage = resource;
                            }
                        });

            } catch (Exception e) {
                Logger.error(TAG, "error=%s", e.getMessage());
            }
        }

        if (!TextUtils.isEmpty(logoPath)) {
            try {
                Glide.with(this)
                        .load(logoPath)
                        .fitCenter()
                        .into(binding.logoImage);

            } catch (Exception e) {
                Logger.error(TAG, "error=%s", e.getMessage());
                binding.logoImage.setBackgroundResource(R.drawable.img_placeholder);
            }
        }
    }

    public final void bindPaymentInfo(int paymentMethod, String paymentDate, int price, int discount, int paymentPrice, int reward) {

        // Payment method 0 hides the extra payment and combined payment groups; the amounts are
        // still written.
        if (paymentMethod == 0) {
            binding.paymentExtraLayout.setVisibility(View.GONE);
            binding.payInformation.comboPaymentGroup.setVisibility(View.GONE);
        }

        binding.payInformation.paymentDateTextView.setText(paymentDate);
        binding.payInformation.priceTextView.setText(TextHelper.formatCount(price));
        binding.payInformation.useRewardNumberTextView.setText(TextHelper.formatCount(discount));
        binding.payInformation.paymentAmountTextView.setText(TextHelper.formatCount(paymentPrice));
        binding.payInformation.rewardTextView.setText(TextHelper.formatCount(reward));
        // The method name comes from the coupon field, not from the parameters, so coupon must
        // already be set.
        binding.payInformation.payOptionTextView.setText(coupon.paymentInfo.paymentMethodName);
    }

    public final void bindRecommendAds(RecommendAds ads) {

        List<RecommendAd> primaryAds = ads.getPrimaryAds();
        List<RecommendAd> secondaryAds = ads.getSecondaryAds();

        // Views are switched to the ad list only when at least one list has items. If both are
        // empty, nothing changes here.
        if (!primaryAds.isEmpty() || !secondaryAds.isEmpty()) {
            binding.recommendAdLayout.setVisibility(View.VISIBLE);
            binding.recommendAdEmptyView.setVisibility(View.GONE);
            binding.recommendAdView.setVisibility(View.VISIBLE);
            binding.recommendAdView.setRecommendAds(ads);
        }
    }

    public final void bindRefundInfo(int paymentMethod, String refundDate, int price, int discount, int paymentPrice, int reward) {

        if (paymentMethod == 0) {
            binding.payInformation.refundComboPaymentGroup.setVisibility(View.GONE);
        }

        binding.payInformation.refundLayout.setVisibility(View.VISIBLE);
        binding.payInformation.refundDateTextView.setText(refundDate);
        binding.payInformation.refundPriceTextView.setText(TextHelper.formatCount(price));
        binding.payInformation.refundDiscountTextView.setText(TextHelper.formatCount(discount));
        binding.payInformation.refundPaymentAmountTextView.setText(TextHelper.formatCount(paymentPrice));
        binding.payInformation.refundRewardTextView.setText(TextHelper.formatCount(reward));
        binding.payInformation.refundPayOptionTextView.setText(coupon.paymentInfo.paymentMethodName);
    }

    public final void updateRefundState() {
        // Statuses 20, 21, 23 and 24 count as refunding. Status 21 gets the completed text, and
        // every other status gets the in-progress text, even while the layout is hidden.
        isRefunding = coupon.getStatus() == 20 ||
                coupon.getStatus() == 23 ||
                coupon.getStatus() == 24 ||
                coupon.getStatus() == 21;

        binding.refundStatusLayout.setVisibility(isRefunding ? View.VISIBLE : View.GONE);
        binding.refundStatusText.setText(coupon.getStatus() == 21 ?
                R.string.refund_complete_coupon :
                R.string.refunding_coupon);
    }

    public final void bindCouponButtons(CouponDetail couponDetail) {
        // The action button layout starts hidden; only the type 2 and type 4 branches below show
        // it again.
        binding.actionButtonLayout.setVisibility(View.GONE);

        final String uri = couponDetail.getUri();
        // A coupon with a URI turns the company name into a blue, underlined link opened through
        // DeepLinkHandler.
        if (!TextUtils.isEmpty(uri)) {
            binding.companyNameText.setTextColor(Color.BLUE);
            binding.companyNameText.setPaintFlags(binding.companyNameText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            binding.companyNameText.setOnClickListener(view -> openLink(uri, view));
        }

        final int couponType = couponDetail.getCouponType();
        bindActionBar(couponDetail.getGiftType());
        final int status = couponDetail.getStatus();
        bindRefundButton(status);
        final String couponNumber = couponDetail.getCouponNumber();
        // Type 1 shows a barcode, 2 a hybrid action plus a copyable number, 4 an order number with
        // a delivery button, and 5 the cash-out panel. Any other type shows a copyable coupon
        // number.
        switch (couponType) {
            case 1: {
                final String barcode = couponDetail.getBarcodeFormat();
                binding.barcodeImage.setVisibility(View.VISIBLE);
                // The barcode is drawn from the coupon number, using the format named by the
                // coupon.
                final Bitmap barcodeImg = BarcodeUtils.encodeBitmapByName(couponNumber, barcode);
                binding.barcodeImage.setImageBitmap(barcodeImg);
            }
            break;

            case 2: {
                final String hybridUri = couponDetail.getHybridUri();
                final String hybridMessage = couponDetail.getHybridMsg();

                binding.actionButtonLayout.setVisibility(View.VISIBLE);
                binding.actionButton.setText(hybridMessage);
                // The hybrid URI is captured when binding, so a tap opens the URI of the coupon
                // that was bound then.
                binding.actionButton.setOnClickListener(view -> openHybridLink(hybridUri, view));

                binding.couponNumberLayout.setVisibility(View.VISIBLE);
                binding.couponNumberText.setText(couponNumber);
                binding.couponNumberText.setClickable(false);
                // Taps go to the whole number row; the text itself is made non-clickable so the
                // row gets them.
                binding.couponNumberLayout.setOnClickListener(view -> copyToClipboard(couponNumber, view));
            }
            break;

            case 4: {
                binding.couponNumberLayout.setVisibility(View.VISIBLE);
                binding.couponNumberText.setText(couponNumber);
                binding.couponNumberInfoText.setText("고객센터 문의 시 주문번호를 알려주시면 조금 더 \n빠른 안내를 드릴 수 있습니다.");

                binding.couponNumberGuideView.setVisibility(View.GONE);
                binding.actionButtonLayout.setVisibility(View.VISIBLE);
                binding.actionButton.setText("배송정보 확인하기");
                binding.actionButton.setOnClickListener(view -> openDeliveryInfo(view));

            }
            break;

            case 5: {
                binding.cashOutLayout.setVisibility(View.VISIBLE);
                binding.productImage.setVisibility(View.VISIBLE);

                try {
                    Glide.with(this)
                            .load(coupon.getImageUrl())
                            .apply(ImageRequestOptions.INSTANCE.createDefaultOptions())
                            .into(binding.productImage);
                } catch (Exception e) {
                    Logger.error(TAG, "error=%s", e.getMessage());
                }

                // The cash-out button compares the loaded point balance with the coupon price,
                // which acts as the amount needed.
                bindCashOutButton(status, Integer.parseInt(couponDetail.getId()), cashOutAmount, couponDetail.getPrice(), couponDetail.getSpecialStoreId());
                final int reward = coupon.getPrice();
                String msg;
                // Status 98 means cash-out has been applied for. Otherwise the message shows the
                // shortfall while the price is above the balance; for example, price 5000 and
                // balance 3200 gives 1800. When the balance is enough, the message says cash-out
                // is available.
                if (couponDetail.getStatus() == 98) {
                    msg = getString(R.string.completed_applying_cash_out);
                } else if (reward > cashOutAmount) {
                    msg = getString(R.string.cashout_balance, reward - cashOutAmount);
                } else {
                    msg = getString(R.string.cashout_avaialable);
                }
                binding.cashOutMessageText.setText(msg);

                // Progress runs from 0 to the price; a balance above the price is left to the
                // progress view to handle.
                binding.cashOutProgress.setMaxValue(reward);
                binding.cashOutProgress.setProgress(cashOutAmount);

                // After applying, the bar is dimmed and the note text changes; the button is
                // disabled in bindCashOutButton.
                if (couponDetail.getStatus() == 98) {
                    binding.cashOutProgress.setAlpha(0.2f);
                    binding.cashOutNoteText.setText(getString(R.string.note_completed_applying_cash_out));
                }
            }
            break;

            default:
                binding.couponNumberLayout.setVisibility(View.VISIBLE);
                binding.couponNumberText.setText(couponNumber);
                binding.couponNumberText.setClickable(false);
                binding.couponNumberLayout.setOnClickListener(view -> copyCouponNumber(couponNumber, view));
                break;
        }

        // Cash-out coupons never get the Facebook button. Other types choose between the gift and
        // Facebook buttons by loadType, and hide Facebook when neither case applies.
        if (coupon.getCouponType() == 5) {
            binding.facebookButton.containerLayout.setVisibility(View.GONE);
        } else {
            if (loadType == 1) {
                binding.giftButton.containerLayout.setVisibility(View.VISIBLE);
                binding.giftButton.containerLayout.setOnClickListener(view -> openGooglePlay(view));
            } else if (loadType == 2 && couponDetail.hasSnsInfo()) {
                binding.facebookButton.containerLayout.setVisibility(View.VISIBLE);
                binding.facebookButton.containerLayout.setOnClickListener(view -> shareToFacebook(view));
            } else {
                binding.facebookButton.containerLayout.setVisibility(View.GONE);
            }
        }

        //쿠폰 공유하기 가이드
        if (coupon.getCouponType() == 3) {
            // Type 3 replaces the gift button with the gray share button, which goes to
            // shareCoupon through onShareClick.
            binding.giftButton.containerLayout.setVisibility(View.GONE);
            binding.grayButton.containerLayout.setVisibility(View.VISIBLE);
            binding.grayButton.containerLayout.setOnClickListener(view -> onShareClick(view));
        }

        // An action type 3 coupon with extra vars swaps the gift button for a deep link button
        // labelled with the action title.
        if (coupon.getActionType() == 3 && coupon.getExtraVars() != null) {
            binding.giftButton.containerLayout.setVisibility(View.GONE);
            binding.deepLinkButton.setVisibility(View.VISIBLE);
            binding.deepLinkButton.setText(coupon.getActionTitle());

            // Status 21 (refund complete) and status 20 disable the button, and no listener is
            // attached; every other status opens the action URL.
            if(coupon.getStatus() == 21){
                binding.deepLinkButton.setEnabled(false);
            } else if (coupon.getStatus() == 20){
                binding.deepLinkButton.setEnabled(false);
            } else {
                binding.deepLinkButton.setOnClickListener(view -> openCouponUrl(view));
            }
        }

        // Checked last, so a Play Store restriction hides the gift button even if an earlier
        // branch showed it.
        if (AdIdManager.getInstance().isPlayStoreRestricted()) {
            binding.giftButton.containerLayout.setVisibility(View.GONE);
        }
    }

    public final void bindActionBar(int giftType) {
        // Gift type 1 shows the header's right label. While refunding it is disabled, with no new
        // text or listener; otherwise it is labelled as a gift and starts sharing.
        if (giftType == 1) {
            headerView.setVisibleRightLabel(true);
            if (isRefunding) {
                headerView.setEnableRight(false);
            } else {
                headerView.setRightLabel(getString(R.string.btn_send_present));
                headerView.setOnClickRightListener(this::shareCouponClick);
            }
        } else {
            headerView.setVisibleRightLabel(false);
        }
    }

    public final void bindRefundButton(int status) {
        boolean showBtn = false;

        // Type 4 never gets the button. Otherwise && binds before ||, so the button shows for
        // status 10 on types other than 2, and for status 12 on any type except 4.
        if (coupon.getCouponType() == 4) {
            showBtn = false;
        } else if (coupon.getCouponType() != 2 && status == 10 || status == 12) {
            showBtn = true;
        }

        if (showBtn) {
            binding.refundButtonLayout.setVisibility(View.VISIBLE);
            binding.refundButton.setText(R.string.btn_refund);
            binding.refundButton.setOnClickListener(this::openRefund);
        } else {
            binding.refundButtonLayout.setVisibility(View.GONE);
        }
    }

    public final void bindCashOutButton(int status, int couponId, int cashOutAmount, int reward, long specialStoreId) {
        binding.cashOutButtonLayout.setVisibility(View.VISIBLE);
        // Status 98 gives a disabled grey button with the completed text. Otherwise the button is
        // disabled and grey while the balance is below the price; with 3200 against 5000 it stays
        // disabled, and with 5000 or more a tap opens the cash-out dialog.
        if (status == 98) {
            binding.cashOutButton.setText(R.string.btn_completed_applying_cash_out);
            binding.cashOutButton.setTextColor(Color.parseColor("#959595"));
            binding.cashOutButton.setBackgroundColor(Color.parseColor("#D9D9D9"));
            binding.cashOutButton.setEnabled(false);
        } else {
            if (cashOutAmount < reward) {
                binding.cashOutButton.setText(R.string.btn_cash_out);
                binding.cashOutButton.setTextColor(Color.parseColor("#959595"));
                binding.cashOutButton.setBackgroundColor(Color.parseColor("#D9D9D9"));
                binding.cashOutButton.setEnabled(false);
            } else {
                binding.cashOutButton.setText(R.string.btn_cash_out);
                binding.cashOutButton.setEnabled(true);
                binding.cashOutButton.setOnClickListener(view -> showCashOutDialog(couponId, reward, specialStoreId, view));
            }
        }
    }

    /**
     * Sets the header texts. The content section is hidden when its text is empty.
     */
    public final void bindCouponInfo(String companyTitle, String couponTitle, String dealLimit, String content, String importantInfo) {
        binding.companyNameText.setText(companyTitle);
        binding.couponTitleText.setText(couponTitle);
        binding.expireDateText.setText(dealLimit);

        binding.contentLayout.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        binding.contentText.setText(content);

        // Important info is only ever made visible here. An empty value leaves the layout as it
        // was.
        if (!TextUtils.isEmpty(importantInfo)) {
            binding.importantInfoLayout.setVisibility(View.VISIBLE);
            binding.importantInfoText.setText(importantInfo);
        }
    }
}
