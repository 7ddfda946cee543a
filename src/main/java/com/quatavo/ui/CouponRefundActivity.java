/*
 * Collects a refund reason for one coupon and sends the refund request. Coupon, store and header
 * data come from the launching intent, and the reason options are fetched from the server into a
 * list that has one header row and one footer row. The user either picks a listed reason or types
 * free text. selectedPosition is the shared state between these modes: -1 means free text, and any
 * other value is an index into reasons. Both requests report to responseListener, which fills the
 * list, shows a completion dialog that closes the activity with RESULT_OK, or passes failure codes
 * to the inherited handler.
 */
package com.quatavo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.common.util.dialog.Attributes;
import com.braroto.common.util.dialog.NbtDialog;
import com.braroto.moves.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiEndpoint;
import unnamed.AccountRefresher;
import unnamed.AnalyticsHelper;
import unnamed.AppPrefs;
import unnamed.CryptoUtils;
import unnamed.DialogStyle;
import unnamed.Logger2;
import unnamed.MapBuilder;
import unnamed.ToastUtils;
import kotlin.Unit;

/**
 * 쿠폰 환불 요청.
 */
public class CouponRefundActivity extends BaseActivity {

    /**
     * Being static, one timestamp is shared by every instance of the activity in the process.
     * onSubmitClick uses it to drop taps that come within 500 ms of the last accepted submit, and
     * zero means no submit has been accepted yet.
     */
    public static long lastSubmitTime = 0;
    public String companyImagePath;
    public String couponTitle;
    public String couponId;
    public String storeId;
    /**
     * Defaults to -1 when the intent lacks the extra, and is only passed to analytics.
     */
    public int selectedPaymentType;

