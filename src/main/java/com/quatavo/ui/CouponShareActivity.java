/*
 * Shows a coupon image and offers four ways to send the coupon: a messenger feed share, MMS,
 * e-mail, and copying a referral link. onRefreshStart copies a CouponDetail and an image path from
 * the intent, decodes the image and binds the buttons. A missing intent, coupon or image path
 * finishes the activity. refreshContent runs onRefreshStart and then onRefreshData, which attaches
 * the click handlers, and onStartLoad enables buttons. The SMS and e-mail texts come from
 * buildShareText, which puts the referral link from getShareLink into a formatted string resource.
 */
package com.quatavo.ui;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.quatavo.MainApplication;
import com.quatavo.model.CouponDetail;
import com.braroto.moves.R;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;

import unnamed.AnalyticsHelper;
import unnamed.ClipboardUtils;
import unnamed.Logger2;
import unnamed.SharingHelper;
import unnamed.ToastUtils;
import unnamed.UserStore;

/**
 * 선물하기 페이지.
 */
public class CouponShareActivity extends BaseActivity {

    public BaseActivity activity;
    public MainApplication app;

    /**
     * 상품이미지
     */
    public ImageView couponImage;
    /**
     * 보내는 이미지 path
     */
    public String sharePath;

    /**
     * 상품 명
     */
    public String productName;
    public String content;
    /**
     * Goes into the share query as a plain integer, without encoding.
     */
    public int couponType;
    public String couponNumber;
    public String companyName;
    public String expireDate;
    public String productPath;
    /**
     * Filled from CouponDetail.getUri(). buildShareText prefers it over companyName whenever it is
     * non-empty.
     */
    public String storeName;
    /**
     * The button fields stay null unless onRefreshStart finds an image path and binds them.
     */
    public Button kakaoButton;
    public Button smsButton;
    public Button mailButton;
    public Button copyUrlButton;
    public String barcodeFormat;

    @SuppressWarnings("unused")
    private void onKakaoClick(View v) {
        AnalyticsHelper.trackEvent("btn_send_to_kakao_talk", pageName);
        try {
            // The text values are percent-encoded before they go into the query.
            final String encodedName = URLEncoder.encode(productName, "UTF-8");
            // These two values are encoded without String.valueOf, so a null here throws and the
            // share is skipped with only a log entry.
            final String encodedProductPath = URLEncoder.encode(productPath, "UTF-8");
            String param = "?title=" + encodedName +
                    "&company_name=" + URLEncoder.encode(String.valueOf(companyName), "UTF-8") +
                    "&coupon_number=" + URLEncoder.encode(String.valueOf(couponNumber), "UTF-8") +
                    "&coupon_type=" + couponType +
                    "&expire_date=" + URLEncoder.encode(String.valueOf(expireDate), "UTF-8") +
                    "&product_path=" + encodedProductPath +
                    "&barcode_format=" + URLEncoder.encode(String.valueOf(barcodeFormat), "UTF-8");

            // The feed description is the product name, followed on a second line by a fixed label
            // and the expiry date.
            final String content = String.format("%s\n수령기간: %s", productName, expireDate);
            // The page address with the query built above is passed as both link targets of the
            // feed.
            String url = "https://cdn.giftshop.example/web/share_coupon.html" + param;
            SharingHelper.getInstance().shareKakaoFeed(this, "기프티콘 선물 도착!", content, productPath, url, "쿠폰 받으러 가기", url, null);
        } catch (Exception e) {
            Logger2.e(TAG, "error=%s", e.getMessage());
        }
    }

    @SuppressWarnings("unused")
    private void onSmsClick(View v) {
        AnalyticsHelper.trackEvent("btn_send_to_message", pageName);
        try {
            // The SMS text is the subject resource, a newline, and then the share text for the
            // "sms" channel. The image at sharePath is attached.
            final String message = String.format("%s\n%s",
                    getResources().getString(R.string.sharing_message_subject),
                    buildShareText("sms")
                    );
            SharingHelper.getInstance().shareImageToMms(this, message, sharePath);
        } catch (Exception e) {
            Logger2.e(TAG, "error=%s", e.getMessage());
        }
    }

    @SuppressWarnings("unused")
    private void onMailClick(View v) {
        AnalyticsHelper.trackEvent("btn_send_to_mail", pageName);
        try {
            // For e-mail, the subject is passed separately and the body is the share text for the
            // "email" channel, with the same image attached.
            SharingHelper.getInstance().shareByEmail(this,
                    getResources().getString(R.string.sharing_message_subject),
                    buildShareText("email"),
                    sharePath);
        } catch (Exception e) {
            Logger2.e(TAG, "error=%s", e.getMessage());
        }
    }

