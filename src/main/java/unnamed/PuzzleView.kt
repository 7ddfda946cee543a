package unnamed

import com.quatavo.model.PuzzlePiece

/**
 * 퍼즐 화면
 */
interface PuzzleView : MvpView<PuzzlePresenter> {
    fun getPageName(): String
    fun showSummary(puzzle: Puzzle)
    fun showLevel(puzzleId: Int)
    fun showNickname(message: String)
    fun showBoard(puzzleId: Int, pieceIndex: Int, duplicated: Boolean, completed: Boolean, rewardInfo: RewardInfo?)
    fun showWarning(message: String?)
    /** 1101 and 1108: the server's notice in a message dialog that leaves the puzzle open. */
    fun showErrorNotice(message: String) = showMessage(message, null)
    fun showScore(puzzleId: Int)
    fun showEmptyState()
    fun showPuzzlePieces(completedPieces: List<Int>, pieces: List<PuzzlePiece>)
    fun hideLoading()
}
