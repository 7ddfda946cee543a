/*
 * Opens PuzzleActivity under Robolectric against a stub server seeded in setUp with puzzle 7,
 * which has four pieces, and checks the detail shown, a pick, a completed puzzle, an unknown id
 * and a refused pick. Pieces collected by an account live in its state under "puzzle_7"; the tests
 * seed that set before opening or read it back after the app's calls. Results come from the
 * screen's views, activity.getPuzzle() and the latest dialog Robolectric recorded.
 */
package com.quatavo.ui.puzzle.deatil;

import static com.quatavo.ui.GameTestSupport.await;
import static com.quatavo.ui.GameTestSupport.signedInUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.braroto.moves.R;
import com.braroto.quatavo.ui.widget.BaseDialog;
import com.quatavo.model.PuzzleState;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Accounts;
import stubs.server.StubServer;
import stubs.server.StubServerRule;
import unnamed.CustomDialog2;

/**
 * A puzzle (csld://puzzle/{id} -> list -> this screen, started with the "puzzle_id" extra): its detail from the
 * server replacement, a piece picked with the pick button, a puzzle whose pieces are all collected, one the
 * server doesn't know, and a pick the server refuses with its notice code 1101.
 */
@RunWith(RobolectricTestRunner.class)
public class PuzzleActivityTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        // The telephony manager reports a ready SIM to any code that checks it.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", 7);
        p.put("title", "Spring puzzle");
        // Four pieces give indices 0 to 3, and the progress text reads "0 / 4" while none are
        // collected.
        p.put("puzzle_count", 4);
        p.put("puzzle_image", "");
        p.put("reward_title", "Coffee");
        p.put("reward_type", "2");
        p.put("status", "3");
        // The app reads dates as "yyyy-MM-dd'T'HH:mm:ss+SS".
        p.put("end_at", LocalDateTime.now().plusDays(3).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")) + "+00");
        p.put("reward", 500);
        rule.server().table("puzzles").add(p);
    }

    private static PuzzleActivity open(String puzzleId) {
        // The id goes in as a String extra, so an id the server lacks, such as "99", opens the
        // screen the same way.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PuzzleActivity.class).putExtra("puzzle_id", puzzleId);
        return Robolectric.buildActivity(PuzzleActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Collection<Integer> piecesOf(Accounts.User u) {
        // The pieces of puzzle 7 recorded for u, or an empty set when it has none; the cast is
        // unchecked.
        return (Collection<Integer>) u.state.getOrDefault("puzzle_7", new TreeSet<Integer>());
    }

    @Test
    public void thePickButtonGetsAPieceFromTheServer() {
        Accounts.User u = signedInUser(rule.server(), 0);
        PuzzleActivity activity = open("7");
        TextView title = activity.findViewById(R.id.puzzle_title);
        await("the puzzle", () -> "Spring puzzle".contentEquals(title.getText()));
        assertEquals("0 / 4", ((TextView) activity.findViewById(R.id.progress_text)).getText().toString());

        View pick = activity.findViewById(R.id.pick_button);
        assertEquals(View.VISIBLE, pick.getVisibility());
        pick.performClick();

        // The app's pick request makes the server record exactly one piece for the account.
        await("the picked piece", () -> piecesOf(u).size() == 1);
        int piece = piecesOf(u).iterator().next();
        // Each piece is an index among the puzzle_count pieces, so 0 to 3 here.
        assertTrue("piece " + piece + " is no index of the 4 cut pieces", piece >= 0 && piece < 4);
    }

    @Test
    public void aPuzzleWithEveryPieceShowsCompleteAndOffersTheGift() {
        Accounts.User u = signedInUser(rule.server(), 0);
        // All four indices are collected before opening, so the puzzle loads with status COMPLETE.
        u.state.put("puzzle_7", new TreeSet<>(java.util.List.of(0, 1, 2, 3)));
        PuzzleActivity activity = open("7");
        await("the puzzle", () -> activity.getPuzzle() != null);

        assertEquals(PuzzleState.COMPLETE, activity.getPuzzle().getStatus());
        assertEquals(View.GONE, activity.findViewById(R.id.pick_button).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gift_button).getVisibility());
    }

    @Test
    public void aPuzzleTheServerDoesNotKnowShowsAWarning() {
        signedInUser(rule.server(), 0);
        // No seeded row has id 99, so the detail request fails and a warning dialog appears.
        PuzzleActivity activity = open("99");
        await("the warning", () -> ShadowDialog.getLatestDialog() instanceof BaseDialog
                && ShadowDialog.getLatestDialog().isShowing());

        // No puzzle is set when the server does not know the id.
        assertNull(activity.getPuzzle());
    }

    @Test
    public void aPickTheServerRefusesWith1101ShowsItsNoticeAndKeepsThePuzzleOpen() {
        signedInUser(rule.server(), 0);
        // This puzzle's pick only: the literal id outranks the puzzle endpoints' {puzzle_id}.
        rule.server().route("POST", "/api/v2/puzzle/7/pick",
                c -> StubServer.Reply.error(400, 1101, "오늘은 더 이상 조각을 뽑을 수 없습니다."));
        // The pick endpoint for puzzle 7 now always refuses with code 1101, while the detail still
        // loads.
        PuzzleActivity activity = open("7");
        TextView title = activity.findViewById(R.id.puzzle_title);
        await("the puzzle", () -> "Spring puzzle".contentEquals(title.getText()));

        activity.findViewById(R.id.pick_button).performClick();
        // Waits for either dialog, so that if the closing warning shows instead, the check below
        // names it rather than the wait timing out.
        await("the answer", () -> (ShadowDialog.getLatestDialog() instanceof CustomDialog2
                || ShadowDialog.getLatestDialog() instanceof BaseDialog) && ShadowDialog.getLatestDialog().isShowing());

        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue("the closing warning instead of the notice: " + notice, notice instanceof CustomDialog2);
        assertEquals("오늘은 더 이상 조각을 뽑을 수 없습니다.",
                ((TextView) notice.findViewById(R.id.message_text)).getText().toString());
        // The builder's positive button (OK) is the dialog's negative_button view.
        notice.findViewById(R.id.negative_button).performClick();
        // Confirming closes the notice, and the screen stays open with the puzzle.
        assertFalse(notice.isShowing());
        assertFalse(activity.isFinishing());
    }
}
