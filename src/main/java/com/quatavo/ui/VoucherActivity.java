/*
 * Runs a voucher redemption screen where a code is typed into four fields of four characters each.
 * A shared TextWatcher, key listener and paste filter move focus between the fields and spread a
 * pasted code across them. submitVoucher checks that every field is full, then redeemVoucher posts
 * the joined code with an encrypted user id. The response listener turns the reply into a numbered
 * message for the inherited handler, then asks for an account refresh and clears the fields.
 * submitButton is only assigned in onRefreshStart, so onRefreshData needs that method to have run
 * first.
 */
package com.quatavo.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.braroto.common.util.dialog.Attributes;
import com.braroto.moves.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AccountRefresher;
import unnamed.AdPrefs;
import unnamed.AnalyticsLogger;
import unnamed.ApiEndpoint;
import unnamed.Crypto;
import unnamed.InputFilters;
import unnamed.Logger3;
import unnamed.MapBuilder;

public class VoucherActivity extends BaseActivity {
    public static final String LOG_TAG = Logger3.tagFor(VoucherActivity.class);

    /**
     * Order matters: the field list is built in this order, so it decides which field counts as
     * next or previous and which pasted chunk lands where.
     */
    public static final int VOUCHER_INPUT_IDS[] = {
            R.id.txt_voucher1,
            R.id.txt_voucher2,
            R.id.txt_voucher3,
            R.id.txt_voucher4,
    };

    public ViewGroup viewContainer;
    public View voucherInputForm;
    public TextView alertLabel;
    public Button submitButton;

    public AlphaAnimation fadeInAnimation = new AlphaAnimation(0f, 1f);
    public AlphaAnimation fadeOutAnimation = new AlphaAnimation(1f, 0f);
    /**
     * Filled in onRefreshStart in VOUCHER_INPUT_IDS order; a paste is applied only when its chunk
     * count equals this list's size.
     */
    public List<EditText> voucherInputs = new ArrayList<>();
    /**
     * One watcher is shared by all fields, so it finds the field to move from through
     * getFocusedIndex rather than from the edited text.
     */
    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reaching four characters jumps forward; in the last field getNextInput returns null
            // and focus stays. Emptying a field jumps back to the end of the previous one.
            if (s.length() >= 4) {
                EditText input = getNextInput();
                if (input != null) input.requestFocus();
            } else if (s.length() <= 0) {
                EditText input = getPreviousInput();
                if (input != null) {
                    input.setSelection(input.getText().length());
                    input.requestFocus();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            s.toString();
            // Any edit, including the setText calls made by pasteCode and clearInputs, dismisses
            // an alert that is showing.
            hideAlert();
        }
    };
    /**
     * A status_code in options whose hundreds digit is 2 sends message 1 with a dialog built from
     * the first body entry's title and message. Otherwise the first errors entry's message goes
     * out as -3, or -4 if errors is empty. A missing options object or key, or any other parse
     * failure, sends -2.
     */
    public ApiEndpoint.ResponseListener<String> voucherRedeemListener = new ApiEndpoint.ResponseListener<String>() {
        @Override
        public void onSuccess(ApiEndpoint api, String response) {
            try {
                JSONObject root = new JSONObject(response);
                JSONObject options = root.getJSONObject("options");
                // Integer division groups codes by hundreds: 200 and 299 both give 2, while 302
                // gives 3 and takes the error path.
                if (options.has("status_code") && (options.getInt("status_code") / 100) == 2) {
                    JSONArray bodies = root.getJSONArray("body");
                    // A success reply with an empty body array sends no message at all.
                    if (bodies.length() > 0) {
                        JSONObject bodyDict = bodies.getJSONObject(0);
                        Attributes atts = Attributes.Companion.create();
                        atts.setTitleText(bodyDict.getString("title"));
                        atts.setBodyText(bodyDict.getString("message"));
                        Message message = handler.obtainMessage(1, atts);
                        handler.sendMessage(message);
                    }
                } else {
                    JSONArray errors = root.getJSONArray("errors");
                    if (errors.length() > 0) {
                        JSONObject errorDict = errors.getJSONObject(0);
                        Message message = handler.obtainMessage(-3, errorDict.getString("message"));
                        handler.sendMessage(message);
                    } else {
                        handler.sendEmptyMessage(-4);
                    }
                }

            } catch (Exception e) {
                Logger3.debug(LOG_TAG, "error=%s", e.getMessage());
                handler.sendEmptyMessage(-2);
            }

            // Runs after every reply that reaches onSuccess, so the fields are cleared even after
            // a rejection or a parse error.
            requestAccount();
            clearInputs();
            voucherInputForm.setActivated(false);
        }

        @Override
        public void onError(ApiEndpoint api, VolleyError error) {
            // Network errors are logged and reported as a failed connection, and the typed code
            // stays in the fields.
            Logger3.debug(LOG_TAG, "error: %s=%s", api, error);
            handler.sendEmptyMessage(-1);
        }
    };

