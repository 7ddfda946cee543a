/*
 * Drives the main screen under Robolectric against a stub server that a JUnit rule supplies to
 * each test. Most tests seed the server's popup_notices, interactions and lotties tables, open
 * MainActivity, wait for the fragment under a known tag, and then act on the notice dialog, its
 * JavaScript bridge or the micro interaction fragment. signIn stores a signed-in account and its
 * tokens and makes Lottie run its tasks inline before every test, and restoreLottie puts the
 * executor back afterwards. Results are read from the web view's shadow, the stub server's tables,
 * the activities started and the interaction kept in local storage.
 */
package com.quatavo.ui.main;

import static com.quatavo.ui.GameTestSupport.firstView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieTask;
import com.braroto.moves.R;
import com.braroto.quatavo.service.gcm.NbtGcmListenerService;
import com.google.firebase.messaging.RemoteMessage;
import com.quatavo.ui.GameTestSupport;
import com.quatavo.ui.webview.QuatavoWebViewActivity;
import com.quatavo.ui.widget.MicroInteractionFragment;
import com.quatavo.ui.widget.NbtNoticeWebViewDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import io.reactivex.schedulers.Schedulers;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.AppPrefs;
import unnamed.MainLocalDataSource;
import unnamed.MicroInteraction2;
import unnamed.NoticePopup;
import unnamed.UserInfo;
import unnamed.UserStore;

