package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.observers.TestObserver;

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

    /** No server answers (none runs here): the account fetch fails, and its subscriber must hear so. */
    @Test
    public void aFetchThatReachesNoServerEndsInAnError() throws Exception {
        TestObserver<SaveInfo> fetch = AccountRefresher.getInstance(RuntimeEnvironment.getApplication()).getAccountObservable().test();
        for (int i = 0; i < 200 && fetch.errorCount() == 0 && fetch.valueCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("the failed fetch never reached its subscriber", 1, fetch.errorCount());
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
