/*
 * Exercises two list pickers through real screens under Robolectric: the marital-status dropdown
 * sheet in account editing, and the length picker behind the more tab's lock-screen switch.
 * Dialogs are found by fragment tag, their RecyclerView is measured and laid out by hand so rows
 * exist, and a row is clicked. The main looper is then idled so the pick reaches the form. The
 * first test pins RxJava's main and io schedulers to trampoline so sign-up and save run
 * synchronously, and tearDown resets the plugins so no later test inherits them.
 */
package com.braroto.common.util.dialog;

import static com.quatavo.ui.GameTestSupport.firstView;
import static com.quatavo.ui.GameTestSupport.showsExactly;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.braroto.auth.data.NBTUser;
import com.braroto.moves.R;
import com.quatavo.ui.AccountEditActivity;
import com.quatavo.ui.main.MainActivity;
import com.quatavo.ui.widget.SlidingSwitch;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.AppPrefs;
import unnamed.AuthRepository;
import unnamed.AuthSdk;
import unnamed.UserInfo;
import unnamed.UserStore;

/**
 * The list pickers: a form's dropdown opens the list sheet (account edit: marital status), the more tab's lock-screen
 * pause asks its length in the list dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ListDialogsTest {
    @Rule public StubServerRule server = new StubServerRule();

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    private static void idle() {
        // Advances the main looper's clock by 700 ms, running posted and delayed tasks that fall
        // due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 s; unlike the polling helper in the other tests,
        // this one fails with the label on timeout.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    private static Dialog dialog(FragmentActivity a, String tag) {
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, f);
        // requireDialog throws if the fragment has no dialog.
        return f.requireDialog();
    }

    /** Taps row [index] of the list in [d]. */
    private static void pick(Dialog d, int listId, int index) {
        RecyclerView list = d.findViewById(listId);
        // The list is measured 1080 wide and up to 1920 tall and then laid out, because
        // findViewHolderForAdapterPosition finds only rows that have been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(index);
        assertNotNull("no row " + index, row);
        row.itemView.performClick();
        idle();
    }

    @Test
    public void dropdownSheetPicksTheMaritalStatusThatIsSaved() throws InterruptedException {
        // Trampoline runs Rx work on the calling thread, so sign-up and the later profile calls
        // complete within the blocking call and the clicks.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AuthSdk.INSTANCE.initialize(RuntimeEnvironment.getApplication(), "5.93.0", "15.93.0", "moves",
                Collections.singletonList(NBTUser.Provider.EMAIL), null, null);
        // blockingFirst waits for the sign-up to finish before the profile is edited.
        AuthRepository.INSTANCE.signUp("editor@example.com", "secret12!", "editor", "true", "true", "false",
                NBTUser.Provider.EMAIL, null, null, null, "").blockingFirst();
        // The account is then filled in directly in the server's store, so the form loads with
        // every field set and marriage at 1.
        Accounts.User me = server.server().accounts.byEmail("editor@example.com");
        me.profile.put("age", 1990);
        me.profile.put("sex", 1);
        me.profile.put("location1", 1);
        me.profile.put("marriage", 1);
        AccountEditActivity a = Robolectric.buildActivity(AccountEditActivity.class).setup().get();
        idle();
        // Labels come from the same array the sheet lists, so row 0 should show options[0].
        String[] options = a.getResources().getStringArray(R.array.registration_arr_marriage);

        firstView(a.binding.marriageSelector, View.class, View::hasOnClickListeners).performClick();
        idle();
        // The sheet's fragment tag is built from the selector's title string.
        String tag = "dropdown_form_" + a.getString(R.string.tle_check_marriage);
        pick(dialog(a, tag), R.id.list, 0);
        // A pick must dismiss the sheet, which removes its fragment.
        assertNull("the sheet stayed open", a.getSupportFragmentManager().findFragmentByTag(tag));
        assertEquals(options[0], a.binding.marriageSelector.getText().toString());

        a.binding.confirmButton.performClick();
        // Row 0 is expected to be saved as 0, compared as text since the stored value's type may
        // vary.
        await("the save", () -> "0".equals(String.valueOf(me.profile.get("marriage"))));
    }

    @Test
    @Config(qualifiers = "w360dp-h4000dp") // the whole settings list on screen
    public void lockScreenPauseLengthComesFromTheListDialog() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Accounts.User u = server.server().accounts.create("email", "main@example.com", "secret12!", "Main");
        UserInfo info = new UserInfo();
        info.setId((int) u.id);
        info.setNickname(u.nickname);
        info.setEmail(u.email);
        // The user is saved locally and both tokens are set, so MainActivity starts signed in
        // without going through sign-up.
        AppPrefs.saveUser(info);
        UserStore.INSTANCE.setRefreshToken(server.server().accounts.newRefreshToken(u));
        UserStore.INSTANCE.setAccessToken(server.server().accounts.newAccessToken(u));
        Intent more = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("csld://more?parent=true")).setClass(app, MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, more).setup().get();
        idle();

        // the lock-screen row's switch (off on a new device): turned on at once, turning it off asks how long to pause
        SlidingSwitch lockScreen = lockScreenSwitch(main.getWindow().getDecorView());
        assertNotNull("no lock-screen switch in the more tab", lockScreen);
        if (!lockScreen.isChecked()) {
            lockScreen.performClick();
            idle();
        }
        assertTrue(lockScreen.isChecked());
        // Turning the switch on must not open the confirm dialog.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("lockscreen_enable"));
        lockScreen.performClick();
        idle();
        Dialog confirm = dialog(main, "lockscreen_enable");
        // suspend_option opens the length list; its text then shows the chosen length.
        confirm.findViewById(R.id.suspend_option).performClick();
        idle();
        // Row 2 of the list is picked while the confirm dialog stays open and updates its option
        // text.
        pick(dialog(main, "lockscreen_suspend_option"), R.id.recycler_view, 2);
        String[] lengths = main.getResources().getStringArray(R.array.arr_disable_lockscreen);
        assertEquals(lengths[2], ((TextView) confirm.findViewById(R.id.suspend_option)).getText().toString());

        // Taken before confirming so the stored end time can be compared with now plus the pause.
        long before = System.currentTimeMillis();
        confirm.findViewById(R.id.primary_button).performClick();
        idle();
        // Read after idle so the click's save has run; the check allows under a minute either side
        // of before + 8 h, e.g. before = 0 accepts until strictly between 28,740,000 and
        // 28,860,000 ms.
        long until = AppPrefs.getSuspendLockscreenUntil();
        // option 2 pauses for 8 hours
        assertTrue("paused until " + until, Math.abs(until - before - TimeUnit.HOURS.toMillis(8)) < TimeUnit.MINUTES.toMillis(1));
    }

    /**
     * Depth-first search: within a group, a child group showing exactly the lock-screen label
     * marks the row, and the first SlidingSwitch among that child and its later siblings is
     * returned. Otherwise each child is searched in turn, and the method returns null if no group
     * matches.
     */
    private static SlidingSwitch lockScreenSwitch(View v) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // row turns true only at the label's own child, so a switch placed before the label in
            // the same group is skipped.
            boolean row = false;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (c instanceof ViewGroup && showsExactly(c, "첫화면에서 앱 실행")) row = true;
                if (row && c instanceof SlidingSwitch) return (SlidingSwitch) c;
            }
            for (int i = 0; i < g.getChildCount(); i++) {
                SlidingSwitch s = lockScreenSwitch(g.getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }
}
