/*
 * Startup screen that works out where a launch should go and sends the user there. onCreate builds
 * the views and handles a notification launch. It also shows lock-screen widgets when the service
 * can be recovered, loads the splash image and starts the ad-id and deferred app-link fetches.
 * Each onStart posts a permission check; once that passes, onReadyForAd calls proceedToNextScreen,
 * either at once or after a config fetch and a one-second minimum since startTime.
 * proceedToNextScreen opens an in-app link, join, register or overlay-permission screen, or chains
 * a token sign-in into a reactive sign-in request whose boolean result picks the screen. The
 * finished flag and signInDisposable stop repeat calls from starting a second navigation or
 * sign-in.
 */
package com.quatavo.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quatavo.AbstractMainApplication;
import com.quatavo.MainApplication;
import com.facebook.applinks.AppLinkData;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.auth.data.NBTUser;
import com.braroto.auth.integration.AuthRegisterActivity;
import com.braroto.quatavo.lockscreen.widget.DateTimeWidget;
import com.braroto.quatavo.lockscreen.widget.SlideSelector;
import com.braroto.quatavo.network.NetworkUsageReceiver;
import com.braroto.moves.R;
import com.braroto.network.RetrofitException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiEndpoint;
import unnamed.AppConfigStore2;
import unnamed.AppPrefs;
import unnamed.AdIdHelper;
import unnamed.AdIdManager;
import unnamed.AnalyticsHelper;
import unnamed.AssetReader;
import unnamed.AuthRepository;
import unnamed.AuthSdk;
import unnamed.CryptoUtils;
import unnamed.DeviceIdProvider;
import unnamed.InAppLinkHandler;
import unnamed.InstallReferrerManager;
import unnamed.Logger2;
import unnamed.MapBuilder;
import unnamed.MovesAppHelper;
import unnamed.PermissionManager;
import unnamed.AccountRefresher;
import unnamed.UserInfo;
import unnamed.UserInfoParser;
import unnamed.UserStore;
import unnamed.WindowStyleKt;
import unnamed.WindowUtilsKt;
import unnamed.AdManager;

public class PrepareActivity extends BaseActivity {

	public ImageView splashLogo;
	public View contentView;
	public LottieAnimationView loadingAnimation;
	/**
	 * Holds the token sign-in subscription; while it is live, proceedToNextScreen returns without
	 * starting another, and onDestroy disposes it.
	 */
	public Disposable signInDisposable;

	public final String logTag = Logger2.makeTag(PrepareActivity.class);
	/**
	 * Built with no looper argument, so it posts to the looper of the thread that constructs the
	 * activity; runAfterMinimumDelay queues its deferred work here.
	 */
	public Handler delayHandler = new Handler();
	public int firstTab;
	/**
	 * Set in onCreate and measured against in runAfterMinimumDelay, so the one-second minimum
	 * counts from activity creation.
	 */
	public long startTime;
	public FrameLayout widgetFrame;
	/**
	 * Set by finish(); proceedToNextScreen checks it so delayed or repeated calls after finishing
	 * do nothing.
	 */
	public boolean finished = false;

	/**
	 * Callback for the deferred app-link fetch; with no link data or no target URI nothing is
	 * saved, and a URI without a referrer parameter passes null on to saveReferrer.
	 */
	public static void storeReferrer(AppLinkData appLinkData) {
		// Read referrer from FB deferred deepLink
		if(appLinkData != null && appLinkData.getTargetUri() != null) {
			String referrer = appLinkData.getTargetUri().getQueryParameter("referrer");
			InstallReferrerManager.instance.saveReferrer(referrer);
		}
	}

	/**
	 * Runs 250 ms after every onStart; when PermissionActivity is opened this activity stays
	 * alive, so coming back restarts it and the check runs again.
	 */
	private void checkPermissionAndProceed() {

		if(!DeviceIdProvider.hasPermission(this)) {
			Intent requestIntent = new Intent(this, PermissionActivity.class);
			requestIntent.putExtra("activity_transition_style", 4);
			startActivity(requestIntent);
		}
		else {
			onReadyForAd();
		}

	}

	/**
	 * The emitter is completed later by the request callbacks in requestReactiveSignIn, not here.
	 */
	private void requestSignInForUser(NBTUser user, ObservableEmitter<Boolean> emitter) throws Exception {
		requestReactiveSignIn(emitter, user.getNickname());
	}

