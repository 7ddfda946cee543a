package unnamed;

import com.braroto.quatavo.lockscreen.LockScreenActivity;

import java.lang.ref.WeakReference;

/** Made once a lock screen has set up its views; a lock screen without one has nothing to reload. */
public final class LockScreenManager {
    private final WeakReference<LockScreenActivity> activity;

    private LockScreenManager(LockScreenActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static LockScreenManager create(LockScreenActivity activity) {
        return new LockScreenManager(activity);
    }

    public LockScreenActivity getActivity() {
        return activity.get();
    }
}
