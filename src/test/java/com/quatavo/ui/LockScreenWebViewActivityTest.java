package com.quatavo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UserStore;

/**
 * A content post opened from the bookmark list or the content list (LockScreenWebViewActivity with
 * extra_landing_url): the page is loaded with the landing address's macros filled in for this user.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenWebViewActivityTest {
    private static WebView webViewIn(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = webViewIn(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void thePostPageIsLoadedWithTheUsersMacrosFilled() {
        UserStore.INSTANCE.setNickname("nbt100001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockScreenWebViewActivity.class)
                .putExtra("extra_from", "bookmark_list")
                .putExtra("extra_landing_url", " https://news.example/post/3?u={NICKNAME}&v={APP_VER}")
                .putExtra("extra_post_id", 3)
                .putExtra("extra_post_type", 1);
        LockScreenWebViewActivity activity = Robolectric.buildActivity(LockScreenWebViewActivity.class, intent).setup().get();

        WebView web = webViewIn(activity.getWindow().getDecorView());
        assertNotNull(web);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertNotNull("no page loaded", loaded);
        // Trimmed, the user filled in; no macro is left over.
        assertEquals("https://news.example/post/3?u=nbt100001&v=", loaded.substring(0, loaded.indexOf("&v=") + 3));
        assertEquals(-1, loaded.indexOf('{'));
    }
}