/**
 * The main screen's popups as MainViewModel.loadData leads to them: the server's popup notice in its web dialog,
 * then (once it is closed) the server's micro interaction.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPopupsTest {
    /**
     * The url of the seeded notice row; the first test expects the dialog's web view to have
     * loaded exactly this address.
     */
    private static final String NOTICE_PAGE = "http://127.0.0.1:18080/app_notice?id=31";

    /**
     * JUnit makes a new rule instance for each test; the tests seed and read its server's tables
     * and accounts.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    private Application app;
    /**
     * Holds Lottie's own executor so restoreLottie can put it back; without that, later test
     * classes would keep running Lottie tasks inline.
     */
    private Executor lottieExecutor;

    @Before
    public void signIn() {
        // The animation is fetched on the test's thread while this test's server runs: a fetch still under way at
        // the end of a test would hand its failure (server gone) to the next test that asks the same address.
        lottieExecutor = LottieTask.EXECUTOR;
        // Runnable::run runs each task at once on the calling thread, so the fetch has finished
        // before the call that started it returns.
        LottieTask.EXECUTOR = Runnable::run;
        app = RuntimeEnvironment.getApplication();
        // Granted up front so any check of this permission passes without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A fixed device id; aMembersRecommendationLeadsToTheSuccessPage expects the server to
        // record this same value as device_id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // Creates the account on the stub server; the lines below copy it into the app's stored
        // user and token store so the app's requests go out as this account.
        Accounts.User u = server.server().accounts.create("email", "pop@example.com", "secret12!", "Pop");
        UserInfo info = new UserInfo();
        info.setId((int) u.id);
        info.setNickname(u.nickname);
        info.setEmail(u.email);
        AppPrefs.saveUser(info);
        // Both tokens are issued by the stub server for this account, so the server accepts them.
        UserStore.INSTANCE.setRefreshToken(server.server().accounts.newRefreshToken(u));
        UserStore.INSTANCE.setAccessToken(server.server().accounts.newAccessToken(u));
        UserStore.INSTANCE.setNickname(u.nickname);
    }

    @After
    public void restoreLottie() {
        LottieTask.EXECUTOR = lottieExecutor;
    }

    /**
     * Builds an ordered map from alternating key/value arguments, e.g. row("id", 31, "name",
     * "spring") gives {id=31, name=spring}. Each key must be a String, and an odd count of
     * arguments throws ArrayIndexOutOfBoundsException when reading the last value.
     */
    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Polls up to 100 times: each round advances the main looper's clock by 100 ms and runs what
     * is due, checks done, then sleeps 30 ms of real time so background work such as server calls
     * can progress. After 100 failed rounds (10 s of looper time, about 3 s of sleeping) it throws
     * an AssertionError naming what.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return;
            Thread.sleep(30);
        }
        throw new AssertionError("no " + what);
    }

    /**
     * setup() takes the activity through create, start and resume before it is returned.
     */
    private MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("from", "inapp")).setup().get();
    }

    /**
     * Waits for a fragment with this tag to be registered, then idles the looper once more so work
     * posted while it was being shown runs before the fragment is returned.
     */
    private static Fragment awaitShown(MainActivity main, String tag) throws InterruptedException {
        await(tag, () -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Seeds notice 31 pointing at NOTICE_PAGE; the tests use displayType to choose the dialog's
     * buttons, 1 for "not today" and 3 for agree/disagree.
     */
    private void serveNotice(int displayType) {
        server.server().table("popup_notices").add(row("id", 31, "name", "spring", "url", NOTICE_PAGE,
                "display_type", displayType));
    }

    /**
     * Seeds interaction 7, whose animation address is the stub server's lottie path for 7.json,
     * plus a lotties row holding a minimal animation with no layers for that name. The tests use
     * frameType "2" for the seven-day frame and "1" for a far-off "do not show".
     */
    private void serveInteraction(String frameType) {
        server.server().table("interactions").add(row("id", 7, "landing_url", "csld://quest", "lottie",
                "http://127.0.0.1:18080/lottie/7.json", "frame_type", frameType));
        server.server().table("lotties").add(row("name", "7.json",
                "json", "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":100,\"h\":100,\"layers\":[]}"));
    }

    private static ShadowWebView pageOf(NbtNoticeWebViewDialog notice) {
        // The dialog's first WebView under its window's decor view; its shadow records loaded urls
        // and registered JavaScript interfaces.
        WebView web = firstView(notice.getDialog().getWindow().getDecorView(), WebView.class);
        assertNotNull(web);
        return shadowOf(web);
    }

    @Test
    public void theNoticeShowsItsPageAndClosingItBringsTheMicroInteraction() throws Exception {
        serveNotice(2);
        serveInteraction("1");

        MainActivity main = openMain();
        NbtNoticeWebViewDialog notice = (NbtNoticeWebViewDialog) awaitShown(main, "popup_notice");
        ShadowWebView page = pageOf(notice);
        assertEquals(NOTICE_PAGE, page.getLastLoadedUrl());
        // The page's script reaches the app's bridges, so a secure page may not pull in plain http content.
        WebView web = firstView(notice.getDialog().getWindow().getDecorView(), WebView.class);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // The page closes itself through the bridge the dialog registers under its class name.
        NbtNoticeWebViewDialog.PopupNoticeJavascriptInterface bridge =
                (NbtNoticeWebViewDialog.PopupNoticeJavascriptInterface) page.getJavascriptInterface("PopupNoticeJavascriptInterface");
        // Called directly on the bridge object, as the page's script would call it.
        bridge.closePopup();

        assertTrue(awaitShown(main, "micro_interaction") instanceof MicroInteractionFragment);
    }

    /** "Not today" (display type 1, the dialog's second button) keeps the notice away for the rest of the day. */
    @Test
    public void aNoticeHiddenForTodayIsNotShownAgain() throws Exception {
        serveNotice(1);
        // Seeded so the second main screen has an interaction to wait for; its arrival shows
        // loading went past the notice step without a notice.
        serveInteraction("0");
        MainActivity main = openMain();
        NbtNoticeWebViewDialog notice = (NbtNoticeWebViewDialog) awaitShown(main, "popup_notice");
        // The second button of a display type 1 notice is the "not today" choice.
        notice.getDialog().findViewById(R.id.secondary_button).performClick();
        // The choice is recorded under notice id 31 as soon as the button is clicked.
        assertTrue(NoticePopup.Store.instance().isHidden(31));

        // A new main screen reads the same store, so notice 31 is skipped this time.
        MainActivity again = openMain();
        awaitShown(again, "micro_interaction");
        assertNull(again.getSupportFragmentManager().findFragmentByTag("popup_notice"));
    }

    /**
     * A link of the notice page (WebBridge.internallLink) opens the app's web page screen and closes the notice;
     * another action of the page within a second of it is refused.
     */
    @Test
    public void theNoticePagesLinkOpensTheWebPageScreen() throws Exception {
        serveNotice(0);
        MainActivity main = openMain();
        NbtNoticeWebViewDialog notice = (NbtNoticeWebViewDialog) awaitShown(main, "popup_notice");
        NbtNoticeWebViewDialog.PopupNoticeJavascriptInterface bridge = (NbtNoticeWebViewDialog.PopupNoticeJavascriptInterface)
                pageOf(notice).getJavascriptInterface("PopupNoticeJavascriptInterface");

        // true means the bridge took the link.
        assertTrue(bridge.internallLink("http://127.0.0.1:18080/app_notice?id=32", "Notice"));
        // Called right after the link, inside the one-second window, so the bridge refuses it and
        // returns false.
        assertFalse(bridge.externalLink("https://shop.example/"));
        // Runs the posted work that starts the web page screen and dismisses the notice.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = GameTestSupport.nextStarted(main, QuatavoWebViewActivity.class);
        assertNotNull("the web page screen was not opened", next);
        // Compared by prefix, so the started url may carry more after the link's address.
        assertTrue(next.getStringExtra("url").startsWith("http://127.0.0.1:18080/app_notice?id=32"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("popup_notice"));
    }

    /**
     * A notice page for a dormant member names who recommended the app (PopupNoticeJavascriptInterface
     * .inactiveRecommend): the server counts it for this device and the page goes on to its success page.
     */
    @Test
    public void aMembersRecommendationLeadsToTheSuccessPage() throws Exception {
        // A second account; the page names its nickname as the recommender, and the server row
        // must hold the same nickname.
        Accounts.User friend = server.server().accounts.create("email", "friend@example.com", "secret12!", "Friend");
        serveNotice(0);
        MainActivity main = openMain();
        NbtNoticeWebViewDialog notice = (NbtNoticeWebViewDialog) awaitShown(main, "popup_notice");
        ShadowWebView page = pageOf(notice);
        NbtNoticeWebViewDialog.PopupNoticeJavascriptInterface bridge =
                (NbtNoticeWebViewDialog.PopupNoticeJavascriptInterface) page.getJavascriptInterface("PopupNoticeJavascriptInterface");

        // The bridge returns at once; the server call and the following page load happen later, so
        // the next line waits for the success address.
        assertTrue(bridge.inactiveRecommend(friend.nickname));
        await("the success page", () -> page.getLastLoadedUrl().startsWith("https://popup.app.example/inactive_success"));
        // The app's parameters go into the page's query, not into its path.
        assertEquals("/inactive_success", Uri.parse(page.getLastLoadedUrl()).getPath());
        // One recommendation call gives exactly one row in the stub server's table.
        List<Map<String, Object>> counted = server.server().table("inactive_recommends");
        assertEquals(1, counted.size());
        assertEquals("a1b2c3d4e5f60718", counted.get(0).get("device_id"));
        assertEquals(friend.nickname, counted.get(0).get("recommender"));
    }

    /**
     * An agree/disagree notice (display type 3): disagreeing runs the page's disagree script when the page set one
     * (setButtonCallback), and without one closes the app.
     */
    @Test
    public void disagreeingRunsThePagesScriptOrClosesTheApp() throws Exception {
        serveNotice(3);
        MainActivity main = openMain();
        NbtNoticeWebViewDialog notice = (NbtNoticeWebViewDialog) awaitShown(main, "popup_notice");
        ShadowWebView page = pageOf(notice);
        ((NbtNoticeWebViewDialog.PopupNoticeJavascriptInterface) page.getJavascriptInterface("PopupNoticeJavascriptInterface"))
                .setButtonCallback(2, "javascript:onDisagree()");
        notice.getDialog().findViewById(R.id.secondary_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onDisagree()", page.getLastLoadedUrl());
        // Running the page's script leaves the main screen open.
        assertFalse(main.isFinishing());

        // A new main screen whose notice has no callback set, so disagreeing there finishes the
        // activity.
        MainActivity again = openMain();
        NbtNoticeWebViewDialog second = (NbtNoticeWebViewDialog) awaitShown(again, "popup_notice");
        second.getDialog().findViewById(R.id.secondary_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
    }

    /** The page's OK/cancel question (askOkCancelDialog): the button labelled OK runs the page's OK script. */
    @Test
    public void theQuestionsOkButtonRunsThePagesOkScript() throws Exception {
        serveNotice(0);
        MainActivity main = openMain();
        ShadowWebView page = pageOf((NbtNoticeWebViewDialog) awaitShown(main, "popup_notice"));
        ((NbtNoticeWebViewDialog.PopupNoticeJavascriptInterface) page.getJavascriptInterface("PopupNoticeJavascriptInterface"))
                .askOkCancelDialog("Leave", "Sure?", "javascript:onOk()", "javascript:onCancel()");
        TextView ok = ((DialogFragment) awaitShown(main, "ask_ok_cancel")).getDialog().findViewById(R.id.primary_button);
        // The primary_button view carries the OK label.
        assertEquals(main.getString(R.string.popup_dlg_ok), ok.getText().toString());
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onOk()", page.getLastLoadedUrl());
    }

    /** The notice page's event link (goToEventBoard) closes the notice and opens that article of the event board. */
    @Test
    public void theNoticesEventLinkOpensTheArticle() throws Exception {
        serveNotice(0);
        MainActivity main = openMain();
        NbtNoticeWebViewDialog notice = (NbtNoticeWebViewDialog) awaitShown(main, "popup_notice");
        assertTrue(((NbtNoticeWebViewDialog.PopupNoticeJavascriptInterface) pageOf(notice)
                .getJavascriptInterface("PopupNoticeJavascriptInterface")).goToEventBoard("12"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = GameTestSupport.nextStarted(main, QuatavoWebViewActivity.class);
        assertNotNull("the event board was not opened", next);
        Uri board = Uri.parse(next.getStringExtra("url"));
        assertEquals("/event_board", board.getPath());
        assertEquals("12", board.getQueryParameter("article_id"));
        // The board url carries the stored user id as its nickname parameter.
        assertEquals(AppPrefs.getUserId(), board.getQueryParameter("nickname"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("popup_notice"));
    }

    /** A popup_notice push tapped while the main screen runs (its intent reaches onNewIntent) shows the push's dialog. */
    @Test
    public void aNoticePushTappedWhileTheMainScreenRunsShowsItsDialog() throws Exception {
        // The controller is kept so the notification's intent can be delivered later through
        // newIntent.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("from", "inapp")).setup();
        Map<String, String> data = new LinkedHashMap<>();
        data.put("key", "k-1");
        data.put("type", "notice");
        // noti_id 42 is the id the posted notification is read back under below.
        data.put("noti_option", "{\"noti_id\":42,\"title\":\"a\",\"body\":\"b\"}");
        // The action's cmd popup_notice selects the dialog, and its title must appear in the
        // dialog's title view.
        data.put("action", "{\"cmd\":\"popup_notice\",\"title\":\"Maintenance\",\"message\":\"Tomorrow 02:00\"}");
        // Hands the message to the messaging service as if it had just arrived, which posts the
        // notification.
        Robolectric.buildService(NbtGcmListenerService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("moves@fcm.googleapis.com").setData(data).build());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // Delivers the intent saved in the notification's content PendingIntent to the running
        // activity, as a tap would.
        main.newIntent(shadowOf(shadowOf(notifications).getNotification(42).contentIntent).getSavedIntent());
        DialogFragment dialog = (DialogFragment) awaitShown(main.get(), "handle_message_dialog");
        assertEquals("Maintenance", ((TextView) dialog.getDialog().findViewById(R.id.title)).getText().toString());
    }

    /** The micro interaction's "do not show" choice is kept with the interaction until its days have passed. */
    @Test
    public void doNotShowKeepsTheMicroInteractionAway() throws Exception {
        serveInteraction("1");
        MainActivity main = openMain();
        MicroInteractionFragment micro = (MicroInteractionFragment) awaitShown(main, "micro_interaction");
        // Clicks the "do not show" text of a frame type "1" interaction.
        micro.requireView().findViewById(R.id.do_not_show_text).performClick();

        // Reads interaction 7 back from local storage on the io scheduler, blocking until it
        // arrives. The choice counts as kept only when showAt lies more than 7000 days ahead: 7000
        // × 86,400,000 ms = 604,800,000,000 ms.
        await("the kept choice", () -> {
            MicroInteraction2 kept = new MainLocalDataSource().observeMicroInteraction(7)
                    .subscribeOn(Schedulers.io()).blockingGet();
            return kept.getShowAt() != null && kept.getShowAt().getTime() > System.currentTimeMillis() + 7000L * 86_400_000L;
        });
        // The fragment is dismissed: its removal is under way or it is already detached.
        assertTrue(micro.isRemoving() || !micro.isAdded());
    }

    /** The seven-day frame offers "not for 7 days": the interaction is kept away until 01:00 seven days on. */
    @Test
    public void theSevenDayChoiceKeepsItAwayForAWeek() throws Exception {
        serveInteraction("2");
        MainActivity main = openMain();
        MicroInteractionFragment micro = (MicroInteractionFragment) awaitShown(main, "micro_interaction");
        TextView choice = micro.requireView().findViewById(R.id.do_not_show_text);
        assertEquals(main.getString(R.string.micro_interaction_do_not_show_seven_days), choice.getText().toString());
        choice.performClick();

        // Today's date plus seven days at 01:00:00; milliseconds keep the current value, which the
        // tolerance below of under 1000 ms covers. Example: clicked at 15:20:45.678, due is
        // 01:00:00.678 seven days later.
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DATE, 7);
        due.set(Calendar.HOUR_OF_DAY, 1);
        due.set(Calendar.MINUTE, 0);
        due.set(Calendar.SECOND, 0);
        await("the kept choice", () -> {
            MicroInteraction2 kept = new MainLocalDataSource().observeMicroInteraction(7)
                    .subscribeOn(Schedulers.io()).blockingGet();
            return kept.getShowAt() != null && Math.abs(kept.getShowAt().getTime() - due.getTimeInMillis()) < 1000;
        });
    }

    /** Tapping the animation opens the interaction's landing link and closes the dialog. */
    @Test
    public void theAnimationOpensTheLanding() throws Exception {
        serveInteraction("0");
        MainActivity main = openMain();
        MicroInteractionFragment micro = (MicroInteractionFragment) awaitShown(main, "micro_interaction");
        ((ViewGroup) micro.requireView()).getChildAt(0).performClick();
        // Runs the posted work that starts the landing and dismisses the fragment.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next;
        while ((next = shadowOf(main).getNextStartedActivity()) != null && !Uri.parse("csld://quest").equals(next.getData())) {
        }
        assertNotNull("the landing was not opened", next);
        // The tap also removed the micro interaction fragment.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("micro_interaction"));
    }
}
