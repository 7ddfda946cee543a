package unnamed

import com.quatavo.model.PuzzleState

/**
 * Marks a completed puzzle as complete and shared.
 */
object PuzzleCompleter {
    /**
     * Mutates and returns the same instance. An incomplete puzzle passes through unchanged.
     */
    operator fun invoke(puzzle: Puzzle): Puzzle {
        if (puzzle.completed) {
            puzzle.status = PuzzleState.COMPLETE
            puzzle.shared = true
        }
        return puzzle
    }
}