    @Override
    public void onRefreshStart() {
        setTitle("\uce90\uc2dc\ucfe0\ud3f0 \ub4f1\ub85d");
        viewContainer = (ViewGroup) findViewById(R.id.view_container);

        // Every field gets the same listeners; setFilters here replaces the field's filter array
        // with the paste-aware one.
        for (int id : VOUCHER_INPUT_IDS) {
            EditText editText = (EditText) rootView.findViewById(id);
            editText.setOnFocusChangeListener(this::onInputFocused);
            editText.setFilters(InputFilters.withPasteListener(this::pasteCode));
            editText.addTextChangedListener(inputWatcher);
            editText.setOnKeyListener(this::onBackspaceKey);
            voucherInputs.add(editText);
        }

        voucherInputForm = rootView.findViewById(R.id.voucher_input_form);
        alertLabel = (TextView) rootView.findViewById(R.id.lbl_alert);
        submitButton = (Button) rootView.findViewById(R.id.btn_submit);
    }

    // Spreads a pasted code over the input fields, four characters each.
    private void pasteCode(String pasteText) {
        // Dashes and spaces are stripped first, so "ABCD-EFGH-IJKL-MNOP" becomes sixteen
        // characters and four chunks of four.
        String code = pasteText.replace("-", "").replace(" ", "");
        List<String> codes = splitByLength(code, 4);
        // Only the chunk count is checked: a 15-character code still gives four chunks, the last
        // of three characters, and is applied, while 20 characters give five chunks and the paste
        // is ignored.
        if (voucherInputs.size() != codes.size()) {
            return;
        }

        for (int i = 0; i < voucherInputs.size(); i++) {
            // Without the paste filter for the moment: it took each 4-character chunk for another paste and
            // dropped it, so a pasted code left every field empty.
            EditText input = voucherInputs.get(i);
            InputFilter[] filters = input.getFilters();
            // The temporary filters upper-case the chunk and cap it at four characters; the saved
            // array is put back right after setText.
            input.setFilters(new InputFilter[] {new InputFilter.AllCaps(), new InputFilter.LengthFilter(4)});
            input.setText(codes.get(i));
            input.setFilters(filters);
        }

        // Leaves the cursor at the end of the last field's text.
        EditText lastInput = voucherInputs.get(voucherInputs.size() - 1);
        lastInput.setSelection(lastInput.length());
    }

