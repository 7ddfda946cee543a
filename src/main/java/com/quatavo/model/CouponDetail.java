/*
 * Holds one coupon's details, with every field filled from the JSON key in its @SerializedName
 * annotation, plus nested PaymentInfo and RefundInfo holders. Most getters return a field
 * unchanged. The others derive values: the display price, flags that combine several fields, and
 * optional keys read from the extraVars and timeDealInfo JSON objects. Those readers return an
 * empty string, false or null when the object or key is missing, so callers get no exception.
 */
package com.quatavo.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.braroto.quatavo.model.GlobalParcelable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ItemModel;
import unnamed.Logger2;

public class CouponDetail extends GlobalParcelable {

    public static final String TAG = Logger2.tagFor(CouponDetail.class);

    @SerializedName("action_type") private int actionType;

    @SerializedName("price") private int price;

    @SerializedName("sales_cost") private int salesCost;

    @SerializedName("store_type") private int storeType;

    @SerializedName("content") private String content;

    @SerializedName("company_name") private String companyName;

    @SerializedName("logo_image_url") private String logoImageUrl;

    @SerializedName("image_url") private String imageUrl;

    @SerializedName("sns_title") private String snsTitle;

    @SerializedName("sns_description") private String snsDescription;

    @SerializedName("sns_image_url") private String snsImageUrl;

    @SerializedName("created_at") private String createdAt;

    @SerializedName("delivery_info") private DeliveryInformation deliveryInfo;

    @SerializedName("coupon_number") private String couponNumber;

    @SerializedName("coupon_title") private String couponTitle;

    @SerializedName("coupon_type") private int couponType;

    @SerializedName("status") private int status;

    @SerializedName("id") private String id;

    @SerializedName("duration") private int duration;

    /**
     * Public and without a getter, so callers read it directly; refundInfo below works the same
     * way.
     */
    @SerializedName("payment_info") public PaymentInfo paymentInfo;

    @SerializedName("uri") private String uri;

    @SerializedName("important_info") private String importantInfo;

    /**
     * With the default 0, isHighValueSpecialStore returns false until some other value is stored.
     */
    @SerializedName("special_store_id") private long specialStoreId = 0;

    @SerializedName("hybrid_uri") private String hybridUri;

    @SerializedName("hybrid_msg") private String hybridMsg;

    /**
     * Default format kept when nothing overwrites the field; getBarcodeFormat returns it as is.
     */
    @SerializedName("barcode_format") private String barcodeFormat = "CODE_128";

    @SerializedName("extra_vars") private JSONObject extraVars;

    @SerializedName("time_deal_info") private JSONObject timeDealInfo;

    @SerializedName("expire_date") private String expireDate;

    @SerializedName("refund_info") public RefundInfo refundInfo;

    @SerializedName("gift_type") private int giftType;

    /**
     * Holds payment data in public fields with no getters. The int amounts carry no unit or
     * currency here.
     */
    public static class PaymentInfo extends GlobalParcelable {

        @SerializedName("payment_type") public int paymentType;

        @SerializedName("reward") public int reward;

        @SerializedName("payment_amount") public int paymentAmount;

        @SerializedName("payment_date") public String paymentDate;

        @SerializedName("payment_method") public int paymentMethod;

        @SerializedName("payment_method_name") public String paymentMethodName;
    }

    public static class RefundInfo extends GlobalParcelable {

        @SerializedName("refund_payment_amount") public int refundPaymentAmount;

        @SerializedName("refund_date") public String refundDate;

        @SerializedName("refund_reward") public int refundReward;
    }

    /**
     * A salesCost of 0 means "use price". For example, price 5000 with salesCost 4500 gives 4500,
     * and price 5000 with salesCost 0 gives 5000.
     */
    public int getDisplayPrice() {
        return salesCost == 0 ? price : salesCost;
    }

    /**
     * optString returns the fallback when the key is absent, and the null check covers a missing
     * object, so the result is never null.
     */
    public String getTimeDealId() {
        return timeDealInfo != null ? timeDealInfo.optString("time_deal_id", "") : "";
    }

    public String getTimeDealOptionName() {
        return timeDealInfo != null ? timeDealInfo.optString("time_deal_option_name", "") : "";
    }

    /**
     * Checks only that the key exists. It can return true while getTimeDealOptionName still yields
     * an empty value.
     */
    public boolean hasTimeDealOption() {
        return timeDealInfo != null && timeDealInfo.has("time_deal_option_name");
    }

    /**
     * getString throws JSONException when the key is missing. The catch turns that into the null
     * result instead of passing the exception to the caller.
     */
    @Nullable
    public String getActionTitle() {
        String actionTitle = null;
        try {
            actionTitle = extraVars != null ? extraVars.getString("action_title") : actionTitle;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return actionTitle;
    }

    @Nullable
    public String getActionUrl() {
        String actionUrl = null;
        try {
            actionUrl = extraVars != null ? extraVars.getString("action_url") : actionUrl;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return actionUrl;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public JSONObject getExtraVars() {
        return extraVars;
    }

    public int getGiftType() {
        return giftType;
    }

    public String getHybridMsg() {
        return hybridMsg;
    }

    public String getHybridUri() {
        return hybridUri;
    }

    public String getImportantInfo() {
        return importantInfo;
    }

    public int getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public long getSpecialStoreId() {
        return specialStoreId;
    }

    public String getUri() {
        return uri;
    }

    /**
     * All three SNS fields must be non-empty. A title and description with an empty image URL
     * returns false.
     */
    public boolean hasSnsInfo() {
        return (!TextUtils.isEmpty(snsTitle) && !TextUtils.isEmpty(snsDescription)
                && !TextUtils.isEmpty(snsImageUrl));
    }

    /**
     * True for either of the two ItemModel store constants; any other storeType is false.
     */
    public boolean isSpecialStoreType() {
        return (storeType == ItemModel.STORE_CASH_OUT || storeType == ItemModel.STORE_CASH_OUT_SPECIAL);
    }

    /**
     * Uses an inclusive threshold: an id of 999999 returns false and 1000000 returns true.
     */
    public boolean isHighValueSpecialStore() {
        return specialStoreId >= 1000000;
    }

    public String getId() {
        return id;
    }

    public int getActionType() {
        return actionType;
    }

    public String getBarcodeFormat() {
        return barcodeFormat;
    }

    public String getLogoImageUrl() {
        return logoImageUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCouponNumber() {
        return couponNumber;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public int getCouponType() {
        return couponType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public DeliveryInformation getDeliveryInfo() {
        return deliveryInfo;
    }
}
