/*
 * Opens the sign-up wizard in START mode and taps the "view" link on the first terms row. The
 * intent that starts must target AuthSharedWebViewActivity and carry the terms-of-service title in
 * its "ACTION_BAR_TITLE" extra. The test then builds that activity from the same intent and checks
 * the page the web view loaded, the header's title, and that the header's left touch area finishes
 * the activity.
 */
package com.braroto.auth.util.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.braroto.auth.integration.AuthRegisterActivity;
import com.braroto.moves.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.MovesAppHelper;

/**
 * The policy page as the sign-up wizard's terms step opens it (TermsUseFragment.viewTerms, a row's "view" link):
 * the policy's page in the web view under a header with the policy's title, whose back icon closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthSharedWebViewActivityTest {
    @Test
    public void theTermsRowOpensItsPolicyPage() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = MovesAppHelper.INSTANCE.createRegisterIntent(app)
                .putExtras(AuthRegisterActivity.Companion.createExtras(null, AuthRegisterActivity.Mode.START,
                        null, null, null, null, null, null, null, null, null, null));
        AuthRegisterActivity wizard = Robolectric.buildActivity(AuthRegisterActivity.class, start).setup().get();
        // Idling lets the terms list bind its rows before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = wizard.findViewById(R.id.terms_recycler_view);
        // Position 0 is the terms-of-service row, as the title check below confirms.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.terms_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent page = shadowOf(wizard).getNextStartedActivity();
        assertNotNull("no policy page opened", page);
        assertEquals(AuthSharedWebViewActivity.class.getName(), page.getComponent().getClassName());
        String title = app.getString(R.string.terms_of_service_title);
        assertEquals(title, page.getStringExtra("ACTION_BAR_TITLE"));

        // The page is built from the very intent the wizard started, so everything it shows comes
        // from that intent's extras.
        AuthSharedWebViewActivity policy = Robolectric.buildActivity(AuthSharedWebViewActivity.class, page).setup().get();
        WebView web = policy.findViewById(R.id.terms_webview);
        // The loaded address is the server's policies endpoint for policy 1, with the app's
        // package name as a query parameter.
        assertEquals("http://127.0.0.1:18080/api/auth/policies/1?package_name=com.braroto.moves",
                shadowOf(web).getLastLoadedUrl());
        assertEquals(title, policy.headerView.getTitle());

        // touch_boundary_left is the header's back icon.
        policy.headerView.findViewById(R.id.touch_boundary_left).performClick();
        assertTrue(policy.isFinishing());
    }
}
