package com.braroto.cashstagram.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.DeepLinkResolver;
import unnamed.UserStore;

/** The Cashstagram home (csld://cashstagram?category_slug=...): HomeActivity's feed shows the server's categories. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    static boolean shows(View view, String text) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void homeLinkShowsTheFeedWithItsCategories() throws Exception {
        Accounts accounts = server.server().accounts;
        UserStore.INSTANCE.setAccessToken(accounts.newAccessToken(accounts.create("email", "h@x.example", "p", "Homer")));
        Application app = RuntimeEnvironment.getApplication();

        Intent intent = DeepLinkResolver.INSTANCE.createIntent(app, Uri.parse("csld://cashstagram?category_slug=pet"));
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();

        View root = screen.getWindow().getDecorView();
        for (int i = 0; i < 200 && !shows(root, "반려동물"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("the server's categories are shown", shows(root, "반려동물") && shows(root, "일상"));
    }
}
