package stubs.server;

import androidx.core.content.FileProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import unnamed.RequestQueueHolder;

import java.lang.reflect.Field;
import java.net.BindException;
import java.util.Map;

/**
 * Starts the stand-in server on the port the app's setting server_base_url names (18080) for a test and stops it
 * after: {@code @Rule public StubServerRule server = new StubServerRule();}. Another test run on this machine may
 * hold the port for a moment, so it waits for it. What the app keeps for the whole JVM (FileProvider's folders, the
 * Volley queue's requests) is cleared, so one test's app doesn't reach into the next one's.
 */
public class StubServerRule extends ExternalResource {
    public static final int PORT = StubServer.DEFAULT_PORT;
    private StubServer server;

    public StubServer server() {
        return server;
    }

    @Override
    protected void before() throws Throwable {
        // FileProvider keeps each authority's folders for the whole JVM: an earlier test's app's would refuse this one's.
        Field folders = FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
        for (int i = 0; ; i++) {
            try {
                server = StubServer.start(PORT);
                return;
            } catch (BindException e) {
                if (i == 60) throw e;
                Thread.sleep(500);
            }
        }
    }

    @Override
    protected void after() {
        // The app's Volley queue outlives the test: an answer still on its way would reach the next test's app.
        RequestQueueHolder.getRequestQueue(RuntimeEnvironment.getApplication()).cancelAll(request -> true);
        if (server != null) server.stop();
    }
}
