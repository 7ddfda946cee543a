/*
 * Stores a fresh account's token in UserStore, fetches that user's channel through GramRepository,
 * then opens ChannelActivity from a channel deep link resolved by DeepLinkResolver. Loading
 * finishes asynchronously, so the test polls until the owner's name shows. It then taps the name's
 * edit button and checks that the edit field replaces the text, prefilled with the name.
 */
package com.braroto.cashstagram.ui.channel;

import static com.quatavo.ui.GameTestSupport.showsText;
import static com.quatavo.ui.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.braroto.moves.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.Channel;
import unnamed.DeepLinkResolver;
import unnamed.GramRepository;
import unnamed.GramRepositoryTest;
import unnamed.UserStore;

/**
 * A channel page (csld://cashstagram/channel/{id}): ChannelActivity loads the channel and shows its name, which the
 * channel's owner switches to editing with the edit button.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void channelLinkShowsTheChannel() throws Exception {
        Accounts accounts = server.server().accounts;
        // The token is set before getMyChannelInfo so that the request is made as this user.
        UserStore.INSTANCE.setAccessToken(accounts.newAccessToken(accounts.create("email", "c@x.example", "p", "Chanel Kim")));
        Application app = RuntimeEnvironment.getApplication();
        Channel mine = GramRepositoryTest.await(GramRepository.INSTANCE.getMyChannelInfo());

        Intent intent = DeepLinkResolver.INSTANCE.createIntent(app, Uri.parse("csld://cashstagram/channel/" + mine.getId()));
        // The resolver copies the id from the link's path into "extra_channel_id"; the default of
        // -1 would fail the check.
        assertEquals(mine.getId(), intent.getIntExtra("extra_channel_id", -1));
        ChannelActivity screen = Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();

        View root = screen.getWindow().getDecorView();
        // Each round advances looper time by 50 ms and also sleeps 50 ms of real time, so
        // background work can finish and its main-thread callbacks then run. The loop gives up
        // after 200 rounds.
        for (int i = 0; i < 200 && !showsText(root, "Chanel Kim"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // The loop can also end by running out of rounds, so the condition is asserted once more
        // here.
        assertTrue("the channel's name is shown", showsText(root, "Chanel Kim"));

        // The name editor of the user's own channel: a tap on its edit button switches the name to its edit field.
        View name = screen.findViewById(R.id.display_name);
        tap(name.findViewById(R.id.edit_button));
        // After the tap the edit field is visible, the plain text is gone, and the field holds the
        // current name.
        assertEquals(View.VISIBLE, name.findViewById(R.id.edit_text).getVisibility());
        assertEquals(View.GONE, name.findViewById(R.id.text_view).getVisibility());
        assertEquals("Chanel Kim", ((TextView) name.findViewById(R.id.edit_text)).getText().toString());
    }
}