    // Backspace in an empty field deletes the last character of the previous field and moves there.
    private boolean onBackspaceKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of DEL on an EditText is handled, so the matching key-up does not
        // delete a second character.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && v instanceof EditText) {
            int len = ((EditText) v).getText().length();
            if (len <= 0) {
                EditText prevVoucherInput = getPreviousInput();
                if (prevVoucherInput != null) {
                    String opt = prevVoucherInput.getText().toString();
                    int optLen = opt.length();
                    optLen -= 1;
                    // When the previous field is already empty, optLen is -1, so nothing is cut
                    // but focus still moves back.
                    if (optLen >= 0) {
                        opt = opt.substring(0, optLen);
                        prevVoucherInput.setText(opt);
                        prevVoucherInput.setSelection(opt.length());
                    }
                    prevVoucherInput.requestFocus();
                }
            }
        }
        // Returning false lets the field handle the key as well.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v7_activity_voucher);

        refreshContent();
    }

    @Override
    public void onRefreshData() {
        submitButton.setOnClickListener(this::onSubmitClicked);
    }

    private void onInputFocused(View view, boolean hasFocus) {
        // Focusing any field marks the form activated; a reply that reaches onSuccess sets it back
        // to false.
        voucherInputForm.setActivated(true);
    }

    private void onSubmitClicked(View sender) {
        AnalyticsLogger.trackEvent("btn_submit", pageName);

        submitVoucher();
    }

    public void clearInputs() {
        for (EditText editText : voucherInputs) {
            editText.setText(null);
            editText.clearFocus();
        }
    }

    /**
     * Joins the fields in list order and picks one outcome: the empty alert when all fields are
     * empty, the wrong-number alert when any field is not exactly four characters, otherwise
     * redemption. Example: lengths 4, 4, 4, 2 give a total of 14 with completed false, so the
     * wrong-number alert shows.
     */
    public void submitVoucher() {
        String vouchers = "";
        boolean completed = true;
        int length = 0;
        Iterator iterator = this.voucherInputs.iterator();

        // The code is complete only if every field holds exactly four characters.
        while (iterator.hasNext()) {
            EditText editText = (EditText) iterator.next();
            vouchers = vouchers + editText.getText();
            int len = editText.getText().length();
            length += len;
            if (completed && len == 4) {
                completed = true;
            } else {
                completed = false;
            }
        }

        if (length == 0) {
            this.showResourceAlert(R.string.coupon_empty_number);
        } else if (!completed) {
            this.showResourceAlert(R.string.coupon_wrong_number);
        } else {
            this.redeemVoucher(vouchers);
        }

    }

    /**
     * Compares each field with the window's current focus; returns -1 when focus is elsewhere or
     * absent.
     */
    public final int getFocusedIndex() {
        View focus = this.getCurrentFocus();

        for (int i = 0; i < this.voucherInputs.size(); ++i) {
            if (((EditText) this.voucherInputs.get(i)).equals(focus)) {
                return i;
            }
        }

        return -1;
    }

    public final EditText getNextInput() {
        // With nothing focused, -1 + 1 gives 0 and the first field is returned; from the last
        // field the index is out of range and null comes back.
        int idx = this.getFocusedIndex() + 1;
        return idx >= 0 && idx < this.voucherInputs.size() ? (EditText) this.voucherInputs.get(idx) : null;
    }

    public final EditText getPreviousInput() {
        // From the first field, or with no focus, the index is negative and null is returned.
        int idx = this.getFocusedIndex() - 1;
        return idx >= 0 && idx < this.voucherInputs.size() ? (EditText) this.voucherInputs.get(idx) : null;
    }

    public void showResourceAlert(int resId) {
        this.showAlert(this.getResources().getString(resId));
    }

    /**
     * Called on every text change. The fade only runs while the label is visible, and on its end
     * the label is set to View.GONE.
     */
    public void hideAlert() {
        // Clears the form's selected state that showAlert sets, whether or not the label is
        // visible.
        this.voucherInputForm.setSelected(false);
        if (this.alertLabel != null && this.alertLabel.isShown()) {
            this.alertLabel.startAnimation(this.fadeOutAnimation);
            this.fadeOutAnimation.setDuration(300L);
            this.fadeOutAnimation.setFillAfter(true);
            this.fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    VoucherActivity.this.alertLabel.setVisibility(View.GONE);
                }

                public void onAnimationRepeat(Animation animation) {
                }
            });
        }

    }

    public void showAlert(CharSequence message) {
        // Marks the form selected, which hideAlert undoes, then fades the label in over 300 ms.
        this.voucherInputForm.setSelected(true);
        this.alertLabel.setText(message);
        // fillAfter keeps the label at full opacity after the fade-in.
        this.alertLabel.setVisibility(View.VISIBLE);
        this.fadeInAnimation.setDuration(300L);
        this.fadeInAnimation.setFillAfter(true);
        this.alertLabel.startAnimation(this.fadeInAnimation);
    }

    public void redeemVoucher(String voucher) {
        // The user id goes under "key" only in encrypted form, next to the joined code under
        // "voucher_code".
        Map<String, Object> options = MapBuilder.of("key", Crypto.encrypt(AdPrefs.getUserId()), "voucher_code", voucher);
        ApiEndpoint.VOUCHER_REDEEM.requestString(this, options, this.voucherRedeemListener);
    }

    public final void requestAccount() {
        Logger3.debug(LOG_TAG, "send request account");
        AccountRefresher.getInstance(this.getApplicationContext()).requestAccount(true);
    }

    /**
     * Cuts input into consecutive pieces of chunkSize, the last one shorter when the length is not
     * a multiple: "ABCDEFGHIJ" with 4 gives "ABCD", "EFGH", "IJ". An empty string gives an empty
     * list; chunkSize must be positive for the loop to end.
     */
    public final List<String> splitByLength(String input, int chunkSize) {
        List<String> outputs = new ArrayList<>();
        int startIndex = 0;

        while (startIndex < input.length()) {
            int endIndex = Math.min(startIndex + chunkSize, input.length());
            String substring = input.substring(startIndex, endIndex);
            outputs.add(substring);
            startIndex = startIndex + chunkSize;
        }

        return outputs;
    }
}
