package unnamed

import com.quatavo.model.PuzzlePiece

/**
 * 퍼즐 화면
 */
interface PuzzleView : ToastUtils2<ImageResultView> {
    fun showSummary(puzzle: Puzzle)
    fun showLevel(level: Int)
    fun showNickname(nickname: String)
    fun showBoard(row: Int, col: Int, puzzleCreated: Boolean, fromGameScene: Boolean, board: BoardData)
    fun showWarning(nickname: String)
    fun showScore(totalScore: Int)
    fun showEmptyState()
    fun showPuzzlePieces(oldIndexMap: List<Int>, tilePieces: List<PuzzlePiece>)
    fun hideLoading()
}
