/*
 * Connects an audio observer to the sessions in SessionRegistry. The observer reports volume
 * changes, which are stored and forwarded to every tracked session's event publisher.
 * AppStateMonitor reports focus changes, which switch SessionStateNotifier on or off. register
 * must run before start or stop because it creates the audioObserver they call. start then hooks
 * up the monitor, activates the notifier and starts the observer. stop releases the notifier and
 * stops the monitor and the observer.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public class AudioSessionManager implements VolumeChangeListener, AppStateMonitor.Listener {

    public static AudioSessionManager instance = null;

    public final AudioVolumeDataProviderFactory provider;
    public final AudioObserverFactory factory;

    public float volume = 0.0f;

    public AudioObserver audioObserver;
    public SessionRegistry sessionManager;

    public AudioSessionManager(
            AudioObserverFactory audioObserverFactory,
            AudioVolumeDataProviderFactory audioVolumeDataProviderFactory
    ) {
        this.factory = audioObserverFactory;
        this.provider = audioVolumeDataProviderFactory;
    }

    /**
     * Built with fresh factories on the first call; every later call returns that same instance.
     */
    public static AudioSessionManager getInstance() {
        if (instance == null) {
            AudioVolumeDataProviderFactory dataProviderFactory = new AudioVolumeDataProviderFactory();
            AudioObserverFactory audioObserverFactory = new AudioObserverFactory();
            instance = new AudioSessionManager(audioObserverFactory, dataProviderFactory);
        }
        return instance;
    }

    @Override
    public void onVolumeChanged(float volume) {
        // Stored before fan-out so getVolume reflects the latest value even when no session is
        // registered.
        this.volume = volume;

        SessionRegistry sessionManager = getSessionManager();

        // Walks the registry's current sessions; with none registered, only the stored volume
        // changes.
        for (TrackedSession session : sessionManager.getSessions()) {
            session.getEventPublisher().publishVolume(volume);
        }
    }

    @Override
    public void onFocusChanged(boolean inFocus) {
        if (inFocus) {
            SessionStateNotifier.getInstance().activate();
        } else {
            SessionStateNotifier.getInstance().deactivate();
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so call this from a thread that has one.
     * Until this runs, audioObserver is null and start or stop would throw NullPointerException.
     */
    public void register(Context context) {
        AudioVolumeDataProvider audioVolumeDataProvider = provider.createModel();
        Handler handler = new Handler();
        audioObserver = factory.create(handler, context, audioVolumeDataProvider, this);
    }

    /**
     * Registers for focus callbacks before starting the monitor, so a focus change reported at
     * start is not missed. The notifier is activated before the observer can publish volume.
     */
    public void start() {
        AppStateMonitor.getInstance().addListener(this);
        AppStateMonitor.getInstance().start();
        SessionStateNotifier.getInstance().activate();
        audioObserver.start();
    }

    public void stop() {
        SessionStateNotifier.getInstance().release();
        AppStateMonitor.getInstance().stop();
        audioObserver.stop();
    }

    public float getVolume() {
        return this.volume;
    }

    /**
     * Fetches the registry singleton on first use and caches it in the field.
     */
    public final SessionRegistry getSessionManager() {
        if (sessionManager == null) {
            sessionManager = SessionRegistry.getInstance();
        }
        return sessionManager;
    }
}
