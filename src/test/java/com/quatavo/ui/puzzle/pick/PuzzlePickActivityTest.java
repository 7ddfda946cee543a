/*
 * Drives PuzzlePickActivity through Robolectric with intents built by hand and reads back what the
 * screen leaves behind: whether it is finishing, and, through its shadow, the result code and
 * result intent. The first test supplies every extra, clicks the set button and checks that the
 * puzzle id, the piece index and the two flags come back. The second supplies only a puzzle id and
 * expects the screen to be finishing right after setup.
 */
package com.quatavo.ui.puzzle.pick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.braroto.moves.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The piece-pick screen PuzzleActivity opens after a pick (request 2000): "set" hands the piece back with the
 * extras PuzzleActivity.onActivityResult reads; opened without a piece it closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class PuzzlePickActivityTest {
    @Test
    public void settingThePieceHandsItBackToThePuzzle() {
        // The bitmap is never read back by an assertion. Its presence as piece_image is what
        // separates this case from the second test, which leaves it out and sees the screen close.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PuzzlePickActivity.class)
                .putExtra("piece_image", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888))
                .putExtra("piece_index", 2)
                .putExtra("piece_width_large", false)
                .putExtra("piece_duplicated", false)
                .putExtra("puzzle_id", 7)
                .putExtra("piece_completed", true);
        PuzzlePickActivity activity = Robolectric.buildActivity(PuzzlePickActivity.class, intent).setup().get();
        // Checked before the click so that the finishing state asserted afterwards can be tied to
        // the set button and not to setup.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.set_button).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The defaults (-1, and for the booleans the opposite of the expected value) make a
        // missing extra fail the assertion. For example, an absent piece_completed reads as false
        // and fails assertTrue.
        assertEquals(7, result.getIntExtra("puzzle_id", -1));
        assertEquals(2, result.getIntExtra("piece_index", -1));
        assertFalse(result.getBooleanExtra("piece_duplicated", true));
        assertTrue(result.getBooleanExtra("piece_completed", false));
    }

    @Test
    public void withoutAPieceTheScreenCloses() {
        // setup() runs create, start and resume, so isFinishing being true already means the
        // screen gave up during those steps.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PuzzlePickActivity.class).putExtra("puzzle_id", 7);
        assertTrue(Robolectric.buildActivity(PuzzlePickActivity.class, intent).setup().get().isFinishing());
    }
}
