/*
 * Plays an ad's video in an android.widget.VideoView that fills this frame, driven through
 * prepare, play, resume and release. While not stopped, a tick on the main looper runs every 250
 * ms. Each tick reads the playback position, raises the furthest position reached and emits each
 * pending hit time once its second is reached. Completion emits Integer.MAX_VALUE. Each prepare
 * starts a fresh set of exposure figures.
 */
package com.braroto.quatavo.video.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.braroto.quatavo.ads.model.Ad;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import unnamed.AdType;

/**
 * Plays a lock-screen video ad's downloaded video (Ad.getDynamicResourceFile) over the lock screen.
 * While it plays it reports the reward hit times reached (seconds, each once; Integer.MAX_VALUE
 * when the video ends) and the settings it opens and closes (first: open, second: the ad).
 */
public class VideoView extends FrameLayout {

    /** How one playback went, for the exposure report. Times in ms. */
    public static class VideoExposure {
        /**
         * Furthest playback position in ms; seeking back never lowers it, and completion sets it
         * to the duration.
         */
        public long playTime;
        public long duration;
        public long startTime;
        /**
         * Wall-clock ms of completion, or of release when playback never completed.
         */
        public long endTime;
        public int repeatCount;
    }

    private static final long TICK_MILLIS = 250L;

    private final android.widget.VideoView player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Not final: once release has completed this subject, prepare swaps in a new one, so
     * subscribers must fetch getHitTimeObservable again after prepare.
     */
    private PublishSubject<Integer> hitTimes = PublishSubject.create();
    private final PublishSubject<Pair<Boolean, Ad>> settingOptions = PublishSubject.create();

    private Ad ad;
    /**
     * Keys are hit times in seconds and the values are not read here; entries are removed as they
     * fire, so each fires once.
     */
    private SparseArray<Integer> pendingHits = new SparseArray<>();
    private VideoExposure exposure = new VideoExposure();
    private AdType exposureTracker;
    private boolean stopped = true;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick already queued when release ran returns here and does not repost, which ends
            // the loop.
            if (stopped) {
                return;
            }
            if (player.isPlaying()) {
                // Integer division floors the position: at 9,999 ms the second is 9, so a hit at
                // 10 waits for the first tick at or past 10,000 ms.
                int second = player.getCurrentPosition() / 1000;
                exposure.playTime = Math.max(exposure.playTime, player.getCurrentPosition());
                // Runs backward because removeAt shifts later entries; keys sort ascending, so
                // hits reached in one tick come out largest first, e.g. pending {5, 10} at 10.3 s
                // emits 10 then 5.
                for (int i = pendingHits.size() - 1; i >= 0; i--) {
                    int hitTime = pendingHits.keyAt(i);
                    if (hitTime <= second) {
                        pendingHits.removeAt(i);
                        hitTimes.onNext(hitTime);
                    }
                }
            }
            handler.postDelayed(this, TICK_MILLIS);
        }
    };

    public VideoView(Context context) {
        super(context);
        player = new android.widget.VideoView(context);
        addView(player, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        player.setOnPreparedListener(mp -> exposure.duration = mp.getDuration());
        player.setOnCompletionListener(mp -> {
            exposure.repeatCount++;
            exposure.playTime = exposure.duration;
            exposure.endTime = System.currentTimeMillis();
            hitTimes.onNext(Integer.MAX_VALUE);
        });
    }

    public Observable<Pair<Boolean, Ad>> getSettingOptionObservable() {
        return settingOptions;
    }

    public Observable<Integer> getHitTimeObservable() {
        return hitTimes;
    }

    /** Loads the ad's video; pendingHits: the reward hit times (seconds) still to be reached. */
    public void prepare(Ad ad, SparseArray<Integer> pendingHits) {
        this.ad = ad;
        // Cloned so removing reached hits leaves the caller's array unchanged; null means no hits.
        this.pendingHits = pendingHits != null ? pendingHits.clone() : new SparseArray<>();
        this.exposure = new VideoExposure();
        if (hitTimes.hasComplete()) {
            hitTimes = PublishSubject.create();
        }
        player.setVideoPath(ad.getDynamicResourceFile());
    }

    public void play(boolean fullMode) {
        exposure.startTime = System.currentTimeMillis();
        stopped = false;
        player.start();
        // Removing first keeps a single tick loop when play is called twice.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void resume() {
        if (!stopped) {
            player.start();
        }
    }

    public boolean isStopped() {
        return stopped;
    }

    public VideoExposure getVideoExposure() {
        return exposure;
    }

    public void setExposure(AdType exposureTracker) {
        this.exposureTracker = exposureTracker;
    }

    /** Stops the video and ends the hit-time reports. */
    public void release() {
        stopped = true;
        handler.removeCallbacks(tick);
        // Keeps the completion time when the video already ended.
        if (exposure.endTime == 0) {
            exposure.endTime = System.currentTimeMillis();
        }
        player.stopPlayback();
        hitTimes.onComplete();
    }
}
