/*
 * Lets the user pick a height and weight from bottom-sheet lists and saves them through
 * StepProfileManager. onCreate shows the screen over the lock screen, sets the layout, calls
 * refreshContent, and then writes the stored values into the two text views. Those views are
 * assigned only in onRefreshStart, so they must be set by then. Tapping a value opens a list of
 * whole numbers with a unit suffix, and the chosen item is shown without its unit. Submitting
 * parses both texts, sets them on the manager and sends the profile; success finishes the screen,
 * and an error shows a toast.
 */
package com.braroto.moves.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.quatavo.ui.BaseActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.common.util.dialog.NbtListBottomSheetDialog;
import com.braroto.moves.R;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.AnalyticsHelper;
import unnamed.ApiEndpoint;
import unnamed.Logger2;
import unnamed.StepProfileManager;
import unnamed.ToastUtils;

public class UserProfileSettingActivity extends BaseActivity {
    public static final String TAG33 = Logger2.makeTag(UserProfileSettingActivity.class);
    public TextView heightView;
    public TextView weightView;
    public Button submitButton;

    /**
     * Picker bounds are inclusive: 130 to 210 gives 81 height items, and 30 to 130 gives 101
     * weight items.
     */
    public int minHeight = 130;
    public int maxHeight = 210;
    public int minWeight = 30;
    public int maxWeight = 130;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.showOverLockScreen();
        this.setContentView(R.layout.activity_user_profile_setting);

        refreshContent();

        StepProfileManager profileManager = StepProfileManager.getInstance(getApplicationContext());

        int height = profileManager.getHeight();
        int weight = profileManager.getWeight();

        // The text holds only the number, the same form the picker leaves after stripping the
        // unit.
        heightView.setText(String.valueOf(height));
        weightView.setText(String.valueOf(weight));
    }

    @Override
    public void onRefreshStart() {
        super.onRefreshStart();

        // 제목 설정
        setTitleRes(R.string.user_profile_height_weight_title);

        heightView = findViewById(R.id.height);
        weightView = findViewById(R.id.weight);
        submitButton = findViewById(R.id.bt_submit);
    }

    @Override
    public void onRefreshData() {
        heightView.setOnClickListener(clickListener);
        weightView.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);

        super.onRefreshData();
    }

    /**
     * Dispatches by view id. A submit tap is logged under this page's name before the profile is
     * saved.
     */
    private void handleClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_submit) {
            AnalyticsHelper.trackEvent("btn_submit", this.pageName);
            saveProfile();
        } else if (id == R.id.height) {
            showHeightPicker();
        } else if (id == R.id.weight) {
            showWeightPicker();
        }
    }

    /**
     * A field initializer runs at construction, so the listener already exists when onRefreshData
     * attaches it.
     */
    public View.OnClickListener clickListener = v -> handleClick(v);

    public final void showHeightPicker() {
        ArrayList<String> items = new ArrayList<>();
        for (int i = minHeight; i <= maxHeight; i++) {
            items.add(i + "cm");
        }

        // The current text plus "cm" is looked up to preselect an item; a stored height outside
        // 130 to 210 gives index -1.
        showPicker("키 설정", items.indexOf(heightView.getText().toString() + "cm"), items, heightView, "cm");
    }

    public final void showWeightPicker() {
        ArrayList<String> items = new ArrayList<>();
        for (int i = minWeight; i <= maxWeight; i++) {
            items.add(i + "kg");
        }

        showPicker("몸무게 설정", items.indexOf(weightView.getText().toString() + "kg"), items, weightView, "kg");
    }

    public final void showPicker(String title, int selectedIndex, ArrayList<String> items, TextView displayView, String unit) {
        NbtListBottomSheetDialog listDialog = NbtListBottomSheetDialog.Companion
                .newInstance(title, selectedIndex, items, (integer, selectedValue) -> {
                    // Strips the unit so the view holds a bare number, e.g. "172cm" becomes "172",
                    // which saveProfile can parse.
                    String displayVal = selectedValue.replace(unit, "");
                    displayView.setText(displayVal);

                    return null;
                });

        listDialog.show(getSupportFragmentManager(), "height_weight");
    }

    public final void saveProfile() {
        try {
            // user input
            int height = Integer.valueOf((String) heightView.getText());
            int weight = Integer.valueOf((String) weightView.getText());

            // local app storage
            StepProfileManager profileManager = StepProfileManager.getInstance(this);
            // Set on the manager first; saveProfile runs afterwards, and its callback decides
            // whether the screen closes.
            profileManager.setHeight(height);
            profileManager.setWeight(weight);

            // saveProfile
            profileManager.saveProfile(new ApiEndpoint.Callback2<JSONObject>() {
                @Override
                public void onError(ApiEndpoint api, VolleyError error) {
                    // On failure the screen stays open, with the picked values still shown.
                    ToastUtils.showToast(getApplicationContext(), "사용자 정보 업데이트에 실패했습니다.");
                }

                @Override
                public void onSuccess(ApiEndpoint api, JSONObject response) {
                    finish();
                }
            });
        } catch (Exception ex) {
            Logger2.debug(TAG33, "error=%s", ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

}
