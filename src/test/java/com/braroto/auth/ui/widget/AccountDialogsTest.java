/*
 * Tests the dialog sheets of the find-account and find-account-result screens against the stub
 * server. setUp signs up one e-mail account with a known sex and birth year and drops the session.
 * find fills the search form with an e-mail, a birth year and the man option, and can ask for the
 * phone-number notice first. Each test looks up a sheet by its fragment tag, reads its text and
 * taps its buttons, then checks which activity opens and what UserStore holds. The Kakao tests add
 * a Kakao account on the server, reach its result screen, tap its sign-in button through the
 * private binding field and compare the outcome with the found account.
 */
package com.braroto.auth.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.braroto.auth.data.NBTUser;
import com.braroto.auth.ui.find.account.FindAccountActivity;
import com.braroto.auth.ui.find.result.FindAccountResultActivity;
import com.braroto.auth.ui.intro.JoinIntroSignInTest;
import com.braroto.common.widget.InputForm;
import com.braroto.moves.R;
import com.kakao.sdk.user.UserApiClient;
import com.quatavo.ui.main.MainActivity;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.AppPrefs;
import unnamed.AuthBindingBase2;
import unnamed.AuthRepository;
import unnamed.AuthSdk;
import unnamed.MovesAppHelper;
import unnamed.UserStore;