    @SuppressWarnings("unused")
    private void onCopyUrlClick(View v) {
        AnalyticsHelper.trackEvent("btn_copy_install_url", pageName);
        try {
            // Copies only the referral link, which is empty text when the helper returns no URL.
            String link = getShareLink("copy");
            ClipboardUtils.copy(this, link);
            ToastUtils.showToast(this, "클립보드에 복사되었습니다.");
        } catch (Exception e) {
            Logger2.e(TAG, "error=%s", e.getMessage());
        }
    }

    @Override
    public void refreshContent() {
        // The order matters because onRefreshData attaches listeners to the buttons that
        // onRefreshStart binds.
        onRefreshStart();
        onRefreshData();
    }

    @Override
    public void onStartLoad() {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Asks for every launchable activity so the loop below can check whether one particular
        // package is installed, comparing names without regard to case.
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);

        // SMS is always enabled here, while the mail and copy buttons are not changed.
        smsButton.setEnabled(true);
        // KakaoTalk sharing is only enabled when the app is installed
        for (ResolveInfo info : list) {
            if (info.activityInfo.packageName.equalsIgnoreCase("com.kakao.talk")) {
                kakaoButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onRefreshData() {
        kakaoButton.setOnClickListener(this::onKakaoClick);
        smsButton.setOnClickListener(this::onSmsClick);
        mailButton.setOnClickListener(this::onMailClick);
        copyUrlButton.setOnClickListener(this::onCopyUrlClick);
    }

    @Override
    public void onRefreshStart() {
        Intent intent = getIntent();

        if (intent != null) {

            try {
                // A null CouponDetail makes the getter calls throw, and the catch turns that into
                // finish.
                CouponDetail couponDetail = intent.getParcelableExtra("coupon_info");
                sharePath = intent.getStringExtra("share_image_path");

                productName = couponDetail.getCouponTitle();
                content = couponDetail.getContent();
                couponType = couponDetail.getCouponType();
                couponNumber = couponDetail.getCouponNumber();
                companyName = couponDetail.getCompanyName();
                expireDate = couponDetail.getExpireDate();
                productPath = couponDetail.getImageUrl();
                storeName = couponDetail.getUri();
                barcodeFormat = couponDetail.getBarcodeFormat();

                // A missing image path finishes the activity. A path to a file that does not exist
                // is allowed and just leaves the image unset.
                if (sharePath != null) {
                    couponImage = (ImageView) rootView.findViewById(R.id.img_share_coupon);
                    File file = new File(sharePath);

                    if (file.exists()) {
                        Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
                        couponImage.setImageBitmap(bmp);
                    }

                    kakaoButton = (Button) rootView.findViewById(R.id.btn_kakao);
                    copyUrlButton = (Button) rootView.findViewById(R.id.btn_copy_url);
                    smsButton = (Button) rootView.findViewById(R.id.btn_sms);
                    mailButton = (Button) rootView.findViewById(R.id.btn_mail);
                } else
                    finish();
            } catch (Exception e) {
                finish();
            }

        } else
            finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v7_activity_coupon_share);

        setTitleRes(R.string.btn_send_present);

        activity = this;
        app = (MainApplication) getApplication();
        setTitle("선물하기");

        try {
            // rootView is the whole window's decor view, and it must be set before refreshContent
            // because onRefreshStart looks up views through it.
            rootView = (ViewGroup) getWindow().getDecorView().getRootView();
            refreshContent();
        } catch (Exception e) {
            // Any exception from refreshContent, such as using buttons that were never bound, is
            // logged and closes the activity.
            Logger2.e(TAG, "error=%s", e.getMessage());
            finish();
        }

    }

    public String buildShareText(String channel) {
        // The store line uses storeName, or companyName when storeName is null or empty.
        final String store = TextUtils.isEmpty(storeName) ? companyName : storeName;
        final String url = getShareLink(channel);

        // The arguments fill the format resource in this order: display name, product, coupon
        // number, expiry date, store, content and link.
        return getResources().getString(R.string.coupon_share_txt,
                UserStore.INSTANCE.getDisplayName(),
                productName,
                couponNumber,
                expireDate,
                store,
                content,
                url);
    }

    public String getShareLink(String channel) {
        String link = SharingHelper.getInstance().buildReferralUrl(this, couponNumber, channel);

        // A null referral URL becomes empty text, so callers can put the link into messages or the
        // clipboard without null checks.
        if (link == null)
            link = "";

        return link;
    }
}
