package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The account's listeners: a listener may register another one (runOnReady inside an update) while the update is
 * announced; the announcement still ends, every listener hears it, and a one-shot action runs once.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRefresherTest {

    @Test
    public void aListenerRegisteringAnotherOnUpdateLetsTheUpdateFinish() throws Exception {
        AccountRefresher refresher = AccountRefresher.getInstance(RuntimeEnvironment.getApplication());
        AtomicInteger plain = new AtomicInteger();
        AtomicInteger first = new AtomicInteger();
        AtomicInteger second = new AtomicInteger();
        AccountRefresher.AccountChangeListener counting = plain::incrementAndGet;
        refresher.addListener(counting);
        refresher.runOnReady(() -> {
            first.incrementAndGet();
            refresher.runOnReady(second::incrementAndGet);
        });

        announce(refresher);
        assertEquals(1, plain.get());
        assertEquals(1, first.get());
        assertEquals(0, second.get());

        announce(refresher);
        assertEquals(2, plain.get());
        assertEquals("a one-shot action ran again", 1, first.get());
        assertEquals(1, second.get());
        refresher.removeListener(counting);
    }

    /** Announces an account update as a successful fetch does; off the main thread only so that one that never ends fails. */
    private static void announce(AccountRefresher refresher) throws InterruptedException {
        Thread announce = new Thread(refresher::notifyListeners);
        announce.setDaemon(true);
        announce.start();
        announce.join(10_000);
        assertFalse("the update announcement never ended", announce.isAlive());
    }
}
