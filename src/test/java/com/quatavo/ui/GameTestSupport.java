package com.quatavo.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import com.braroto.moves.R;
import com.braroto.quatavo.lockscreen.LockScreenActivity;
import com.braroto.lockscreen.service.NbtLockScreenReceiver;

import stubs.server.Accounts;
import stubs.server.StubServer;
import unnamed.AppPrefs;
import unnamed.StepTracker;
import unnamed.UserInfo;
import unnamed.UserStore;

/**
 * Shared by the game and web screens' tests: a user known to the stand-in server and stored in the app as
 * the signed-in one, a wait that lets the main looper run while the app's network threads answer, and the views a
 * screen's tree holds.
 */
public final class GameTestSupport {
    private GameTestSupport() {
    }

    /**
     * A server user with the given points, stored in the app's preferences as the user of this device. The device
     * has its id as the splash makes sure before any screen (READ_PHONE_STATE granted, ANDROID_ID).
     */
    public static Accounts.User signedInUser(StubServer server, int points) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Accounts.User u = server.accounts.create("email", "player@example.com", "secret12!", "Player");
        u.currentSave = points;
        UserInfo info = new UserInfo();
        info.setNickname(u.nickname);
        info.setEmail(u.email);
        AppPrefs.saveUser(info);
        // Signed in with live tokens of this server (a token left by an earlier test would be refused with 401).
        UserStore.INSTANCE.setAccessToken(server.accounts.newAccessToken(u));
        UserStore.INSTANCE.setRefreshToken(server.accounts.newRefreshToken(u));
        return u;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads), at most 30 s (a loaded machine runs fewer rounds). */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            // The clock goes on too, so bindings' frame callbacks and short delays run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The start of a walk that took that long up to now, cut at today's midnight: the app counts a walk on the day that
     *  holds all of it, so one begun before midnight would count on neither day. */
    public static long walkStart(long now, long millis) {
        return Math.max(now - millis, LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    /** The app's step tracker, made on this application: a view or service left by an earlier test may still take step
     *  updates on another thread and make the tracker on its own, older context first. */
    public static StepTracker trackerOn(Application app) {
        StepTracker tracker;
        while ((tracker = StepTracker.getInstance(app)).appContext != app) tracker.release();
        return tracker;
    }

    /** The first screen of that class started from the context since the last look, or null; the screens started
     *  before it are passed over. */
    public static Intent nextStarted(ContextWrapper context, Class<?> screen) {
        for (Intent next; (next = shadowOf(context).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    /** The content list's BEST tab (the pager's first page) once it holds that many posts, laid out on a phone-sized
     *  screen. */
    public static RecyclerView bestList(Activity contentList, int posts) {
        RecyclerView[] list = new RecyclerView[1];
        await("the BEST list", () -> {
            list[0] = contentList.findViewById(R.id.content_tab_view_pager).findViewById(R.id.content_list_recycler_view);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() >= posts;
        });
        list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 1080, 1920);
        return list[0];
    }

    /** The screen goes off: the receiver starts the lock screen; its intent. */
    public static Intent screenOff() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        new NbtLockScreenReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        Intent started = nextStarted(app, LockScreenActivity.class);
        if (started == null) throw new AssertionError("the lock screen was not started");
        return started;
    }

    /** Lets answers that nothing on the screen waits for arrive: the main looper runs for about that long. */
    public static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A finger's tap on the middle of the view, sent through its window as the screen sends it: it reaches the view
     * only where the view is laid out with a size and nothing covers it.
     */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of that class in the tree (depth first) that matches, or null. */
    public static <T extends View> T firstView(View view, Class<T> type, Predicate<? super T> matches) {
        if (type.isInstance(view) && matches.test(type.cast(view))) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = firstView(((ViewGroup) view).getChildAt(i), type, matches);
            if (found != null) return found;
        }
        return null;
    }

    /** The first view of that class in the tree (depth first), or null. */
    public static <T extends View> T firstView(View view, Class<T> type) {
        return firstView(view, type, v -> true);
    }

    /** The first text view in the tree whose whole text is that, or null. */
    public static TextView textView(View view, String text) {
        return firstView(view, TextView.class, t -> text.contentEquals(t.getText()));
    }

    /** Whether a text view in the tree has that as its whole text. */
    public static boolean showsExactly(View view, String text) {
        return textView(view, text) != null;
    }

    /** Whether a text view in the tree has that within its text. */
    public static boolean showsText(View view, String text) {
        return firstView(view, TextView.class, t -> String.valueOf(t.getText()).contains(text)) != null;
    }
}