    /**
     * These view fields stay null until onRefreshStart binds them from the layout and the inflated
     * header.
     */
    public ListView reasonList;
    public ReasonAdapter adapter;
    public ImageView companyLogo;
    public TextView titleView;
    public List<Reason> reasons;
    public EditText reasonEditText;
    public ImageView editRadio;
    public Button submitButton;
    /**
     * The header offset is already removed, so this value indexes reasons and the adapter
     * directly. In free-text mode, submitRefund reads reasonEditText instead.
     */
    public int selectedPosition = -1;
    // Handler messages: -1 network failure, -2 unexpected response, -3 server error message
    public final ApiEndpoint.Callback2<String> responseListener = new ApiEndpoint.Callback2<String>() {
        // Any transport error from either endpoint is treated the same as the "Internet Access
        // Fail" response text.
        @Override
        public void onError(ApiEndpoint api, VolleyError error) {
            Message message = handler.obtainMessage(-1);
            handler.sendMessage(message);
        }

        @Override
        public void onSuccess(ApiEndpoint api, String response) {
            Logger2.d(TAG, "api=%s, response=%s", api, response);

            // A single listener serves both endpoints, so the endpoint that answered decides how
            // the body is read. Any other endpoint does nothing.
            switch (api) {
                case POST_REFUND:

                    // A null body or the failure marker string is reported as a network failure
                    // before any JSON parsing.
                    if (response == null || response.equals("Internet Access Fail")) {
                        handler.sendEmptyMessage(-1);
                        return;
                    }
                    try {
                        JSONObject jsonResponse = new JSONObject(response);
                        JSONObject options = jsonResponse.getJSONObject("options");
                        int statusCode = options.getInt("status_code");
                        // Integer division keeps only the hundreds digit, so the whole 2xx range
                        // counts as success. For example, 201 / 100 = 2 is accepted, while 404 /
                        // 100 = 4 goes to the error branch.
                        if (statusCode / 100 == 2) {
                            JSONObject body = jsonResponse.getJSONObject("body");
                            String message = body.getString("message");
                            // The dialog body is the server's body.message, and the title comes
                            // from a string resource.
                            showCompleteDialog(message, getResources().getString(R.string.coupon_purchased_title));
                        } else {
                            // Only the first entry of errors is shown to the user. An empty array
                            // falls back to the generic unexpected-response code.
                            JSONArray errors = jsonResponse.getJSONArray("errors");
                            if (errors.length() > 0) {
                                JSONObject errorObject = errors.getJSONObject(0);
                                Message message = handler.obtainMessage(-3, errorObject.getString("message"));
                                handler.sendMessage(message);
                            } else {
                                handler.sendEmptyMessage(-2);
                            }
                        }
                    } catch (Exception e) {
                        // Malformed JSON and missing keys such as options, body or errors all end
                        // up here and are reported as -2.
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Logger2.e(TAG, "error=%s", e.getMessage());
                        handler.sendEmptyMessage(-2);
                    }

                    break;
                case POST_REFUND_REASON:
                    if (response == null || response.equals("Internet Access Fail")) {
                        handler.sendEmptyMessage(-1);
                        return;
                    }

                    try {
                        JSONObject jsonResponse = new JSONObject(response);
                        JSONObject options = jsonResponse.getJSONObject("options");
                        int statusCode = options.getInt("status_code");
                        if (statusCode / 100 == 2) {
                            // The whole response object is passed because loadReasons reads the
                            // body array itself.
                            loadReasons(jsonResponse);
                        } else {
                            JSONArray errors = jsonResponse.getJSONArray("errors");
                            if (errors.length() > 0) {
                                JSONObject errorObject = errors.getJSONObject(0);
                                Message message = handler.obtainMessage(-3, errorObject.getString("message"));
                                handler.sendMessage(message);
                            } else {
                                handler.sendEmptyMessage(-2);
                            }
                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Logger2.e(TAG, "error=%s", e.getMessage());
                        handler.sendEmptyMessage(-2);
                    }

                    break;
            }
        }
    };

    @SuppressWarnings("unused")
    private void onReasonItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has one header view before the reasons
        int index = position - 1;
        // Header and footer taps fall outside the range and are ignored. With 3 reasons, positions
        // 1 to 3 map to indices 0 to 2, and the footer at position 4 gives index 3, which is
        // rejected.
        if (reasons == null || index < 0 || index >= reasons.size()) {
            return;
        }
        selectedPosition = index;
        setInputMode(false);
        // setInputMode(false) disables submit through setRadioSelected, so the button must be
        // turned back on afterwards.
        setSubmitEnabled(true);
        // Redraws the rows so getView moves the selected radio icon to the new row.
        adapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    private void onEditFocusChanged(View v, boolean hasFocus) {
        // Focusing the text field enables submit before any text is typed. The empty check happens
        // later, in submitRefund.
        setRadioSelected(hasFocus);
        if (hasFocus) {
            selectedPosition = -1;
            setInputMode(true);
        } else {
            // Losing focus throws away the typed text, so a listed reason is never sent with
            // leftover text.
            reasonEditText.clearFocus();
            reasonEditText.setText("");
        }
    }

    @SuppressWarnings("unused")
    private void onRadioClick(View v) {
        // Tapping the radio next to the field enters free-text mode, just as focusing the field
        // does.
        setInputMode(true);
    }

    @SuppressWarnings("unused")
    private void onSubmitClick(View v) {
        // Stays 0 for free text, or when the lookup below fails, so the analytics event is still
        // sent.
        int selectedReasonId = 0;
        try {
            if (selectedPosition != -1) {
                selectedReasonId = Reason.getId(reasons.get(selectedPosition));
            }
        } catch (Exception ignored) {
        }
        // The event is tracked before the debounce check, so repeated taps are logged even when
        // they are dropped.
        AnalyticsHelper.trackEvent("btn_submit", pageName, "store_item_id", storeId, "selected_payment_type", selectedPaymentType,
                "reason_id", selectedReasonId);
        long now = System.currentTimeMillis();
        // For example, if a submit was accepted at 10,000 ms, a tap at 10,400 is dropped (400 ≤
        // 500) and a tap at 10,600 goes through.
        if (lastSubmitTime != 0 && (now - lastSubmitTime) <= 500) {
            return;
        }

        lastSubmitTime = now;
        submitRefund();
    }

    @SuppressWarnings("unused")
    private Unit closeWithResultOk() {
        setResult(RESULT_OK);
        finish();

        return null;
    }

    @Override
    public void logPageEnter() {
        AnalyticsHelper.trackPage(pageName, "store_item_id", storeId, "selected_payment_type", selectedPaymentType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_refund);

        refreshContent();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * true switches to free-text mode: it clears the list selection, asks for the soft keyboard
     * and focuses the field. false hides the keyboard and clears focus. In both cases the radio
     * and the submit button end up equal to enabled. The list is not redrawn here.
     */
    public final void setInputMode(boolean enabled) {
        InputMethodManager imm;
        setRadioSelected(enabled);
        if (enabled) {
            selectedPosition = -1;
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            // The field has to be focusable in touch mode for requestFocus to take effect.
            reasonEditText.setFocusable(enabled);
            reasonEditText.setFocusableInTouchMode(enabled);
            reasonEditText.requestFocus();
        } else {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(reasonEditText.getWindowToken(), 0);
            reasonEditText.clearFocus();
        }
    }

    /**
     * Ties the submit button to the radio, so every caller that changes the radio also enables or
     * disables submit.
     */
    public final void setRadioSelected(boolean enabled) {
        editRadio.setSelected(enabled);
        setSubmitEnabled(enabled);
    }

    public final void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    public void showCompleteDialog(String message, String titleText) {
        try {
            // The shared AccountRefresher is flagged as refreshing before the dialog is built.
            AccountRefresher.getInstance(getApplicationContext()).setRefreshing(true);
            Attributes attributes = Attributes.Companion.create();
            attributes.setButtonType(DialogStyle.ONE);
            attributes.setTitleText(titleText);
            attributes.setBodyText(message);
            attributes.setPrimaryButtonTextRes(R.string.btn_ok);

            NbtDialog dialog = NbtDialog.Companion.newInstance(attributes);
            // Because the dialog cannot be cancelled, its single OK button, which runs
            // closeWithResultOk, is the only way out.
            dialog.setCancelable(false);
            dialog.setPositiveAction(this::closeWithResultOk);
            dialog.show(getSupportFragmentManager(), "complete_dialog");
        } catch (Exception e) {
            // A failure while building or showing the dialog is only logged, and the activity
            // stays open.
            Logger2.e(TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * Builds reasons in server order from body entries that each need a string reason and an int
     * id. It then installs a new adapter, clears the selection and disables submit. A malformed
     * entry ends the method before setAdapter, so the list keeps its previous rows.
     */
    public void loadReasons(JSONObject response) {
        try {
            JSONArray body = response.getJSONArray("body");
            reasons = new ArrayList<Reason>();
            for (int i = 0; i < body.length(); i++) {
                JSONObject item = body.getJSONObject(i);
                String reason = item.getString("reason");
                int id = item.getInt("id");
                Reason r = new Reason(id, reason);
                reasons.add(r);
            }
            adapter = new ReasonAdapter(reasons);
            reasonList.setAdapter(adapter);
            selectedPosition = -1;
            setSubmitEnabled(false);
        } catch (Exception e) {
            Logger2.e(TAG, "error=%s", e.getMessage());
        }
    }

    public final void submitRefund() {
        try {
            String refundReasonMessage = "";
            // refund_reason_id is sent as "0" in free-text mode, and the message is sent empty in
            // list mode.
            int refundReasonId = 0;
            if (selectedPosition == -1) {
                refundReasonMessage = reasonEditText.getText().toString();
                if (TextUtils.isEmpty(refundReasonMessage)) {
                    ToastUtils.showToastRes(currentActivity, R.string.refund_edit_text_empty);
                    // This early return skips the reset after the try block, so free-text mode and
                    // the typed text stay as they are.
                    return;
                }
            } else {
                refundReasonId = Reason.getId(reasons.get(selectedPosition));
            }
            // Cancels this activity's pending refund request so only the newest one gets a
            // response.
            ApiEndpoint.POST_REFUND.cancelRequests(this);
            String userId = AppPrefs.getUserId();
            ApiEndpoint.POST_REFUND.requestString(this, MapBuilder.of(
                    "id", couponId,
                    "refund_reason_id", Integer.toString(refundReasonId),
                    "refund_reason_message", refundReasonMessage,
                    "key", CryptoUtils.encrypt(userId)), responseListener);

        } catch (Exception e) {
            Logger2.e(TAG, "error=%s", e.getMessage());
        }

        // After a send attempt, submit stays disabled until the user picks a reason or focuses the
        // field again.
        setInputMode(false);
        selectedPosition = -1;
    }

    public void bindHeader(String imagePath, String title) {
        try {
            // On a load error Glide shows the placeholder drawable. Exceptions thrown here are
            // only logged, and the title is set regardless.
            Glide.with(currentActivity)
                    .load(imagePath)
                    .error(R.drawable.img_placeholder)
                    .into(companyLogo);
        } catch (Exception e) {
            Logger2.e(TAG, "error=%s", e.getMessage());
        }

        titleView.setText(title);
    }

    /**
     * Cancels any earlier reasons request, requests the list again, and starts in list mode with
     * submit disabled.
     */
    public final void requestReasons() {
        ApiEndpoint.POST_REFUND_REASON.cancelRequests(this);
        ApiEndpoint.POST_REFUND_REASON.requestString(this, MapBuilder.of(
                "key", CryptoUtils.encrypt(AppPrefs.getUserId())), responseListener);
        setInputMode(false);
    }

    /**
     * getView uses this to compare each row's position with the current selection.
     */
    public static int getSelectedIndex(CouponRefundActivity activity) {
        return activity.selectedPosition;
    }

    @Override
    public void onStartLoad() {
        bindHeader(companyImagePath, couponTitle);
        requestReasons();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        Attributes attributes = Attributes.Companion.create();
        attributes.setTitleTextRes(R.string.refund_info_title);
        attributes.setBodyTextRes(R.string.refund_info_text);
        // Message 1 carries the refund info dialog attributes
        Message message = handler.obtainMessage(1, attributes);
        handler.sendMessage(message);
        // The click and focus handlers above only take effect once they are attached here.
        reasonList.setOnItemClickListener(this::onReasonItemClick);
        reasonEditText.setOnFocusChangeListener(this::onEditFocusChanged);
        editRadio.setOnClickListener(this::onRadioClick);
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    @Override
    public void onRefreshStart() {
        super.onRefreshStart();
        Intent intent = getIntent();
        // Without a launching intent, nothing is bound and the activity finishes.
        if (intent != null) {
            companyImagePath = intent.getStringExtra("company_image_path");
            couponTitle = intent.getStringExtra("coupon_title");
            couponId = intent.getStringExtra("coupon_id");
            storeId = intent.getStringExtra("store_id");
            selectedPaymentType = intent.getIntExtra("selected_payment_type", -1);

            setTitle(getResources().getString(R.string.btn_refund));

            reasonList = (ListView) findViewById(R.id.coupon_refund_reason_list_view);

            // The header shifts every reason's list position up by one, which onReasonItemClick
            // undoes.
            View header = getLayoutInflater().inflate(R.layout.list_item_coupon_refund_header, null, false);
            View footer = getLayoutInflater().inflate(R.layout.list_item_coupon_refund_footer, null, false);

            reasonList.addHeaderView(header);
            reasonList.addFooterView(footer);

            companyLogo = (ImageView) header.findViewById(R.id.iv_company_logo);
            titleView = (TextView) header.findViewById(R.id.tv_title);

            reasonEditText = (EditText) rootView.findViewById(R.id.et_reason);
            editRadio = (ImageView) rootView.findViewById(R.id.iv_refund_radio_edit_text);
            submitButton = (Button) rootView.findViewById(R.id.btn_submit);
            // Submit starts disabled until a reason is picked or the text field gains focus.
            setSubmitEnabled(false);
        } else {
            finish();
        }
    }

    /**
     * Immutable pair of a server reason id and its display text. The id is what submitRefund sends
     * as refund_reason_id.
     */
    public static class Reason {
        public final int id;
        public final String reason;

        public Reason(int id, String reason) {
            this.id = id;
            this.reason = reason;
        }

        public static int getId(Reason self) {
            return self.id;
        }

        public static String getReason(Reason self) {
            return self.reason;
        }
    }

    /**
     * Shows one row per reason. Positions here exclude the list header, so they match
     * selectedPosition directly.
     */
    public class ReasonAdapter extends BaseAdapter {
        public List<Reason> items;

        public ReasonAdapter(List<Reason> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, which is why click handling works from positions rather than
            // ids.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Reason item = (Reason) getItem(position);
            ReasonViewHolder holder;
            View itemLayout;
            // A row is inflated only when no recycled view is offered, and its views are cached in
            // a holder stored as the tag.
            if (convertView == null) {
                holder = new ReasonViewHolder();
                itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_coupon_refund, parent, false);
                holder.label = (TextView) itemLayout.findViewById(R.id.tv_parent);
                holder.icon = (ImageView) itemLayout.findViewById(R.id.iv_refund_radio);
                itemLayout.setTag(holder);
            } else {
                itemLayout = convertView;
                holder = (ReasonViewHolder) convertView.getTag();
            }

            holder.label.setText(Reason.getReason(item));
            // Only the row whose position equals selectedPosition shows the radio as selected, and
            // -1 matches no row.
            holder.icon.setSelected(position == getSelectedIndex(CouponRefundActivity.this));
            return itemLayout;
        }

        public class ReasonViewHolder {
            public TextView label;
            public ImageView icon;
        }
    }
}
