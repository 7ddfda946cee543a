/*
 * Checks LiveShowActivity against a live channel stored on the stub server. Both tests store an
 * almost identical channel row and sign in a user with zero points. They open the screen with
 * channel_id 12 and wait until the sheet's note shows the use info. The first test then measures
 * colour contrast of the time text and the expand arrow against backgroundBehind. It also drives
 * the alarm switch, waiting first for the user's server state and then for the status the binding
 * shows, as read by statusShown. The second test taps the link button and reads the started
 * intent.
 */
package com.quatavo.ui.liveshow;

import static com.quatavo.ui.GameTestSupport.await;
import static com.quatavo.ui.GameTestSupport.signedInUser;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.ColorUtils;
import androidx.databinding.DataBindingUtil;

import com.braroto.moves.R;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.ActivityLiveShowBinding;

/**
 * A live show (csld://live/{channel}): the coming broadcast's sheet from the server replacement is shown, and
 * the alarm switch signs the user up for the live alarm and off again, showing the status the server keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveShowActivityTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * A fixed screen size and density give the views real widths and heights, which the bitmap
     * below needs.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theComingShowIsShownAndTheAlarmSwitchSignsUp() {
        // The returned user's state map is where the server records the alarm sign-up.
        Accounts.User u = signedInUser(rule.server(), 0);
        Map<String, Object> channel = new LinkedHashMap<>();
        // This id matches the channel_id extra the activity is started with.
        channel.put("channel_id", 12);
        channel.put("live_broadcast_id", 5);
        channel.put("episode_id", 77);
        channel.put("commerce_status", "0");
        channel.put("image_thumbnail", "");
        channel.put("landing_url", "https://shop.example/live");
        channel.put("live_infos", "");
        channel.put("live_time", "2030-01-01 19:30:00");
        channel.put("media_type", "2");
        channel.put("preview_source", "");
        channel.put("purchasable", "0");
        // The wait below looks only for the text after the break, so it passes wherever that line
        // break lands.
        channel.put("use_info", "Quiz at 7</br>Prizes for all");
        channel.put("live_status_label", "Soon");
        channel.put("link_btn_label", "Shop");
        // start_at is two days ahead, so the show is still to come when the test runs.
        channel.put("start_at", Instant.now().plus(2, ChronoUnit.DAYS).toString());
        rule.server().table("live_channels").add(channel);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveShowActivity.class).putExtra("channel_id", 12);
        LiveShowActivity activity = Robolectric.buildActivity(LiveShowActivity.class, intent).setup().get();
        TextView note = activity.findViewById(R.id.note_live_show);
        await("the show's sheet", () -> note.getText().toString().contains("Prizes for all"));
        // The show's time ("1월 01일 화 저녁 07:30", from the day period on in the highlight's colour) reads against what lies behind it.
        TextView time = activity.findViewById(R.id.live_show_time);
        // Takes the colour of the first ForegroundColorSpan in the time text, the highlighted
        // part.
        int highlight = ((Spanned) time.getText()).getSpans(0, time.length(), ForegroundColorSpan.class)[0].getForegroundColor();
        // 4.5:1 is the WCAG minimum contrast for normal-size text; it is checked for both the
        // highlight and the text's plain colour.
        assertTrue(ColorUtils.calculateContrast(highlight, backgroundBehind(time)) >= 4.5);
        assertTrue(ColorUtils.calculateContrast(time.getCurrentTextColor(), backgroundBehind(time)) >= 4.5);
        // The sheet's expand arrow, as drawn, stands out from what lies behind it.
        View expand = activity.findViewById(R.id.expand_button);
        // Requires a laid-out view; a width or height of 0 would make createBitmap throw.
        Bitmap drawn = Bitmap.createBitmap(expand.getWidth(), expand.getHeight(), Bitmap.Config.ARGB_8888);
        expand.draw(new Canvas(drawn));
        // The centre pixel may be translucent, so it is blended over the background before the
        // contrast is measured.
        int arrow = ColorUtils.compositeColors(drawn.getPixel(expand.getWidth() / 2, expand.getHeight() / 2), backgroundBehind(expand));
        // 3:1 is the WCAG minimum for non-text graphics such as icons.
        assertTrue(ColorUtils.calculateContrast(arrow, backgroundBehind(expand)) >= 3);

        SwitchCompat alarm = activity.findViewById(R.id.live_show_alarm_set);
        assertFalse(alarm.isChecked());

        // Each tap stores the alarm on the server, and the switch shows the status the server gives back.
        alarm.performClick();
        // The first wait confirms the server stored the change; the second confirms the screen
        // rebound to the status read back, not just the tapped switch.
        await("the alarm sign-up", () -> Boolean.TRUE.equals(u.state.get("alarm_live")));
        await("the alarm status read back", () -> Boolean.TRUE.equals(statusShown(activity)));
        assertTrue(alarm.isChecked());

        alarm.performClick();
        await("the alarm sign-off", () -> Boolean.FALSE.equals(u.state.get("alarm_live")));
        await("the alarm status read back", () -> Boolean.FALSE.equals(statusShown(activity)));
        assertFalse(alarm.isChecked());
        assertTrue(!activity.isFinishing());
    }

    /** The colour drawn behind the view: the nearest plain-colour background of it or its parents, else the window's white. */
    private static int backgroundBehind(View v) {
        // Walks up through the parents until the parent is no longer a View, such as the view
        // root.
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // Only plain ColorDrawable backgrounds count; a view with any other background is
            // skipped, and the search goes on to its parent.
            if (v.getBackground() instanceof ColorDrawable) return ((ColorDrawable) v.getBackground()).getColor();
        }
        // Without any colour background up the tree, the window is taken to be white.
        return Color.WHITE;
    }

    /** The alarm status the screen last bound (null before any). */
    private static Boolean statusShown(LiveShowActivity activity) {
        // findBinding finds the binding of the layout the switch belongs to.
        ActivityLiveShowBinding binding = DataBindingUtil.findBinding(activity.findViewById(R.id.live_show_alarm_set));
        // Stays null until the screen has bound an alarm status.
        return binding.alarmStatus == null ? null : binding.alarmStatus.getStatus();
    }

    /** The sheet's link button opens the show's landing page (LiveShowActivity.openItem). */
    @Test
    public void theLinkButtonOpensTheShowsLandingPage() {
        // The sign-in alone is needed here; the user's state is not checked.
        signedInUser(rule.server(), 0);
        Map<String, Object> channel = new LinkedHashMap<>();
        channel.put("channel_id", 12);
        channel.put("live_broadcast_id", 5);
        channel.put("episode_id", 77);
        channel.put("commerce_status", "0");
        channel.put("image_thumbnail", "");
        channel.put("landing_url", "https://shop.example/live");
        channel.put("live_infos", "");
        channel.put("live_time", "2030-01-01 19:30:00");
        channel.put("media_type", "2");
        channel.put("preview_source", "");
        channel.put("purchasable", "0");
        channel.put("use_info", "Prizes for all");
        channel.put("live_status_label", "Soon");
        channel.put("link_btn_label", "Shop");
        channel.put("start_at", Instant.now().plus(2, ChronoUnit.DAYS).toString());
        rule.server().table("live_channels").add(channel);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveShowActivity.class).putExtra("channel_id", 12);
        LiveShowActivity activity = Robolectric.buildActivity(LiveShowActivity.class, intent).setup().get();
        TextView note = activity.findViewById(R.id.note_live_show);
        await("the show's sheet", () -> note.getText().toString().contains("Prizes for all"));

        // The link button opens the channel's landing_url.
        activity.findViewById(R.id.link_button).performClick();

        // The page is started as an ACTION_VIEW intent with the URL as its data, to be opened
        // outside the app.
        Intent page = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        org.junit.Assert.assertEquals(Intent.ACTION_VIEW, page.getAction());
        org.junit.Assert.assertEquals("https://shop.example/live", page.getDataString());
    }
}
