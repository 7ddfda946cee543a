package unnamed;

import android.view.View;

import com.braroto.moves.R;
import com.quatavo.model.PuzzleState;

/** The puzzle row's state background (PuzzleStateBinding's divider), coloured as the row's time-left badge. */
public final class PuzzleStateBindingAdapters {

    private PuzzleStateBindingAdapters() {
    }

    /** An ended row is gray whatever its state; states not listed keep the view's own background. */
    public static void setStateBackground(View view, PuzzleState state, boolean ended) {
        if (ended) view.setBackgroundResource(R.drawable.bg_puzzle_left_time_gray);
        else if (state == PuzzleState.OPEN) view.setBackgroundResource(R.drawable.bg_puzzle_left_time_blue);
        else if (state == PuzzleState.PLAY) view.setBackgroundResource(R.drawable.bg_puzzle_left_time_yellow);
        else if (state == PuzzleState.COMPLETE) view.setBackgroundResource(R.drawable.bg_puzzle_left_time_black);
    }
}
