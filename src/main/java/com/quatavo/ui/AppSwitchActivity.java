/*
 * Presents an account-switch screen that offers to sign in with the account of the currently
 * active service. onCreate inflates the layout, hides ads and refreshes. onRefreshStart binds the
 * views, onStartLoad fills texts and starts background work, and onRefreshData wires the buttons.
 * Cancel goes to the main flow. OK sends a switch sign-in request, and signInListener then routes
 * either to registration with the returned profile or back to the main flow. Icons of both apps
 * are built on a worker thread and posted to the main thread, where they start the Lottie
 * animation.
 */
package com.quatavo.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.quatavo.service.edition.ServiceInfo;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.auth.data.NBTUser;
import com.braroto.auth.integration.AuthRegisterActivity;
import com.braroto.moves.R;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiEndpoint;
import unnamed.AnalyticsHelper;
import unnamed.AppPrefs;
import unnamed.AppSwitchManager;
import unnamed.CryptoUtils;
import unnamed.DeviceIdProvider;
import unnamed.Logger2;
import unnamed.MapBuilder;
import unnamed.MovesAppHelper;
import unnamed.PermissionManager;
import unnamed.RoundedTransform;
import unnamed.ToastUtils;
import unnamed.UserInfo;
import unnamed.UserInfoParser;
import unnamed.UserStore;

public class AppSwitchActivity extends BaseActivity {
  public static final String TAG4 = Logger2.makeTag(AppSwitchActivity.class);

  public TextView titleLabel;
  public TextView descLabel;
  public ImageView activeServiceIcon;
  public ImageView myIcon;
  public LottieAnimationView lottieView;
  public Button cancelButton;
  public Button okButton;
  public TextView nicknameLabel;

  /**
   * Set in onStartLoad; onClick and loadAppIcons read its package name, and a null here sends
   * onClick to its catch path.
   */
  public ServiceInfo activeService;
  /**
   * Account JSON parsed from AppPrefs, used only for the nickname label.
   */
  public UserInfo labels;

  /**
   * Both outcomes hide the spinner shown by requestSwitchSignIn before routing on.
   */
  public ApiEndpoint.Callback2<String> signInListener = new ApiEndpoint.Callback2<String>() {
    @Override
    public void onError(ApiEndpoint api, VolleyError error) {
      Logger2.d(TAG4, "error=%s", error);

      ApiEndpoint.hideSpinner();
      FirebaseCrashlytics.getInstance().recordException(error);
      onSignInFailure(AppSwitchActivity.this);
    }

    @Override
    public void onSuccess(ApiEndpoint api, String response) {
      Logger2.d(TAG4, "onResponse() api=%s, response=%s", api, response);

      ApiEndpoint.hideSpinner();

      Bundle bundle = new Bundle();
      JSONObject json;
      try {
        json = new JSONObject(response);
        JSONObject options = json.getJSONObject("options");
        // Success means a 2xx status_code through integer division, e.g. 201/100 is 2 while
        // 404/100 is 4; a missing status_code takes the error branch.
        if (options.has("status_code") && (options.getInt("status_code") / 100 == 2)) {
          // process response data
          JSONArray data = json.getJSONArray("body");

          JSONObject profile;
          // Only the first body element is kept, as JSON text under profileObject; an empty body
          // passes an empty bundle on to registration.
          if(data.length() > 0) {
            profile = data.getJSONObject(0);
            bundle.putString("profileObject", profile.toString());
          }

          application.onSwitchSignIn(AppSwitchActivity.this);
          onSignInSuccess(AppSwitchActivity.this, bundle);
        } else {
          // Shows only the first server error message. Any missing key in this block throws into
          // the catch, which shows the data-processing toast and routes to failure.
          JSONArray errors = json.getJSONArray("errors");
          if (errors.length() > 0) {
            String message = errors.getJSONObject(0).getString("message");
            ToastUtils.showMessageToast(currentActivity, message);
          }

          options.getInt("status_code");

          // handling error here
          onSignInFailure(AppSwitchActivity.this);
        }
      } catch (Exception e) {
        ToastUtils.showToast(AppSwitchActivity.this, R.string.err_data_processing);
        Logger2.d(TAG4, "Exception =%s", e.getMessage());
        onSignInFailure(AppSwitchActivity.this);
      }
    }
  };

