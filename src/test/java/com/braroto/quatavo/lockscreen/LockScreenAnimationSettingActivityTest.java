/*
 * Opens the setting screen with type 1 stored and lays its RecyclerView out by hand so each row
 * gets a view holder. It then taps the second row and checks that type 2 is stored, that the check
 * moved from the first row to the second, and that a toast names the Wi-Fi-only choice.
 */
package com.braroto.quatavo.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.braroto.moves.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.NetworkStateHelper;

/** The lock screen's "video auto-play" setting: tapping a row stores that 1-based type and checks the row. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenAnimationSettingActivityTest {

    /**
     * findViewHolderForAdapterPosition returns null for a row that has not been laid out, so this
     * helper is only called after layOut.
     */
    private static CheckBox checkBoxAt(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.chk_checkbox);
    }

    /**
     * An exact 1080x1920 pass gives the list room to bind all three rows, so every position has a
     * holder.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void tappingATypeStoresItAndMovesTheCheck() {
        NetworkStateHelper.INSTANCE.setNetworkType(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockScreenAnimationSettingActivity.class);
        ActivityController<LockScreenAnimationSettingActivity> controller =
                Robolectric.buildActivity(LockScreenAnimationSettingActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.view_list);
        layOut(list);

        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(checkBoxAt(list, 0).isChecked());

        // Position 1 is the second row, and the stored type is the position plus one, 2.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Idling runs the work the click posted, and laying out again rebinds the rows so the
        // checkboxes show the new choice.
        ShadowLooper.idleMainLooper();
        layOut(list);

        assertEquals(2, NetworkStateHelper.INSTANCE.getNetworkType());
        assertTrue(checkBoxAt(list, 1).isChecked());
        assertFalse(checkBoxAt(list, 0).isChecked());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Wi-Fi only"));
    }
}
