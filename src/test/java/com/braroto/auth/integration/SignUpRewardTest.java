/*
 * Runs the sign-up wizard for a new Kakao account and checks what it shows and pays. Three things
 * are covered: the progress hint bar under the pages, the coin animation dialog after the first
 * hinted step, and the welcome reward dialog after the service registration. setUp builds the
 * wizard for every test from the join intent's extras in SIGN_UP mode, so each test starts on the
 * terms page. createAccount then goes through terms, password and name, and finishWith through the
 * profile steps and the referrer code. Volley and Lottie answer off the main thread, so await
 * alternates real sleeps with looper idling until a condition holds. Amounts are checked against
 * the server's signUpReward and referralReward fields, both on the accounts and in the dialog's
 * text.
 */
package com.braroto.auth.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.braroto.auth.data.NBTUser;
import com.braroto.auth.data.SocialSignIn;
import com.braroto.common.widget.InputForm;
import com.braroto.common.widget.RadioGroupView;
import com.braroto.moves.R;
import com.kakao.sdk.user.UserApiClient;
import com.quatavo.ui.main.MainActivity;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.AuthSdk;
import unnamed.MovesAppHelper;
import unnamed.RewardDialog;

/**
 * The sign-up wizard's rewards, for a new Kakao account as SignUpActivity hands it over (SIGN_UP with the join
 * intent's steps): the coin animation (RewardLottieDialog) on the hinted steps and the welcome reward (RewardDialog)
 * the service registration pays, with or without a referrer code.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpRewardTest {
    /**
     * Its accounts, reward amounts and referral codes are read through server.server() to check
     * what the wizard paid.
     */
    @Rule public StubServerRule server = new StubServerRule();
    /**
     * Built and idled in setUp, so every test starts with the wizard already created.
     */
    private AuthRegisterActivity wizard;

    @Before
    public void setUp() {
        // The permission is granted while the telephony shadow is given no number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // no line number (Robolectric's default, and a SIM that stores none): the sign-up must not need one
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5d1e0a7c3b9f2468");
        // the main thread stays the looper's (the welcome dialog closes itself after a delay on it)
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AuthSdk.INSTANCE.initialize(RuntimeEnvironment.getApplication(), "5.93.0", "15.93.0", "moves",
                Collections.singletonList(NBTUser.Provider.EMAIL), null, null);
        // UserServiceActivity.startSocialSignUp: the join intent's extras, SIGN_UP and the Kakao account
        SocialSignIn kakao = new SocialSignIn(UserApiClient.STAND_IN_EMAIL, false);
        kakao.setExtraInfo(UserApiClient.STAND_IN_TOKEN);
        kakao.setProvider(NBTUser.Provider.KAKAO);
        // createJoinIntent gets an activity that is built but not started; only the resulting
        // intent's extras are passed on to the wizard.
        Intent join = MovesAppHelper.INSTANCE.createJoinIntent(Robolectric.buildActivity(Activity.class).get());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthRegisterActivity.class)
                .putExtras(AuthRegisterActivity.Companion.createExtras(join.getExtras(), AuthRegisterActivity.Mode.SIGN_UP,
                        null, null, kakao, null, null, null, null, null, null, null));
        wizard = Robolectric.buildActivity(AuthRegisterActivity.class, intent).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    /** Runs the main looper until [done] holds (Volley and Lottie answer from their own threads), at most ~5 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of a 50 ms sleep plus a 700 ms looper idle: up to about 5 s of wall
        // time and 70 s of looper time. It returns quietly on timeout, so each caller asserts its
        // condition afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    private View page() {
        Fragment f = wizard.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertNotNull("no wizard page", f);
        return f.requireView();
    }

    private void next() {
        View consume = wizard.findViewById(R.id.consume);
        // A disabled button would still run its listener through performClick, so enabled is
        // asserted to catch a page that refused its input.
        assertTrue("the next button is disabled", consume.isEnabled());
        consume.performClick();
        idle();
    }

    private void choose(int groupId, int index) {
        RadioGroupView group = page().findViewById(groupId);
        // Drawing once lets the group hand out its choices' click listeners before one is tapped.
        group.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        List<View> choices = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            // Flow helpers are skipped so index counts only the choice views.
            if (!(group.getChildAt(i) instanceof Flow)) choices.add(group.getChildAt(i));
        }
        choices.get(index).performClick();
        idle();
    }

    /** Terms, password and name: the account is made; returns it. */
    private Accounts.User createAccount() {
        // Agreeing to all terms, a matching password pair and a display name are the three pages
        // after which the server holds the new account.
        page().findViewById(R.id.all_check_button).performClick();
        idle();
        next();
        ((InputForm) page().findViewById(R.id.password)).setText("secret12!");
        ((InputForm) page().findViewById(R.id.confirm)).setText("secret12!");
        next();
        ((InputForm) page().findViewById(R.id.display_name)).setText("kakaowalker");
        next();
        // Looked up by the e-mail the Kakao sign-in was made with in setUp.
        Accounts.User u = server.server().accounts.byEmail(UserApiClient.STAND_IN_EMAIL);
        assertNotNull("no account made", u);
        return u;
    }

    /** The app's own steps up to the referrer code page, then the code (may be empty) and "complete". */
    private void finishWith(String referrerCode) {
        // Two choices, then two next taps reach the referrer code page, whose field is filled
        // before the last tap completes the wizard.
        choose(R.id.radio_group_view, 0);
        choose(R.id.radio_group, 1);
        next();
        next();
        ((InputForm) page().findViewById(R.id.recommend_code_input)).setText(referrerCode);
        next();
    }

    /** The bar's last label is centred on its end dot, past the bar's end: it is drawn whole. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void lastProgressLabelIsDrawnWhole() {
        // The hint bar's children end with a dot and then its label, so the last child is the
        // final step's label.
        ViewGroup hints = wizard.findViewById(R.id.hint);
        View label = hints.getChildAt(hints.getChildCount() - 1);
        // Checking the text confirms the child taken really is that label.
        assertEquals("100캐시", ((TextView) label).getText().toString());
        View root = wizard.getWindow().getDecorView();
        // NATIVE graphics and a 360dp xhdpi screen make the draw produce real pixels at a fixed
        // width, 720 px at density 2.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        int[] at = new int[2];
        label.getLocationInWindow(at);
        int[] bar = new int[2];
        View progress = wizard.findViewById(R.id.progress_label_view);
        progress.getLocationInWindow(bar);
        // The label must end inside the window's width.
        assertTrue("the label fits on the screen", at[0] + label.getWidth() <= root.getWidth());
        int inked = 0;
        // Scans only the strip from the bar's right edge to the label's right edge, over the
        // label's height; a non-white pixel there means the part past the bar was drawn, not
        // clipped. With the bar ending at x=680 and the label at x=700, columns 680 to 699 are
        // checked.
        for (int x = bar[0] + progress.getWidth(); x < at[0] + label.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + label.getHeight(); y++) {
                if (screen.getPixel(x, y) != Color.WHITE) inked++;
            }
        }
        assertTrue("the label is cut at the bar's end", inked > 0);
    }

    /** A hint's label sits 6dp below its dot. */
    @Test
    public void progressLabelKeepsItsGapBelowTheDot() {
        ViewGroup hints = wizard.findViewById(R.id.hint);
        View label = hints.getChildAt(hints.getChildCount() - 1);
        View dot = hints.getChildAt(hints.getChildCount() - 2);
        // 6dp at the device's density: at Robolectric's default mdpi, density 1.0, the gap must be
        // 6 px; at xhdpi it would be 12 px.
        assertEquals(Math.round(6 * wizard.getResources().getDisplayMetrics().density), label.getTop() - dot.getBottom());
    }

    @Test
    public void hintedStepsPlayTheCoinAnimation() throws InterruptedException {
        // Before any step is passed, the latest dialog is not a coin animation.
        assertFalse(ShadowDialog.getLatestDialog() instanceof RewardLottieDialog.LottieAlertDialog);
        page().findViewById(R.id.all_check_button).performClick();
        idle();
        next();
        // step 1 (password) is the first hinted one: its coin animation plays, then the dialog closes
        Dialog coins = ShadowDialog.getLatestDialog();
        assertTrue("no coin animation on step 1", coins instanceof RewardLottieDialog.LottieAlertDialog);
        // A non-null composition shows the animation was loaded into the view.
        assertNotNull(((LottieAnimationView) coins.findViewById(R.id.animation_view)).getComposition());
        // Waits for the dialog to close itself after playing, which happens off the looper alone.
        await(() -> !coins.isShowing());
        assertFalse("the animation dialog stays after it played", coins.isShowing());
        // The dialog's fragment, tagged reward_lottie, must be gone too, not just hidden.
        assertNull(wizard.getSupportFragmentManager().findFragmentByTag("reward_lottie"));
    }

    @Test
    public void registrationShowsTheWelcomeRewardAndOpensTheMainScreen() throws InterruptedException {
        Accounts.User u = createAccount();
        finishWith("");
        // Waits for both: the server has recorded the registration and the welcome dialog is the
        // latest one.
        await(() -> u.serviceRegistered && ShadowDialog.getLatestDialog() instanceof RewardDialog);
        assertTrue("not registered", u.serviceRegistered);
        // Without a referrer code the new account's balance is exactly the sign-up reward.
        assertEquals(server.server().signUpReward, u.currentSave);
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertEquals(String.valueOf(server.server().signUpReward),
                ((TextView) welcome.findViewById(R.id.reward_text_view)).getText().toString());
        // The hand-over to MainActivity is already recorded before the dialog's own close delay is
        // run.
        Intent main = shadowOf(wizard).getNextStartedActivity();
        assertNotNull("the wizard did not hand over", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // it closes itself
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(welcome.isShowing());
    }

    @Test
    public void referrerCodeRewardsBothAndAWrongOneIsAskedAgain() throws InterruptedException {
        // The friend's referralCode is what the second attempt enters.
        Accounts.User friend = server.server().accounts.create("email", "friend@example.com", "secret12!", "friend");
        Accounts.User u = createAccount();
        // NOPE1 is expected to match no account's code, so the first try is refused.
        finishWith("NOPE1");
        await(() -> wizard.getSupportFragmentManager().findFragmentByTag("additional_info_referrer_dialog") != null);
        assertNotNull("no re-enter dialog", wizard.getSupportFragmentManager().findFragmentByTag("additional_info_referrer_dialog"));
        assertFalse(u.serviceRegistered);
        // Nothing registered and the balance still 0: a refused code pays no part of the reward.
        assertEquals(0, u.currentSave);

        ((InputForm) page().findViewById(R.id.recommend_code_input)).setText(friend.referralCode);
        next();
        await(() -> u.serviceRegistered && ShadowDialog.getLatestDialog() instanceof RewardDialog);
        int both = server.server().referralReward;
        // Each side gets referralReward, the new user on top of signUpReward: with 100 and 50, for
        // instance, the new account holds 150 and the friend 50.
        assertEquals(server.server().signUpReward + both, u.currentSave);
        assertEquals(both, friend.currentSave);
        // The welcome dialog shows the combined amount, not only the sign-up part.
        assertEquals(String.valueOf(server.server().signUpReward + both),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.reward_text_view)).getText().toString());
    }
}