	/**
	 * false means the reactive sign-in failed and startup falls back to the in-app link; true
	 * refreshes the account if no session exists, then opens registration when the stored user has
	 * no positive id, or the in-app link otherwise.
	 */
	private void onReactiveSignInResult(Boolean loggedIn) throws Exception {
		if(!loggedIn) {
			finishWithInAppLink();
		}
		else {
			if(!MainApplication.getInstance().isSessionInitialized()) {
				MainApplication.getInstance().setSessionExpired(false);
				AccountRefresher.getInstance(this).refresh();
			}

			AbstractMainApplication.refreshConfig();

			UserInfo userInfo = AppPrefs.getUser();
			Intent intent;
			if (userInfo == null || userInfo.getId() <= 0) {
				// This join intent is not started; it becomes the cancel_intent of the register
				// screen in ADDITIONAL mode.
				intent = MovesAppHelper.INSTANCE.createJoinIntent(this);
				intent = MovesAppHelper.INSTANCE
						.createRegisterIntent(this)
						.putExtra("sign_up_mode", AuthRegisterActivity.Mode.ADDITIONAL)
						.putExtra("cancel_intent", intent)
						.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} else {
				finishWithInAppLink();
			}
			finish();
		}
	}

	/**
	 * Only a RetrofitException with response code 401 or 403 expires the session and opens the
	 * join screen; other codes, other exception types (the cast throws and is swallowed) or a
	 * missing response all fall back to the in-app link.
	 */
	private void onReactiveSignInError(Throwable e) throws Exception {
		int code;
		try {
			code = ((RetrofitException)e).getResponse().code();
			if(code == 401 || code == 403) {
				MainApplication.getInstance().setSessionExpired(true);

				Intent intent = MovesAppHelper.INSTANCE.createJoinIntent(this);
				startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
				finish();
				return;
			}
		}
		catch (Exception e1) {}

		finishWithInAppLink();
	}

	/**
	 * Observable.create defers the request until concatMap subscribes, so each user from the token
	 * sign-in gets one reactive request, run in order.
	 */
	private ObservableSource<Boolean> createSignInObservable(NBTUser user) throws Exception {
		return Observable.create(emitter -> {
			requestSignInForUser(user, emitter);
		});
	}

	public final void proceedAfterDelay() {
		runAfterMinimumDelay(1000, this::proceedToNextScreen);
	}

	/**
	 * Fetches config in the background first; its callback then waits until at least 1000 ms have
	 * passed since startTime before routing.
	 */
	public final void scheduleDelayedProceed() {
		AppConfigStore2.fetchInBackground(this::proceedAfterDelay);
	}

	/**
	 * Three routes: a stored user id with a refresh token and an active account recovers the
	 * service; a user id without those runs the two-step sign-in; no user id goes to join, through
	 * the overlay-permission screen when drawing over other apps is not allowed.
	 */
	public void proceedToNextScreen() {
		if(finished)
			return;

		try {

			String nickname = AppPrefs.getUserId();

			Intent intent;
			// User is known and the service can be recovered
			if (!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(UserStore.INSTANCE.getRefreshToken()) && !AppPrefs.isInactive()) {

				Logger2.log(logTag, "recover service");

				if (!MainApplication.getInstance().isSessionInitialized()) {
					MainApplication.getInstance().setSessionExpired(false);
					AccountRefresher.getInstance(this).refresh();
				}

				AbstractMainApplication.refreshConfig();

				UserInfo userInfo = AppPrefs.getUser();
				// Recovered session but no valid stored user: open registration in ADDITIONAL mode
				// with join as its cancel target.
				if (userInfo == null || userInfo.getId() <= 0) {
					intent = MovesAppHelper.INSTANCE.createJoinIntent(this);
					intent = MovesAppHelper.INSTANCE
							.createRegisterIntent(this)
							.putExtra("sign_up_mode", AuthRegisterActivity.Mode.ADDITIONAL)
							.putExtra("cancel_intent", intent);
				} else {
					finishWithInAppLink();
					return;
				}

			}
			else {
				Logger2.log(logTag, "preparingDone nickname = " + nickname);
				if (!TextUtils.isEmpty(nickname)) {
					// A sign-in already in flight owns the navigation, so a second call must not
					// start another.
					if (signInDisposable != null && !signInDisposable.isDisposed())
						return;

					AuthSdk.INSTANCE.setExtraInfo(DeviceIdProvider.getDeviceId(this));

					signInDisposable = AuthRepository.INSTANCE
							.signInWithToken()
							.concatMap(this::createSignInObservable)
							.subscribe(
								this::onReactiveSignInResult,
								this::onReactiveSignInError
							);

					// Navigation happens later in onReactiveSignInResult or onReactiveSignInError.
					return;
				}
				else if(PermissionManager.INSTANCE.canDrawOverlays(this)) {
					intent = MovesAppHelper.INSTANCE.createJoinIntent(this);
				}
				else {
					Intent next = MovesAppHelper.INSTANCE.createJoinIntent(this);
					intent = new Intent(this, OverlayPermissionActivity.class);
					// OverlayPermissionActivity receives the join intent as its next step.
					intent.putExtra("extra_next_intent", next);
				}

			}
			// These flags clear any existing copies of the target above it in the task before it
			// opens.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
		} catch (Exception e) {
			// A failure here is only logged; the activity stays on screen without navigating.
			Logger2.logFormat(logTag, "error=%s", e.getMessage());
		}
	}

