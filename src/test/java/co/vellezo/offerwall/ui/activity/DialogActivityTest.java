/*
 * Starts DialogActivity through Robolectric with a message extra. It then reads the resulting
 * AlertDialog from ShadowDialog to check the shown text and that the positive button finishes the
 * activity.
 */
package co.vellezo.offerwall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The SDK's message screen (DialogActivity, started by SdkCore when joining a mission fails): shows the message; OK closes it. */
@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {
    @Test
    public void showsTheMessageAndOkCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class)
                .putExtra("message", "이미 참여한 광고입니다.");
        // setup() runs the activity through create, start and resume, so the dialog is already
        // showing when the next line looks for it.
        DialogActivity screen = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();

        // getLatestDialog returns the most recent dialog shown in this test, which here can only
        // be the activity's.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("이미 참여한 광고입니다.", String.valueOf(shadowOf(dialog).getMessage()));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks the click posted to the main looper before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
