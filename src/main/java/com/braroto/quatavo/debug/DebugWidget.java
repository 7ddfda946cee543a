/*
 * Shows a semi-transparent debug text overlay on the lock screen and refreshes it about once per
 * second. startRefresh posts message 10000 to a main-looper Handler, which calls refreshDebugText
 * and then updateDebugText; updateDebugText redraws the text and posts the next 10000 one second
 * later, so the loop keeps itself going. stopRefresh removes every pending message and ends the
 * loop. The text shows the lock screen's current ad and cursor, the app's heap use and the
 * system's memory. A long press on the text runs a shell command that clears the app's own data.
 */
package com.braroto.quatavo.debug;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braroto.quatavo.ads.model.Ad;
import com.braroto.quatavo.lockscreen.LockScreenActivity;
import com.braroto.lockscreen.ui.NbtLockScreenWidget;

import java.io.IOException;
import java.util.Locale;

import unnamed.AdManager;
import unnamed.Logger2;
import unnamed.ToastUtils;

public class DebugWidget extends NbtLockScreenWidget {

    public static final String TAG = Logger2.tagFor(DebugWidget.class);
    /**
     * Supplies the current ad and cursor index shown in the debug text.
     */
    public LockScreenActivity lockScreen;
    public TextView infoView = null;
    /**
     * Created in setupViews. It must exist before startRefresh or stopRefresh is called.
     */
    public Handler handler;

    public DebugWidget(Context context, LockScreenActivity lockScreen) {
        super(context, lockScreen);
        this.lockScreen = lockScreen;
        setupViews();
    }

    @Override
    public FrameLayout.LayoutParams getWidgetParams() {
        // The overlay spans the full width, takes only the height its text needs, and sits at the
        // top centre.
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    /**
     * Runs "pm clear" on this app's own package through Runtime.exec. Only an IOException from
     * exec is caught, and it is reported with a toast that shows the command.
     */
    private boolean clearAppData(View v) {
        String s = String.format("pm clear %s", this.getContext().getPackageName());

        try {
            Runtime.getRuntime().exec(s);
        } catch (IOException ex) {
            ToastUtils.showToast(this.getContext(), String.format("Failed to [%s]", s));
        }

        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

    public final void setupViews() {
        // Bound to the main looper, so refreshDebugText and the TextView updates run on the UI
        // thread whichever thread sends the message.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 10000:
                        refreshDebugText(DebugWidget.this);
                        break;
                    default:
                        break;
                }
            }
        };

        // The null check keeps a repeated setupViews call from adding a second TextView.
        if (infoView == null) {
            infoView = new TextView(this.getContext());
            infoView.setGravity(Gravity.CENTER);
            infoView.setTextColor(Color.WHITE);
            // Alpha 120 out of 255 gives a partly see-through black band behind the white text.
            infoView.setBackgroundColor(Color.argb(120, 0, 0, 0));
            infoView.setTextSize(12f);

            addView(infoView);

            // long press clears the app's data
            infoView.setOnLongClickListener(v -> clearAppData(v));
        }
    }

    public void startRefresh() {
        // Starts the loop. Each later tick is posted by updateDebugText itself.
        handler.sendEmptyMessage(10000);
    }

    public void stopRefresh() {
        try {
            // A null token removes every message and callback on this handler, including the
            // delayed 10000 already queued, so no further refresh runs.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception ex) {
            Logger2.debug(TAG, "error=%s", ex.getMessage());
        }
    }

    public final float toMegabytes(float bytes) {
        // Divides by 1,048,576. For example, 52,428,800 bytes gives 50.0.
        return (float)(bytes / (1024 * 1024));
    }

    public final void updateDebugText() {
        try {
            if (infoView == null) {
                return;
            }

            Runtime rt = Runtime.getRuntime();
            long free = rt.freeMemory();
            // totalMemory is the heap currently reserved by the runtime, so max minus free below
            // is the heap in use, not the heap limit.
            long max = rt.totalMemory();

            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) this.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);

            Ad ad = this.lockScreen.getCurrentAdValue();
            int current = this.lockScreen.getCurrentIndex();
            int total = AdManager.getInstance().getMetaTotal();

            // %.40s cuts the ad title to 40 characters. Cursor prints the total first and then the
            // current index. If any step throws, for example when no current ad is available, the
            // exception is logged and the re-post below is skipped, so the refresh loop stops.
            String info = String.format(Locale.KOREAN, "\n\n%.40s\nCursor [%d, %d], Ad [%d, %d, %d, %d]\nMemory: %.02f / %.02f MB\nSystem: %.02f, %.02f MB",
                    ad.getTitle(),
                    total,
                    current,
                    ad.getAdId(),
                    ad.getAdCampaignId(),
                    ad.getAdType(),
                    AdManager.getInstance().getViewCount(ad.getAdId()),
                    toMegabytes(max-free),
                    toMegabytes(max),
                    toMegabytes(mi.availMem),
                    toMegabytes(mi.totalMem)
            );

            infoView.setText(info);
            infoView.bringToFront();

            // Schedules the next tick one second after this one finishes, which keeps the loop
            // going.
            handler.sendEmptyMessageDelayed(10000, 1000);
        } catch (Exception ex) {
            Logger2.debug(TAG, "error=%s", ex.getMessage());
        }
    }

    public static void refreshDebugText(DebugWidget widget) {
        widget.updateDebugText();
    }
}
