/*
 * Switches FLAG_DEBUGGABLE on the shared application info to choose between the debug and release
 * behaviour of OperationActivity, and reads the operation mask through its companion object. In
 * the debug case, unchecking one box must clear exactly its bit and send one local
 * "operation_refresh" broadcast, and a search that finds nothing must show a toast without closing
 * the screen. tearDown clears the flag and restores the mask, because the companion's value
 * outlives the test.
 */
package com.braroto.quatavo.lockscreen.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.braroto.moves.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The debug build's ad operation screen: each checkbox is one bit of the operation mask, and a change tells the lock
 * screen to reread it; a search that finds no ad says so. Outside a debug build the screen closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class OperationActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        // 1023 has all ten low bits set, so every checkbox starts checked in the next test.
        OperationActivity.Companion.setOperationFlags(1023);
    }

    @Test
    public void aCheckboxTogglesItsBitAndTellsTheLockScreen() {
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        List<Intent> refreshes = new ArrayList<>();
        // A local receiver for "operation_refresh" records each in-process refresh, so the test
        // can count how many the change sent.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshes.add(intent);
            }
        }, new IntentFilter("operation_refresh"));
        OperationActivity activity = Robolectric.buildActivity(OperationActivity.class).setup().get();
        CheckBox content = activity.findViewById(R.id.content);
        // With the mask at 1023, the content box starts checked.
        assertTrue(content.isChecked());

        content.performClick();
        // Idling the main looper lets the change and its local broadcast finish before the checks
        // below.
        ShadowLooper.idleMainLooper();

        assertFalse(content.isChecked());
        // The content box is bit 5 (value 32): 1023 - 32 = 991, and exactly one refresh was sent.
        assertEquals(1023 - 32, OperationActivity.Companion.getOperationFlags());
        assertEquals(1, refreshes.size());

        EditText search = activity.findViewById(R.id.search_advertisement);
        search.setText("no such ad");
        activity.findViewById(R.id.search_button).performClick();
        // A search with no matching ad shows this toast and leaves the screen open.
        assertEquals("찾는 광고가 없습니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void outsideADebugBuildTheScreenCloses() {
        // Without the debuggable flag, the activity already finishes during setup.
        assertTrue(Robolectric.buildActivity(OperationActivity.class).setup().get().isFinishing());
    }
}