  /**
   * Runs on the main thread through handler; the animation starts only after both icons are set.
   */
  private void applyIcons(Drawable activeServiceIcon, Drawable myIcon) {
    this.activeServiceIcon.setImageDrawable(activeServiceIcon);
    this.myIcon.setImageDrawable(myIcon);

    this.lottieView.playAnimation();
  }

  /**
   * A BitmapDrawable's own bitmap is returned as is; any other drawable is drawn into a new
   * ARGB_8888 bitmap at its intrinsic size. Each side is clamped to at least 1 because drawables
   * without an intrinsic size report -1, which Bitmap.createBitmap rejects; e.g. a plain color
   * drawable yields a 1x1 bitmap.
   */
  private static Bitmap toBitmap(Drawable drawable) {
    if (drawable instanceof BitmapDrawable) {
      return ((BitmapDrawable) drawable).getBitmap();
    }
    int width = Math.max(1, drawable.getIntrinsicWidth());
    int height = Math.max(1, drawable.getIntrinsicHeight());
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, width, height);
    drawable.draw(canvas);
    return bitmap;
  }

  /**
   * Runs on the worker thread started by startIconLoading. The get() calls block until each
   * rounded bitmap is ready, so this must stay off the main thread, and the view updates go
   * through handler. A package that is not installed
   * throws here and is only logged, leaving the image views unchanged.
   */
  private void loadAppIcons() {
    try {
      PackageManager pm = getPackageManager();

      Bitmap activeServiceBitmap = toBitmap(pm.getApplicationIcon(activeService.getPackageName()));
      // The second icon comes from a fixed package name, not from activeService.
      Bitmap moveBitmap = toBitmap(pm.getApplicationIcon("com.braroto.moves"));

      BitmapPool pool = Glide.get(currentActivity).getBitmapPool();

      Resources resources = getResources();
      final Drawable activeServiceIcon = new BitmapDrawable(resources, RoundedTransform.transformAsync(pool, activeServiceBitmap, 0, 0).get());
      final Drawable myIcon = new BitmapDrawable(resources, RoundedTransform.transformAsync(pool, moveBitmap, 0, 0).get());

      handler.post(() -> applyIcons(activeServiceIcon, myIcon));
    } catch (Exception e) {
      Logger2.d(TAG4, "error=%s", e.getMessage());
    }
  }

  /**
   * Retries the sign-in only when the device id can be read; otherwise the result is ignored.
   */
  private void onPermissionResult(Map results) {
    if(DeviceIdProvider.canReadDeviceId(this)) {
      requestSwitchSignIn();
    }
  }

  /**
   * Sends both the app's device identifier and the system ANDROID_ID. nickname_enc is null for an
   * empty nickname and the encrypted nickname otherwise. The spinner is shown after the request
   * call, and signInListener hides it on either outcome.
   */
  public final void requestSwitchSignIn() {
    try {
      PermissionManager.PermissionCallback callback = this::onPermissionResult;
      String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

      final String deviceId = application.getDeviceIdentifier();
      final String nickname = UserStore.INSTANCE.getMaskedNickname();
      Map<String, Object> params = MapBuilder.of(
              "nickname", nickname,
              "nickname_enc", TextUtils.isEmpty(nickname) ? null : CryptoUtils.encrypt(nickname),
              "device_id", deviceId,
              "android_id", androidId
      );

      // request to admin
      ApiEndpoint.SWITCH_SIGN_IN.requestString(this, params, signInListener);
      ApiEndpoint.showSpinner(this);
    } catch (Exception e) {
      Logger2.d(TAG4, "error=%s", e.getMessage());
    }  }

  /**
   * Any exception stops the remaining steps, so icon loading and the lookup are skipped, and it is
   * logged and reported.
   */
  @Override
  public void onStartLoad() {
    super.onStartLoad();

    try {
      // base info
      ServiceInfo mine = ServiceInfo.fromContext(this);

      this.labels = UserInfoParser.parse(AppPrefs.getUserAccountJsonValue());
      this.activeService = AppSwitchManager.getInstance(this).getActiveService();

      this.titleLabel.setText(getString(R.string.app_switch_title));
      this.descLabel.setText(getString(R.string.app_switch_account_desc2, mine.getAppName()));
      this.okButton.setText(getString(R.string.app_switch_start, mine.getAppName()));

      // set user-label
      NBTUser.Provider provider = UserStore.INSTANCE.getProvider();
      // Quatavo-provider accounts show the Quatavo name; every other provider shows the social
      // name.
      this.nicknameLabel.setText(provider == NBTUser.Provider.QUATAVO ? labels.getNickname() : labels.getName());

      // load info here
      startIconLoading();
      reactiveLookup();
    } catch (Exception e) {
      Logger2.d(TAG4, "error=%s", e.getMessage());
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  /**
   * Both buttons share onClick, which tells them apart by view id.
   */
  @Override
  public void onRefreshData() {
    super.onRefreshData();

    // set event handlers
    cancelButton.setOnClickListener(this::onClick);
    okButton.setOnClickListener(this::onClick);
  }

  @Override
  public void onRefreshStart() {
    super.onRefreshStart();

    this.titleLabel = (TextView) findViewById(R.id.lbl_title);
    this.descLabel = (TextView) findViewById(R.id.lbl_desc);
    this.activeServiceIcon = (ImageView) findViewById(R.id.img_active_service_icon);
    this.myIcon = (ImageView) findViewById(R.id.img_my_icon);
    this.lottieView = (LottieAnimationView) findViewById(R.id.view_lottie);
    this.cancelButton = (Button) findViewById(R.id.btn_cancel);
    this.okButton = (Button) findViewById(R.id.btn_ok);
    this.nicknameLabel = (TextView) findViewById(R.id.lbl_nickname);
  }

  /**
   * A null activeService makes the analytics call throw, and the catch falls back to goToMain.
   */
  public final void onClick(View view) {
    try {
      int id = view.getId();
      if(id == R.id.btn_cancel) {
        AnalyticsHelper.trackEvent("btn_cancel", pageName, "from", activeService.getPackageName());
        goToMain();
      } else if(id == R.id.btn_ok) {
        AnalyticsHelper.trackEvent("btn_ok", pageName, "from", activeService.getPackageName());
        requestSwitchSignIn();
      }
    } catch (Exception e) {
      Logger2.d(TAG4, "error=%s", e.getMessage());
      FirebaseCrashlytics.getInstance().recordException(e);
      goToMain();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_app_switch);
    setAdVisible(false);

    refreshContent();
  }

  @Override
  public void onStart() {
    // disable the app-switch check
    checkAppSwitch = false;
    super.onStart();
  }

  /**
   * Each call starts a new plain thread running loadAppIcons.
   */
  public final void startIconLoading() {
    new Thread(this::loadAppIcons).start();
  }

  /**
   * Opens registration in ADDITIONAL sign-up mode, copying the sign-in bundle (e.g. profileObject)
   * into the intent extras when present, then finishes. finish() also runs on failure, so the
   * screen never stays open after this call.
   */
  public final void goToRegister(Bundle bundle) {
    try {
      Intent intent = MovesAppHelper.INSTANCE.createRegisterIntent(this);
      intent.putExtra("sign_up_mode", AuthRegisterActivity.Mode.ADDITIONAL);
      if(bundle != null) {
        intent.putExtras(bundle);
      }
      startActivity(intent);
      finish();
    } catch (Exception e) {
      Logger2.d(TAG4, "error=%s", e.getMessage());
      FirebaseCrashlytics.getInstance().recordException(e);
      finish();
    }
  }

  /**
   * Starts the intent from createJoinIntent and finishes; on any failure it still finishes.
   */
  public final void goToMain() {
    try {
      Intent intent = MovesAppHelper.INSTANCE.createJoinIntent(this);
      startActivity(intent);
      finish();
    } catch (Exception e) {
      Logger2.d(TAG4, "error=%s", e.getMessage());
      FirebaseCrashlytics.getInstance().recordException(e);
      finish();
    }
  }

  /**
   * Reports both device identifiers to REACTIVE_LOOKUP without a callback, so nothing in this
   * class reads the response; failures are only logged.
   */
  public final void reactiveLookup() {
    try {
      final String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
      Map<String, Object> params = MapBuilder.of(
              "device_id", application.getDeviceIdentifier(),
              "android_id", androidId
      );
      ApiEndpoint.REACTIVE_LOOKUP.request(AppSwitchActivity.this, params);
    } catch (Exception e) {
      Logger2.d(TAG4, "error=%s", e.getMessage());
    }
  }

  public static String getTag() {
    return TAG4;
  }

  /**
   * Static route used by signInListener: success goes to goToRegister with the profile bundle.
   */
  public static void onSignInSuccess(AppSwitchActivity activity, Bundle bundle) {
    activity.goToRegister(bundle);
  }

  /**
   * Static route used by signInListener: failure goes to goToMain.
   */
  public static void onSignInFailure(AppSwitchActivity activity) {
    activity.goToMain();
  }
}