/**
 * The find-account screens' sheets: the server's error, the phone-number notice before the search, the guide for
 * an account whose e-mail is not confirmed, the refusal of a social sign-in of another account than the found one
 * (the found one's own goes on to the main screen).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDialogsTest {
    @Rule public StubServerRule server = new StubServerRule();
    /**
     * Server record of the e-mail account created in setUp; tests change its fields to steer what
     * the search and result screens show.
     */
    private Accounts.User me;

    @Before
    public void setUp() {
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AuthSdk.INSTANCE.initialize(RuntimeEnvironment.getApplication(), "5.93.0", "15.93.0", "moves",
                Collections.singletonList(NBTUser.Provider.EMAIL), null, null);
        AuthRepository.INSTANCE.signUp("finder@example.com", "secret12!", "finder", "true", "true", "false",
                NBTUser.Provider.EMAIL, null, null, null, "").blockingFirst();
        me = server.server().accounts.byEmail("finder@example.com");
        // Searches made with the man button and birth year 1992 match this profile, while the
        // error test's 1993 does not.
        me.profile.put("sex", 1);
        me.profile.put("birth_year", 1992);
        UserStore.INSTANCE.clear();
        // kept in UserStore's memory from an earlier test's agreement
        UserStore.INSTANCE.setPhoneNumberCollectionAgree(false);
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    private static FindAccountActivity find(boolean phoneNotice, String birthYear) {
        // Searches for the account created in setUp.
        return find(phoneNotice, "finder@example.com", birthYear);
    }

    private static FindAccountActivity find(boolean phoneNotice, String email, String birthYear) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindAccountActivity.class)
                .putExtras(MovesAppHelper.INSTANCE.createRegisterExtras()).putExtra("extra_phone_number_collection_notice", phoneNotice);
        FindAccountActivity a = Robolectric.buildActivity(FindAccountActivity.class, intent).setup().get();
        // Idling before filling the form lets the screen finish starting. The idle after submit
        // lets the search request and its result handling run.
        idle();
        ((InputForm) a.findViewById(R.id.email_editor)).setText(email);
        ((InputForm) a.findViewById(R.id.birth_year)).setText(birthYear);
        ((RadioButton) a.findViewById(R.id.btn_man)).setChecked(true);
        a.findViewById(R.id.submit_button).performClick();
        idle();
        return a;
    }

    private static Dialog sheet(FragmentActivity a, String tag) {
        // Fails the test when no fragment has the tag or it is not added. requireDialog then
        // throws if the fragment holds no dialog.
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no sheet " + tag, f);
        assertTrue(f.isAdded());
        return f.requireDialog();
    }

    private static String text(Dialog d, int id) {
        // The view with this id must be a TextView; any other type throws ClassCastException and a
        // missing id throws NullPointerException.
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void searchErrorSheetShowsTheServersMessageAndCloses() {
        // Birth year 1993 does not match the account, so the server answers with an error that the
        // network_error sheet shows.
        FindAccountActivity a = find(false, "1993");
        Dialog d = sheet(a, "network_error");
        // Title and body are joined, so the check passes whichever of the two holds the server's
        // message.
        String shown = text(d, R.id.title) + text(d, R.id.body);
        assertTrue(shown, shown.contains("입력하신 정보와 일치하는 계정이 없습니다."));
        assertEquals(a.getString(R.string.confirm), text(d, R.id.primary_button));

        d.findViewById(R.id.primary_button).performClick();
        idle();
        // The confirm tap removes the sheet's fragment, but the search screen stays open.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("network_error"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void phoneNumberNoticeAgreementRunsTheSearch() {
        FindAccountActivity a = find(true, "1992");
        // With the notice requested, submitting shows the sheet and starts nothing until the sheet
        // is answered.
        assertNull("searched before the notice was answered", shadowOf(a).getNextStartedActivity());
        Dialog d = sheet(a, "phone_number_collection_notice");
        assertEquals(a.getString(R.string.dialog_phone_number_collection_notice_title), text(d, R.id.title));

        d.findViewById(R.id.primary_button).performClick();
        idle();
        // Agreeing stores the agreement in UserStore and lets the search open the result screen.
        // Declining, in the next test, leaves it false, removes the sheet and searches nothing.
        assertTrue(UserStore.INSTANCE.getPhoneNumberCollectionAgree());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("no search after agreeing", next);
        assertEquals(FindAccountResultActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void declinedPhoneNumberNoticeSearchesNothing() {
        FindAccountActivity a = find(true, "1992");
        sheet(a, "phone_number_collection_notice").findViewById(R.id.secondary_button).performClick();
        idle();
        assertFalse(UserStore.INSTANCE.getPhoneNumberCollectionAgree());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(a.getSupportFragmentManager().findFragmentByTag("phone_number_collection_notice"));
    }

    /** The account this device last used is found, its e-mail never confirmed: the guide names it. */
    @Test
    public void unconfirmedAccountOfThisDeviceGetsTheSignInGuide() {
        // The stored nickname ties the found account to this device. With emailAuth left false the
        // result screen shows the guide sheet; the next test sets emailAuth to true and expects
        // none.
        UserStore.INSTANCE.setNickname(me.nickname);
        Intent results = shadowOf(find(false, "1992")).getNextStartedActivity();
        // The intent the search started is launched here, so the result screen runs with the
        // search's extras.
        FindAccountResultActivity r = Robolectric.buildActivity(FindAccountResultActivity.class, results).setup().get();
        idle();
        Dialog d = sheet(r, "unauthenticated_account_sign_in");
        assertEquals("finder@example.com", text(d, R.id.email));

        d.findViewById(R.id.primary_button).performClick();
        idle();
        assertNull(r.getSupportFragmentManager().findFragmentByTag("unauthenticated_account_sign_in"));
    }

    @Test
    public void confirmedAccountGetsNoGuide() {
        me.emailAuth = true;
        UserStore.INSTANCE.setNickname(me.nickname);
        Intent results = shadowOf(find(false, "1992")).getNextStartedActivity();
        FindAccountResultActivity r = Robolectric.buildActivity(FindAccountResultActivity.class, results).setup().get();
        idle();
        assertNull(r.getSupportFragmentManager().findFragmentByTag("unauthenticated_account_sign_in"));
    }

    /** Finds the Kakao account with this e-mail and taps its sign-in: the Kakao notice, then the Kakao login. */
    private FindAccountResultActivity kakaoSignIn(String email) throws Exception {
        // The Kakao account gets the same sex and birth year the form enters, so the search finds
        // it. Its socialKey holds the token the Kakao client returns, the same form used in the
        // sign-up tests.
        Accounts.User kakao = server.server().accounts.create("kakao", email, null, "friend");
        kakao.profile.put("sex", 1);
        kakao.profile.put("birth_year", 1992);
        kakao.socialKey = "kakao:" + UserApiClient.STAND_IN_TOKEN;
        Intent results = shadowOf(find(false, email, "1992")).getNextStartedActivity();
        FindAccountResultActivity r = Robolectric.buildActivity(FindAccountResultActivity.class, results).setup().get();
        idle();
        // binding is private and is read by reflection. getDeclaredField throws
        // NoSuchFieldException if the field is missing, which the method passes on through throws
        // Exception.
        Field binding = FindAccountResultActivity.class.getDeclaredField("binding");
        binding.setAccessible(true);
        ((AuthBindingBase2) binding.get(r)).signInButton.performClick();
        idle();
        // (the Kakao login's stand-in signs in kakao.user@example.com)
        View ok = clickableWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), r.getString(R.string.confirm));
        // If no clickable view carries the confirm text, ok is null and this click throws
        // NullPointerException.
        ok.performClick();
        idle();
        return r;
    }

    @Test
    public void foundKakaoAccountsSignInEndsOnTheMainScreen() throws Exception {
        // Finding the account whose e-mail is the one the Kakao login returns makes the sign-in
        // match the found account.
        FindAccountResultActivity r = kakaoSignIn(UserApiClient.STAND_IN_EMAIL);
        Intent next = shadowOf(r).getNextStartedActivity();
        assertNotNull("nothing opened after the sign-in", next);
        assertEquals(MainActivity.class.getName(), JoinIntroSignInTest.runToEnd(next).getComponent().getClassName());
        // The signed-in user id must be that of the server's Kakao account.
        assertEquals(server.server().accounts.byEmail(UserApiClient.STAND_IN_EMAIL).id, AppPrefs.getUser().getId());
    }

    /** A found Kakao account, signed in with another Kakao account: the sheet says it is not the chosen one. */
    @Test
    public void anotherKakaoAccountThanTheFoundOneIsRefused() throws Exception {
        // Finding a Kakao account other than the one the login returns makes the result screen
        // refuse the sign-in, so no token is stored.
        FindAccountResultActivity r = kakaoSignIn("friend@example.com");
        Dialog d = sheet(r, "not_match_account");
        assertEquals(r.getString(R.string.not_match_account_title), text(d, R.id.title));
        assertTrue(UserStore.INSTANCE.getAccessToken().isEmpty());

        d.findViewById(R.id.primary_button).performClick();
        idle();
        assertNull(r.getSupportFragmentManager().findFragmentByTag("not_match_account"));
        // Closing the refusal sheet neither signs in nor opens another screen.
        assertNull(shadowOf(r).getNextStartedActivity());
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals the given string, then
     * climbs its parents to the first one with a click listener. A match with no clickable
     * ancestor gives null for that branch, and the search goes on with later siblings.
     */
    private static View clickableWithText(View view, String text) {
        // contentEquals compares characters against any CharSequence, so styled text also matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (view != null && !view.hasOnClickListeners()) view = view.getParent() instanceof View ? (View) view.getParent() : null;
            return view;
        }
        // The instanceof check is part of the loop condition, so a leaf view that does not match
        // ends here with null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickableWithText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