	/**
	 * The inner catch handles errors raised while building the request by showing the bundled
	 * splash; the outer one catches OutOfMemoryError and reports it to Crashlytics.
	 */
	public void loadSplashImage() {
		try {
			try {
				String url = AppConfigStore2.getSplashImage();
				Glide.with(this).load(url)
						.fitCenter()
						.dontTransform()
						.placeholder(R.drawable.img_splash)
						.listener(new RequestListener<Drawable>() {
							@Override
							public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
								// Returning false leaves Glide to apply its default failure
								// handling.
								return false;
							}

							@Override
							public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
								String color =  AppConfigStore2.getImageSplashBgColor();
								// Once the remote image is ready, the screen background takes the
								// configured splash colour.
								contentView.setBackgroundColor(Color.parseColor(color));
								return false;
							}
						})
						.into(splashLogo);
			} catch (Exception e) {
				Logger2.logFormat(logTag, "error=%s", e.getMessage());
				splashLogo.setBackgroundResource(R.drawable.img_splash);
			}
		} catch (OutOfMemoryError e) {
			Logger2.logFormat(logTag, "error=%s", e.getMessage());
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	public final void requestReactiveSignIn(final ObservableEmitter<Boolean> emitter, String nickname) {
		// nickname_enc is null for an empty nickname, and is_forced is sent as the string "true".
		Map<String, Object> params = MapBuilder.of(
				"nickname", nickname,
				"device_id", MainApplication.getInstance().getDeviceIdentifier(),
				"nickname_enc", TextUtils.isEmpty(nickname)?null:CryptoUtils.encrypt(nickname),
				"android_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
				"is_forced", "true"
				);

		ApiEndpoint.REACTIVE_SIGN_IN.requestString(this, params, new ApiEndpoint.Callback2<String>() {
			@Override
			public void onSuccess(ApiEndpoint endpoint, String responseJson) {
				Logger2.log(logTag, "requestReactiveSignIn response " + responseJson);
				try {
					JSONObject response = new JSONObject(responseJson);
					JSONObject options = response.getJSONObject("options");
					if(options.has("status_code")) {
						int statusCode = options.getInt("status_code");
						// Integer division accepts any 2xx code: 204/100 is 2, but 302/100 is 3
						// and is refused.
						if(statusCode / 100 == 2) {
							JSONArray responseBody = response.getJSONArray("body");
							// Only the first element of body is read; an empty array counts as
							// failure.
							if (responseBody.length() > 0) {
								JSONObject userObject = responseBody.getJSONObject(0);

								Logger2.log(logTag, "requestReactiveSignIn userObject " + userObject.toString());
								UserInfo mUserInfo = UserInfoParser.fromJson(userObject);

								// Save user info to prefs
								AppPrefs.saveUser(mUserInfo);

								// Cash button
								AppPrefs.setCashButtonEnabled(true);
								// Clears any lock-screen suspension and the skin-change prompt for
								// the newly signed-in user.
								AppPrefs.setSuspendLockscreenUntil(0);
								AppPrefs.setSuspendLockscreenUntilReboot(false);
								AppPrefs.setCashButtonSkinChangeQuestion(false);

								// Trigger an request of upload ad-id
								AdIdManager.setUploadRequired(true);
								// Resetting the last upload time and uploaded flag before
								// requestUpload makes the ad-id upload happen again for this user.
								AdIdManager.setLastUploadTime(0);
								AdIdManager.setUploaded(false);
								AdIdManager.requestUpload();

								AnalyticsHelper.updateUserInfo();

								AdManager.getInstance().refreshAdsIfNeeded(PrepareActivity.this, true);

								NetworkUsageReceiver.sendPredownloadEvent("IR:requestReactiveSignIn");
								// fetch data that may need after re-sign-in immediately.
								MainApplication.getInstance().prefetchData();

								AccountRefresher.getInstance(PrepareActivity.this).refresh();
								MainApplication.getInstance().setSessionExpired(false);
								MovesAppHelper.INSTANCE.startLockScreenService();
								// Each path emits exactly one value and completes; this return
								// skips the false emission below.
								emitter.onNext(true);
								emitter.onComplete();
								return;
							}
						}
					}
				} catch (Exception e) {
					Logger2.logFormat(logTag, "Exception =%s", e.getMessage());
				}
				// Reached for a missing status_code, a non-2xx code, an empty body or any parse
				// exception.
				emitter.onNext(false);
				emitter.onComplete();
			}

			@Override
			public void onError(ApiEndpoint endpoint, VolleyError error) {
				Logger2.log(logTag, "requestReactiveSignIn onErrorResponse " + error);
				emitter.onNext(false);
				emitter.onComplete();
			}
		});
	}

	/**
	 * Runs now if enough time has passed, otherwise posts for the remainder; e.g. 300 ms after
	 * startTime with a 1000 ms minimum, it posts with a 700 ms delay.
	 */
	public final void runAfterMinimumDelay(long minimumDelayMillis, Runnable runnable) {
		long now = System.currentTimeMillis();
		long elapsed = now - startTime;
		if(elapsed >= minimumDelayMillis) {
			runnable.run();
		}
		else {
			delayHandler.postDelayed(runnable, minimumDelayMillis-elapsed);
		}
	}

	/**
	 * Returns true only after starting the notification's target and finishing. noti_option must
	 * be JSON with a "uri" on the app's own csld scheme, which opens in this app only; any other
	 * target is not opened and normal startup continues. action, when present, must be JSON with
	 * a "cmd". Any failure is recorded and normal startup continues.
	 */
	public final boolean handleNotificationOption() {

		try {
			if (getIntent().hasExtra("noti_option")) {
				String key = getIntent().getStringExtra("key");
				String type = getIntent().getStringExtra("type");
				String notiOption = getIntent().getStringExtra("noti_option");
				String action = getIntent().getStringExtra("action");

				JSONObject notiOptionJson = new JSONObject(notiOption);
				Uri uri = Uri.parse(notiOptionJson.getString("uri"));
				if (!"csld".equalsIgnoreCase(uri.getScheme())) {
					return false;
				}
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.setPackage(getPackageName());
				intent.putExtra("key", key);
				intent.putExtra("type", type);
				if (!TextUtils.isEmpty(action)) {
					JSONObject actionObj = new JSONObject(action);
					intent.putExtra("cmd", actionObj.getString("cmd"));
				}
				startActivity(intent);
				finish();
				return true;
			}
		} catch (Throwable e){
			FirebaseCrashlytics.getInstance().recordException(e);
		}
		return false;
	}

	public final void finishWithInAppLink() {
		// Passes the launch intent's data URI, which may be null, to the in-app link handler
		// before closing.
		InAppLinkHandler.handle("inapp", getIntent().getData());
		finish();
	}

	@Override
	public void onReadyForAd() {
		firstTab = getIntent().getIntExtra("firstTab", 0);

		AuthSdk.INSTANCE.setExtraInfo(DeviceIdProvider.getDeviceId(this));

		// An empty user id means the user has not signed up yet, so routing waits for the config
		// fetch and the minimum delay.
		if(TextUtils.isEmpty(AppPrefs.getUserId())) {
			// In the case that sign-up not done yet, we can take time a little longer.
			scheduleDelayedProceed();
		}
		else {
			proceedToNextScreen();
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Set after super.finish() so any queued proceedToNextScreen call that runs later stops at
		// its first check.
		finished = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_prepare);
		super.onCreate(savedInstanceState);
		WindowStyleKt.setFullScreen(this, true);
		WindowStyleKt.setLightStatusBars(this, false);
		setAdPosition(4);
		splashLogo = (ImageView)findViewById(R.id.img_intro_logo);
		contentView = findViewById(R.id.content_view);
		loadingAnimation = findViewById(R.id.loading_lottie);
		widgetFrame = findViewById(R.id.widget_frame_layout);

		// Starting point for the minimum splash time in runAfterMinimumDelay.
		startTime = System.currentTimeMillis();

		// A handled notification target has already started, so the rest of the setup is skipped.
		if(handleNotificationOption()) {
			finish();
			return;
		}

		// Launches marked with the noti extra remove the notification with id 300000.
		if(getIntent().getBooleanExtra("noti", false)) {
			NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
			notificationManager.cancel(300000);
		}

		// Lock-screen widgets are only shown when a refresh token exists and the account is not
		// inactive, the same test as the recovery route minus the user id.
		if (shouldRecoverService()) {
			animateLockScreenGroup();
			addDateTimeWidget();
			addSlideSelector();
		}

		loadSplashImage();

		AdIdHelper.initAdId();
		AuthSdk.INSTANCE.fetchAdvertisingId();

		AssetReader.load(this);

		AppLinkData.fetchDeferredAppLinkData(this, PrepareActivity::storeReferrer);

		// Keep the widgets clear of the status bar and the navigation bar
		int statusBarHeight = WindowUtilsKt.getStatusBarHeight(this);
		// The navigation bar height is only read on API 30 (R) and above; older versions get no
		// bottom padding.
		int navigationBarHeight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? (int) WindowUtilsKt.getNavigationBarHeight(this) : 0;
		widgetFrame.setPadding(0, statusBarHeight, 0, navigationBarHeight);
	}

	/**
	 * true needs both a non-empty refresh token and an account that is not inactive.
	 */
	public final boolean shouldRecoverService() {
		return !TextUtils.isEmpty(UserStore.INSTANCE.getRefreshToken()) && !AppPrefs.isInactive();
	}

	public final void addDateTimeWidget() {
		DateTimeWidget dateTimeWidget = new DateTimeWidget(this, null);
		dateTimeWidget.setId(View.generateViewId());

		widgetFrame.addView(dateTimeWidget, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT
		));
	}

	public final void addSlideSelector() {
		SlideSelector slideSelector = new SlideSelector(this);
		slideSelector.setId(View.generateViewId());

		// refresh() runs before the selector is attached to the frame.
		slideSelector.refresh();

		widgetFrame.addView(slideSelector, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT
		));
	}

	/**
	 * Each view in the group gets alpha 0 before the group becomes visible, so they all fade in
	 * together over 500 ms instead of first appearing at full opacity.
	 */
	public final void animateLockScreenGroup() {
		ArrayList<Animator> lockScreenAnimations = new ArrayList<>();
		Group lockScreenGroup = findViewById(R.id.lock_screen_group);
		for(int id : lockScreenGroup.getReferencedIds()) {
			View referencedView = findViewById(id);
			referencedView.setAlpha(0.0f);

			Animator fadeInAnimation = ObjectAnimator.ofFloat(
					referencedView,
					View.ALPHA,
					0.0f,
					1.0f
			).setDuration(500);

			lockScreenAnimations.add(fadeInAnimation);
		}

		lockScreenGroup.setVisibility(View.VISIBLE);

		AnimatorSet fadeInSet = new AnimatorSet();
		fadeInSet.playTogether(lockScreenAnimations);
		fadeInSet.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(signInDisposable != null) {
			// Cancels a sign-in still in flight, so its callbacks do not start screens after the
			// activity is gone.
			signInDisposable.dispose();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The Lottie animation pauses while the screen is hidden and resumes in onResume.
		loadingAnimation.pauseAnimation();
	}

	@Override
	public void onResume() {
		super.onResume();
		loadingAnimation.resumeAnimation();
	}

	@Override
	public void onStart() {
		actionBarVisible = false;
		checkAppSwitch = false;
		overlayPermissionRequired = false;
		super.onStart();
		// Posted on every start, so the permission check also runs again after returning from
		// PermissionActivity.
		delayHandler.postDelayed(this::checkPermissionAndProceed, 250);
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
