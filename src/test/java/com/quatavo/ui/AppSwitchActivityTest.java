package com.quatavo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.braroto.auth.integration.AuthRegisterActivity;
import com.braroto.auth.ui.intro.JoinIntroActivity;
import com.braroto.moves.R;
import com.quatavo.service.edition.QuatavoReceiver;
import com.quatavo.service.edition.ServiceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.AppPrefs;
import unnamed.UserStore;

/**
 * Another edition of the service is in use on the device while this app has no user: any screen sends the user to
 * the app switch screen, which offers to start this app with that account; "cancel" goes to the join screen. "Start"
 * signs the account in here and goes on to the additional sign-up with its profile; for an account the server does
 * not know it goes to the join screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSwitchActivityTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    private Application app;

    @Before
    public void anotherEditionIsActive() {
        app = RuntimeEnvironment.getApplication();
        AppPrefs.clearSession();
        QuatavoReceiver.serviceInfos.clear();
        QuatavoReceiver.serviceInfos.put("com.quatavo", new ServiceInfo("com.quatavo", "Quatavo", 2));
    }

    /** The editions' states and the handed-over account are kept in static stores: no other test finds them. */
    @After
    public void forgetTheEditions() {
        QuatavoReceiver.serviceInfos.clear();
        UserStore.INSTANCE.setNickname("");
    }

    @Test
    public void aScreenSendsTheUserToTheSwitchAndCancelGoesToJoin() {
        CompanyInfoActivity screen = Robolectric.buildActivity(CompanyInfoActivity.class).setup().get();
        Intent next = GameTestSupport.nextStarted(screen, AppSwitchActivity.class);
        assertNotNull("the app switch screen was not opened", next);
        assertEquals("blank", next.getStringExtra("theme"));

        AppSwitchActivity switcher = Robolectric.buildActivity(AppSwitchActivity.class, next).setup().get();
        String appName = app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString();
        assertEquals(switcher.getString(R.string.app_switch_start, appName), switcher.okButton.getText().toString());
        assertEquals("com.quatavo", switcher.activeService.getPackageName());

        switcher.cancelButton.performClick();
        Intent join = shadowOf(switcher).getNextStartedActivity();
        assertEquals(JoinIntroActivity.class.getName(), join.getComponent().getClassName());
        assertTrue(switcher.isFinishing());
    }

    /** The switch screen as a screen opens it (theme "blank"), for the account the other edition handed over. */
    private AppSwitchActivity openSwitch(String nickname) {
        UserStore.INSTANCE.setNickname(nickname);
        Intent intent = new Intent(app, AppSwitchActivity.class).putExtra("theme", "blank");
        return Robolectric.buildActivity(AppSwitchActivity.class, intent).setup().get();
    }

    private static Intent awaitNext(AppSwitchActivity switcher) {
        GameTestSupport.await("the next screen", switcher::isFinishing);
        return shadowOf(switcher).getNextStartedActivity();
    }

    @Test
    public void startSignsTheAccountInAndGoesToTheAdditionalSignUp() {
        Accounts.User u = rule.server().accounts.create("email", "edition@example.com", "secret12!", "Edition");
        AppSwitchActivity switcher = openSwitch(u.nickname);

        switcher.okButton.performClick();
        Intent register = awaitNext(switcher);
        assertEquals(AuthRegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals(AuthRegisterActivity.Mode.ADDITIONAL, register.getSerializableExtra("sign_up_mode"));
        assertTrue(register.getStringExtra("profileObject").contains(u.nickname));
    }

    @Test
    public void anAccountTheServerDoesNotKnowGoesToJoin() {
        AppSwitchActivity switcher = openSwitch("nbt999999");

        switcher.okButton.performClick();
        assertEquals(JoinIntroActivity.class.getName(), awaitNext(switcher).getComponent().getClassName());
    }
}
